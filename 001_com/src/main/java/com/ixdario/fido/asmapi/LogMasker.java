/*
 * Masks sensitive values in log text. At class load each comma-separated field name from
 * MaskingRules is mapped to a regex in fieldRules, and each regex is compiled once into
 * patternCache. maskSensitiveJson checks the message for every registered field; applyRule takes
 * the value text after the field, finds regex matches there and replaces them in the message with
 * maskText's starred form.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.cloud.common.log.LogX;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LogMasker {
    public static final Map<String, Pattern> patternCache = new HashMap<>();
    public static final Map<String, String> fieldRules = new HashMap<>();
    public static final Map<String, String> valueRules = new HashMap<>();

    static {
        try {
            // A failure is logged and swallowed, keeping whatever rules were registered before it.
            MaskingRules.patternRules.forEach((fields, regex) -> registerKeyRule(fields, regex));
            MaskingRules.valueRules.forEach((values, rule) -> registerFieldRule(values, rule));
        } catch (Exception e) {
            LogX.INSTANCE.logError("SensitiveLog", ">>>>>> 初始化日志脱敏规则失败 ERROR：" + e.getMessage(), null, false);
        }
    }

    /**
     * Builds (\S{prefix})\S*(\S{suffix}) and replaces every match with prefix,
     * totalLen-prefix-suffix stars, then suffix; "abcdefghij" with 3, 3, 10 becomes "abc****hij".
     * A negative star count gives no stars.
     */
    public static String maskMiddle(String input, int prefixLen, int suffixLen, int totalLen) {
        StringBuffer regex = new StringBuffer("(\\S{");
        StringBuffer replacement = new StringBuffer("$1");
        for (int i = 0; i < totalLen - prefixLen - suffixLen; i++) {
            replacement.append("*");
        }
        StringBuffer sbRegex = regex.append(prefixLen).append("})\\S*(\\S{").append(suffixLen).append("})");
        StringBuffer replacement2 = replacement.append("$2");
        return input.replaceAll(sbRegex.toString(), replacement2.toString());
    }

    public static String maskSensitiveJson(String message) {
        try {
            // Masking is skipped when the message is blank or no rules are registered.
            if (!isBlank(message) && !isEmpty(fieldRules) && !isEmpty(patternCache)) {
                for (String key : fieldRules.keySet()) {
                    if (message.contains(key)) {
                        message = applyRule(message, fieldRules.get(key), key);
                    }
                }
            }
            return message;
        } catch (Exception e) {
            LogX.INSTANCE.logError("SensitiveLog", ">>>>>>>>> 脱敏处理异常 ERROR: " + e.getMessage(), null, false);
            return message;
        }
    }

    public static String maskText(String input) {
        if (isBlank(input) || input == null) {
            return "";
        }
        int length = input.length();
        int prefixLen = 1;
        int suffixLen = 0;
        // Up to four characters only the first is kept, so "abcd" becomes "a***"; longer strings
        // keep a third at each end.
        if (length > 4) {
            prefixLen = length / 3;
            suffixLen = prefixLen;
        }
        return maskMiddle(input, prefixLen, suffixLen, length);
    }

    public static String maskEdges(String input) {
        if (isBlank(input)) {
            return "";
        }
        int length = input.length();
        // Eight or more characters keep three in front and two at the end, so "1234567890" becomes
        // "123*****90"; shorter ones keep only the last two.
        return maskMiddle(input, length >= 8 ? 3 : 0, 2, length);
    }

    public static boolean isBlank(CharSequence cs) {
        int strLen = cs == null ? 0 : cs.length();
        if (strLen == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static String ruleKey(String field) {
        return field;
    }

    public static String ruleValue(String regex, String field) {
        return regex;
    }

    public static String mergeRule(String first, String second) {
        return first;
    }

    public static void registerKeyRule(String fields, String regex) {
        if (!isBlank(fields)) {
            // Duplicate names in one string keep the first mapping; later calls overwrite earlier
            // mappings for the same field.
            fieldRules.putAll(Arrays.stream(fields.split(",")).collect(Collectors.toMap(
                    field -> ruleKey(field),
                    field -> ruleValue(regex, field),
                    (first, second) -> mergeRule(first, second))));
        }
        // The pattern is compiled even when fields is blank.
        patternCache.put(regex, Pattern.compile(regex));
    }

    public static String fieldKey(String value) {
        return value;
    }

    public static String fieldValue(String rule, String value) {
        return rule;
    }

    public static String mergeField(String first, String second) {
        return first;
    }

    public static void registerFieldRule(String values, String rule) {
        if (!isBlank(values)) {
            valueRules.putAll(Arrays.stream(values.split(",")).collect(Collectors.toMap(
                    value -> fieldKey(value),
                    value -> fieldValue(rule, value),
                    (first, second) -> mergeField(first, second))));
        }
    }

    public static String applyRule(String message, String pattern, String fields) {
        String valueText;
        Pattern compiledPattern = patternCache.get(pattern);
        if (compiledPattern == null) {
            LogX.INSTANCE.logInfo("SensitiveLog", ">>> logger 没有匹配到对应的正则表达式 ", null, false);
            return message;
        }
        if (message.contains(fields)) {
            // split treats the field name as a regex; each piece after the first is the text after
            // one occurrence of it.
            String[] parts = message.split(fields);
            for (int i = 1; i < parts.length; i++) {
                // An array value such as ":["a","b"],"... is cut at "],\"" and becomes a,b; a
                // scalar such as ":"abc",... is cut at the first comma and becomes abc.
                if (message.split(fields)[i].startsWith("\":[\"")) {
                    valueText = message.split(fields)[i].split("],\"")[0].replace("\":[", "").replace("\"", "").trim();
                } else {
                    valueText = message.split(fields)[i].split(",")[0].replace("\":", "").replace("\"", "").trim();
                }
                Matcher matcher = compiledPattern.matcher(valueText);
                while (matcher.find()) {
                    String group = matcher.group();
                    // replace changes every occurrence of the matched text anywhere in the
                    // message, not only inside this value.
                    message = message.replace(group, maskText(group));
                }
            }
            return message;
        }
        return message;
    }
}
