/*
 * Contract between the login screen and its presenter: integer codes shared by both sides, a View
 * the screen implements and a Presenter that performs the login steps. View adds login-specific
 * getters, setters, navigation and dialog callbacks to those it inherits from RegisterView.
 * Presenter offers login, re-login, site selection and agreement operations, several taking the
 * requestCode and Intent pair of an activity result. Only declarations appear here; the behavior
 * belongs to the implementing classes.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.RegisterView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.MultiCountrySiteAccountAdapter;

import java.util.ArrayList;

public interface LoginBaseContract {
    /**
     * Interface fields are implicitly public, static and final, so these modifiers add nothing;
     * the two step values are 1 and 2.
     */
    public static final int LOGINTYPE_STEP_ONE = 1;

    public static final int LOGINTYPE_STEP_TWO = 2;

    /**
     * All codes in this block are distinct (100, 201, 288 and 301 to 316), so code comparing
     * against them can tell each apart; a new code should not reuse a value.
     */
    public static final int UPDATE_AGREEMENT = 301;
    public static final int TWO_STEP_UPDATE_AGREEMENT = 304;
    public static final int REQUEST_CHILD_UPDATE_CHECK_PWD = 305;
    public static final int BIND_HNID_SUCCESS = 201;
    public final static int CODE_VERIFY = 288;
    public final static int VERYFY_EMAIL_ACCOUNT = 303;
    public final static int TWO_STEP_VERIFY_LOGIN = 302;
    public final static int TWO_STEP_MODIFY_PWD = 308;
    public final static int FIND_PWD = 100;
    public final static int TWO_STEP_VERIFY = 307;
    public final static int REQ_CODE_BIND_PHONE_STEP_ONE = 309;
    public final static int REQ_CODE_BIND_PHONE_STEP_TWO = 310;
    public final static int REQ_CODE_CHANGE_PHONE_STEP_ONE = 311;
    public final static int REQ_CODE_CHANGE_PHONE_STEP_TWO = 312;
    public final static int REQ_CODE_SET_LOGIN_BIRTHDAY = 313;
    public final static int REQ_CODE_ACTIVIATE_EMAIL_ACCOUNT = 314;
    public final static int REQ_START_FIDO_REGISTER = 315;
    public final static int REQ_THIRD_ACCOUNT_OVERSEA_COUNTRY = 316;
    public final static int FIGURE_TWO_STEP = 306;

    /**
     * Nested interfaces are implicitly public and static; an implementer must provide these
     * methods plus every RegisterView method not redeclared here.
     */
    interface View extends RegisterView {
        void jumpActivityByLoginType(ArrayList<UserAccountInfo> accounts, int loginType);

        void needUpdateAgreement(String accountName, int loginType, Bundle bundle, String isReLogin);

        void onSignInComplete(boolean result, Intent bundle);

        void loginReportRequestSuccess(Bundle bundle, String process);

        void loginReportSendRequest(String process);

        void getQuickLoginUserInfo(Bundle bundle);

        void showLoginExceptionDialog(String errorDesc);

        void checkAccountStatusSuccess(Bundle bundle);

        void checkAccountStatusError(Bundle bundle);

        void handleAfterAgreeLoginSuccess(Bundle data);

        void dealLoginFinish(Bundle bundle);

        boolean isChooseAcc();

        void setUserName(String userName);

        void updateUiAfterLogin();

        String getAccountPwd();

        String getUserName();

        String getSiteDomain();

        void setInputEditError(String errorText);

        @Override
        void showProgressDialog();

        void showMultiCountrySiteAndAccountDialog(int siteId, ArrayList<SiteInfo> accList,
                ArrayList<SiteInfo> siteList);

        HttpRequestExtraParams getHttpRequestExtraParams();
    
        @Override
        void showProgressDialog(String label);

        String obtainAccountName();

        boolean isSupportBioAuth(String accountName, String accountAccType);

        boolean isDialogAutoCancelable();

        void setDialogAutoCancelable(boolean autoCancelable);

        boolean isThirdAccLogin();

        boolean isFromChooseAccount();

        void setSiteId(int mSiteId);

        boolean isOverSeaThirdAccountSignIn();

        boolean isChinaThirdAccountSignIn();

        void handleCheckForceBindPhoneRiskSuccess();

        void setHttpRequestExtraParams(HttpRequestExtraParams httpRequestExtraParams);

        boolean isThirdVerify();

        String obtainUserId();

        /**
         * Redeclared from RegisterView; implementations receive a result code and a data Intent.
         */
        @Override
        void exit(int resultCode, Intent data);

        String getLoginId();

        void setLoginId(String accountName);

        String obtainReLoginClassName();

        TransInfo getTransInfo();

        String getTransId();

        void startVerifyCodeLogin(String domain, ArrayList<UserAccountInfo> userAccountInfoList, String accountType, Bundle regInfo);

        String getTwoVerifyCode();

        void dealForceBindPhone(Bundle bundle);

        void jumpActivityForResult(Intent intent, int requestCode);

        String getRegularPhoneForSelectRegCy(String inputPhone);

        /**
         * Same parameter order as CommonFailedUtil.handleCommonFailed's first two parameters,
         * without the dismiss and site arguments.
         */
        void handleCommonFailed(Context context, Bundle bundle);

        void handleCommonSuccessed(Bundle bundle);

        void startSetLoginBirthdayActivity(String userId);

        boolean isAllowChangeAccount();

        void jumpActivity(Intent intent);

        void dialogOrToast(String info);

        Intent obtainIntent();

        void regularPhoneNumber(String inputPhone);

        void dealAfterGuideView(boolean needHideLoginView);

        String getLoginLevel();

        void displayHasBoundDialog(String maskPhone);

        void dealRiskChangePwd(boolean goHonorIDBack);

        void hideSoftInput();

        void jumpToEmailVeryActivity(Bundle bundle);

        int getHomeZone();

        void setHomeZone(int homeZone);

        String obtainChannelId();

        String obtainAppId();

        String obtainRequestTokenType();

        HnAccountConstants.StartActivityWay getStartActivityWays();

        String getOauthDomain();

        void setOauthDomain(String oauthDomain);

        void setErrorMsg(int resId);

        String getOriUserName();

        int getSiteIdNotLoginIn();

        void setSiteIdNotLoginIn(int siteId);

        void finishActivity();

        void setSiteDomain(String newSiteDomain);

        void showAreaNotAllowDialog(String errorDesc);

        void cannotBindThirdDlg(String string);

        /**
         * Another RegisterView method redeclared here; both interfaces must keep the same
         * parameter list.
         */
        @Override
        void startReport(String process);

        void bindThirdAcc(HnAccountConstants.ThirdAccountType typeFromBind, String string, String aidIn, String email, String pwd, Bundle bundle, String adt);

        void onUserOpEventReport(String operationName, String deviceId, String reserved);

        /**
         * All five values arrive as Strings, including elapsedTime and errorCode.
         */
        @Override
        void onReqResEventReport(String rspSrvName, String reqSrv, String elapsedTime, String errorCode, String errorDesc);

        void showNotification(Context context, String msg);

        void dealJoinTrustCircle(Bundle bundle, ArrayList<DeviceInfo> deviceForTc);

        /**
         * Redeclared from RegisterView; the bundle is the only input.
         */
        @Override
        void showRequestFailedDialog(Bundle bundle);

        /**
         * Parameter order is requestCode then Intent, the reverse of jumpActivityForResult.
         */
        @Override
        void startActivityInView(int requstCode, Intent intent);

        /**
         * Same signature as CommonFailedUtil.CommonFailedContract.addManagedDialog, so one class
         * can satisfy both interfaces with a single method; the same holds for cleanUpAllDialogs,
         * dismissProgressDialog and showProgressDialog.
         */
        void addManagedDialog(Dialog dialog);

        void dealManagedDialog();

        void dealLoginPwdError();

        void handleCheckRiskSuccess(
                int loginLevel, String userName, boolean isAutoLoginSwitchOn, ArrayList<UserAccountInfo> accounts);

        void emailVerifiedError();

        /**
         * Redeclared from RegisterView, which therefore must declare a no-argument
         * dismissProgressDialog.
         */
        @Override
        void dismissProgressDialog();

        void dealOnFail(Bundle bundle);

        void cleanUpAllDialogs();

        void handleLoginError(ErrorStatus error, Bundle bundle);

    }

    /**
     * Has no reference to the View in its declarations; an implementation gets one elsewhere, and
     * destroy is the only teardown method.
     */
    interface Presenter {

        void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> probablePassbySiteInfoList, SiteInfo siteInfo, boolean isFromChooseAccount);

        void handledSelectRegCountry(
                ArrayList<SiteInfo> siteListFromCountryCode, SiteInfo returnedSiteInfo, boolean isfromThirdAcc);

        void getJyCaptchaRequest(boolean isFromLogin, int logintype);

        void userLogin(String userName, String authAccPwd, String jyCaptchaResponse, boolean isThird);

        /**
         * requestCode and Intent match the activity-result shape, so the codes above can be passed
         * through unchanged.
         */
        void reUserLogin(int requestCode, Intent data);

        /**
         * Same result pair plus the new credentials and the chosen domain.
         */
        void reUserLoginByNewPwd(int requestCode, Intent data, String userName, String authAccPwd, String selectedDomain);

        void getSiteIdForLogin2(SiteInfo siteInfo, String userName, String authAccPwd, boolean isThird);

        void needTwoStepVerify(String userName, Bundle bundle);

        void reCheckParentAccount(int requestCode, Intent data);

        void getSiteIdForLogin(SiteInfo siteInfo, String userName, String authAccPwd);

        void getUserInfoCallbackForTrustCircle(Bundle data);

        void checkSignAndJoinTrustCircle(Bundle data, ArrayList<DeviceInfo> accounts);

        void getUserAgrs(String regCountryCode, HnAccount hwAccount, String userName, String authAccPwd);

        void dealSetBirthday(int requestCode);

        void dealBindSecPhone(Bundle countinueSiteInfoBundle);

        void dealMultiSiteIdInfoList(ArrayList<SiteInfo> multiSiteInfoList);

        void setMultiActiveDomain(SiteInfo tempSiteInfo);

        void checkAccountStatus(String accountName, String userName);

        /**
         * Returns a Bundle built by the implementation; no key layout is defined here.
         */
        Bundle getLoginSuccessBundle();

        void changeDialogLayout();

        void destroy();

        void loginFinish(Bundle bundle, String password);

        void quickLoginAgrs(Bundle resultData);

        /**
         * Takes and returns ArrayList, so callers depend on that concrete type rather than on
         * List.
         */
        ArrayList<SiteInfo> getUniqueCySiteInfoList(ArrayList<SiteInfo> siteInfoList);

        Dialog createMultiCountrySiteAndAccountDialog(int dialogType, MultiCountrySiteAccountAdapter listAdapter);

        ArrayList<SiteInfo> getUniqueSiteInfoListByCy(ArrayList<SiteInfo> siteInfoList, String key);

        /**
         * Filters by key and by registration country code; the result type matches the input type.
         */
        ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> siteInfoListTmp, String key, String regCountryCode);

        int getLoginType();

        /**
         * Passes the start mode as the StartActivityWay enum from HnAccountConstants.
         */
        void dealChangePhone(Bundle data, HnAccountConstants.StartActivityWay way, boolean fromChooseAccount);
    }
}
