package com.hihonor.hnid20.AccountCenter;

import com.ixdario.fido.asmapi.qz0;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 注销回调类
 */
public class LogoutCallback implements qz0.e {
    private final CenterActivity centerActivity;

    public LogoutCallback(CenterActivity activity) {
        this.centerActivity = activity;
    }

    /**
     * handle and otherWay both exit the wallet and leave the logging-in flag set.
     */
    @Override
    public void handle() {
        LogX.i("CenterActivity", "Logout handle"
                + CenterActivity.getTaskStatus(centerActivity), true);
        CenterActivity.exitHonorWallet(centerActivity);
    }

    @Override
    public void cancel() {
        LogX.i("CenterActivity", "Logout cancel"
                + CenterActivity.getTaskStatus(centerActivity), true);
        // Clearing the flag lets GuardedClickListener accept the next tap.
        CenterActivity.setLoggingIn(centerActivity, false);
    }

    @Override
    public void otherWay() {
        LogX.i("CenterActivity", "Logout otherWay"
                + CenterActivity.getTaskStatus(centerActivity), true);
        CenterActivity.exitHonorWallet(centerActivity);
    }
}
