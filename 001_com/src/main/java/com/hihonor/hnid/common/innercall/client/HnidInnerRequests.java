/*
 * Static entry points that each open a fresh HnidInnerServiceClientImpl, send one typed JSON
 * request once the service connects, log the result code from the reply and then unbind. The three
 * senders follow one sequence: innerConnect, then inside onConnected check getmInnerService, build
 * the request with ParseJson.buildReqJsonStr, invoke, and call innerDisConnect inside the result
 * callback. No client object outlives its single request. generateUpdateDataType separately builds
 * a three-character flag string.
 */
package com.hihonor.hnid.common.innercall.client;

import android.content.Context;

import com.hihonor.hnid.common.innercall.common.ParseJson;
import com.hihonor.hnid.common.innercall.server.HnidInnerServiceCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 各类型请求对象实现类.
 */
public class HnidInnerRequests {

    private static final String TAG = "HnidInnerRequests";

    /**
     * Private constructor, since the class only offers static methods.
     */
    private HnidInnerRequests() {
    }

    /**
     * Returns three '0'/'1' characters where position n-1 becomes '1' when n is among the
     * arguments; for example (1, 3) gives "101" and (2, 2) gives "010". Values outside 1..3 are
     * skipped, and null or no arguments give "000".
     */
    public static String generateUpdateDataType(int... dataType) {
        int maxLength = 3;
        StringBuilder value = new StringBuilder(maxLength);
        for (int i = 0; i < maxLength; i++) {
            value.append('0');
        }
        if (dataType != null && dataType.length > 0) {
            for (int subStringType : dataType) {
                if (subStringType > 0 && subStringType <= maxLength) {
                    value.replace(subStringType - 1, subStringType, "1");
                }
            }
        }
        return value.toString();
    }

    /**
     * Sends RM_ACCOUNT_REQUEST with an empty body; the reply is only logged.
     */
    public static void rmAccount(final Context context) {
        LogX.i(TAG, "Enter rmAccount", true);
        final HnidInnerServiceClientImpl rmAccountServiceClient = new HnidInnerServiceClientImpl(context);
        rmAccountServiceClient.innerConnect(new HnidInnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                // onConnected is also called when no interface could be obtained from the binder,
                // so this null check decides whether anything is sent.
                if (rmAccountServiceClient.getmInnerService() != null) {
                    String rmReqJson = ParseJson.buildReqJsonStr("RM_ACCOUNT_REQUEST", "");
                    LogX.i(TAG, "rmAccount: " + rmReqJson, false);
                    rmAccountServiceClient.invoke(rmReqJson, new HnidInnerServiceCallback() {
                        @Override
                        public void onResult(String rmRespJson) {
                            HnidInnerBaseResponse response = new HnidInnerBaseResponse(rmRespJson);
                            LogX.i("rmAccount Callback",
                                "Innercall resultcode=" + response.getRtnCode(), true);
                            // Unbinding waits for the reply; invoke also calls this callback with
                            // a built error reply when the remote call cannot be made, so the
                            // unbind runs in that case as well.
                            rmAccountServiceClient.innerDisConnect();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as rmAccount, sending SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST with an empty body.
     */
    public static void serviceCountryChangeNotify(final Context context) {
        LogX.i(TAG, "Enter serviceCountryChangeNotify", true);
        final HnidInnerServiceClientImpl innerServiceClient = new HnidInnerServiceClientImpl(context);
        innerServiceClient.innerConnect(new HnidInnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                if (innerServiceClient.getmInnerService() != null) {
                    String serviceCountryChangeNotifyJson =
                        ParseJson.buildReqJsonStr("SERVICE_COUNTRY_CHANGE_NOTIFY_REQUEST", "");
                    LogX.i(TAG, "serviceCountryChangeNotify: " + serviceCountryChangeNotifyJson, false);
                    innerServiceClient.invoke(serviceCountryChangeNotifyJson, new HnidInnerServiceCallback() {
                        @Override
                        public void onResult(String rmRespJson) {
                            HnidInnerBaseResponse response = new HnidInnerBaseResponse(rmRespJson);
                            LogX.i("serviceCountryChangeNotify Callback",
                                "Innercall resultcode=" + response.getRtnCode(), true);
                            innerServiceClient.innerDisConnect();
                        }
                    });
                }
            }
        });
    }

    /**
     * dataType is turned into the request body by ParseJson.buildUpdateDataBody; the parsed reply
     * goes to a new UpdateDataRespCallback before the client unbinds.
     */
    public static void updateData(final String dataType, final Context context) {
        LogX.i(TAG, "Enter updateData", true);
        final HnidInnerServiceClientImpl updateDataServiceClient = new HnidInnerServiceClientImpl(context);
        updateDataServiceClient.innerConnect(new HnidInnerServiceClient.ConnectionCallbacks() {
            @Override
            public void onConnected() {
                if (updateDataServiceClient.getmInnerService() != null) {
                    String updateDataBody = ParseJson.buildUpdateDataBody(dataType);
                    String udReqJson = ParseJson.buildReqJsonStr("UPDATE_DATA_REQUEST",
                        updateDataBody);
                    LogX.i(TAG, "updateData: " + udReqJson, false);
                    updateDataServiceClient.invoke(udReqJson, new HnidInnerServiceCallback() {
                        @Override
                        public void onResult(String result) {
                            HnidInnerBaseResponse response = new HnidInnerBaseResponse(result);
                            UpdateDataRespCallback updateDataRespCallback = new UpdateDataRespCallback();
                            updateDataRespCallback.onResult(response);
                            updateDataServiceClient.innerDisConnect();
                        }
                    });
                }
            }
        });
    }
}
