/*
 * Sends account state changes to ZidaneUtils on a background thread and retries failed sends. The
 * public notifyAccountStateChange checks the ROM properties, and the private overload checks
 * isZidane and a non-empty name; it then builds a NotifyTaskItem with two retries and queues a
 * NotifyTask. A static map keyed by account name holds the newest item for each account. Building
 * a new task cancels the earlier item for that name by lowering its retry count to -1.
 */
package com.hihonor.hnid.common.account;

import android.os.SystemClock;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ZidaneUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 帐号状态管理
 */
public class AccountStateManager {

    private static final String TAG = "AccountStateManager";
    private static volatile AccountStateManager instance = null;
    /**
     * Holds the newest pending item for each account name; an entry is written when a task is
     * built and removed by that task when it ends.
     */
    private static ConcurrentMap<String, NotifyTaskItem> taskMap = new ConcurrentHashMap<>();
    /**
     * Has one worker and an unbounded queue, so sends never overlap and run in the order they were
     * queued; a task sleeping between retries delays the tasks behind it.
     */
    private static ThreadPoolExecutor executorServicePool = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<>());

    private AccountStateManager() {

    }

    private static void addNotifyTask(NotifyTaskItem taskItem) {
        if (taskItem == null) {
            return;
        }
        taskMap.put(taskItem.accountName, taskItem);
    }

    private static void deleteNotifyTask(NotifyTaskItem taskItem) {
        if (taskItem == null) {
            return;
        }
        String accName = taskItem.getAccountName();
        // NotifyTaskItem does not override equals, so this matches only the same object; an older
        // task that finishes leaves a newer item for the same name in place.
        if (taskItem.equals(taskMap.get(accName))) {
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

    private void notifyAccountStateChange(String accName, String userId, @AccountState String status) {
        LogX.i(TAG, "notifyAccountStateChange. Change status to " + status, true);
        if (!ZidaneUtils.getInstance().isZidane() || TextUtils.isEmpty(accName)) {
            return;
        }
        // A retry count of 2 allows at most three sends: the first try plus two retries.
        NotifyTaskItem taskItem = new NotifyTaskItem(accName, userId, status, 2);
        NotifyTask task = new NotifyTask(taskItem);
        executorServicePool.execute(task);
    }

    /**
     * 通知 Zidane 帐号状态更新
     *
     * @param hnAccount 帐号
     * @param status 状态
     */
    public void notifyAccountStateChange(HnAccount hnAccount, @AccountState final String status) {
        if (hnAccount == null) {
            LogX.i(TAG, "notifyAccountStateChange null hnAccount", true);
            return;
        }
        if (PropertyUtils.isHwROM() && PropertyUtils.isChinaROM()) {
            notifyAccountStateChange(hnAccount.getAccountName(), hnAccount.getUserIdByAccount(), status);
        } else {
            LogX.i(TAG, "notifyAccountStateChange not HONOR & CHINA ROM", true);
        }
    }

    /**
     * AccountState 注解
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountState {
    }

    @NBSInstrumented
    public static class NotifyTask implements Runnable {

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private NotifyTaskItem taskItem;
        private int ret;

        public NotifyTask(NotifyTaskItem taskItem) {
            this.taskItem = taskItem;
            // Lowering the earlier item to -1 stops its loop after its current attempt, or before
            // any attempt if it is still queued.
            NotifyTaskItem previous = taskMap.get(this.taskItem.getAccountName());
            if (previous != null) {
                previous.setRetryTimes(-1);
            }
            addNotifyTask(this.taskItem);
            ret = -10;
        }

        private void doNotify() {
            ret = ZidaneUtils.getInstance()
                .changeAccountState(this.taskItem.getAccountName(), this.taskItem.getUserId(),
                    this.taskItem.getStatus());
            // Only 0 counts as success; any other result, including -10, uses up one retry.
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
            NBSRunnableInstrumentation.preRunMethod(this);
            if (taskItem == null) {
                // Closes the instrumentation call opened above, so the early return still pairs
                // preRunMethod with sufRunMethod.
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // The initial ret of -10 lets the loop start. Trace with retryTimes 2 and every send
            // failing: 2 goes to 1, sleep; 1 goes to 0, sleep; 0 goes to -1, and the loop ends
            // after three sends and two one-second sleeps.
            while (ret != 0 && taskItem.getRetryTimes() >= 0) {
                doNotify();
                if (ret != 0 && taskItem.getRetryTimes() >= 0) {
                    SystemClock.sleep(1000);
                    continue;
                }
                break;
            }
            // Runs after success, after the retries run out, or after a cancel.
            deleteNotifyTask(taskItem);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static class NotifyTaskItem {
        private String accountName;
        private String userId;
        private String status;
        /**
         * Volatile because a later NotifyTask constructor may lower this value from another thread
         * while run is reading it.
         */
        private volatile int retryTimes;

        public NotifyTaskItem(String accountName, String userId, @AccountState String status, int retryTimes) {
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
         * 设置重试次数，只减不增
         *
         * @param retryTimes 重试次数
         */
        public void setRetryTimes(int retryTimes) {
            synchronized (this) {
                // Keeps the smaller value, so a cancel to -1 made at the same time is not
                // overwritten by a decrement that doNotify computed from an older read.
                this.retryTimes = this.retryTimes <= retryTimes ? this.retryTimes : retryTimes;
            }
        }
    }
}
