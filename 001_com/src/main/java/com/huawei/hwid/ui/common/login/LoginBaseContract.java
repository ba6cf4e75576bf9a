/*
 * Declares the view and presenter sides of the main sign-in flow, plus the request codes they
 * share. The presenter drives the login steps, such as site lookup, two-step verification,
 * agreement updates, phone binding and joining a trust circle. It calls back into the view to show
 * dialogs, errors and the next screens. The view supplies what the presenter reads, such as user
 * name, password, site id and TransInfo. Request codes go out through jumpActivityForResult and
 * come back as the requestCode argument of methods such as reUserLogin.
 */
package com.huawei.hwid.ui.common.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.datatype.TransInfo;
import com.huawei.hwid.common.model.http.request.HttpRequestExtraParams;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.MultiCountrySiteAccountAdapter;

import app.core.ui.BaseView;

import java.util.ArrayList;

public interface LoginBaseContract {
    /**
     * Extends BaseView, so an implementation must also provide BaseView's methods besides the ones
     * listed here.
     */
    interface View extends BaseView {
        void setInputEditError(String errorMsg);

        void handleLoginError(ErrorStatus errorStatus, Bundle bundle);

        void startVerifyCodeLogin(String str, ArrayList<UserAccountInfo> userAccountInfos, String countryIsoCode,
                                  Bundle bundle);

        void finishActivity();

        boolean isChinaThirdAccountSignIn();

        boolean isOverSeaThirdAccountSignIn();

        void hideSoftInput();

        /**
         * Takes a resource id, while setInputEditError takes a message string that is already
         * built.
         */
        void setErrorMsg(int resId);

        void startSetLoginBirthdayActivity(String bri);

        String obtainChannelId();

        String obtainAppId();

        boolean isAllowChangeAccount();

        void jumpActivity(Intent intent);

        /**
         * requestCode should be one of the constants at the end of this contract, so a returning
         * result can be matched to the step that started it.
         */
        void jumpActivityForResult(Intent intent, int requestCode);

        boolean isDialogAutoCancelable();

        void cleanUpAllDialogs();

        void dealForceBindPhone(Bundle bundle);        

        void onSignInComplete(boolean isSuccess, Intent intent);

        boolean isChooseAcc();

        /**
         * Paired setters and getters, such as setHomeZone/getHomeZone, setLoginId/getLoginId and
         * setSiteIdNotLoginIn/getSiteIdNotLoginIn, keep login state on the view between presenter
         * steps.
         */
        void setHomeZone(int homeZone);

        void handleCommonFailed(Context context, Bundle bundle);

        void handleCommonSuccessed(Bundle userInfoBundle);

        void setDialogAutoCancelable(boolean cancelable);

        void updateUiAfterLogin();

        boolean isThirdAccLogin();

        Intent obtainIntent();

        void handleCheckRiskSuccess(int level, String accountType, boolean needSafeVertify,
                                    ArrayList<UserAccountInfo> constant);

        TransInfo getTransInfo();

        void dealRiskChangePwd(boolean checkChangePwdResult);

        void dealAfterGuideView(boolean haveGuideFinished);

        void addManagedDialog(Dialog dialog);

        int getHomeZone();

        String getUserName();

        String getTwoVerifyCode();

        void setUserName(String strUserName);

        String getAccountPwd();

        void cannotBindThirdDlg(String strMsg);

        /**
         * The third parameter, named countryIsoCode, is typed as a Bundle, not a String.
         */
        void needUpdateAgreement(String accountType, int siteId, Bundle countryIsoCode, String version);

        void dealLoginFinish(Bundle bundle);

        void dealManagedDialog();

        void showAreaNotAllowDialog(String strMsg);

        boolean isFromChooseAccount();

        String getSiteDomain();

        String getLoginId();

        void setLoginId(String loginId);

        String getOriUserName();

        int getSiteIdNotLoginIn();

        void regularPhoneNumber(String callMethod);

        void checkAccountStatusSuccess(Bundle data);

        void checkAccountStatusError(Bundle data);

        void jumpToEmailVeryActivity(Bundle data);

        void bindThirdAcc(HwAccountConstants.ThirdAccountType thirdAccountType, String loginId, String openId,
                          String accessToken, String siteDomain, Bundle bundle, String url);

        String getLoginLevel();

        /**
         * siteId is passed as a String here, while getSiteIdNotLoginIn returns an int, so callers
         * must convert it.
         */
        boolean isSupportBioAuth(String regularPhoneNumber, String siteId);

        void showLoginExceptionDialog(String errorMsg);

        void loginReportRequestSuccess(Bundle userInfoBundle, String loginId);

        HwAccountConstants.StartActivityWay getStartActivityWays();

        void setMultiLoginIdSiteInfoList(ArrayList<SiteInfo> mMultiLoginIdSiteInfoList);

        ArrayList<SiteInfo> getMultiLoginIdSiteInfoList();

        void loginReportSendRequest(String bacificAccountType);

        HttpRequestExtraParams getHttpRequestExtraParams();

        boolean isThirdVerify();

        void setHttpRequestExtraParams(HttpRequestExtraParams httpRequestExtraParams);

        String getOauthDomain();

        void setOauthDomain(String oauthDomain);

        void setSiteDomain(String siteDomain);

        void setSiteIdNotLoginIn(int siteId);

        String getTransId();

        String obtainRequestTokenType();

        String obtainReLoginClassName();

        void jumpActivityByLoginType(ArrayList<UserAccountInfo> userAccountInfoList, int loginType);

        String obtainUserId();

        String obtainAccountName();
        
        String getRegularPhoneForSelectRegCy(String phoneNumber);

        void handleAfterAgreeLoginSuccess(Bundle data);

        void showMultiCountrySiteAndAccountDialog(int dialogType, ArrayList<SiteInfo> siteInfoList,
            ArrayList<SiteInfo> regSiteInfoList);

        void showNotification(Context context, String bundle);

        void dialogOrToast(String type);

		void displayHasBoundDialog(String phone);

		void emailVerifiedError();

		void dealJoinTrustCircle(Bundle people, ArrayList<DeviceInfo> mBaseAccessGroup);

		void dealOnFail(Bundle bundle);

		void getQuickLoginUserInfo(Bundle bundle);
		
		void dealLoginPwdError();
		
		void handleCheckForceBindPhoneRiskSuccess();
    }

    /**
     * A plain interface, unlike ChildLogoutContract's abstract Presenter, so it inherits nothing
     * from BasePresenter and adds no constructor or account.
     */
    interface Presenter {

        int getLoginType();

        void destroy();

        void userLogin(String str, String strVerifyCode, String countryIsoCode, boolean flag);

        /**
         * The arguments have the shape of an activity result: a request code, such as the
         * constants below, and the returned Intent.
         */
        void reUserLogin(int requestCode, Intent data);

        void changeDialogLayout();

        void handledSelectPhoneCountrySuccess(ArrayList<SiteInfo> mSiteInfoList, SiteInfo siteInfo, boolean isFromBirthdayOnly);

        void needTwoStepVerify(String userId, Bundle userInfoBundle);

        void checkAccountStatus(String openType, String countryIsoCode);

        void dealChangePhone(Bundle userInfoBundle, HwAccountConstants.StartActivityWay startActivityWays, boolean isNeedRemind);

		void dealChangePhoneForSecReleaseNumber(Bundle userInfoBundle);
		
		void dealSetBirthday(int requestCode);

        void checkSignAndJoinTrustCircle(Bundle people, ArrayList<DeviceInfo> mBaseAccessGroup);

        /**
         * The site can be looked up in two ways: here by call method and user id, or through
         * getSiteIdForLogin2 by SiteInfo, account name and access token, with a verifyPassword
         * flag.
         */
        void getSiteIdForLogin(String callMethod, String userId);

        ArrayList<SiteInfo> getUniqueCySiteInfoList(ArrayList<SiteInfo> mSiteInfoList);

        ArrayList<SiteInfo> getUniqueSiteInfoListByCy(ArrayList<SiteInfo> mSiteInfoList, String cyIsoCountry);

        Dialog createMultiCountrySiteAndAccountDialog(int dialogType, MultiCountrySiteAccountAdapter multicountrysiteaccountadapter);

        void dealBindSecPhone(Bundle bundle);

        void loginFinish(Bundle people, String countryIsoCode);

        void quickLoginAgrs(Bundle bundle);

        void dealMultiSiteIdInfoList(ArrayList<SiteInfo> siteInfoList);

        void getUserAgrs(String accountName, HwAccount hwAccountToSecPhone, String siteIdWithUserInfo, String siteIDs);

        ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> mSiteInfoList, String cyIsoCountry,
                String phonenumberCy);

        void setMultiActiveDomain(SiteInfo siteinfo);

        void getJyCaptchaRequest(boolean bRefreshButtonPress, int siteID);

        void handledSelectRegCountry(ArrayList<SiteInfo> siteInfoList, SiteInfo siteIdNotLoginIn,
                boolean isFromBirthdayOnly);

        Bundle getLoginSuccessBundle();

        void getSiteIdForLogin2(SiteInfo siteInfo, String accountName, String accessToken, boolean verifyPassword);

        void getUserInfoCallbackForTrustCircle(Bundle bundle);

        void reCheckParentAccount(int requestCode, Intent data);

        /**
         * The first parameter is named after the VERYFY_EMAIL_ACCOUNT constant but accepts any
         * int.
         */
        void reUserLoginByNewPwd(int REQ_CODE_VERYFY_EMAIL_ACCOUNT, Intent data, String new_pass, String actType,
                String isCodeLogin);
    }

    /**
     * Request codes for activities started from the login screens. Every value in this interface
     * is distinct, so a returning code matches one step only; for example, 313 matches only
     * REQ_CODE_SET_LOGIN_BIRTHDAY. A new code needs a value not used here.
     */
    public static final int CODE_VERIFY = 288;
    public static final int FIND_PWD = 100;
    public static final int BIND_HWID_SUCCESS = 201;
    public static final int UPDATE_AGREEMENT = 301;
    public static final int VERYFY_EMAIL_ACCOUNT = 303;
    /**
     * These two are named as login types, not request codes. Their values 1 and 2 lie below the
     * lowest request code, FIND_PWD at 100.
     */
    public static final int LOGINTYPE_STEP_ONE = 1;
    public static final int LOGINTYPE_STEP_TWO = 2;
    public static final int TWO_STEP_UPDATE_AGREEMENT = 304;
    public static final int REQUEST_CHILD_UPDATE_CHECK_PWD = 305;
    public final static int FIGURE_TWO_STEP = 306;
    /**
     * TWO_STEP_VERIFY_LOGIN takes 302, between UPDATE_AGREEMENT at 301 and VERYFY_EMAIL_ACCOUNT at
     * 303, so every value from 301 to 315 is in use.
     */
    public final static int TWO_STEP_VERIFY_LOGIN = 302;
    public final static int TWO_STEP_VERIFY = 307;
    public static final int TWO_STEP_MODIFY_PWD = 308;
    public static final int REQ_CODE_BIND_PHONE_STEP_ONE = 309;
    public static final int REQ_CODE_BIND_PHONE_STEP_TWO = 310;

    /**
     * The phone binding and phone changing flows each take two consecutive codes, one per step:
     * 309/310 and 311/312.
     */
    public static final int REQ_CODE_CHANGE_PHONE_STEP_ONE = 311;
    public static final int REQ_CODE_CHANGE_PHONE_STEP_TWO = 312;

    public final static int REQ_CODE_SET_LOGIN_BIRTHDAY = 313;
    public final static int REQ_CODE_ACTIVIATE_EMAIL_ACCOUNT = 314;
    public final static int REQ_START_FIDO_REGISTER = 315;


}
