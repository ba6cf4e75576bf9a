/*
 * Merges two JSON texts of the form {"services":[...]} into one object whose services array is the
 * union of both string lists.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServicesMerger {

    public static String mergeServices(String services1, String services2) throws JSONException {
        // Identical inputs are returned unparsed, keeping any duplicates inside; a null first
        // argument throws.
        if (services1.equals(services2)) {
            return services1;
        }

        return mergeServiceLists(services1, services2);
    }


    public static String mergeServiceLists(String services1, String services2) throws JSONException {
        // The set drops duplicates but does not keep order: {"services":["a","b"]} and
        // {"services":["b","c"]} give a, b and c in unspecified order.
        Set<String> mergedSet = new HashSet<>();

        if (!TextUtils.isEmpty(services1)) {
            JSONObject json1 = new JSONObject(services1);
            // Throws JSONException if the text is not an object or lacks a services array.
            JSONArray array1 = json1.getJSONArray("services");
            for (int i = 0; i < array1.length(); i++) {
                mergedSet.add(array1.getString(i));
            }
        }

        if (!TextUtils.isEmpty(services2)) {
            JSONObject json2 = new JSONObject(services2);
            JSONArray array2 = json2.getJSONArray("services");
            for (int i = 0; i < array2.length(); i++) {
                mergedSet.add(array2.getString(i));
            }
        }
        // When both inputs are empty or hold no entries, an empty string is returned rather than
        // an object with an empty array.
        if (mergedSet.isEmpty()) {
            return "";
        }

        JSONObject mergedJson = new JSONObject();
        JSONArray mergedArray = new JSONArray();
        for (String service : mergedSet) {
            mergedArray.put(service);
        }
        mergedJson.put("services", mergedArray);

        return mergedJson.toString();
    }
}
