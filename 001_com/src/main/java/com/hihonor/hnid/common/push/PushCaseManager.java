/*
 * Keeps the last push token in a process-wide singleton and runs push-token use cases with no
 * request values. The class lock guards the instance; the instance's own lock guards the token.
 * After clear(), the next getInstance builds a new manager whose token starts as null.
 */
package com.hihonor.hnid.common.push;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;

public class PushCaseManager {
    private static PushCaseManager mInstance;
    private String pushToken;

    public static void clear() {
        synchronized (PushCaseManager.class) {
            mInstance = null;
        }
    }

    public static PushCaseManager getInstance() {
        synchronized (PushCaseManager.class) {
            if (mInstance == null) {
                mInstance = new PushCaseManager();
            }
            return mInstance;
        }
    }

    public void executePushTokenCase(UseCaseHandler handler, UseCase useCase, UseCase.UseCaseCallback callback) {
        handler.execute(useCase, null, callback);
    }

    public synchronized String getPushToken() {
        return this.pushToken;
    }

    public synchronized void savePushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
