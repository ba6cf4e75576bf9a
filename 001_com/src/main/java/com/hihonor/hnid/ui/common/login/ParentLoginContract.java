/*
 * Declares a deprecated contract between a parent-account login screen and its presenter, with no
 * behaviour of its own. The nested View interface lists the callbacks a presenter can invoke on
 * the screen: dialogs, error tips, navigation, event reports and verification steps. The nested
 * Presenter class fixes the requests a screen can make of its presenter, such as site lookup, auth
 * codes, captcha and the parent account check. Presenter extends AccountPresenter and takes an
 * HnAccount in its constructor, so every implementation starts from an account. Implementers
 * supply all logic and call order.
 */
package com.hihonor.hnid.ui.common.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.RegisterView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.usecase.ParentAccountVerifyCase;
import com.hihonor.hnid20.usecase.ParentCheckAuthCodeCase;

import java.util.ArrayList;

@Deprecated
public interface ParentLoginContract {
    /**
     * As an interface field this is implicitly public, static and final, and it is shared by all
     * implementers. Its meaning comes from the code that reads it.
     */
    int FIGURE_TWO_STEP = 0x132;
    interface View extends RegisterView {
        String getUserName();
        void setUserName(String userName);
        void setSiteIdNotLoginIn(int siteID);
        String getOriUserName();
        boolean isParentVerifyDialogShow();
        void dealRiskTwoStepVerifyPiccodeLoginStrategy(ErrorStatus errorStatus, Bundle data);
        void handleCommonFailed(Context context, Bundle bundle);
        void dealOnFail(Bundle bundle);
        @Override
        void dismissProgressDialog();
        void showLoginExceptionDialog(Bundle bundle, String errorString);
        void showDisabledDialog();
        void showVerifyCodeErrorManyTimesDialog();
        void showTwoStepCustomDialog(Bundle bundle, ArrayList<UserAccountInfo> userAccountInfoList, boolean isRealRegCountry);
        void showErrorDialog(int errorCodeFrom,boolean isFromChooseAccount);
        void cleanErrorTip();
        void showCreateAlertDlg(Bundle bundle, String strMsg);
        void showMultiCountrySiteAndAccountDialog(int accountType, ArrayList<SiteInfo> multiLoginIdSiteIDInfoList, ArrayList<SiteInfo> multiSiteIdInfoList);
        public void setMultiActiveDomain(SiteInfo siteInfo);
        public void setMultiLoginIdSiteInfoList(ArrayList<SiteInfo> siteList);

        /**
         * The contract fixes only the inputs, a site list plus a country code and a registration
         * country code, and the list type returned. How the result is derived is left to the
         * implementation.
         */
        public ArrayList<SiteInfo> getAllSiteInfoListByCyAndRegCy(ArrayList<SiteInfo> multiSiteIdInfoList,String countryCode,String regCy);
        public void dealMultiSiteIdInfoList(ArrayList<SiteInfo> siteList);
        public boolean errorCheckVerifyCodeParams();
        void verifyParentInfos();
        void showBehaviorVarifyFail();
        void updateFactorAdapter(Bundle bundle, ArrayList<UserAccountInfo> userAccountInfoList);
        void getAuthCodeError(Bundle data);
        boolean isFromChooseAccount();
        void setDialogAutoCancelable(boolean autoCancelable);
        void showOverTimeDialog();
        void jumpToNickNameIntent(Bundle bundle);
        void jumpToAgreement(Bundle bundle);
        void showPhoneHasExistError();
        void setParentIsoCountryCode(String countryISOCode);
        void regularPhoneNumber(String phoneNumber);
        String getRegularPhoneForSelectRegCy(String countryCode);
        void showCustomDialog(Bundle bundle, int accountType);
        void showDiffSiteIdDialog();
        void showPhoneNumberInvalid();
        void startFigureVerifyCode(Bundle bundle, String captchId);
        void showRiskFigureError();
        void showRiskRefuseError();
        void dealRiskTwoStepVerifyCodeLoginStrategy(ErrorStatus errorStatus, Bundle data);
        void setVerifyCodeError(int retryTimes);
        void reUserLogin(int requestCode, Intent data);
        void requestPhoneAuthCodeStart(String loginPhone);
        void showGetAuthCodeSuccessToast(String authCode, boolean isPhoneNumberOrEmail);
        void setConfirmBtnStatus(boolean isEnable);
        @Override
        void showProgressDialog();
        @Override
        void showProgressDialog(String msg);
        @Override
        void showRequestFailedDialog(Bundle data);
        @Override
        void startActivityInView(int requestCode, Intent data);
        void checkAuthCode(String userName,String authCode);
        @Override
        void onReqResEventReport(String requestCode,String requestResult,String loginIdType, String appId, String useDeviceCheck);
        void onUserOpEventReport(String requestCode, String loginIdType, String useDeviceCheck);
        /**
         * This no-argument form differs from the Presenter overload, which takes request values, a
         * site id and a flag. The screen-side method must gather its own inputs.
         */
        void checkParentAccount();
        @Override
        void startReport(String reportStr);
        @Override
        void exit(int requestCode, Intent data);
        /**
         * Takes the request values type of the auth-code check use case rather than the parent
         * account verify case.
         */
        void reCheckParentAccount(ParentCheckAuthCodeCase.RequestValues requestValues);
        void showInputError();
        void showAccountInputError(boolean isPhone, boolean isEmail);
    }

    /**
     * A class nested in an interface is implicitly public and static, so implementations subclass
     * ParentLoginContract.Presenter directly, without an enclosing instance.
     */
    abstract class Presenter extends AccountPresenter {

        public Presenter(HnAccount account){
            super(account);
        }
        public abstract void handledSelectRegCountry(ArrayList<SiteInfo> multiSiteIdInfoList,SiteInfo siteInfo,boolean isSelRegCountry);
         public abstract void getSiteIdForLogin2(SiteInfo siteInfo,String countryCode, String contents,boolean isRealRegCy);
         public abstract void getSiteIdForLogin(String contents, String countryCode);
         public abstract void changeDialogLayout();
         /**
          * The SMS code, the captcha code and the site id all travel in one call. retry is passed
          * as a String, not a number.
          */
         public abstract void getAuthCode(String userName,String phoneNumber,String countryCode, String smsCode, String jiCaptchaCode, int siteId, String retry);
        public abstract void getJyCaptchaRequest(boolean isPhoneNumber,int retryTimes);

         public abstract void checkParentAccount(ParentAccountVerifyCase.RequestValues requestValues,int siteId,boolean willSetVerifyError);

    }
}
