/*
 * Configures and launches a customer-service support SDK for the signed-in account and keeps an
 * access token for it. A single process-wide instance holds the token in a volatile field that
 * thread-pool callbacks write through parseAccessToken and that the SDK's UserInfo callback reads.
 * init passes the account's site, country and language data to the SDK. startCustomerSvcActivity
 * starts a background token fetch and opens the SDK screen. When the SDK asks for a refresh,
 * obtainAccessTokenBlocking waits up to three seconds on a latch for a new token.
 */
package com.hihonor.hnid20.customerservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.FastSignInSilentHelper;
import com.ixdario.fido.asmapi.NoOpResultListener;
import com.hihonor.android.support.SupportReq;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CustomerServiceManager {
    private static final String TAG = "CustomerSvcManager";
    /**
     * Stored whenever the server returns no token; the field starts with it and parseAccessToken
     * never writes an empty string.
     */
    private static final String TOKEN_EMPTY = "NULL";
    private static final long TOKEN_TIMEOUT = 3000L;
    /**
     * Computed once at class load, so the application context must already be set up before this
     * class is first used.
     */
    public static final String logPath = ApplicationContext.getInstance().getContext().getFilesDir() + "/Log";
    public static volatile CustomerServiceManager instance = null;
    public volatile String accessToken = TOKEN_EMPTY;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public static CustomerServiceManager getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceManager.class) {
                if (instance == null) {
                    instance = new CustomerServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 提前异步获取token
     * @param context
     */
    public void requestTokenAsync(final Context context) {
        // Returns at once; the token arrives later in the shared field.
        ExecutorsUtil.getDefaultThreadPool().execute(() -> requestToken(context));
    }

    private void requestToken(Context context) {
        buildTokenRequest(context).start(new NoOpResultListener() {
            @Override
            public void loginResult(int requestCode, Bundle data) {
                // A null result keeps whatever token was stored before.
                if (data == null) {
                    return;
                }
                parseAccessToken(data);
            }
        });
    }

    /**
     * 供SDK回调调用阻塞获取token
     * @param context
     */
    private void refreshToken(final Context context) {
        // Runs from the SDK's refresh callback registered in init and blocks that thread for up to
        // TOKEN_TIMEOUT; the returned value is dropped, and the new token reaches the SDK only
        // when getAccessToken reads the field.
        obtainAccessTokenBlocking(context);
    }

    private void requestTokenWithLatch(final Context context, CountDownLatch latch) {
        buildTokenRequest(context).start(new NoOpResultListener() {
            @Override
            public void loginResult(int requestCode, Bundle bundle) {
                if (bundle == null) {
                    // Counting down on both paths releases the waiting thread at once even when no
                    // data came back; if the listener is never called, the waiter gives up after
                    // the timeout.
                    latch.countDown();
                    return;
                }
                parseAccessToken(bundle);
                latch.countDown();
            }
        });
    }

    /**
     * Builds a new helper for each request from the app id in resources, this package name and
     * fixed string arguments.
     */
    public final FastSignInSilentHelper buildTokenRequest(Context context) {
        String appId = context.getResources().getString(R.string.honorid_appid);
        return new FastSignInSilentHelper(context, appId, context.getPackageName(), "profile",
                "", "getAT", "getAtFromCustomerSvc", 1, "", null, true);
    }

    /**
     * 解析服务器返回的AccessToken
     *
     * @param data bundle
     */
    public final void parseAccessToken(Bundle data) {
        // Example: a bundle whose access_token is "abc" stores "abc"; a missing key or an empty
        // value stores "NULL" instead.
        String accessToken = data.getString("access_token", "");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = TOKEN_EMPTY;
        }

        this.accessToken = accessToken;
    }

    /**
     * sdk初始化
     *
     * @param context
     */
    public void init(final Context context) {
        if (context == null) {
            LogX.i(TAG, "init context is null", true);
            return;
        }

        try {
            HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
            // Without a signed-in account the SDK is not initialised.
            if (hnAccount == null) {
                LogX.i(TAG, "hnAccount is null", true);
                return;
            }
            LogX.i(TAG, "start init", true);
            String customersvcUrl = SiteCountryDataManager.getInstance()
                    .getCSServerUrlBySiteID(hnAccount.getSiteIdByAccount());
            // An empty URL is only logged, and initialisation still goes ahead with it.
            if (TextUtils.isEmpty(customersvcUrl)) {
                LogX.i(TAG, "customersvcUrl is null", true);
            }
            String appKey = BaseUtil.getString(context, R.string.customer_service_key);
            String appCode = BaseUtil.getCurPackageName();
            String countryCode = hnAccount.getIsoCountryCode();
            String languageCode = LanguageUtil.getLanguage(context);
            String defaultLanguageCode = "en-us";

            SupportSDK.init(new SupportReq.Builder().setAppKey(appKey).setAppCode(appCode)
                    .setCountryCode(countryCode).setLanguageCode(languageCode)
                    .setDefaultLanguageCode(defaultLanguageCode).setSupportServerUrl(customersvcUrl)
                    .setLogPath(logPath)
                    .setHaSdkServer(BaseUtil.getString(context, R.string.hi_analytics_url)).build(), new UserInfo() {
                @Override
                public String getAccessToken() {
                    // The field is read at each call, so tokens fetched after init are seen
                    // without initialising again.
                    return accessToken;
                }

                @Override
                public String getUserId() {
                    // Stays bound to the account captured when init ran.
                    return hnAccount.getUserIdByAccount();
                }
            }, null, context, false);

            SupportSDK.setNotifyRefreshToken(() -> refreshToken(context));
        } catch (Exception e) {
            // Any failure during setup is logged and not rethrown.
            LogX.e(TAG, "init error : " + e.getMessage(), true);
        }
    }

    /**
     * 打开客服页面
     *
     * @param activity
     */
    public void startCustomerSvcActivity(Context activity) {
        if (activity == null) {
            LogX.i(TAG, "startCustomerSvcActivity context is null", true);
            return;
        }

        // The SDK is launched without waiting for the fetch, so it may first read the previous
        // token or "NULL".
        requestTokenAsync(activity);

        LogX.i(TAG, "startCustomerSvcActivity", true);
        try {
            SupportSDK.launchSdk(activity, false);
        } catch (Exception e) {
            LogX.e(TAG, "startCustomerSvcActivity error : " + e.getMessage(), true);
        }
    }

    /**
     * 终止sdk服务
     *
     * @param context context
     */
    public void stopService(final Context context) {
        LogX.i(TAG, "stopService", true);
        // SDK shutdown runs on a network thread so the caller does not wait; the NBS pre and post
        // calls bracket the task for instrumentation.
        NetworkThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                try {
                    SupportSDK.stopService(context);
                } catch (Exception e) {
                    LogX.e(TAG, "stopService error : " + e.getMessage(), true);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 阻塞同步的方式获取AT
     *
     * @param context
     */
    public final String obtainAccessTokenBlocking(final Context context) {
        if (!BaseUtil.checkHasAccount(context)) {
            // Returns an empty string with no account, rather than the "NULL" marker.
            return "";
        }
        final CountDownLatch latch = new CountDownLatch(1);
        ExecutorsUtil.getDefaultThreadPool().execute(() -> requestTokenWithLatch(context, latch));
        try {
            // Blocks the calling thread for up to TOKEN_TIMEOUT milliseconds.
            boolean success = latch.await(TOKEN_TIMEOUT, TimeUnit.MILLISECONDS);
            if (!success) {
                LogX.i(TAG, "handleGetAT timeout! ", true);
            }
        } catch (InterruptedException e) {
            LogX.e(TAG, "handleGetAT timeout! ", true);
        }

        // After a timeout or interruption this still returns the field, which then holds the
        // previous token or "NULL"; a late callback updates the field afterwards.
        return accessToken;
    }

}
