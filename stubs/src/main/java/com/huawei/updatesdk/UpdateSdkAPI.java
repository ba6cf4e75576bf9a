// Stand-in for the app-store update SDK's entry point. No app store is had: every check answers that the store
// could not be reached, so the caller goes on to its next update source.
package com.huawei.updatesdk;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class UpdateSdkAPI {
    /**
     * The code a check gets when there is no store to ask.
     */
    public static final int STORE_UNAVAILABLE = -1;

    private UpdateSdkAPI() {
    }

    public static void checkClientOTAUpdate(Context context, CheckUpdateCallBack callBack, boolean isShowDialog,
        int delayTime, boolean isForce) {
        if (callBack != null) {
            callBack.onUpdateStoreError(STORE_UNAVAILABLE);
        }
    }
}
