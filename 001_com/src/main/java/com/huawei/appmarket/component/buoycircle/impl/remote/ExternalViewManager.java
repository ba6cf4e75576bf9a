/*
 * Starts a view in the buoy's target app by sending an explicit intent that carries a task id;
 * when no context was given, it only logs an error.
 */
package com.huawei.appmarket.component.buoycircle.impl.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.appmarket.component.buoycircle.impl.support.BuoyLogger;

/**
 * Offers an external way of opening views of Buoy.
 */
public class ExternalViewManager {
    public static final String TAG = ExternalViewManager.class.getSimpleName();
    public Context mContext;

    public ExternalViewManager(Context context) {
        mContext = context;
    }

    public void openExternalView(String taskId) {
        if (mContext != null) {
            Intent intent = new Intent("com.huawei.gamebox.transferactivity");
            // Limits the intent to the package reported by the shared client, so only that app can
            // receive it.
            intent.setPackage(BuoyServiceApiClient.getInstance().getTargetApp());
            // Replaces the action passed to the constructor, so the intent carries only the
            // open-view action.
            intent.setAction("com.huawei.gamebox.ACTION_OPEN_VIEW");
            intent.putExtra("taskId", taskId);
            // A non-Activity context has no task to join, so the activity must start in a new one;
            // the clear-task flag also empties any existing task first.
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        } else {
            BuoyLogger.e(TAG, "openExternalView mContext is null");
        }
    }
}
