/*
 * Utility singleton that talks to a system-ability manager service over Binder. It tells an
 * account ability about an account state change and fetches a logout warning title and description
 * from it. Each public request wraps a Callable in a FutureTask, runs it on a single-thread pool
 * and waits up to one second, turning interrupts, task errors and timeouts into negative codes or
 * null. Inside the task, the cached manager binder is refreshed if it is missing or dead. It is
 * then asked for the account ability's binder, which receives the actual command. The cached
 * manager binder is shared by the calling threads and the pool threads.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.android.os.ServiceManagerEx;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.util.log.LogX;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ZidaneUtils {

    public static final int PRIORITY_ZIDANE = 0x65;

    /**
     * Status codes from doTransact and changeAccountState; on success changeAccountState returns
     * the int read from the service reply rather than this zero.
     */
    public static final int ZIDANE_CMD_TRANSACT_SUCCESS = 0;

    public static final int ZIDANE_CMD_TRANSACT_REMOTE_EXCEPTION = -1;

    public static final int ZIDANE_CMD_TRANSACT_TIMEOUT = -2;

    public static final int ZIDANE_CMD_TRANSACT_NO_SABINDER = -3;

    public static final int ZIDANE_CMD_TASK_FAILURE = -10;

    /**
     * Ability ID that getAccountSaBinder sends to the manager service; it is not final, so
     * assigning it changes which ability later lookups request.
     */
    public static int ZIDANE_SUBSYS_ACCOUNT_SYS_ABILITY_ID_BEGIN = 200;

    public static final int ZIDANE_TRANSACT_MAX_RETRY_NUM = 2;

    /**
     * Transaction codes sent to the account ability binder; each one matches the parcel layout
     * that its task writes and reads.
     */
    public static final int ZIDANE_CMD_SET_HW_ACCOUNT_STATE = 1;

    public static final int ZIDANE_CMD_GET_LOGOUT_DESCRIPTION_INFO = 3;

    public static final String TAG = "ZidaneUtils";

    /**
     * Name passed to ServiceManagerEx.getService to look up the manager binder.
     */
    public static String ZIDANE_SERVICE_AGENT_MANAGER_SERVICE = "SamgrService";

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    public static volatile ZidaneUtils instance = null;

    public volatile IBinder samgrBinder = null;

    /**
     * Each pool has one thread and an unbounded queue, so a task still hanging after its caller's
     * one-second wait delays later tasks of the same kind. Separate pools keep a stalled query
     * from holding up notifications, and the reverse.
     */
    public ThreadPoolExecutor queryServicePool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    public ThreadPoolExecutor notifyServicePool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static ZidaneUtils getInstance() {
        if (null == instance) {
            synchronized (ZidaneUtils.class) {
                if (null == instance) {
                    instance = new ZidaneUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Reflection probe that lets getSamgrBinder return null, instead of calling ServiceManagerEx
     * on builds without that class.
     */
    public static boolean isSupServiceManagerEx() {
        try {
            Class.forName("com.huawei.android.os.ServiceManagerEx");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * May perform a binder lookup and waits for the instance lock, so calling it from the caller
     * thread is not bounded by the one-second limits.
     */
    public boolean isZidane() {
        return initSamgrBinder();
    }

    public int changeAccountState(String accountName, String userId, String state) {
        LogX.i(TAG, "changeAccountState start.", true);
        NotifyAccountStateThread task = new NotifyAccountStateThread(accountName, userId, state);
        FutureTask<Integer> future = new FutureTask<Integer>(task);
        notifyServicePool.execute(future);
        int ret;
        try {
            // On timeout the FutureTask is not cancelled, so the state change may still reach the
            // service after -2 has been returned.
            ret = future.get(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogX.e(TAG, "changeAccountState is interrupted.", true);
            ret = ZIDANE_CMD_TASK_FAILURE;
        } catch (ExecutionException e) {
            LogX.e(TAG, "changeAccountState ExecutionException.", true);
            // Reached when call() throws, for example a runtime exception from transact, which
            // doTransact does not catch.
            ret = ZIDANE_CMD_TASK_FAILURE;
        } catch (TimeoutException e) {
            LogX.e(TAG, "changeAccountState is timeout.", true);
            ret = ZIDANE_CMD_TRANSACT_TIMEOUT;
        }
        LogX.i(TAG, "changeAccountState finish. ret is " + ret, true);
        return ret;
    }

    /**
     * Conditions are checked left to right, so the binder lookup in isZidane runs only after the
     * account and all three ROM checks pass.
     */
    public boolean showZidaneLogoutWarningDialog(Context context) {
        HwAccount hwAccount = AccountTools.getLoginHwAccount(context);
        if (null == hwAccount) {
            return false;
        }
        return PropertyUtils.isHuaweiROM()
                && PropertyUtils.isChinaROM()
                && PropertyUtils.isChineseAccount(context, hwAccount.getAccountName(), null)
                && isZidane();
    }

    public LogoutDescriptionInfo getZidaneAppInfo() {
        GetZidanaInfoThread task = new GetZidanaInfoThread();
        FutureTask<LogoutDescriptionInfo> future = new FutureTask<LogoutDescriptionInfo>(task);
        queryServicePool.execute(future);

        LogoutDescriptionInfo logoutDescriptionInfo;
        try {
            // Any interrupt, task error or timeout yields null, the same result as an unsupported
            // device.
            logoutDescriptionInfo = future.get(1, TimeUnit.SECONDS);

        } catch (InterruptedException e) {
            LogX.e(TAG, "getZidanaInfo is interrupted", true);
            return null;
        } catch (ExecutionException e) {
            LogX.e(TAG, "getZidanaInfo met exception in excution", true);
            return null;
        } catch (TimeoutException e) {
            LogX.e(TAG, "getZidanaInfo timeout", true);
            return null;
        }

        // Only the title is checked; a non-null result may still carry a null or empty
        // description.
        if (logoutDescriptionInfo == null || TextUtils.isEmpty(logoutDescriptionInfo.getTitle())) {
            LogX.e(TAG, "getZidanaInfo failed to get logout warning info", true);
            return null;
        }
        return logoutDescriptionInfo;
    }

    /**
     * Flags 0 make this a synchronous call that returns once the service has filled reply. A null
     * binder becomes -3 without attempting the call.
     */
    private int doTransact(IBinder saBinder, int cmd, Parcel request, Parcel reply) {
        if (saBinder == null) {
            LogX.e(TAG, "doTransact saBinder is null.", true);
            return ZIDANE_CMD_TRANSACT_NO_SABINDER;
        }
        try {
            saBinder.transact(cmd, request, reply, 0);
        } catch (RemoteException e) {
            LogX.e(TAG, "doTransact fail. RemoteException", true);
            return ZIDANE_CMD_TRANSACT_REMOTE_EXCEPTION;
        }
        return ZIDANE_CMD_TRANSACT_SUCCESS;
    }

    private class NotifyAccountStateThread implements Callable<Integer> {
        public String accountName;

        public String uid;

        public String accountState;

        public NotifyAccountStateThread(String accountName, String userId, String state) {
            this.accountName = accountName;
            this.uid = userId;
            this.accountState = state;
        }

        @Override
        public Integer call() {
            // Returns before any parcel is obtained, so nothing needs recycling on this path.
            if (!isZidane()) {
                return ZIDANE_CMD_TRANSACT_NO_SABINDER;
            }
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The write order account name, user ID, state is the request layout the service
            // reads.
            request.writeString(accountName);
            request.writeString(uid);
            request.writeString(accountState);
            IBinder saBinder = getAccountSaBinder();
            int ret = doTransact(saBinder, ZIDANE_CMD_SET_HW_ACCOUNT_STATE, request, reply);
            if (ret == ZIDANE_CMD_TRANSACT_SUCCESS) {
                // The service's own int result replaces the success code, so the caller sees the
                // service result.
                ret = reply.readInt();
            }
            // Both parcels are recycled on every path that reaches here, since doTransact returns
            // codes rather than throwing RemoteException.
            reply.recycle();
            request.recycle();
            return ret;
        }
    }

    private class GetZidanaInfoThread implements Callable<LogoutDescriptionInfo> {
        @Override
        public LogoutDescriptionInfo call() throws Exception {
            if (!isZidane()) {
                return null;
            }
            Parcel request = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            IBinder saBinder = getAccountSaBinder();
            // An empty request parcel is sent; this command takes no arguments.
            int ret = doTransact(saBinder, ZIDANE_CMD_GET_LOGOUT_DESCRIPTION_INFO, request, reply);
            if (ret != ZIDANE_CMD_TRANSACT_SUCCESS) {
                request.recycle();
                reply.recycle();
                return null;
            }
            // The reply holds the title then the description, read in that order.
            String title = reply.readString();
            String description = reply.readString();
            request.recycle();
            reply.recycle();
            return new LogoutDescriptionInfo(title, description);
        }
    }

    public static class LogoutDescriptionInfo {
        public String title;
        public String description;

        public LogoutDescriptionInfo(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Two-step lookup: first the manager binder, then the ability binder returned by a call on it.
     * Returns null when either step fails.
     */
    private IBinder getAccountSaBinder() {
        LogX.i(TAG, "getSaBinder.", true);
        if (!initSamgrBinder()) {
            return null;
        }
        int saId = ZIDANE_SUBSYS_ACCOUNT_SYS_ABILITY_ID_BEGIN;
        IBinder saBinder = null;
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        request.writeInt(saId);
        // The manager's first transaction code takes the ability ID and replies with that
        // ability's binder.
        int ret = doTransact(samgrBinder, IBinder.FIRST_CALL_TRANSACTION, request, reply);
        if (ret != ZIDANE_CMD_TRANSACT_SUCCESS) {
            LogX.i(TAG, "getSaBinder FAIL", true);
        } else {
            // May still be null if the reply carries no binder; doTransact then reports -3 for the
            // command.
            saBinder = reply.readStrongBinder();
            LogX.i(TAG, "getSaBinder SUCCESS", true);
        }
        reply.recycle();
        request.recycle();
        return saBinder;
    }

    private synchronized boolean initSamgrBinder() {
        // The binder is fetched again when it is missing or its process has died. This field is
        // read and written from both pool threads and from callers, so the check and update hold
        // the instance lock.
        if (samgrBinder == null || samgrBinder != null && !samgrBinder.isBinderAlive()) {
            samgrBinder = getSamgrBinder();
        }
        return samgrBinder != null;
    }

    /**
     * Returns null when ServiceManagerEx is absent or when no service is registered under the
     * name.
     */
    private IBinder getSamgrBinder() {
        if (!isSupServiceManagerEx()) {
            LogX.e(TAG, "getSamgrBinder no ServiceManagerEx", true);
            return null;
        }
        IBinder samgrService = ServiceManagerEx.getService(ZIDANE_SERVICE_AGENT_MANAGER_SERVICE);
        String logStr = (samgrService != null) ? "SUCCESS" : "FAIL";
        LogX.i(TAG, "getSamgrBinder " + logStr, true);
        return samgrService;
    }
}
