/*
 * Masks sensitive values in JSON using rules that map a field name to a masking method name.
 * loadRules reads a JSON list of objects with name and rule keys, lowercases the names and
 * replaces the rules map; addRules merges more rules in later. maskJson walks a JsonElement tree
 * and builds new objects and arrays. It replaces each string value whose field name matches a rule
 * with the output of the StringTransformer from TransformerFactory.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public final class SensitiveDataFilter {
    /**
     * True only after the latest loadRules call parsed and stored its rules; any failed load sets
     * it false.
     */
    public boolean loaded = false;

    /**
     * Keys are lowercase field names, and values are rule names passed to
     * TransformerFactory.create.
     */
    public Map<String, String> rules = new HashMap<>();

    /**
     * Object fields add 2 to the depth and array items add 1. From depth 0, values inside an
     * object nested three levels below the root reach depth 8 and become the marker element.
     */
    private final static int MAX_RECURSION_DEPTH = 6;

    /**
     * 根据ip敏感字段名从规则文件中查找对应脱敏方式。
     *
     * @param input 源JSON
     * @param depth 当前递归深度
     * @return 脱敏后的JSON
     */
    public final JsonElement maskJson(JsonElement input, int depth) {
        if (depth > MAX_RECURSION_DEPTH) {
            return JsonParser.parseString("MAX_RECURSION_DEPTH_REACHED");
        }

        if (input.isJsonObject()) {
            JsonObject inputObject = input.getAsJsonObject();
            JsonObject outputObject = new JsonObject();
            // 对象字段的递归深度每层加2
            for (Map.Entry<String, JsonElement> entry : inputObject.entrySet()) {
                String fieldName = entry.getKey();
                JsonElement fieldValue = entry.getValue();
                // Matching ignores case: a field named Phone uses the rule stored for phone, while
                // the output keeps the original field name.
                if (rules.containsKey(fieldName.toLowerCase(Locale.ROOT))) {
                    StringTransformer transformer = TransformerFactory.create(rules.get(fieldName.toLowerCase(Locale.ROOT)));
                    // Only string values are transformed; a matched field holding an object,
                    // array, number or null is walked like any other value.
                    if (fieldValue.isJsonPrimitive() && fieldValue.getAsJsonPrimitive().isString()) {
                        String originField = fieldValue.getAsString();
                        String transformedField = transformer.transform(originField);
                        outputObject.addProperty(fieldName, transformedField);
                    } else {
                        outputObject.add(fieldName, maskJson(fieldValue,depth+2));
                    }
                } else {
                    outputObject.add(fieldName, maskJson(fieldValue,depth+2));
                }
            }
            return outputObject;
        } else if (input.isJsonArray()) {
            JsonArray inputArray = input.getAsJsonArray();
            JsonArray outputArray = new JsonArray(inputArray.size());
            for (JsonElement element : inputArray) {
                outputArray.add(maskJson(element,depth+1));
            }
            return outputArray;
        } else if (input.isJsonPrimitive()) {
            // Numbers, booleans and strings outside a matched field are returned as the same
            // element.
            return input;
        } else {
            // The remaining case, JSON null, becomes JsonNull.INSTANCE.
            return JsonNull.INSTANCE;
        }
    }

    /**
     * 初始化ip敏感字段名脱敏规则
     *
     * @param ruleInputStream 规则内容
     */
    public final void loadRules(InputStream ruleInputStream) {
        // A null stream is logged, but execution continues into the try block, where the reader
        // construction fails, the exception is caught and loaded ends false.
        if (ruleInputStream == null) {
            Log.e("ips_SensitiveDataFilter", "desensitization rule hasn't been initialized. rule file not found");
            loaded = false;
        }
        try (InputStreamReader reader = new InputStreamReader(ruleInputStream, StandardCharsets.UTF_8)) {
            Gson gson = new Gson();
            List<Map<String, String>> rules = gson.fromJson(reader, new RuleListType().getType());
            // Entries missing a name or rule are skipped. Two names that lowercase to the same key
            // make toMap throw; that exception is caught, so the previous map stays and loaded
            // becomes false.
            this.rules = rules.stream()
                    .filter(rule -> rule.get("name") != null && rule.get("rule") != null)
                    .collect(Collectors.toMap(rule -> rule.get("name").toLowerCase(Locale.ROOT), rule -> rule.get("rule")));
            loaded = true;
        } catch (Exception e) {
            Log.e("ips_SensitiveDataFilter", "Failed to load sensitive rules", e);
            loaded = false;
        }
    }

    public SensitiveDataFilter(InputStream ruleInputStream) {
        loadRules(ruleInputStream);
    }

    /**
     * Overwrites any rule already stored under the lowercased name.
     */
    private void addRule(Map<String, String> rule) {
        rules.put(rule.get("name").toLowerCase(Locale.ROOT), rule.get("rule"));
    }

    /**
     * Unlike loadRules, this merges into the current map and leaves loaded untouched. A null list
     * is ignored, entries with a missing or null name or rule are skipped, and later duplicates
     * win.
     */
    public final void addRules(List<Map<String, String>> rules) {
        if (rules != null) {
            rules.stream()
                    .filter(rule -> rule.containsKey("name") && rule.get("name") != null
                            && rule.containsKey("rule") && rule.get("rule") != null)
                    .forEach(this::addRule);
        }
    }
}
