/*
 * Server-side counterparts of ClientProxy's Bundle handling. getFunctionName reads the method name
 * from an incoming request after setting its class loader. createResultBundle builds a reply with
 * the same resultCode and functionName keys, and dispatchResponse sends a reply through a
 * Callback, logging a RemoteException instead of throwing it.
 */
package com.hihonor.magichome.universal_aidl_core;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

public class ServerCallHelper {

    public static Bundle createResultBundle(String functionName, int code) {
       Bundle result = new Bundle();
       result.putInt("resultCode", code);
       result.putString("functionName", functionName);
       return result;
    }

    public static String getFunctionName(Bundle request, ClassLoader classLoader) {
        request.setClassLoader(classLoader);
        return request.getString("functionName");
    }

    public static void dispatchResponse(Callback callback, Bundle result) {
        try {
            callback.onResponse(result);
        } catch (RemoteException e) {
            Log.e("ServerCallHelper", "onResponse RemoteException: " + e.getMessage());
        }
    }
}
