/*
 * Tail link for a chain: isInstall() is always true, so update() always reaches handleUpdate,
 * which reports failure through checkUpdateFail when tools were given and never calls the
 * callback, so no later updater runs.
 */
package com.hihonor.hnid.common.util.update.updater;

import android.app.Activity;

import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;

public class FailUpdater extends BaseUpdater {

    private static final String TAG = "FailUpdater";

    private CheckUpdateVersionTools mCheckUpdateTools;

    public FailUpdater(CheckUpdateVersionTools checkUpdateTools) {
        mCheckUpdateTools = checkUpdateTools;
    }
    @Override
    public boolean isInstall() {
        return true;
    }

    @Override
    public void handleUpdate(Activity activity, CallBack callBack) {
        if (mCheckUpdateTools != null) {
            mCheckUpdateTools.checkUpdateFail();
        }
    }
}
