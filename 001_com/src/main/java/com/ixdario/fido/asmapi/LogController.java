/*
 * Masks log text with regular expressions and writes log lines to the Android log. initialize must
 * run first: it builds listener, a proxy that sends each LogListener call through
 * DesensitizationPerformanceHandler to AndroidLogListener. It then reads the rules from the stream
 * given to the constructor into the Desensitizer. desensitizeArgs and desensitizeObject run text
 * through the current patterns, and AndroidLogListener drops lines below sensitiveLevel, except
 * errors.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The cashier's logger behind LogUtil: it reads the masking rules (sensitive_field_config.json, a
 * JSON list of rules, each with a "regex" whose matches are masked), writes to the Android log
 * under "ips_" tags from its level up, and masks the arguments it is handed.
 */
public final class LogController {
    public static volatile LogController instance;

    public final Desensitizer desensitizer = new Desensitizer();

    /**
     * An android.util.Log priority used as the threshold: at Log.INFO (4), info and warn lines are
     * written but debug (3) lines are not, and error lines are written at any level.
     */
    public int sensitiveLevel;

    public LogListener listener;

    private final InputStream configStream;

    public LogController(InputStream configStream, int level) {
        this.configStream = configStream;
        this.sensitiveLevel = level;
    }

    /**
     * Loads the rules and sets up the listener (timed by DesensitizationPerformanceHandler).
     *
     * @return whether the rules could be read
     */
    public boolean initialize() {
        // Built before the stream is checked, so listener is set even when initialize returns
        // false.
        listener = (LogListener) Proxy.newProxyInstance(LogListener.class.getClassLoader(),
                new Class<?>[] {LogListener.class}, new DesensitizationPerformanceHandler(new AndroidLogListener()));
        if (configStream == null) {
            return false;
        }
        try {
            List<Map<String, String>> rules = new Gson().fromJson(
                    new InputStreamReader(configStream, StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            desensitizer.updateRules(rules);
            return true;
        } catch (RuntimeException e) {
            Log.e("ips_LogController", "Error reading sensitive field config: " + e.getMessage());
            return false;
        }
    }

    public String desensitizeArgs(String first, String second) {
        // String.valueOf turns a null into "null"; each part is masked on its own before the two
        // are joined.
        return desensitizer.desensitize(String.valueOf(first)) + desensitizer.desensitize(String.valueOf(second));
    }

    public String desensitizeObject(Object arg) {
        return desensitizer.desensitize(String.valueOf(arg));
    }

    /**
     * Masks what the rules' patterns match with '*'.
     */
    public static final class Desensitizer {
        /**
         * Replaced as a whole list and never changed in place, so a desensitize call on another
         * thread runs over either the old list or the new one.
         */
        private volatile List<Pattern> patterns = new ArrayList<>();

        public void updateRules(List<Map<String, String>> rules) {
            List<Pattern> compiled = new ArrayList<>();
            if (rules != null) {
                for (Map<String, String> rule : rules) {
                    // A null rule, or one with no regex or an empty one, is skipped, and so is an
                    // invalid pattern once it is logged; the other rules still apply.
                    String regex = rule == null ? null : rule.get("regex");
                    if (regex == null || regex.isEmpty()) {
                        continue;
                    }
                    try {
                        compiled.add(Pattern.compile(regex));
                    } catch (PatternSyntaxException e) {
                        Log.e("ips_LogController", "Invalid sensitive rule: " + regex);
                    }
                }
            }
            patterns = compiled;
        }

        public String desensitize(String text) {
            String result = text;
            for (Pattern pattern : patterns) {
                // Each match becomes four asterisks whatever its length, and the patterns run in
                // order on the previous result: a rule \d{11} turns "tel 12345678901" into "tel
                // ****".
                result = pattern.matcher(result).replaceAll("****");
            }
            return result;
        }
    }

    /**
     * Writes to the Android log from the controller's level up.
     */
    private final class AndroidLogListener implements LogListener {
        @Override
        public void debug(String tag, String msg) {
            if (sensitiveLevel <= Log.DEBUG) {
                Log.d("ips_" + tag, msg);
            }
        }

        @Override
        public void info(String tag, String msg) {
            if (sensitiveLevel <= Log.INFO) {
                Log.i("ips_" + tag, msg);
            }
        }

        @Override
        public void warn(String tag, String msg) {
            if (sensitiveLevel <= Log.WARN) {
                Log.w("ips_" + tag, msg);
            }
        }

        @Override
        public void error(String tag, String msg) {
            Log.e("ips_" + tag, msg);
        }
    }
}
