/*
 * Declares the presenter and view roles of the native authorization screen, along with the message
 * codes it uses.
 */
package com.huawei.hms.hwid.api.impl.nativeauthor;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.security.SecurityIntentClientImpl;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid20.BasePresenter;

public interface NativeAuthorizationContract {

    /**
     * Built around an HwAccount. init and innerConnect are package-private, so any implementation
     * has to sit in this package.
     */
    public static abstract class Presenter extends BasePresenter {
        protected Presenter(HwAccount hwAccount) {
            super(hwAccount);
        }

        abstract void init(String str, boolean z, String str2);

        abstract void innerConnect(Intent intent, SecurityIntentClientImpl securityIntentClientImpl);
    }

    /**
     * Callbacks the presenter makes on the screen for code results, failures, timeouts, account
     * state changes and data refresh.
     */
    public interface View {
        void handleDataSuccess(Bundle bundle);

        void handleGetCodeFailure(String str);

        void handleGetCodeSuccess(Bundle bundle);

        void onAccForzen();

        void onPwdChanged();

        void onSecIntentSucc();

        void onTimeOut(int i);

        void reFreshData(String str, String str2, String str3, String str4, boolean z);

        void reLoginAndBack();

        void showAuthorPic(String str);

        void showHeadPic(String str);
    }

    /**
     * Integer codes for the default, timeout and native-info failure messages.
     */
    public interface MsgCodeNativebAuth {
        public static final int MSG_DEFAULT = 20;
        public static final int MSG_NATIVEINFO_FAIL = 22;
        public static final int MSG_TIMEOUT = 21;
    }
}
