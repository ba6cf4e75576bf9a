/*
 * Broadcast receiver that checks an incoming intent's action, reads a request name from its extras
 * and hands the intent to a handler object created for that name. onReceiveMsg validates the name
 * and stores it in the shared requestName field. getRequestEntity then maps that name to one of
 * three handler classes and instantiates a fresh one by reflection on each call. Invalid intents,
 * unknown names and instantiation failures are logged and dropped without throwing.
 */
package com.hihonor.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.PushBroadcastReceiver;
import com.hihonor.hnid.common.innercall.innerbroadcast.HnidInnerBroadcastEntity;
import com.hihonor.hnid.common.innercall.innerbroadcast.RmAccountBroadcast;
import com.hihonor.hnid.common.innercall.innerbroadcast.UpdateDataBroadcast;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * InnerProcessNotifyReceiver
 */
public class InnerProcessNotifyReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "InnerProcessNotifyReceiver";

    /**
     * Single shared instance, reachable directly or through getInstance; each broadcast it handles
     * overwrites its requestName field.
     */
    public static InnerProcessNotifyReceiver instance = new InnerProcessNotifyReceiver();

    public static InnerProcessNotifyReceiver getInstance() {
        return instance;
    }

    /**
     * Holds the name from the most recent broadcast; getRequestEntity reads it, so it must be set
     * before that method is called.
     */
    public String requestName = "";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogX.i(TAG, "received InnerProcessNotify broadcast", true);
        if (intent == null) {
            LogX.e(TAG, "InnerProcessNotify broadcast, intent is null", true);
            return;
        }
        String action = intent.getAction();
        // Rejects a null, empty or any other action before any extras are read.
        if (TextUtils.isEmpty(action) || !"com.hihonor.id.innerProcessNotify".equals(action)) {
            LogX.e(TAG, "InnerProcessNotify broadcast, action is wrong", true);
            return;
        }
        // getStringExtra returns null when the extra is absent; the isEmpty check below stops that
        // case before getRequestEntity would call equals on a null name.
        requestName = intent.getStringExtra("innerNotifyRequest");
        LogX.i(TAG, "requestName is" + requestName, false);
        if (TextUtils.isEmpty(requestName)) {
            LogX.e(TAG, "InnerProcessNotify broadcast, requestName is empty", true);
            return;
        }
        HnidInnerBroadcastEntity entity = getRequestEntity();
        if (entity != null) {
            // A null entity, meaning an unrecognized name or a failed construction, ends handling
            // quietly.
            entity.onReceiveInnerBroadcast(intent);
        }
    }

    public final HnidInnerBroadcastEntity getRequestEntity() {
        LogX.i(TAG, "Enter getRequestEntity", true);
        // Each match builds a new instance through Class.newInstance, which needs an accessible
        // no-argument constructor; for example, rmAccountRequest yields a new RmAccountBroadcast.
        try {
            if (requestName.equals("innerUpdateDataRequest")) {
                return UpdateDataBroadcast.class.newInstance();
            } else if (requestName.equals("rmAccountRequest")) {
                return RmAccountBroadcast.class.newInstance();
            } else if (requestName.equals("receivePushRequest")) {
                return PushBroadcastReceiver.class.newInstance();
            }
        } catch (IllegalAccessException e) {
            LogX.e(TAG, "getRequestEntity IllegalAccessException", true);
        } catch (InstantiationException e) {
            LogX.e(TAG, "getRequestEntity InstantiationException", true);
        } catch (ExceptionInInitializerError e) {
            LogX.e(TAG, "getRequestEntity ExceptionInInitializerError", true);
        } catch (SecurityException e) {
            LogX.e(TAG, "getRequestEntity SecurityException", true);
        }
        // Reached for unmatched names and after any caught reflection error.
        return null;
    }
}
