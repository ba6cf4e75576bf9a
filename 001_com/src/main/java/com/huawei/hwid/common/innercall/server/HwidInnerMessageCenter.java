/*
 * Maps an incoming JSON request to a new handler object that processes it. getRequestEntity reads
 * header.requestUri, and getRequestEntityByRequestName creates a fresh instance of the matching
 * handler class, so each request keeps its own callback field. Unknown names, malformed JSON and
 * failed instantiation all yield null.
 */
package com.huawei.hwid.common.innercall.server;

import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import org.json.JSONException;
import org.json.JSONObject;

public class HwidInnerMessageCenter {
    public static final String TAG = "HwidInnerMessageCenter";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    public static HwidInnerMessageCenter instance = new HwidInnerMessageCenter();

    public static HwidInnerMessageCenter getInstance() {
        return instance;
    }

    private HwidInnerServiceEntity getRequestEntityByRequestName(String requestName) {
        LogX.i(TAG, "Enter getRequestEntityByRequestName", true);
        try {
            // Names are matched exactly and case-sensitively: "RM_ACCOUNT_REQUEST" yields a new
            // RmAccountRequest, while "rm_account_request" falls through to null.
            if (requestName.equals("UPDATE_DATA_REQUEST")) {
                // Class.newInstance needs an accessible no-argument constructor; the failures
                // caught below are logged and also end in null.
                return UpdateDataRequest.class.newInstance();
            } else if (requestName.equals("RM_ACCOUNT_REQUEST")) {
                return RmAccountRequest.class.newInstance();
            } else if (requestName.equals("SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST")) {
                return ServiceCountryChangeNotifyRequest.class.newInstance();
            }
        } catch (IllegalAccessException ex) {
            LogX.e(TAG, "getRequestEntityByRequestName IllegalAccessException", true);
        } catch (InstantiationException ex) {
            LogX.e(TAG, "getRequestEntityByRequestName InstantiationException", true);
        } catch (ExceptionInInitializerError err) {
            LogX.e(TAG, "getRequestEntityByRequestName ExceptionInInitializerError", true);
        } catch (SecurityException err) {
            LogX.e(TAG,"getRequestEntityByRequestName SecurityException", true);
        }
        return null;
    }

    /**
     * Return corresponding request entity by jsonString.
     *
     * @param jsonString String
     * @return HwidInnerServiceEntity
     */
    public HwidInnerServiceEntity getRequestEntity(String jsonString) {
        LogX.i(TAG, "Enter getRequestEntity", true);
        HwidInnerServiceEntity requestEntity = null;
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("header")) {
                // getString accepts both a nested object, which is turned into its JSON text, and
                // a string holding JSON; either form is parsed again here.
                JSONObject header = new JSONObject(json.getString("header"));
                if (header.has("requestUri")) {
                    String requestName = header.getString("requestUri");
                    // An empty requestUri leaves the result null without a lookup.
                    if (!TextUtils.isEmpty(requestName)) {
                        requestEntity = getRequestEntityByRequestName(requestName);
                    }
                }
            }
        } catch (JSONException e) {
            LogX.e(TAG, "getRequestEntity error. ", true);
        }
        return requestEntity;
    }
}
