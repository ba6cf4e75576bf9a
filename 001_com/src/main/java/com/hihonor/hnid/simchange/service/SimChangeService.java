/*
 * Bound service that decides, once bound, whether to look for a SIM change. onBind schedules one
 * delayed message on SimChangeHandler. INIT_MESSAGE is sent after 20 seconds when the intent, the
 * phone number permission or the cached account is missing, and it only stops the service.
 * Otherwise SIM_CHANGE_CHECK_MESSAGE is sent after 45 seconds and runs the SIM state check. When
 * SimStateCallback reports that a notification is wanted, checkHasValidPhone fetches user info and
 * shows a phone-number-change notification if a matching account entry exists; each of its
 * outcomes ends with stopSelf. onDestroy drops any pending messages.
 */
package com.hihonor.hnid.simchange.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.secure.android.common.activity.SafeService;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks after binding whether the SIM card changed and, if the account has a valid phone,
 * shows a notification before stopping itself.
 */
public class SimChangeService extends SafeService {
    private static final String TAG = "SimChangeService";
    static final int INIT_MESSAGE = 1000;
    static final int SIM_CHANGE_CHECK_MESSAGE = 1001;
    private static final long DELAY_CHECK_TIME = 20000L;
    private static final long DELAY_FORBID_CHECK_TIME = 45000L;

    /**
     * Bound to the main looper, so message handling and the stopSelf calls made from it run on the
     * UI thread.
     */
    public Handler messageHandler = new SimChangeHandler(this, Looper.getMainLooper());

    /**
     * Static bridges that let SimStateCallback call into the service through the handler's
     * reference.
     */
    public static void runPhoneCheck(SimChangeService service) {
        service.checkHasValidPhone();
    }

    public static boolean hasValidPhoneAccount(SimChangeService service, List<UserAccountInfo> accountsInfo) {
        return service.isValidPhoneAccountPresent(accountsInfo);
    }

    public final void checkHasValidPhone() {
        LogX.i(TAG, "checkHasValidPhone ", true);
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null) {
            // The request carries the user id and a fixed query flag string; the result arrives in
            // the callback below.
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                    .execute(new GetUserInfo(), new GetUserInfo.RequestValues(
                        hnAccount.getUserIdByAccount(), "11110010001"), new UseCase.UseCaseCallback() {

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // Entries come from the "accountsInfo" list in the result bundle.
                        ArrayList<UserAccountInfo> accountsInfo =
                                bundle.getParcelableArrayList("accountsInfo");

                        if (isValidPhoneAccountPresent(accountsInfo)) {
                            LogX.i(TAG, "hasValidphone ", true);

                            String contentText = getString(R.string.hnid_phone_number_change_content_notice_zj);
                            SimNotificationUtil.showTextNotification(ApplicationContext.getInstance().getContext(),
                                    contentText, getString(R.string.hnid_sim_change_title));
                        }
                        // The service stops whether or not a notification was shown.
                        stopSelf();
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        stopSelf();
                    }
                });
        } else {
            // Without a cached account there is nothing to query, so the service stops at once.
            stopSelf();
        }
    }

    public final boolean isValidPhoneAccountPresent(List<UserAccountInfo> accountsInfo) {
        // True when the type filter returns at least one entry from the list.
        return !UserAccountInfo.getAccountByType(accountsInfo,
                true, false, "2", "6").isEmpty();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public IBinder onBind(Intent intent) {
        LogX.i(TAG, "onBind", true);
        SimChangeBinder serviceBinder = new SimChangeBinder();

        Context context = ApplicationContext.getInstance().getContext();
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();

        boolean isNoIntent = false;
        boolean isNoPermission = false;
        // The phone number permission is checked only on systems not above MAGIC 100; above that
        // it counts as granted.
        if (!MagicUtil.isAboveMAGIC100()) {
            isNoPermission = checkSelfPermission(android.Manifest.permission.READ_PHONE_NUMBERS)
                    != PackageManager.PERMISSION_GRANTED;
        }
        boolean isNoAccount = hnAccount == null;

        if (intent == null) {
            isNoIntent = true;
        }
        // without intent, permission or account the handler only stops the service later
        if (isNoIntent || isNoPermission || isNoAccount) {
            LogX.w(TAG, isNoIntent ? "intent is null sendMsg" : "intent ok", true);
            LogX.w(TAG, isNoPermission ? "have not permission READ_PHONE_STATE sendMsg"
                    : "permission ok", true);
            LogX.w(TAG, isNoAccount ? "hnAccount == null sendMsg"
                    : "hnAccount ok", true);
            // Removing pending messages of the same kind first keeps at most one such message
            // scheduled when onBind runs again.
            messageHandler.removeMessages(INIT_MESSAGE);
            messageHandler.sendEmptyMessageDelayed(INIT_MESSAGE, DELAY_CHECK_TIME);
        } else {
            LogX.i(TAG, "sendEmptyMessageDelayed", true);
            messageHandler.removeMessages(SIM_CHANGE_CHECK_MESSAGE);
            messageHandler.sendEmptyMessageDelayed(SIM_CHANGE_CHECK_MESSAGE, DELAY_FORBID_CHECK_TIME);
        }
        // The binder is empty; binding only serves to start this delayed check.
        return serviceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogX.i(TAG, "onCreate", true);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy removeMessages", true);
        // Clearing both message kinds keeps the handler from acting on a destroyed service.
        messageHandler.removeMessages(INIT_MESSAGE);
        messageHandler.removeMessages(SIM_CHANGE_CHECK_MESSAGE);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogX.i(TAG, "onUnbind", true);
        return super.onUnbind(intent);
    }

    public class SimChangeBinder extends Binder {
    }
}
