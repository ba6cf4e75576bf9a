/*
 * Defines what the add-password screen and its presenter offer each other. The view combines
 * register, base and user agreement views with progress and error dialogs, event reporting,
 * navigation, and handlers for child and non-child accounts after user info or guardian lookups.
 * The presenter adds a password, starts figure code verification, logs in again and binds a
 * third-party account.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.BaseView2;
import com.ixdario.fido.asmapi.GetUserAgrsView;
import com.ixdario.fido.asmapi.RegisterView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid20.AccountPresenter;

/**
 * Activity and Presenter的契约类
 */
public interface AddPasswordContract {
    /**
     * Besides its own methods, the view inherits those of RegisterView, BaseView2 and
     * GetUserAgrsView.
     */
    interface View extends RegisterView, BaseView2, GetUserAgrsView {

        void dealGetUserInfoFailed(Bundle arg);

        void showProgressDialog(String string);

        void bindThirdAcc(HnAccountConstants.ThirdAccountType loginAccountType, String thirdType, String thirdOpenID,
                          String thirdAccessToken, String siteType, Bundle loginBundle, String emailOrPhoneNum);

        void addPwdError(Bundle resultBundle);

        void registSuccess(Bundle bundle);

        void setHasPasswordFlag(HnAccount SpAccount);

        void setLoginSuccess(Bundle bundle);

        String getAccountPwd();

        void handleCommonFailed(Bundle bundle);

        void cannotBindThirdDlg(String thirdType);

        void showNoNetworkDialog(Bundle arg);

        TransInfo getTransInfo();

        void bindThird2Fail(Bundle result, String accountName);

        String getSiteDomain();

        void showProgressDialog();

        void onUserOpEventReport(String event, String opActionId, String describe);

        void startReport(String value);

        void onReqResEventReport(String success, String erroCode,
                                 String showStyle, String realMsg, String describe);

        void dismissProgressDialog();

        void jumpActivityForResult(Intent intent, int requestCode);
        void showErrorDialog(int errorDesId, int errorMessageID);

        /**
         * Child handlers receive the result bundle together with the account it concerns.
         */
        void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount account);

        void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount account);

        /**
         * Also receives the fetched user info, plus flags telling whether the site changed and
         * whether the flow is a login.
         */
        void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount account, UserInfo userInfo, boolean siteChanged, boolean isLogin);

        void onNonChildAccountHandle(Bundle bundle, HnAccount account);

        /**
         * Takes the request code first, unlike jumpActivityForResult, which takes the intent
         * first.
         */
        void startActivityInView(int requestCode, Intent intent);

        void showRequestFailedDialog(Bundle resultBundle);

        void exit(int i, Intent intent);
    }

    /**
     * The account given to the constructor is handed to AccountPresenter.
     */
    abstract class Presenter extends AccountPresenter {
        public Presenter(HnAccount account) {
            super(account);
        }

        public abstract void startFigureVerifyCode(Bundle bundle, String password);

        public abstract void addPassword(String pwd);

        public abstract void reUserLogin(String accountName, String accountPwd);

        /**
         * Same parameter list as AccountRegisterPresenter.bindThirdAcc; there, the position of
         * second holds the third-party access token secret.
         */
        public abstract void bindThirdAcc(Activity context, String saName, HnAccountConstants.ThirdAccountType loginAccountType,
                                          String thirdType, String thirdOpenID, String thirdAccessToken, String pwd, String transId,
                                          Bundle loginBundle, int requestCode, String second, boolean isFromRegister);
    }
}
