/*
 * Lazily creates one shared use case whose creation starts push registration; executing the use
 * case itself only logs.
 */
package com.huawei.hwid.common.usecase.push;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.log.LogX;

public final class PushTokenCase extends UseCase {
    public static final int PUSH_REGISTER_MAX_TRY_TIMES = 3;
    public static final String TAG = "PushTokenCase";
    public static PushTokenCase mPushTokenCase = null;

    /**
     * registerPush runs only when this call creates the instance under the class lock; later calls
     * return the stored one.
     */
    public static PushTokenCase getInstance() {
        PushTokenCase pushTokenCase;
        synchronized (PushTokenCase.class) {
            if (mPushTokenCase == null) {
                mPushTokenCase = new PushTokenCase();
                mPushTokenCase.registerPush();
            }
            pushTokenCase = mPushTokenCase;
        }
        return pushTokenCase;
    }

    private void getToken() {
        LogX.i(TAG, "getToken", true);
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        try {
            getToken();
        } catch (Throwable th) {
            LogX.i(TAG, "has not push module", true);
        }
    }

    public void registerPush() {
        LogX.i(TAG, "registerPush", true);
        LogX.i("pushToken", "registerPush", true);
        AccountApkPushRegister.registerPush(ApplicationContext.getInstance().getContext());
    }
}
