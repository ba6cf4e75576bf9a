/*
 * Connects the host account layer to the LoginService interface. Public methods and a broadcast
 * receiver post message codes, and MessageHandler runs the matching work on a dedicated
 * HandlerThread: syncing user info, polling for a finished login, and notifying callbacks. The
 * current AuthInfo sits in a volatile field that getUserInfo reads directly. fetchUserInfo instead
 * blocks on a shared lock until the handler thread calls notifyWaiters after a sync, logout or
 * cancel. Construction starts the thread, registers the receiver and queues a first sync.
 */
package com.hihonor.iap.id.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ixdario.fido.asmapi.AuthInfo;
import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.ContextAuthInfo;
import com.ixdario.fido.asmapi.IapLoginCallback;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.ixdario.fido.asmapi.UserInfo2;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.fingerprint.ui.FingerAuthActivity;

import java.util.ArrayList;
import java.util.List;

public class IapUserImpl implements LoginService {
    private static final String TAG = "UserImpl";
    /**
     * The receiver matches actions with endsWith, so any action ending in this string counts as
     * account removal.
     */
    private static final String ACTION_REMOVE_ACCOUNT_PLUGIN = "com" +
        ".hihonor.id.ACTION_REMOVE_ACCOUNT";
    private static final String ACTION_LOGIN_SUCCESS = "com.hihonor.id.loginSuccess.anonymous";
    private static final String ACTION_INNER_LOGIN_SUCCESS = "com.hihonor.id.innerLoginSuccess";
    private static final String PACKAGE_NAME_IAP = "com.hihonor.iap";
    /**
     * Login guide opened when no account exists; isLoginActivityRunning also looks for it as a
     * task's base activity.
     */
    private static final String CLASS_NAME_START_UP_GUIDE = "com.hihonor.hnid" +
        ".ui.extend.setting.StartUpGuideLoginActivity";

    /**
     * Prefix of a per-user MmkvStore key: setShowPayTipsFlag appends the user id, so user id 42
     * gives the key ShowPayTips42.
     */
    private static final String SP_ITEM_SHOW_PAY_TIPS = "ShowPayTips";

    /**
     * Message codes dispatched by MessageHandler; entry points post these instead of doing account
     * work on the caller's thread.
     */
    static final int MSG_REGISTER_CALLBACK = 10001;
    static final int MSG_UNREGISTER_CALLBACK = 10002;
    static final int MSG_LOGOUT = 10003;

    // 延时检测登录
    static final int MSG_DELAY_CHECK_LOGIN = 10004;
    /**
     * May carry a Boolean refreshST in obj; when obj is absent the handler treats it as false.
     */
    static final int MSG_SYNC_USER_INFO = 10005;
    // 通知登录成功
    static final int MSG_NOTIFY_LOGIN_SUCCESS = 10006;
    // 通知退出成功
    static final int MSG_NOTIFY_LOGOUT = 10007;
    // 通知退出，登录流程取消
    static final int MSG_NOTIFY_LOGOUT_CANCELED = 10008;
    /**
     * Added to, removed from and iterated on the handler thread, which is why it has no locking.
     */
    final ArrayList<IapLoginCallback> callbacks = new ArrayList<>();
    final Handler handler;
    private final Context context;
    private final HandlerThread thread;
    /**
     * Null until a sync finds an account, and reset to null on logout or cancel; volatile so other
     * threads see what the handler thread writes.
     */
    private volatile AuthInfo userInfo = null;
    /**
     * Monitor that fetchUserInfo waits on and notifyWaiters signals.
     */
    private final Object lock = new Object();

    public IapUserImpl(Context c) {
        context = c;
        // Every message-driven method below runs on this thread's looper, one at a time in posting
        // order.
        thread = new HandlerThread("IapUserImpl");
        thread.start();
        handler = new MessageHandler(this, thread.getLooper());

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ACTION_REMOVE_ACCOUNT_PLUGIN);
        iFilter.addAction(ACTION_LOGIN_SUCCESS);

        BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // An account-removal broadcast is acted on only if the account is really gone;
                // removing first keeps at most one logout notification queued.
                if (action != null && action.endsWith(ACTION_REMOVE_ACCOUNT_PLUGIN)) {
                    //退出登录
                    if (!isAccountLoggedIn()) {
                        handler.removeMessages(MSG_NOTIFY_LOGOUT);
                        handler.sendEmptyMessage(MSG_NOTIFY_LOGOUT);
                    }
                } else if (action != null && (action.endsWith(ACTION_LOGIN_SUCCESS)
                    || action.endsWith(ACTION_INNER_LOGIN_SUCCESS))) {
                    //登录成功
                    if (isAccountLoggedIn()) {
                        // A login broadcast cancels any pending delayed login check and queued
                        // sync, then forces a sync with refreshST true so a new AuthInfo is built.
                        handler.removeMessages(MSG_DELAY_CHECK_LOGIN);
                        handler.removeMessages(MSG_SYNC_USER_INFO);
                        handler.sendMessage(handler.obtainMessage(MSG_SYNC_USER_INFO, true));
                    }
                }
            }
        };
        BroadcastUtils.registerReceiver(c, mBroadcastReceiver, iFilter);
        // Initial sync with no flag: it builds user info if an account already exists, or else
        // reports logout to callbacks.
        handler.sendEmptyMessage(MSG_SYNC_USER_INFO);
    }

    /**
     * Removing pending messages with the same code first collapses repeated posts into one.
     */
    private void postMessage(int what) {
        handler.removeMessages(what);
        handler.sendEmptyMessage(what);
    }

    /**
     * Same collapsing as postMessage; a later call restarts the delay rather than adding a second
     * timer.
     */
    private void postMessageDelayed(int what, long duration) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, duration);
    }

    private void notifyWaiters() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    private void setShowPayTipsFlag(String userId, boolean flag) {
        String keyId = SP_ITEM_SHOW_PAY_TIPS + userId;
        MmkvStore.putBoolean(keyId, flag);
    }

    @Override
    public void logout() {
        // MSG_LOGOUT is dispatched to startLogin(), which opens the login guide when there is no
        // account and otherwise resyncs user info.
        handler.removeMessages(MSG_LOGOUT);
        handler.sendEmptyMessage(MSG_LOGOUT);
    }

    @Override
    public void registerCallback(@NonNull IapLoginCallback cb) {
        // Queued so the list changes only on the handler thread; notifications already ahead in
        // the queue run before this callback is added.
        handler.sendMessage(handler.obtainMessage(MSG_REGISTER_CALLBACK, cb));
    }

    @Override
    public void unregisterCallback(@NonNull IapLoginCallback cb) {
        handler.sendMessage(handler.obtainMessage(MSG_UNREGISTER_CALLBACK, cb));
    }

    @Override
    public @Nullable
    UserInfo2 getUserInfo() {
        // Returns the cached value without waiting, so it can be null while a sync is still
        // queued.
        return userInfo;
    }

    @Override
    public @WorkerThread
    @Nullable
    UserInfo2 fetchUserInfo(boolean refreshST) {
        // The method blocks on the lock below, so calls from the main thread are rejected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getUserInfoSync can not called in ui thread!");
        }
        // 等待消息线程处理完成后被唤醒
        synchronized (lock) {
            // The sync is posted while this thread holds the lock, and notifyWaiters needs the
            // same lock, so the handler cannot signal until wait() has released it.
            handler.removeMessages(MSG_SYNC_USER_INFO);
            handler.sendMessage(handler.obtainMessage(MSG_SYNC_USER_INFO, refreshST));
            try {
                // Woken by notifyWaiters, called from loadUserInfo when the account cannot be
                // read, and from notifyLoginSuccess, notifyLogout and onLogoutCancelled.
                lock.wait();
            } catch (InterruptedException e) {
                // 恢复中断标志
                Thread.currentThread().interrupt();
            }
        }
        // After a logout or cancel this is null; after an interrupt it is whatever was cached at
        // that moment.
        return userInfo;
    }

    @Nullable
    @Override
    public String getAccessToken() {
        // Reloads the cached account, then returns its service country code; returns an empty
        // string when there is no account or it cannot be read.
        if (BaseUtil.checkHasAccount(context)) {
            HnIDMemCache.getInstance(context).initHnAccount();
            HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
            if (account != null) {
                return account.getServiceCountryCode();
            }

        }
        return "";
    }

    @Override
    public boolean startLogin(@NonNull Activity activity, int rc) {
        Intent intent = new Intent();
        intent.putExtra("callingpackage", HnAccountConstants.HNID_APPID);
        intent.setClass(activity, FingerAuthActivity.class);
        // The result comes back to the activity under request code rc, and handleActivityResult
        // reads it.
        activity.startActivityForResult(intent, rc);
        return true;
    }

    @Override
    public @NonNull
    LoginResult handleActivityResult(int resultCode, @Nullable Intent data) {
        // Starts as unsuccessful; only RESULT_OK with data marks success and copies the idToken
        // extra into message.
        LoginResult ret = new LoginResult();

        if (resultCode == Activity.RESULT_OK && data != null) {
            ret.success = true;
            ret.message = data.getExtras().getString("idToken");
        }
        return ret;
    }

    /**
     * 获取账号环境
     *
     * @return PRO、DEV、TEST 或空字符串
     */
    @Override
    public String getAccountId() {
        String ret = "";
        try {
            // Checks run in order, so a product environment gives PRO before the dev and test
            // checks run; if none match, the empty string is returned.
            if (!BaseUtil.isNotProductEnv(context)) {
                return "PRO";
            }
            if (BaseUtil.isDevEnv(context)) {
                return "DEV";
            }
            if (BaseUtil.isTestEnv(context)) {
                return "TEST";
            }
        } catch (Exception e) {
            // An exception from any environment check also yields the empty string.
            Log.e(TAG, "accountEnv error");
            return "";
        }
        return ret;
    }

    @Override
    public Object invokeExtra(String cmd, Object arg) {
        // Uses the cached account without reloading it; an unknown cmd, no account or a null field
        // falls back to arg, so invokeExtra("uuid", "x") gives "x" when no account is cached.
        HnAccount hnAccount = context != null ? HnIDMemCache.getInstance(context).getHnAccount() : null;
        String value = null;
        if (hnAccount != null) {
            switch (cmd) {
                case "userId":
                    value = hnAccount.getUserIdByAccount();
                    break;
                case "devicesId":
                    value = hnAccount.getDeviceIdByAccount();
                    break;
                case "uuid":
                    value = hnAccount.getUUID();
                    break;
                case "udid":
                    value = hnAccount.getUDID();
                    break;
            }

        }
        return value != null ? value : arg;
    }

    private void updateUserInfoFromAccount() {
        updateUserInfoFromAccount(userInfo);
    }

    /**
     * Fills fields of the given AuthInfo in place from the cached account and cached UserInfo, and
     * leaves it unchanged when either the AuthInfo or the account is null.
     */
    private void updateUserInfoFromAccount(AuthInfo userInfo) {
        Log.d(TAG, "start to get user info from account");
        if (userInfo == null) {
            Log.e(TAG, "getUserInfoFromAccount failed because iUserInfo is null");
            return;
        }

        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account == null) {
            Log.e(TAG, "getUserInfoFromAccount failed because hnAccount is null");
            return;
        }

        // The scene code is set only for account type "2"; other types keep the value they already
        // had.
        if (TextUtils.equals(account.getAccountType(), "2")) {
            String accountName = StringUtil.formatAccountNameWithoutBlank(account.getAccountName());
            userInfo.setSceneCode(accountName);
        }
        // The token is re-encoded here too, so refreshing an existing AuthInfo picks up the cached
        // account's current token.
        String token = ServiceTokenEncoder.encode(account.getTokenOrST(), PACKAGE_NAME_IAP);
        userInfo.setToken(token);

        userInfo.setChannel(account.getServiceCountryCode());
        // The level is the ordinal of the FromIAP start way, not a value read from the account.
        userInfo.setLevel(HnAccountConstants.StartActivityWay.FromIAP.ordinal());
        userInfo.setDisplayName(account.getAccountName()); //传用户名称

        userInfo.setAccessCode(HnAccountConstants.HNID_APPID);
        userInfo.setPin(account.getAccountType());  //accountType

        userInfo.setRetryCount(account.getSiteIdByAccount()); //传site id
        // First and last name come from the separately cached UserInfo and stay as they were when
        // it is absent.
        UserInfo cacheUserInfo = HnIDMemCache.getInstance(context).getUserInfo();
        if (cacheUserInfo != null) {
            userInfo.setRegion(cacheUserInfo.getFirstName());
            userInfo.setScene(cacheUserInfo.getLastName());
        }
    }

    /**
     * Reached when the login polling finds no account and no login guide running: clears user
     * info, wakes fetchUserInfo, and tells callbacks the login was cancelled.
     */
    void onLogoutCancelled() {
        Log.d(TAG, "handleAfterLogout");
        userInfo = null;
        notifyWaiters();
        for (IapLoginCallback c : callbacks) {
            c.onCancel();
        }
    }

    /**
     * Unlike the logout paths, this keeps userInfo, which loadUserInfo set before posting this
     * message.
     */
    void notifyLoginSuccess() {
        notifyWaiters();
        for (IapLoginCallback c : callbacks) {
            c.onLogin();
        }
    }

    void notifyLogout() {
        Log.d(TAG, "handleAfterLogout");
        userInfo = null;
        notifyWaiters();
        for (IapLoginCallback c : callbacks) {
            c.onLogout();
        }
    }

    /**
     * Polling step after startLogin. An account now present triggers a sync, a running login guide
     * reschedules this check after 1000 ms, and anything else counts as a cancel. For example, the
     * first check runs at 4000 ms, then at 5000 and 6000 ms while the guide stays open.
     */
    void checkLoginState() {
        handler.removeMessages(MSG_DELAY_CHECK_LOGIN);
        if (BaseUtil.checkHasAccount(context)) {
            postMessage(MSG_SYNC_USER_INFO);
        } else if (isLoginActivityRunning()) {
            postMessageDelayed(MSG_DELAY_CHECK_LOGIN, 1000);
        } else {
            postMessage(MSG_NOTIFY_LOGOUT_CANCELED);
        }
    }

    /**
     * Runs on the handler thread. With an account and either refreshST or no cached info, it
     * reloads the account and builds a new AuthInfo. With cached info and no refresh, it only
     * updates the existing object. Without an account it posts a logout notification. Both account
     * paths end by posting MSG_NOTIFY_LOGIN_SUCCESS, which wakes fetchUserInfo.
     */
    void loadUserInfo(boolean refreshST) {
        Log.d(TAG, "handleGetST");
        // Drops duplicate syncs queued while this one was waiting.
        handler.removeMessages(MSG_SYNC_USER_INFO);
        if (BaseUtil.checkHasAccount(context)) {
            Log.d(TAG, "checkHasAccount");
            if (refreshST || userInfo == null) {
                if (userInfo == null) {
                    Log.d(TAG, "iUserInfo == null");
                }
                // Re-reads the account into the memory cache first, so the new AuthInfo reflects
                // current account data.
                HnIDMemCache.getInstance(context).initHnAccount();
                HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
                if (account == null) {
                    // The account could not be read: a waiting fetchUserInfo gets what is cached.
                    notifyWaiters();
                    return;
                }
                String userName = account.getSiteDomain();
                String userId = account.getUserIdByAccount();
                String region = account.getServiceCountryCode();
                String deviceId = account.getDeviceIdByAccount();
                String accountLevel = account.getLoginLevel();
                // An empty or null device id falls back to the account's UDID.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = account.getUDID();
                }
                AuthInfo info = new AuthInfo(userId, userName, region, deviceId, accountLevel);
                String token = ServiceTokenEncoder.encode(account.getTokenOrST(), PACKAGE_NAME_IAP);
                info.setToken(token);
                info.setAuthInfo(new ContextAuthInfo(context));

                // The object is filled completely before it is stored in userInfo, so getUserInfo
                // never returns a half-filled instance.
                updateUserInfoFromAccount(info);
                userInfo = info;

                if (BaseUtil.isDebug(context)) {
                    Log.d(TAG, "userId = " + userId + " siteDomain = " + userName);
                }
                // Sets the pay-tips flag to true for this user id on each fresh load.
                setShowPayTipsFlag(userId, true);
                postMessage(MSG_NOTIFY_LOGIN_SUCCESS);
            } else {
                Log.d(TAG, "iUserInfo != null");
                updateUserInfoFromAccount();
                postMessage(MSG_NOTIFY_LOGIN_SUCCESS);
            }
        } else {
            postMessage(MSG_NOTIFY_LOGOUT);
        }
    }

    /**
     * Handles MSG_LOGOUT. Without an account, it opens the login guide in a new task and schedules
     * the first login check after 4000 ms. With an account, it only syncs user info.
     */
    void startLogin() {
        handler.removeMessages(MSG_LOGOUT);
        boolean isAccountLogined = BaseUtil.checkHasAccount(context);
        if (!isAccountLogined) {
            Intent loginIntent = new Intent();
            loginIntent.setClassName(context, CLASS_NAME_START_UP_GUIDE);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            context.startActivity(loginIntent);
            postMessageDelayed(MSG_DELAY_CHECK_LOGIN, 4000);
        } else {
            postMessage(MSG_SYNC_USER_INFO);
        }
    }

    /**
     * True only when the memory cache holds an account and checkHasAccount also reports one; the
     * receiver uses it to confirm a broadcast before acting.
     */
    public boolean isAccountLoggedIn() {
        HnAccount mHnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (mHnAccount == null) {
            Log.d(TAG, "isAccountLogin false, hnAccount null");
            return false;
        }

        if (!BaseUtil.checkHasAccount(context)) {
            Log.d(TAG, "isAccountLogin false, checkHasAccount false");
            return false;
        }

        return true;
    }

    /**
     * Compares each task's base activity class name, so the guide is found when it started its own
     * task, as startLogin launches it with FLAG_ACTIVITY_NEW_TASK.
     */
    private boolean isLoginActivityRunning() {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        for (int i = 0; i < tasks.size(); i++) {
            if (CLASS_NAME_START_UP_GUIDE.equals(tasks.get(i).baseActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
