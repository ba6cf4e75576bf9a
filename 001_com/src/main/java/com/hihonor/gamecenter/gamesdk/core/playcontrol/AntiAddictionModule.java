/*
 * Tracks an anti-addiction play-time quota for the session and shows the dialog that ends play
 * once time is up. The caller stores the quota (in seconds) and an uptime reference point (in
 * milliseconds). getRemainAntiAddictionTime subtracts the seconds elapsed since that reference
 * from the quota, but only while isAntiAddictionMode holds. The dialog callback always ends in a
 * delayed SDK process kill.
 */
package com.hihonor.gamecenter.gamesdk.core.playcontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode;
import com.hihonor.gamecenter.gamesdk.core.dialog.DismissCallbackDialog;
import com.hihonor.gamecenter.gamesdk.core.init.InitModule;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class AntiAddictionModule {

    @NotNull
    private final Session session;

    /**
     * Quota in seconds, since it is compared against elapsed uptime divided by 1000; zero turns
     * the mode off.
     */
    private long addictionTime;

    /**
     * SystemClock.uptimeMillis() value that marks the start of the quota; it must be set before
     * the remaining time means anything.
     */
    private long initAddictionTime;

    public AntiAddictionModule(@NotNull Session session) {
        this.session = session;
    }

    public final long getAddictionTime() {
        return this.addictionTime;
    }

    public final long getInitAddictionTime() {
        return this.initAddictionTime;
    }

    /**
     * Example: quota 3600, reference 10000 ms, now 70000 ms gives 60 s used and 3540 remaining.
     * The result goes negative once the quota is exceeded, and is 0 when the mode is off.
     */
    public final long getRemainAntiAddictionTime() {
        long remainTime;
        if (isAntiAddictionMode()) {
            long uptimeMillis = (SystemClock.uptimeMillis() - this.initAddictionTime) / 1000;
            remainTime = this.addictionTime - uptimeMillis;
            CoreLog.INSTANCE.d("sdkInit", "remainTime:" + remainTime + ",usedAddictionTime:" + uptimeMillis);
        } else {
            remainTime = 0;
        }
        return remainTime;
    }

    /**
     * True only when the cloud real-name auth mode is 0, the user is not an adult and a nonzero
     * quota is set.
     */
    public final boolean isAntiAddictionMode() {
        return this.session.getCloudRealNameAuthMode() == 0 && !this.session.isAdult() && this.addictionTime != 0;
    }

    public final void setAddictionTime(long addictionTime) {
        this.addictionTime = addictionTime;
    }

    public final void setInitAddictionTime(long initAddictionTime) {
        this.initAddictionTime = initAddictionTime;
    }

    public final void showNotInGameTimeDialog() {
        final AntiAddictionModule antiAddictionModule = this;
        this.session.getDialogProxy().showNotInGameTimeDialog((dismissCallbackDialog, which) -> {
            CoreLog.INSTANCE.i("showNotInGameTimeDialog");
            // -1 is the positive button: close at once and kill the SDK process
            if (which == -1) {
                antiAddictionModule.session.getReportManage().reportClickTimeHasExpiredDialog("1");
                ((DismissCallbackDialog) dismissCallbackDialog).dismissImmediately();
                // In proxy mode, initialization is failed with the token-login-invalid error
                // before the process is killed.
                if (antiAddictionModule.session.isProxy()) {
                    InitModule initModule = antiAddictionModule.session.getInitModule();
                    ErrorCode errorCode = ErrorCode.SDK_TOKEN_LOGIN_INVALID;
                    initModule.fail(errorCode.getCode(), errorCode.getMessage());
                }
                antiAddictionModule.session.getApiManager().killSDKProcessDelay("0");
                return;
            }
            // Any other button or dismissal kills the process after a 500 ms delay posted on the
            // main thread, rather than straight away.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> antiAddictionModule.session.getApiManager().killSDKProcessDelay("0"), 500L);
        });
    }
}
