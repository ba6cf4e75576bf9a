/*
 * Passes the three outcomes of the cloud-helper logout check to the activity. handle and otherWay
 * run the same exit. cancel clears centerLoaded, the flag GuardedClickListener sets to block
 * repeated taps.
 */
package com.hihonor.hnid20.AccountCenter;

import com.hihonor.hnid20.util.HnCloudHelper;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 注销回调类
 */
public class LogoutCallback implements HnCloudHelper.HnCloudListener {
    private final CenterActivity centerActivity;

    public LogoutCallback(CenterActivity activity) {
        this.centerActivity = activity;
    }

    /**
     * handle and otherWay both exit the wallet and leave the centerLoaded flag set.
     */
    @Override
    public void handle() {
        LogX.i("CenterActivity", "Logout handle"
                + CenterActivity.getTaskStatus(centerActivity), true);
        centerActivity.exitHonorWallet();
    }

    @Override
    public void cancel() {
        LogX.i("CenterActivity", "Logout cancel"
                + CenterActivity.getTaskStatus(centerActivity), true);
        // This is the only path that resets the flag. Without it, every later logout tap would be
        // ignored as a repeat.
        CenterActivity.setCenterLoaded(centerActivity, false);
    }

    @Override
    public void otherWay() {
        LogX.i("CenterActivity", "Logout otherWay"
                + CenterActivity.getTaskStatus(centerActivity), true);
        centerActivity.exitHonorWallet();
    }
}
