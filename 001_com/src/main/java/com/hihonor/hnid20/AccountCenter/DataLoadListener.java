/*
 * Refreshes the account-center data when the data loader reports completion, unless the activity
 * is already finishing.
 */
package com.hihonor.hnid20.AccountCenter;

import com.hihonor.hnid.common.memcache.DataLoadManager;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 数据加载监听
 */
public class DataLoadListener implements DataLoadManager.DataStatusListener {
    private final CenterActivity centerActivity;

    public DataLoadListener(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public void onCompleted() {
        if (centerActivity.isFinishing()) {
            return;
        }
        // Any exception from the refresh is logged with its message and swallowed, so it never
        // escapes the callback.
        try {
            CenterActivity.invokeRefreshCenterData(centerActivity);
        } catch (Exception e) {
            LogX.i("CenterActivity", "onCompleted Exception : " + e.getMessage(), true);
        }
    }
}
