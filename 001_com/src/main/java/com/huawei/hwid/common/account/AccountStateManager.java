/*
 * Sends account state changes to the Zidane side through ZidaneUtils on a background thread, and
 * retries calls that fail. The public notifyAccountStateChange filters by two PropertyUtils ROM
 * checks, a Zidane check and a non-empty name. It then wraps the data in a NotifyTaskItem and
 * queues a NotifyTask on a one-thread executor, so tasks run one at a time in submission order.
 * taskMap holds the latest item per account name. A newer task for the same name makes the older
 * item's task stop, and each task removes only its own entry when it ends.
 */
package com.huawei.hwid.common.account;

import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.ZidaneUtils;
import com.huawei.hwid.common.util.log.LogX;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AccountStateManager {
    public static final String TAG = "AccountStateManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile AccountStateManager instance = null;

    /**
     * Latest item per account name. NotifyTaskItem does not override equals, so comparisons
     * against these values are by identity.
     */
    public static ConcurrentMap<String, NotifyTaskItem> taskMap = new ConcurrentHashMap<String, NotifyTaskItem>();

    /**
     * One core thread, one max thread and a queue with no capacity limit, so notify tasks never
     * overlap and run in the order they were queued.
     */
    public static ThreadPoolExecutor executorServicePool = new ThreadPoolExecutor(1, 1, 0,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Source-only marker for state strings. It has no members, and nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountState {
    }

    private static class NotifyTaskItem {
        public String accountName;

        public String userId;

        public String status;

        /**
         * Volatile so the worker thread sees a -1 written by a newer task constructed on another
         * thread.
         */
        public volatile int retryTimes;

        public NotifyTaskItem(String accountName, String userId, String status, int retryTimes) {
            this.accountName = accountName;
            this.userId = userId;
            this.status = status;
            this.retryTimes = retryTimes;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getRetryTimes() {
            return retryTimes;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Only ever lowers the count: it keeps the smaller of the current and given values, under
         * the item's lock. A -1 set by a superseding task therefore survives a concurrent
         * decrement; for example, current -1 and requested 1 stays -1.
         */
        public void setRetryTimes(int retryTimes) {
            synchronized (this) {
                this.retryTimes = this.retryTimes <= retryTimes ? this.retryTimes : retryTimes;
            }
        }
    }

    private static class NotifyTask implements Runnable {
        public NotifyTaskItem taskItem;

        public int ret;

        /**
         * Runs on the caller's thread before the task is queued. It marks any older item for the
         * same name with -1, so that item's task stops at its next check, and then registers this
         * item as the latest.
         */
        public NotifyTask(NotifyTaskItem taskItem) {
            this.taskItem = taskItem;
            NotifyTaskItem oldItem = taskMap.get(this.taskItem.getAccountName());
            if (oldItem != null) {
                oldItem.setRetryTimes(-1);
            }
            addNotifyTask(this.taskItem);
            // -10 stands for "not yet succeeded", so the loop in run makes at least one attempt.
            this.ret = -10;
        }

        /**
         * One attempt; any nonzero result costs one retry. The -10 branch and other failure codes
         * differ only in their log text.
         */
        private void doNotify() {
            ret = ZidaneUtils.getInstance().changeAccountState(taskItem.getAccountName(),
                    taskItem.getUserId(), taskItem.getStatus());
            if (ret == 0) {
                LogX.i(TAG, "Notify Account Status Change Success", true);
            } else if (ret == -10) {
                LogX.e(TAG, "Notify Account Status Change Failed, transact task fail", true);
                taskItem.setRetryTimes(taskItem.getRetryTimes() - 1);
            } else {
                LogX.e(TAG, "Notify Account Status Change Failed, result is " + ret, true);
                taskItem.setRetryTimes(taskItem.getRetryTimes() - 1);
            }
        }

        @Override
        public void run() {
            if (taskItem == null) {
                return;
            }
            // Starting from 2: fail → 1, sleep; fail → 0, sleep; fail → -1, stop. That gives at
            // most three attempts, one second apart. An item already at -1 when checked makes no
            // attempt.
            while (ret != 0 && taskItem.getRetryTimes() >= 0) {
                doNotify();
                if (ret == 0 || taskItem.getRetryTimes() < 0) {
                    break;
                }
                SystemClock.sleep(1000);
            }
            // Reached on success, on exhaustion or after being superseded, and it removes the map
            // entry only if that entry is still this item.
            deleteNotifyTask(taskItem);
        }
    }

    public static void addNotifyTask(NotifyTaskItem taskItem) {
        if (taskItem == null) {
            return;
        }
        taskMap.put(taskItem.accountName, taskItem);
    }

    public static void deleteNotifyTask(NotifyTaskItem taskItem) {
        if (taskItem == null) {
            return;
        }
        // The identity check keeps a finished older task from deleting a newer item for the same
        // account. remove(key, value) repeats that check atomically.
        if (taskItem.equals(taskMap.get(taskItem.getAccountName()))) {
            taskMap.remove(taskItem.accountName, taskItem);
        }
    }

    public static AccountStateManager getInstance() {
        if (instance == null) {
            synchronized (AccountStateManager.class) {
                if (instance == null) {
                    instance = new AccountStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Notifies Zidane of the account state change.
     * 
     * @param hwAccount account info
     * @param accountState new account state
     */
    public void notifyAccountStateChange(HwAccount hwAccount, @AccountState String accountState) {
        if (hwAccount == null) {
            LogX.i(TAG, "notifyAccountStateChange null hwAccount", true);
            return;
        }
        // A notification goes out only when both ROM checks pass; otherwise the change is only
        // logged.
        if (PropertyUtils.isHuaweiROM() && PropertyUtils.isChinaROM()) {
            notifyAccountStateChange(hwAccount.getAccountName(), hwAccount.getUserIdByAccount(), accountState);
        } else {
            LogX.i(TAG, "notifyAccountStateChange not HUAWEI & CHINA ROM", true);
        }
    }

    private void notifyAccountStateChange(String accountName, String userId, @AccountState String accountState) {
        LogX.i(TAG, "notifyAccountStateChange. Change status to " + accountState, true);
        // A null or empty name is skipped, since taskMap is a ConcurrentHashMap keyed by name and
        // cannot take a null key.
        if (ZidaneUtils.getInstance().isZidane() && !TextUtils.isEmpty(accountName)) {
            // Starts with 2 retries, which means up to three attempts in run.
            NotifyTaskItem taskItem = new NotifyTaskItem(accountName, userId, accountState, 2);
            NotifyTask notifyTask = new NotifyTask(taskItem);
            executorServicePool.execute(notifyTask);
        }
    }
}
