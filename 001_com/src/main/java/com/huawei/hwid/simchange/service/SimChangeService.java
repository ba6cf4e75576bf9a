/*
 * Bound service that checks three things on each bind: the intent, the phone-state permission and
 * the cached account. It then schedules one of two delayed messages on a main-looper handler: 1000
 * after 20 seconds if any check fails, 1001 after 45 seconds otherwise. checkHasValidPhone fetches
 * user info for the cached account on a thread pool and passes the result to UserInfoCallback, or
 * stops the service when no account is cached. The static wrappers forward to checkHasValidPhone
 * and hasValidAccount for callers that hold a service reference.
 */
package com.huawei.hwid.simchange.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.GetUserInfo;
import com.huawei.secure.android.common.activity.SafeService;

import device.core.hwid.simchange.service.SimChangeHandler;
import device.core.hwid.simchange.service.UserInfoCallback;

import java.util.List;

public class SimChangeService extends SafeService {
    private static final String TAG = "SimChangeService";
    /**
     * Built with this service and the main looper, so delayed messages run on the main thread;
     * onDestroy clears both pending message codes.
     */
    public Handler handler = new SimChangeHandler(this, Looper.getMainLooper());

    public class SimChangeBinder extends Binder {
    }

    public static void runPhoneCheck(SimChangeService service) {
        service.checkHasValidPhone();
    }

    public static boolean containsValidAccount(SimChangeService service, List list) {
        return service.hasValidAccount(list);
    }

    public final boolean hasValidAccount(List<UserAccountInfo> list) {
        // True when getAccountByType, called with these flags and the type codes "2" and "6",
        // returns a non-empty list.
        return !UserAccountInfo.getAccountByType(list, true, false, "2", "6").isEmpty();
    }

    public final void checkHasValidPhone() {
        LogX.i(TAG, "checkHasValidPhone ", true);
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount != null) {
            // Runs asynchronously: GetUserInfo executes on the shared thread pool and its result
            // goes to UserInfoCallback, which holds this service. The request passes the account's
            // user ID and the value 1111001000 unchanged.
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetUserInfo(), new GetUserInfo.RequestValues(hwAccount.getUserIdByAccount(), 1111001000), new UserInfoCallback(this));
        } else {
            // Without a cached account there is nothing to query, so the service stops itself.
            stopSelf();
        }
    }

    @Override
    @TargetApi(23)
    public IBinder onBind(Intent intent) {
        boolean z;
        boolean z2 = true;
        LogX.i(TAG, "onBind", true);
        IBinder simChangeBinder = new SimChangeBinder();
        HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        boolean z3 = intent == null;
        // Permission counts as missing only when all three hold: the API level is 23 or higher,
        // the EmuiUtil check is false, and READ_PHONE_STATE is not granted (0 means granted). On
        // API 22, for example, it never counts as missing.
        if (Build.VERSION.SDK_INT <= 22 || Boolean.valueOf(EmuiUtil.isAboveEMUI100()).booleanValue() || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            z = false;
        } else {
            z = true;
        }
        if (hwAccount != null) {
            z2 = false;
        }
        // Any failed check schedules 1000, and all checks passing schedules 1001. Removing a
        // pending message with the same code first keeps a rebind from queuing a second one and
        // restarts its delay.
        if (z3 || z || z2) {
            LogX.w(TAG, z3 ? "intent is null sendMsg" : "intent ok", true);
            LogX.w(TAG, z ? "have not permission READ_PHONE_STATE sendMsg" : "permission ok", true);
            LogX.w(TAG, z2 ? "hwAccount == null sendMsg" : "hwAccount ok", true);
            this.handler.removeMessages(1000);
            this.handler.sendEmptyMessageDelayed(1000, 20000L);
        } else {
            LogX.i(TAG, "sendEmptyMessageDelayed", true);
            this.handler.removeMessages(1001);
            this.handler.sendEmptyMessageDelayed(1001, 45000L);
        }
        // The binder is returned on both paths; it has no methods and only lets the bind succeed.
        return simChangeBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogX.i(TAG, "onCreate", true);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogX.i(TAG, "onUnbind", true);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogX.i(TAG, "onDestroy removeMessages", true);
        // Dropping both codes keeps queued messages from reaching the handler after the service is
        // gone.
        this.handler.removeMessages(1000);
        this.handler.removeMessages(1001);
        super.onDestroy();
    }
}
