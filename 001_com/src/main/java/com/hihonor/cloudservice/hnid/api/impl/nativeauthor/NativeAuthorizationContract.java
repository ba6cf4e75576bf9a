/*
 * Groups the message codes, the view callbacks and the abstract presenter that together define the
 * native authorization screen's contract.
 */
package com.hihonor.cloudservice.hnid.api.impl.nativeauthor;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.security.SecurityIntentClientImpl;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public interface NativeAuthorizationContract {

    /**
     * Message codes 20–22 for the default, timeout and native-info-failure cases.
     */
    public interface MsgCodeNativebAuth{
       int MSG_DEFAULT = 20;
       int MSG_TIMEOUT = 21;
       int MSG_NATIVEINFO_FAIL = 22;
    }

    public interface View {
        void handleDataSuccess(Bundle bundle);

        void handleGetCodeFailure(String errorCode);

        void handleGetCodeSuccess(Bundle bundle);

        void onAccForzen();

        void onPwdChanged();

        void onSecIntentSucc();

        void onTimeOut(int i);

        void reFreshData(String appName, String appLogo, String content, String desc, boolean checkBox);

        void reLoginAndBack();

        void showAuthorPic(String appLogoUrl);

        void showHeadPic(String picUrl);


    }

    /**
     * Presenter hands the account to AccountPresenter. Concrete presenters must supply init and
     * innerConnect, the latter receiving the intent together with a SecurityIntentClientImpl.
     */
    public abstract class Presenter extends AccountPresenter {
        public Presenter(HnAccount hnAccount) {
            super(hnAccount);
        }

        public abstract void init(String param, boolean flag, String extra);

        public abstract void innerConnect(Intent intent, SecurityIntentClientImpl securityIntentClient);
    }
}
