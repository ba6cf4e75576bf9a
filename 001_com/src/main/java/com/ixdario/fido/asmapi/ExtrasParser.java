package com.ixdario.fido.asmapi;

import com.qihoo360.replugin.helper.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the extras of a plug-in's cloud command: a JSON object whose keys and values become the map (nested
 * objects and arrays stay as their JSON types). Text that is no JSON object gives an empty map.
 */
public class ExtrasParser {
    public static Map<String, Object> parse(String extras) {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(extras);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
        } catch (JSONException e) {
            Logger.e("ExtrasParser", "parse extras error: " + e.getMessage(), true);
        }
        return map;
    }
}
