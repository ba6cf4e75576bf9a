/*
 * Combines two JSON strings of the form {"services":[...]} into one, dropping duplicate service
 * names.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListMerger {
    /**
     * 释义：合并两个service list，并且去除重复服务
     *
     */
    public static String mergeServices(String a, String b) throws JSONException {
        // Equal inputs are returned unchanged without parsing, so duplicates inside a stay as they
        // are.
        if (a.equals(b)) {
            return a;
        } else {
            return ServiceListMerger.unionServiceLists(a, b);
        }
    }

    /**
     * Null or empty inputs are skipped, but a non-empty input without a "services" array throws
     * JSONException. For ["x","y"] and ["y","z"] the result holds x, y and z once each, in HashSet
     * order rather than input order.
     */
    public static String unionServiceLists(String a, String b) throws JSONException {
        Set<String> union = new HashSet<>();
        if (!TextUtils.isEmpty(a)) {
            JSONArray jsonA = new JSONObject(a).getJSONArray("services");
            for (int i = 0; i < jsonA.length(); i++) {
                union.add(jsonA.getString(i));
            }
        }

        if (!TextUtils.isEmpty(b)) {
            JSONArray jsonB = new JSONObject(b).getJSONArray("services");
            for (int i = 0; i < jsonB.length(); i++) {
                union.add(jsonB.getString(i));
            }
        }

        // When both inputs are empty, or their arrays are empty, the result is an empty string,
        // not an object with an empty array.
        if (union.isEmpty()) {
            return "";
        } else {

            JSONObject jsonObject = new JSONObject();
            JSONArray services = new JSONArray();
            for (String item : union) {
                services.put(item);
            }
            jsonObject.put("services", services);
            return jsonObject.toString();
        }
    }
}
