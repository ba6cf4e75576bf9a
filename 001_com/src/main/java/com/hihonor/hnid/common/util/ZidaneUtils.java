/*
 * Exchanges account data over Binder with a service looked up by name through
 * MagicUtil.getService. One task fetches a logout title and description, and another sends an
 * account name, uid and state. Each public call wraps a Callable in a FutureTask, runs it on one
 * of two single-thread pools, and waits up to one second. It turns interruption, task exceptions
 * and timeouts into null or negative status codes. Inside each task, initSamgrBinder caches the
 * manager binder under a lock, getAccountSaBinder asks that binder for a second binder, and
 * doTransact sends the command to it. Every Parcel obtained is recycled on each return path.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ZidaneUtils {

    public static final int PRIORITY_ZIDANE = 101;
    /**
     * 使用sa查询zidane登出提示信息
     */
    public static final int ZIDANE_CMD_GET_LOGOUT_DESCRIPTION_INFO = 3;
    /**
     * Set account online state.
     */
    public static final int ZIDANE_CMD_SET_HW_ACCOUNT_STATE = 1;
    /**
     * sa Task failured.
     */
    public static final int ZIDANE_CMD_TASK_FAILURE = -10;
    /**
     * sa Binder is null.
     */
    public static final int ZIDANE_CMD_TRANSACT_NO_SABINDER = -3;

    /**
     * sa Remote exception.
     */
    public static final int ZIDANE_CMD_TRANSACT_REMOTE_EXCEPTION = -1;
    /**
     * Transact success.
     */
    public static final int ZIDANE_CMD_TRANSACT_SUCCESS = 0;
    /**
     * sa Timeout
     */
    public static final int ZIDANE_CMD_TRANSACT_TIMEOUT = -2;
    public static final int ZIDANE_TRANSACT_MAX_RETRY_NUM = 2;
    private static final String TAG = "ZidaneUtils";

    /**
     * Service name passed to MagicUtil.getService when looking up the manager binder.
     */
    private static String ZIDANE_SERVICE_AGENT_MANAGER_SERVICE = "SamgrService";

    /**
     * Written as the only int in the request parcel that getAccountSaBinder sends.
     */
    private static int ZIDANE_SUBSYS_ACCOUNT_SYS_ABILITY_ID_BEGIN = 200;

    /**
     * Volatile so the unlocked first check in getInstance never sees a partly built object.
     */
    private static volatile ZidaneUtils instance;
    /**
     * Cached manager binder. It is replaced inside initSamgrBinder's lock whenever it is null or
     * its process has died.
     */
    private volatile IBinder samgrBinder;

    /**
     * One worker with an unbounded queue, so query tasks run one at a time in submission order. A
     * task whose caller gave up after one second keeps running, and later tasks wait behind it.
     */
    private ThreadPoolExecutor queryServicePool;

    /**
     * Separate from queryServicePool, so a slow query never delays a state notification, and the
     * reverse.
     */
    private ThreadPoolExecutor notifyServicePool;

    private ZidaneUtils() {
        queryServicePool = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        notifyServicePool = new ThreadPoolExecutor(1, 1, 0,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    /**
     * Double-checked locking. The inner check stops two threads that both passed the outer check
     * from each creating an instance.
     */
    public static ZidaneUtils getInstance() {
        if (instance == null) {
            synchronized (ZidaneUtils.class) {
                if (instance == null) {
                    instance = new ZidaneUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The result depends on how the wait ends. Interruption or an exception thrown by the task
     * leaves -10, and a timeout gives -2. Otherwise it is the task's value: -3 or -1 from a failed
     * transact, or the int the service wrote into its reply. accountType is passed on as the
     * notification's state string.
     */
    public int changeAccountState(String account, String uid, String accountType) {
        int ret = ZIDANE_CMD_TASK_FAILURE;
        LogX.i(TAG, "changeAccountState start.", true);
        Callable<Integer> notifyAccountStateThread =
                new NotifyAccountStateThread(account, uid, accountType);
        FutureTask<Integer> accountTask = new FutureTask<>(notifyAccountStateThread);
        notifyServicePool.execute(accountTask);
        try {
            // A timeout only stops the wait; the task is not cancelled and may still reach the
            // service afterwards.
            ret = accountTask.get(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            LogX.e(TAG, "changeAccountState is interrupted.", true);
        } catch (ExecutionException e) {
            LogX.e(TAG, "changeAccountState ExecutionException.", true);
        } catch (TimeoutException e) {
            ret = ZIDANE_CMD_TRANSACT_TIMEOUT;
            LogX.e(TAG, "changeAccountState is timeout.", true);
        }
        LogX.i(TAG, "changeAccountState finish. ret is " + ret, true);
        return ret;
    }

    /**
     * Returns null on interruption, execution failure or timeout, and also when the reply has a
     * null or empty title. The description is not checked, so it may be null in a returned info.
     */
    public LogoutDescriptionInfo getZidaneAppInfo() {
        Callable<LogoutDescriptionInfo> stringCallable = new GetZidanaInfoThread();
        FutureTask<LogoutDescriptionInfo> futureTask = new FutureTask<>(stringCallable);
        queryServicePool.execute(futureTask);
        LogoutDescriptionInfo info;
        try {
            info = futureTask.get(1, TimeUnit.SECONDS);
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
        if (info != null && !TextUtils.isEmpty(info.getTitle())) {
            return info;
        }
        LogX.e(TAG, "getZidanaInfo failed to get logout warning info", true);
        return null;
    }

    /**
     * Returns true only if a live manager binder is cached or can be looked up now, so the first
     * call, or a call after the service has died, runs a lookup.
     */
    public boolean isZidane() {
        return initSamgrBinder();
    }

    /**
     * Returns true only when there is a logged-in account, both ROM checks pass, PropertyUtils
     * treats the account as Chinese, and isZidane succeeds. isZidane is evaluated last, so the
     * binder lookup runs only after every other check has passed.
     */
    public boolean showZidaneLogoutWarningDialog(Context context) {
        HnAccount hnAccount = AccountTools.getLoginHnAccount(context);
        if (hnAccount == null) {
            return false;
        }
        if (PropertyUtils.isHwROM() && PropertyUtils.isChinaROM()) {
            if (PropertyUtils.isChineseAccount(context, hnAccount.getAccountName(), null) &&
                    isZidane()) { //中国籍才支持
                return true;
            }
        }
        return false;
    }

    /**
     * Flag 0 makes a synchronous call that blocks until the remote side replies. The result is 0
     * on success, -3 for a null binder, or -1 for a RemoteException; reply is only filled on
     * success.
     */
    private int doTransact(IBinder da, int cmd, Parcel data,
                           Parcel reply) {
        if (da == null) {
            LogX.e(TAG, "doTransact saBinder is null.", true);
            return ZIDANE_CMD_TRANSACT_NO_SABINDER;
        }
        try {
            da.transact(cmd, data, reply, 0);
        } catch (RemoteException e) {
            LogX.e(TAG, "doTransact fail. RemoteException", true);
            return ZIDANE_CMD_TRANSACT_REMOTE_EXCEPTION;
        }
        return ZIDANE_CMD_TRANSACT_SUCCESS;
    }

    /**
     * Sends command code 1 with the int 200 to the manager binder and reads a strong binder from
     * the reply. It returns null if the manager cannot be reached or the transact fails.
     */
    private IBinder getAccountSaBinder() {
        LogX.i(TAG, "getSaBinder.", true);
        IBinder result = null;
        if (!initSamgrBinder()) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInt(ZIDANE_SUBSYS_ACCOUNT_SYS_ABILITY_ID_BEGIN);
        if (doTransact(samgrBinder, ZIDANE_CMD_SET_HW_ACCOUNT_STATE, data, reply)
                != ZIDANE_CMD_TRANSACT_SUCCESS) {
            LogX.i(TAG, "getSaBinder FAIL", true);
        } else {
            // This may still be null; doTransact then reports -3 for the null binder.
            result = reply.readStrongBinder();
            LogX.i(TAG, "getSaBinder SUCCESS", true);
        }
        reply.recycle();
        data.recycle();
        return result;
    }

    private IBinder getSamgrBinder() {
        // Probes by class name first, so the service lookup is skipped when that class is absent.
        if (!isSupServiceManagerEx()) {
            LogX.e(TAG, "getSamgrBinder no ServiceManagerEx", true);
            return null;
        }
        IBinder samgrBinder = MagicUtil.getService(ZIDANE_SERVICE_AGENT_MANAGER_SERVICE);
        LogX.i(TAG, "getSamgrBinder " + (samgrBinder != null ? "SUCCESS" : "FAIL"), true);
        return samgrBinder;
    }

    /**
     * Synchronized, so tasks from both pools cannot look up the binder at the same time. A dead
     * cached binder is dropped and fetched again.
     */
    private synchronized boolean initSamgrBinder() {
        if (samgrBinder == null || !samgrBinder.isBinderAlive()) {
            samgrBinder = getSamgrBinder();
        }
        return samgrBinder != null;
    }

    private static boolean isSupServiceManagerEx() {
        try {
            Class.forName("com.hihonor.android.os.ServiceManagerEx");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static class LogoutDescriptionInfo {
        private String description;
        private String title;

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
     * Non-static inner class, so it shares the outer singleton's cached binder. Its private
     * constructor limits creation to ZidaneUtils itself, which runs it on queryServicePool.
     */
    public class GetZidanaInfoThread implements Callable<LogoutDescriptionInfo> {

        private GetZidanaInfoThread() {
        }

        @Override
        public LogoutDescriptionInfo call() {
            if (!isZidane()) {
                return null;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // This calls initSamgrBinder again after isZidane. A null result is caught by
            // doTransact rather than here.
            IBinder samgValue = getAccountSaBinder();
            if (doTransact(samgValue,
                    ZIDANE_CMD_GET_LOGOUT_DESCRIPTION_INFO, data, reply)
                    != ZidaneUtils.ZIDANE_CMD_TRANSACT_SUCCESS) {
                data.recycle();
                reply.recycle();
                return null;
            }
            // Reads the two strings in a fixed order, title then description, so the reply must be
            // laid out the same way.
            String title = reply.readString();
            String description = reply.readString();
            data.recycle();
            reply.recycle();

            LogoutDescriptionInfo info = new LogoutDescriptionInfo(title, description);

            return info;
        }
    }

    /**
     * Runs on notifyServicePool and sends its three strings with command code 1 to the account
     * binder.
     */
    public class NotifyAccountStateThread implements Callable<Integer> {
        private String accountState;
        private String accountName;
        private String uid;

        public NotifyAccountStateThread(String accountName, String uid, String accountState) {
            this.accountName = accountName;
            this.uid = uid;
            this.accountState = accountState;
        }

        @Override
        public Integer call() {
            int ret = ZIDANE_CMD_TRANSACT_SUCCESS;
            if (!isZidane()) {
                return ZIDANE_CMD_TRANSACT_NO_SABINDER;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The service reads these strings in this order: account name, uid, state.
            data.writeString(accountName);
            data.writeString(uid);
            data.writeString(accountState);
            IBinder samgValue = getAccountSaBinder();
            ret = doTransact(samgValue, ZIDANE_CMD_SET_HW_ACCOUNT_STATE, data, reply);
            if (ret == ZIDANE_CMD_TRANSACT_SUCCESS) {
                // On success the service's own status int replaces the transport code 0, and that
                // value is returned to changeAccountState.
                ret = reply.readInt();
            }
            reply.recycle();
            data.recycle();
            return ret;
        }
    }
}
