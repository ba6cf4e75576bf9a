/*
 * Defines the contract between the fingerprint (FIDO) login screen and its presenter. The View
 * side holds the login context: site ID, site and OAuth domains, home zone and the not-logged-in
 * site ID. It also covers progress and error dialogs, navigation, result delivery and event
 * reporting. The Presenter side drives site lookup, history-account selection, the fingerprint
 * button, agreement checks and login completion. Presenter.init is the only member that receives
 * the View, so a presenter gets its view from that call.
 */
package com.hihonor.hnid.ui.common.login.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.TopActivityNavigator;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.util.List;

public interface FidoFingerprintLoginContract {

    interface View extends BaseView {

        void chooseHistoryAccount(HistoryAccountData account, int userLoginFlag);

        /**
         * setSiteId has no matching getter here, while site domain, OAuth domain, home zone and
         * not-logged-in site ID each have both a setter and a getter.
         */
        void setSiteId(int siteId);

        void setSiteDomain(String domain);

        void setOauthDomain(String domain);

        void setHomeZone(int homeZone);

        void setSiteIdNotLoginIn(int siteIdNotLoginIn);

        String getUserName();

        String getSiteDomain();

        int getSiteIdNotLoginIn();

        String getOauthDomain();

        String getLoginLevel();

        int getHomeZone();

        void jumpActivityForResult(Intent requestIntent, int requestId);

        void handleCommonFailed(Context context, Bundle bundle);

        void finishUi();

        void handleLoginError(ErrorStatus errorStatus, Bundle extraData);

        void dealLoginFinish(Bundle extra);

        void dealOnFail(Bundle extra);

        void handleCommonSuccessed(Bundle snsData);

        @Override
        void showProgressDialog();

        @Override
        void showProgressDialog(String msgId);

        @Override
        void dismissProgressDialog();

        @Override
        void exit(int resultCode, Intent resultData);

        void showNotification(Context context, String message);

        void updateUiAfterLogin();

        HnAccountConstants.StartActivityWay getStartActivityWays();

        String obtainReLoginClassName();

        String obtainRequestTokenType();

        TransInfo getTransInfo();

        void onSignInComplete(boolean isLogin, Intent data);

        String obtainAppId();

        String obtainChannelId();

        @Override
        void showRequestFailedDialog(Bundle data);

        void showAccountNotExistDialog();

        void showDeviceDeleteDialog();

        void showAccountPhoneNumberErrorDialog();

        void getQuickLoginUserInfo(Bundle extra);

        /**
         * Takes the site domain, a numeric country ISO and the relogin class name, plus the extra
         * bundle.
         */
        void needUpdateAgreement(String siteDomain, int countryIso, Bundle extra,
                                 String reLoginClassName);

        void onUserOpEventReport(String scene, String action, String desc);

        @Override
        void onReqResEventReport(String scene, String action, String callback, String desc,
                                 String eventId);

        void jumpAccountCenter();

        @Override
        void startActivityInView(int requestCode, Intent intent);

        @Override
        void startReport(String eventId);
    }

    interface Presenter {

        void init(Context context, View view, TopActivityNavigator activityNavigator);

        void getSiteIdForLogin(String siteCountryStr, String siteDomain, int userLoginFlag);

        /**
         * Unlike View.chooseHistoryAccount, which takes a single account, this takes the whole
         * list together with the same user login flag.
         */
        void chooseHistoryAccount(List<HistoryAccountData> accounts, int userLoginFlag);

        /**
         * Returns the same list type that chooseHistoryAccount accepts.
         */
        List<HistoryAccountData> initHistoryAccount(Context context);

        void onBtnFingerprintLoginClick(Activity activity);

        void setMultiActiveDomain(SiteInfo siteInfo);

        void quickLoginAgrs(Bundle accountData);

        Bundle getLoginSuccessBundle();

        void loginFinish(Bundle mSnsData, String accountType);

        /**
         * countryIso is a String here but an int in View.needUpdateAgreement.
         */
        void getUserAgrs(String userName, HnAccount account, String countryIso, String requestID);
    }
}
