/*
 * Logs the click and does nothing else, for dialog buttons that need a listener but no action.
 */
package com.huawei.hwid20.util;

import android.content.DialogInterface;

import com.hihonor.hnid.common.util.log.LogX;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    private static final String TAG = "EmptyDialogClickListener";

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        LogX.i(TAG, "EmptyDialogClickListener onClick", true);
    }
}
