/*
 * Turns the shared static map of account id types to values into a JSON array holding one
 * single-key object per entry. Each key is the type's string form passed through
 * ArrayUtils.formatKey.
 */
package com.ixdario.fido.asmapi;

import com.aldabex.mobile.fortersdk.models.AldabexAccountIDType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AldabexAccountIdRegistry {

    /**
     * The map is public and mutable. getAllIds holds the class lock while it iterates, and because
     * a HashMap has no fixed order, the array order is not fixed either.
     */
    public static final HashMap<AldabexAccountIDType, String> accountIds = new HashMap<>();

    public static synchronized JSONArray getAllIds() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (Map.Entry<AldabexAccountIDType, String> entry : accountIds.entrySet()) {
                JSONObject accountIDObject = new JSONObject();
                try {
                    AldabexAccountIDType accountIDType = entry.getKey();
                    String stringValue = entry.getValue();
                    String stringKey = accountIDType.toString();
                    accountIDObject.put(ArrayUtils.formatKey(stringKey), stringValue);
                    jsonArray.put(accountIDObject);
                } catch (Exception e) {
                    // An entry that fails is left out of the array, and the loop moves on to the
                    // next entry.
                    ErrorReporter.report();
                }
            }
        } catch (Exception e) {
            com.aldabex.mobile.fortersdk.a_2.b().e("AccountIDs::getAllIDs() -> got exception: " + e.getMessage(), null);
            ErrorReporter.report();
        }
        return jsonArray;
    }
}
