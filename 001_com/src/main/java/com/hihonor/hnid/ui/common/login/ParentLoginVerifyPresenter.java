/*
 * Verifies a parent account during login. It requests verification codes, looks up which site or
 * sites an account belongs to, checks the parent account, and sends each result or error code to a
 * method on the ParentLoginContract.View. The work runs asynchronously through UseCaseHandler
 * (code request and parent check) and GetSiteIdEngine (site lookup), and their callbacks come back
 * into the private handlers here. A site lookup usually comes first: one matching site leads to
 * the view's checkParentAccount, while several matches open a chooser whose selection returns
 * through handledSelectRegCountry. When the parent check succeeds, the country and site id from
 * the launch Bundle are compared with the parent's to pick the next screen.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.ParentAccountVerifyCase;

import com.hihonor.secure.android.common.intent.SafeBundle;
import com.ixdario.fido.asmapi.CaptchaCallback;
import com.ixdario.fido.asmapi.CaptchaPresenter;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ErrorStatusCodes;
import com.ixdario.fido.asmapi.GetSiteIdEngine;
import com.ixdario.fido.asmapi.ResultCallback9;
import com.ixdario.fido.asmapi.SentInfoParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ParentLoginVerifyPresenter extends ParentLoginContract.Presenter {
    private static final String TAG = "ParentLoginVerifyPresenter";
    /**
     * Compared case-insensitively with the parent account's country code after a successful check;
     * on a match a not-allowed tips dialog is shown and no further navigation happens.
     */
    private String mBanCountryCode = "US";
    /**
     * Launch arguments. A successful parent check reads "countryIsoCode" and "siteId" from it, and
     * the same bundle is passed to the two-step dialog.
     */
    private Bundle mBundle;
    private Context mContext;
    private GetSiteIdEngine mGetSiteIdInfoEngine;
    private CaptchaPresenter mJyCaptchaEngine;
    /**
     * Captcha events only drive the view. Starting verification shows progress, and pre-request
     * success or failure hides it. Both the down event and a verified captcha retry the login
     * through reUserLogin(-1, null).
     */
    private CaptchaCallback mJyCaptchaListener = new CaptchaCallback() {
        @Override
        public void onJyCaptchaDown() {
            LogX.i(ParentLoginVerifyPresenter.TAG, "enter onJyCaptchaDown", true);
            ParentLoginVerifyPresenter.this.mView.reUserLogin(-1, null);
        }

        @Override
        public void onPreJyCaptchaRequestSuccess() {
            LogX.i(ParentLoginVerifyPresenter.TAG, "enter onPreJyCaptchaRequestSuccess", true);
            ParentLoginVerifyPresenter.this.mView.dismissProgressDialog();
        }

        @Override
        public void onPreJyCaptchaRequestFail() {
            LogX.i(ParentLoginVerifyPresenter.TAG, "enter onPreJyCaptchaRequestFail", true);
            ParentLoginVerifyPresenter.this.mView.dismissProgressDialog();
        }

        @Override
        public void onVerifyJyCaptchaSuccess() {
            LogX.i(ParentLoginVerifyPresenter.TAG, "enter onVerifyJyCaptchaSuccess", true);
            ParentLoginVerifyPresenter.this.mView.reUserLogin(-1, null);
        }

        @Override
        public void onPreVerifyJyCaptcha() {
            LogX.i(ParentLoginVerifyPresenter.TAG, "enter onPreVerifyJyCaptcha", true);
            ParentLoginVerifyPresenter.this.mView.showProgressDialog();
        }
    };
    private String mParentCountryCode;
    public int mOpType = 0;
    private String mChooseCountryCode;
    public SafeBundle mSafeBundle = null;
    public int mSenceId = 0;
    private ParentLoginContract.View mView;
    private UseCaseHandler mUseCaseHandler;

    /**
     * The bundle is a precondition: when it is null, the constructor returns before storing the
     * context, view and handler or creating either engine. The captcha presenter receives the
     * shared listener field, so its callbacks reach this presenter's view.
     */
    public ParentLoginVerifyPresenter(Bundle bundle, Context context, UseCaseHandler useCaseHandler,
            ParentLoginContract.View view) {
        super(null);
        this.mBundle = bundle;
        if (this.mBundle == null) {
            return;
        }
        this.mContext = context;
        this.mView = view;
        this.mUseCaseHandler = useCaseHandler;
        this.mGetSiteIdInfoEngine = new GetSiteIdEngine();
        this.mJyCaptchaEngine = new CaptchaPresenter(this.mView, this.mContext, this.mJyCaptchaListener);
    }

    @Override
    public void init(Intent intent) {
    }

    /**
     * Every code request built here uses request type "6", whatever authType the caller passes.
     */
    private String getRequestType() {
        return "6";
    }

    @Override
    public void resume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void getAuthCode(String account, String authName, String userName, String authType, String phonePrefix,
            int siteId, String requestParam) {
        executeGetAuthCode(account, authName, userName, authType, phonePrefix, siteId, requestParam);
    }

    /**
     * Only phone-type auth ("2" or "6") tells the view that a phone code request has started and
     * considers the phone prefix. The request runs on mUseCaseHandler: success shows a toast
     * flagged with isPhone, and failure goes to getAuthCodeFailed with the same authType.
     */
    private void executeGetAuthCode(String account, final String authName, String userName, final String authType,
            String phonePrefix, int siteId, String requestParam) {
        String fullUserName;
        LogX.i(TAG, "executeGetAuthCode start.", true);
        if (authType.equals("2") || authType.equals("6")) {
            this.mView.requestPhoneAuthCodeStart(authName);
            // phone accounts are sent with their prefix in front
            if (BaseUtil.checkAccountType(userName).equalsIgnoreCase("2")
                    || BaseUtil.checkAccountType(userName).equalsIgnoreCase("6")) {
                // Example: phonePrefix "0044" with userName "7700900" sends "00447700900". When
                // the username itself is not classified as type "2" or "6", the prefix is dropped
                // even for phone auth.
                fullUserName = phonePrefix + userName;
            } else {
                fullUserName = userName;
            }
        } else {
            fullUserName = userName;
        }
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(account, authName, authType, authType,
                true);
        GetAuthCode getAuthCode = new GetAuthCode(authName, siteId, getRequestType(), fullUserName, requestParam);
        this.mUseCaseHandler.execute(getAuthCode, requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                ParentLoginVerifyPresenter.this.mView.showGetAuthCodeSuccessToast(authName,
                        ParentLoginVerifyPresenter.this.isPhone(authType));
            }

            @Override
            public void onError(Bundle bundle) {
                ParentLoginVerifyPresenter.this.getAuthCodeFailed(bundle, authType);
            }
        });
    }

    /**
     * The view always receives getAuthCodeError first. Specific error handling happens only when
     * the bundle says the request itself succeeded, an ErrorStatus is present, and
     * HttpStatusCodeUtil.dealOnFailedNongeneric accepts it. Every other non-null bundle ends in
     * the generic request-failed dialog. A null bundle is ignored.
     */
    private void getAuthCodeFailed(Bundle bundle, String accountType) {
        if (bundle != null) {
            this.mView.getAuthCodeError(bundle);
            if (bundle.getBoolean("isRequestSuccess", false)) {
                ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                if (errorStatus != null && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                    dealAuthCodeError(errorStatus, accountType);
                    return;
                }
            }
            this.mView.showRequestFailedDialog(bundle);
        }
    }

    /**
     * Maps server error codes to view messages in the order tested. Three branches apply only to
     * phone accounts, so the same code from a non-phone account falls through. For example,
     * 70009032 from type "1" misses the phone-only branch and the risk checks, and reaches
     * showErrorDialog.
     */
    private void dealAuthCodeError(ErrorStatus errorStatus, String accountType) {
        int errorCode = errorStatus.getErrorCode();
        boolean isPhone = isPhone(accountType);
        if (70002001 == errorCode || 70002030 == errorCode) {
            this.mView.showAccountInputError(isPhone, false);
        } else if (70008804 == errorCode || 70001101 == errorCode) {
            this.mView.showOverTimeDialog();
        } else if (70009032 == errorCode && isPhone) {
            this.mView.showPhoneNumberInvalid();
        } else if (70002002 == errorCode && isPhone) {
            ParentLoginContract.View view = this.mView;
            // The phone-exists message is only available on ParentLoginActivity, so any other view
            // implementation shows nothing for this code.
            if (view instanceof ParentLoginActivity) {
                ((ParentLoginActivity) view).showPhoneHasExistError();
            }
        } else if (70002039 == errorCode && isPhone) {
            this.mView.showInputError();
        } else if (ErrorStatusCodes.isAnyCode70008800Set(errorStatus) || ErrorStatusCodes.isCode70002080(errorStatus)) {
            this.mView.showRiskRefuseError();
        } else if (ErrorStatusCodes.isCode70002082(errorStatus)) {
            this.mView.showRiskFigureError();
        } else {
            this.mView.showErrorDialog(errorStatus.getErrorCode(), isPhone(accountType));
        }
    }

    /**
     * Account types "2" and "6" count as phone. Null or any other value gives false without
     * throwing, because the literal is the receiver of equals.
     */
    public boolean isPhone(String accountType) {
        return "2".equals(accountType) || "6".equals(accountType);
    }

    @Override
    public void getJyCaptchaRequest(boolean isGlobal, int siteId) {
        // The site id is set before the request starts so the captcha engine already holds it.
        LogX.i(TAG, "enter getJyCaptchaRequest", true);
        this.mJyCaptchaEngine.setSiteId(siteId);
        this.mJyCaptchaEngine.getJyCaptchaRequest(isGlobal);
    }

    @Override
    public void getSiteIdForLogin(String userName, String oriUserName) {
        LogX.i(TAG, " getSiteIdForLogin --- ", true);
        this.mGetSiteIdInfoEngine.getSiteIdWithUserInfo(null, userName, oriUserName, "1", false, new ResultCallback9() {
            @Override
            public void onSuccess(Bundle bundle) {
                ParentLoginVerifyPresenter.this.handleCheckAccountCallbackBack(bundle);
            }

            @Override
            public void onFail(Bundle bundle) {
                ParentLoginVerifyPresenter.this.mView.dealOnFail(bundle);
                ParentLoginVerifyPresenter.this.mView.handleCommonFailed(ParentLoginVerifyPresenter.this.mContext,
                        bundle);
            }
        });
        // Progress is shown only after the lookup has been started. handleCheckAccountCallbackBack
        // makes it cancelable again whenever its bundle is non-null.
        this.mView.showProgressDialog();
    }

    @Override
    public void getSiteIdForLogin2(final SiteInfo siteInfo, String userName, String oriUserName,
            boolean needShowProgress) {
        LogX.i(TAG, " getSiteIdForLogin2 --- ", true);
        if (needShowProgress) {
            this.mView.setDialogAutoCancelable(false);
            this.mView.showProgressDialog();
        }
        this.mGetSiteIdInfoEngine.getSiteIdWithUserInfo(siteInfo, userName, oriUserName, "1", this.mView.isFromChooseAccount(),
                new ResultCallback9() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        ParentLoginVerifyPresenter.this.getSiteIdForLogin2Success(bundle, siteInfo);
                    }

                    @Override
                    public void onFail(Bundle bundle) {
                        ParentLoginVerifyPresenter.this.mView.dealOnFail(bundle);
                        ParentLoginVerifyPresenter.this.mView.handleCommonFailed(ParentLoginVerifyPresenter.this.mContext,
                                bundle);
                    }
                });
    }

    /**
     * Narrows the returned site list to entries matching the selected country and registration
     * country. Exactly one match continues straight to the parent check. More than one opens the
     * multi-country chooser, type 2. None just hides progress. A null bundle returns early and
     * leaves the dialog's cancelable state untouched.
     */
    private void getSiteIdForLogin2Success(Bundle bundle, SiteInfo siteInfo) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("siteInfoList");
        int siteId = bundle.getInt("siteID");
        LogX.i(TAG, "getSiteIdForLogin2 siteID" + siteId, true);
        // An empty or missing list means the account exists on no site, so only the progress
        // dialog is closed.
        if (parcelableArrayList == null || parcelableArrayList.size() <= 0) {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            this.mView.dismissProgressDialog();
        } else {
            ArrayList allSiteInfoListByCyAndRegCy = this.mView.getAllSiteInfoListByCyAndRegCy(parcelableArrayList,
                    siteInfo.getCy(), siteInfo.getRegCy());
            if (allSiteInfoListByCyAndRegCy.size() == 1) {
                LogX.e(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size == 1", true);
                // The single match's site id, domain and country code are pushed to the view
                // before checkParentAccount, because the view reads them to build the check. The
                // domain is skipped when the flow came from account choice.
                this.mView.setSiteIdNotLoginIn(((SiteInfo) allSiteInfoListByCyAndRegCy.get(0)).getSiteID());
                if (!this.mView.isFromChooseAccount()) {
                    this.mView.setMultiActiveDomain((SiteInfo) allSiteInfoListByCyAndRegCy.get(0));
                }
                this.mView.regularPhoneNumber(((SiteInfo) allSiteInfoListByCyAndRegCy.get(0)).getCy());
                this.mView.checkParentAccount();
            } else if (allSiteInfoListByCyAndRegCy.size() > 1) {
                this.mView.setDialogAutoCancelable(true);
                this.mView.dismissProgressDialog();
                LogX.i(TAG, "getSiteIdForLogin2  getAllSiteInfoListByPhoneCy size > 1", true);
                // The filtered list is stored on the view before the chooser opens, so a later
                // selection can be resolved against it.
                this.mView.setMultiLoginIdSiteInfoList(allSiteInfoListByCyAndRegCy);
                this.mView.showMultiCountrySiteAndAccountDialog(2, allSiteInfoListByCyAndRegCy, null);
            } else {
                this.mView.setDialogAutoCancelable(true);
                this.mView.dismissProgressDialog();
                LogX.e(TAG, "getSiteIdForLogin2 allsize():" + allSiteInfoListByCyAndRegCy.size(), true);
            }
        }
        // Runs on every non-null path, so even the one-match path, which keeps progress showing,
        // leaves the dialog cancelable again.
        this.mView.setDialogAutoCancelable(true);
    }

    @Override
    public void handledSelectRegCountry(ArrayList<SiteInfo> siteInfoList, SiteInfo siteInfo,
            boolean needShowProgress) {
        LogX.i(TAG, " handledSelectRegCountry start.", true);
        String cy = siteInfo.getCy();
        // Country codes are normalised to a "00" prefix before the phone number is rebuilt. For
        // example, "44" becomes "0044", while "0044" stays as it is.
        if (!cy.startsWith("00")) {
            cy = "00" + cy;
        }
        String regularPhoneForSelectRegCy = this.mView.getRegularPhoneForSelectRegCy(cy);
        this.mView.setUserName(regularPhoneForSelectRegCy);
        int siteID = siteInfo.getSiteID();
        // A negative site id from the selection is stored as 0.
        if (siteID < 0) {
            siteID = 0;
        }
        this.mView.setSiteIdNotLoginIn(siteID);
        LogX.e(TAG, "onSelectItem", true);
        ArrayList allSiteInfoListByCyAndRegCy = this.mView.getAllSiteInfoListByCyAndRegCy(siteInfoList,
                siteInfo.getCy(), siteInfo.getRegCy());
        // When several sites still match country and registration country, a fresh lookup runs
        // through getSiteIdForLogin2 using the view's updated usernames.
        if (allSiteInfoListByCyAndRegCy.size() > 1) {
            getSiteIdForLogin2(siteInfo, this.mView.getUserName(), this.mView.getOriUserName(), needShowProgress);
            return;
        }
        LogX.e(TAG, "exception allSiteInfoByCyRcy.size():" + allSiteInfoListByCyAndRegCy.size(), true);
        // With no match, the chosen siteInfo itself is used.
        SiteInfo matched = allSiteInfoListByCyAndRegCy.isEmpty() ? siteInfo
                : (SiteInfo) allSiteInfoListByCyAndRegCy.get(0);
        // The active domain is only set when the flow did not come from account choice, matching
        // the rule in getSiteIdForLogin2Success.
        if (!this.mView.isFromChooseAccount()) {
            this.mView.setMultiActiveDomain(matched);
        }
        this.mView.regularPhoneNumber(matched.getCy());
        this.mView.checkParentAccount();
    }

    @Override
    public void changeDialogLayout() {
        this.mJyCaptchaEngine.changeDialogLayout();
    }

    /**
     * Unlike getSiteIdForLogin2Success, this stores the returned siteID on the view before
     * branching and does not filter by country. One site goes straight to the parent check, none
     * hides progress, and several are handed to the view's dealMultiSiteIdInfoList.
     */
    private void handleCheckAccountCallbackBack(Bundle bundle) {
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("siteInfoList");
        int siteId = bundle.getInt("siteID");
        LogX.i(TAG, "getSiteIdForLogin siteID" + siteId, true);
        this.mView.setSiteIdNotLoginIn(siteId);
        if (parcelableArrayList != null && 1 == parcelableArrayList.size()) {
            LogX.i(TAG, " has only one countryCode", true);
            this.mView.regularPhoneNumber(((SiteInfo) parcelableArrayList.get(0)).getCy());
            this.mView.checkParentAccount();
        } else if (parcelableArrayList == null || parcelableArrayList.size() <= 0) {
            LogX.e(TAG, " has no sited ,account does not exist", true);
            this.mView.dismissProgressDialog();
        } else {
            this.mView.dealMultiSiteIdInfoList(parcelableArrayList);
        }
        this.mView.setDialogAutoCancelable(true);
    }

    @Override
    public void checkParentAccount(ParentAccountVerifyCase.RequestValues requestValues, final int siteId,
            final boolean needShowProgress) {
        if (needShowProgress) {
            this.mView.setDialogAutoCancelable(false);
            this.mView.showProgressDialog();
        }
        this.mUseCaseHandler.execute(new ParentAccountVerifyCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(ParentLoginVerifyPresenter.TAG, "----checkParentAccount success", true);
                // The success response is ignored unless both the launch bundle and the response
                // bundle are present, and in that case progress is not dismissed either.
                if (ParentLoginVerifyPresenter.this.mBundle != null && bundle != null) {
                    if (needShowProgress) {
                        ParentLoginVerifyPresenter.this.mView.setDialogAutoCancelable(true);
                        ParentLoginVerifyPresenter.this.mView.dismissProgressDialog();
                    }
                    ParentLoginVerifyPresenter.this.mChooseCountryCode = ParentLoginVerifyPresenter.this.mBundle
                            .getString("countryIsoCode");
                    ParentLoginVerifyPresenter.this.mParentCountryCode = bundle.getString("countryIsoCode");
                    // The chosen side uses the launch bundle's site id, while the parent side uses
                    // the siteId argument. Each is turned into a layout id through
                    // SiteCountryDataManager.
                    int chooseSiteId = ParentLoginVerifyPresenter.this.mBundle.getInt("siteId");
                    String layoutId = SiteCountryDataManager.getInstance().getLayoutId(ParentLoginVerifyPresenter.this.mChooseCountryCode, chooseSiteId);
                    String parentLayoutId = SiteCountryDataManager.getInstance().getLayoutId(ParentLoginVerifyPresenter.this.mParentCountryCode, siteId);
                    ParentLoginVerifyPresenter.this.mView.setParentIsoCountryCode(ParentLoginVerifyPresenter.this.mParentCountryCode);
                    // The decision order matters: the blocked-country check wins over everything,
                    // then site id and layout must both match before country codes are compared.
                    // For example, chosen "FR", parent "DE", same site and layout leads to
                    // showCreateAlertDlg, while a differing site leads straight to
                    // jumpToAgreement.
                    if (ParentLoginVerifyPresenter.this.mParentCountryCode
                            .equalsIgnoreCase(ParentLoginVerifyPresenter.this.mBanCountryCode)) {
                        ParentLoginVerifyPresenter.this.createKnownDialog(R.string.hnid_string_not_allowed_country);
                    } else if (chooseSiteId == siteId && layoutId.equals(parentLayoutId)) {
                        if (!TextUtils.isEmpty(ParentLoginVerifyPresenter.this.mChooseCountryCode)
                                && !ParentLoginVerifyPresenter.this.mChooseCountryCode
                                        .equalsIgnoreCase(ParentLoginVerifyPresenter.this.mParentCountryCode)) {
                            // When the countries differ and either side is "CA" or "KR", the flow
                            // goes to the agreement screen instead of the alert dialog.
                            if (ParentLoginVerifyPresenter.this.mChooseCountryCode.equalsIgnoreCase("CA")
                                    || ParentLoginVerifyPresenter.this.mChooseCountryCode.equalsIgnoreCase("KR")
                                    || ParentLoginVerifyPresenter.this.mParentCountryCode.equalsIgnoreCase("CA")
                                    || ParentLoginVerifyPresenter.this.mParentCountryCode.equalsIgnoreCase("KR")) {
                                ParentLoginVerifyPresenter.this.mView.jumpToAgreement(bundle);
                            } else {
                                ParentLoginVerifyPresenter.this.mView.showCreateAlertDlg(bundle,
                                        ParentLoginVerifyPresenter.this.mParentCountryCode);
                            }
                        } else {
                            // Same country, or no chosen country at all, skips the agreement and
                            // goes to the nickname screen.
                            ParentLoginVerifyPresenter.this.mView.jumpToNickNameIntent(bundle);
                        }
                    } else {
                        ParentLoginVerifyPresenter.this.mView.jumpToAgreement(bundle);
                    }
                }
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(ParentLoginVerifyPresenter.TAG, "----checkParentAccount error", true);
                if (!bundle.getBoolean("isRequestSuccess", false) && needShowProgress) {
                    ParentLoginVerifyPresenter.this.mView.setDialogAutoCancelable(true);
                    ParentLoginVerifyPresenter.this.mView.dismissProgressDialog();
                }
                ParentLoginVerifyPresenter.this.dealLoginError(bundle,
                        (ErrorStatus) bundle.getParcelable("requestError"), needShowProgress);
            }
        });
    }

    /**
     * Maps parent-verification error codes to dialogs or view actions. When errorStatus is null
     * nothing happens here, so any message comes from elsewhere. Codes not listed fall back to the
     * generic request-failed dialog.
     */
    private void dealLoginError(Bundle bundle, ErrorStatus errorStatus, boolean needDismissProgress) {
        if (errorStatus != null) {
            if (needDismissProgress) {
                this.mView.setDialogAutoCancelable(true);
                this.mView.dismissProgressDialog();
            }
            int errorCode = errorStatus.getErrorCode();
            if (70002076 == errorCode || 70002074 == errorCode) {
                createKnownDialog(R.string.hnid_string_parent_account_has_frozen);
            } else if (70002005 == errorCode) {
                LogX.i(TAG, "onError USER_BASICINFO_NOTEXIST", true);
                createKnownDialog(R.string.CS_username_not_exist);
            } else if (70002039 == errorCode) {
                LogX.i(TAG, "onError ERROR_AUTHCODE", true);
                this.mView.setVerifyCodeError(R.string.CS_incorrect_verificode);
            } else if (70001201 == errorCode || 70002003 == errorCode) {
                LogX.i(TAG, "onError ERROR_PASSWORD", true);
                createKnownDialog(R.string.hnid_password_inputerror);
            } else if (70002057 == errorCode) {
                // The same code gives different feedback depending on the open dialog. While the
                // parent verify dialog is showing, only its code field is marked wrong; otherwise
                // a login exception dialog with a retrieve hint is shown.
                LogX.i(TAG, "onError PASSWORD_ERROR_WARNING", true);
                if (this.mView.isParentVerifyDialogShow()) {
                    this.mView.setVerifyCodeError(R.string.CS_incorrect_verificode);
                } else {
                    this.mView.showLoginExceptionDialog(bundle,
                            this.mContext.getString(R.string.hnid_account_password_inputerror_retrieve));
                }
            } else if (70002058 == errorCode) {
                LogX.i(TAG, "onError PASSWORD_ERROR_DISABLED", true);
                if (this.mView.isParentVerifyDialogShow()) {
                    this.mView.showVerifyCodeErrorManyTimesDialog();
                } else {
                    // The message resource is formatted with the number 3 as its single argument.
                    this.mView.showLoginExceptionDialog(bundle, this.mContext.getResources().getString(
                            R.string.hnid_inputerror_too_many_retrieve, new Object[]{3}));
                }
            } else if (70001104 == errorCode || 70001102 == errorCode) {
                LogX.i(TAG, "onError REQUST_OVER_TIMES", true);
                createKnownDialog(R.string.CS_pwd_disable_show_msg);
            } else if (70007022 == errorCode) {
                LogX.i(TAG, "onError ERROR_CODE_CHILD_NOT_REGISTER", true);
                createKnownDialog(R.string.hnid_string_parent_account_not_adult);
            } else if (70001206 == errorCode) {
                LogX.i(TAG, "onError ERROR_X_DEVICE_NO_SUPPORT_LOGIN", true);
                this.mView.showDiffSiteIdDialog();
            } else if (70007023 == errorCode) {
                LogX.i(TAG, "onError ERROR_CODE_CHILD_NOT_ACTIVE", true);
                createKnownDialog(R.string.hnid_string_parent_account_not_active);
            } else if (70002083 == errorCode) {
                LogX.i(TAG, "onError RISK_REFUSE_LOGIN", true);
                createKnownDialog(R.string.hnid_string_parent_account_has_risk);
            } else if (70007024 == errorCode) {
                LogX.i(TAG, "onError ERROR_CODE_SELECT_OLD_ACCOUNT", true);
                createKnownDialog(R.string.hnid_string_parent_account_is_old);
            } else if (70007025 == errorCode) {
                LogX.i(TAG, "onError ERROR_CODE_USER_HASNOT_BIRTH_CODE", true);
                createKnownDialog(R.string.hnid_string_parent_account_no_birthday);
            } else if (70002080 == errorCode) {
                // The error reason is parsed into account entries, initialised, and then ordered
                // by sortUserAccountInfos so the two-step dialog lists types "2", "6", "1" and "5"
                // in that order.
                LogX.i(TAG, "onError RISK_CHECK_NEED_TWOSTEP_VERTIFY", true);
                ArrayList<UserAccountInfo> accountInfos = SentInfoParser.parseUserAccountInfoList(
                        errorStatus.getErrorReason());
                ArrayList<UserAccountInfo> sortedAccountInfos = sortUserAccountInfos(
                        UserAccountInfo.initUserAccountInfo(accountInfos, true));
                if (sortedAccountInfos.isEmpty()) {
                    // When sorting leaves nothing, the unsorted parsed list is filtered by types
                    // "1" and "5" as a fallback before the two-step dialog opens.
                    sortedAccountInfos = UserAccountInfo.getAccountByType(accountInfos, false, false, "1", "5");
                }
                this.mView.showTwoStepCustomDialog(this.mBundle, sortedAccountInfos, true);
            } else if (70002082 == errorCode) {
                LogX.i(TAG, "onError RISK_TWO_STEP_VERIFY_PICCODE_LOGIN", true);
                this.mView.startFigureVerifyCode(bundle, errorStatus.getErrorReason());
            } else if (70007001 == errorCode) {
                LogX.e(TAG, "handleErrorValid CHILD_ACCOUNT_OVER_MAX ", true);
                createKnownDialog(R.string.hnid_child_account_over_max);
            } else {
                LogX.i(TAG, "onError request failed !", true);
                this.mView.showRequestFailedDialog(bundle);
            }
        }
    }

    /**
     * The dialog is always built, but it is shown only when the context is a ParentLoginActivity
     * that is not finishing; in any other case the message is silently dropped.
     */
    private void createKnownDialog(int messageResId) {
        AlertDialog dialog = DialogHelper2.createTipsDialog(this.mContext, messageResId, 0).create();
        DialogHelper2.enableDialogCutoutMode(dialog);
        Context context = this.mContext;
        if (context instanceof ParentLoginActivity && !((ParentLoginActivity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Keeps at most one account per type and orders them by type "2", "6", "1", "5". Other types
     * are dropped, and a null input gives an empty list.
     */
    private ArrayList<UserAccountInfo> sortUserAccountInfos(ArrayList<UserAccountInfo> accountInfos) {
        ArrayList<UserAccountInfo> sortedList = new ArrayList<>();
        if (accountInfos == null) {
            return sortedList;
        }
        // Later entries overwrite earlier ones of the same type. For example, [type1 A, type2 B,
        // type2 C] becomes [C, A].
        HashMap typeMap = new HashMap();
        Iterator<UserAccountInfo> it = accountInfos.iterator();
        while (it.hasNext()) {
            UserAccountInfo next = it.next();
            typeMap.put(next.getAccountType(), next);
        }
        if (typeMap.get("2") != null) {
            sortedList.add((UserAccountInfo) typeMap.get("2"));
        }
        if (typeMap.get("6") != null) {
            sortedList.add((UserAccountInfo) typeMap.get("6"));
        }
        if (typeMap.get("1") != null) {
            sortedList.add((UserAccountInfo) typeMap.get("1"));
        }
        if (typeMap.get("5") != null) {
            sortedList.add((UserAccountInfo) typeMap.get("5"));
        }
        return sortedList;
    }
}
