/*
 * Provides one lazily created shared use case whose creation also registers the app for push
 * through AccountApkPushRegister. Executing the use case only logs a token request and fetches no
 * token. registerPush stays public, so it can be called again after getInstance has already
 * registered once.
 */
package com.hihonor.hnid.common.usecase.push;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.push.AccountApkPushRegister;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 定制版，获取token接口不实现
 */
public final class PushTokenCase extends UseCase {
    private static final String TAG = "PushTokenCase";

    private static final int PUSH_REGISTER_MAX_TRY_TIMES = 3;

    /**
     * The shared instance is created and read only under the class lock in getInstance.
     */
    private static PushTokenCase mPushTokenCase;

    private PushTokenCase() {

    }

    /**
     * 获取PushTokenCase单例
     *
     * @return PushTokenCase单例
     */
    public static PushTokenCase getInstance() {
        // The lock makes the null check, the creation and the push registration one step, so
        // concurrent first callers get the same instance and registration runs once with it.
        synchronized (PushTokenCase.class) {
            if (mPushTokenCase == null) {
                mPushTokenCase = new PushTokenCase();
                mPushTokenCase.registerPush();
            }
            return mPushTokenCase;
        }
    }

    /**
     * 获取pushToken
     */
    private void getToken() {
        LogX.i(TAG, "getToken", true);
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        // Any Throwable from getToken, including linkage errors, is logged as a missing push
        // module instead of reaching the caller; nothing is passed back from here either way.
        try {
            getToken();
        } catch (Throwable e) {
            LogX.i(TAG, "has not push module", true);
        }
    }

    /**
     * registerPush
     */
    public void registerPush() {
        LogX.i(TAG, "registerPush pushToken", true);
        // Uses the context held by ApplicationContext, so no caller context is needed.
        AccountApkPushRegister.registerPush(ApplicationContext.getInstance().getContext());
    }

}
