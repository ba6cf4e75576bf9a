package com.huawei.hwid20.accountregister;

/**
 * Posted one second after the screen pauses: from then on home-key and recent-apps presses are no longer reported.
 */
public class DelayedPauseTask implements Runnable {
    private final RegisterAccountPhoneVerifyCodeActivity activity;

    public DelayedPauseTask(RegisterAccountPhoneVerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RegisterAccountPhoneVerifyCodeActivity.accessSetHasResumed(activity, false);
    }
}
