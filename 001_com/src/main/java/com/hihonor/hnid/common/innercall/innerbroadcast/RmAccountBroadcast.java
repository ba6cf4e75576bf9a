/*
 * Handles the remove-account inner broadcast by clearing the cache held by HnIDApplicationContext.
 * A null intent or a missing application context is only logged, and the cache is left untouched.
 */
package com.hihonor.hnid.common.innercall.innerbroadcast;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;

public class RmAccountBroadcast extends HnidInnerBroadcastEntity {
    private static final String TAG = "RmAccountBroadcast";

    @Override
    public void onReceiveInnerBroadcast(Intent intent) {
        if (intent == null) {
            LogX.i(TAG, "onReceiveInnerBroadcast,intent is null", true);
            return;
        }
        // The cache is reached through the global application context, not through anything
        // carried in the intent.
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "context is null", true);
        } else {
            HnIDApplicationContext.getInstance(context).clearHnidCache();
        }
    }
}
