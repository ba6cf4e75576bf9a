/*
 * Lets a signed-in user pick a new service country from a list and drives the change through a
 * CountryPresenter, returning the outcome to the caller through setResult. onCreate checks the
 * intent and the cached account, builds the presenter around mHandler and requests user info;
 * results then arrive as Messages that handleCountryMessage and handleMessage dispatch by their
 * what code. A selection posts code 3, which does nothing until code 5 has stored the home country
 * and started list setup. After that, the flow finishes at once, asks for consent, or starts the
 * change. Identity checks and card binding run as child activities whose results come back through
 * onActivityResult, sharing serviceCountry and needUserAuth.
 */
package com.huawei.hwid.cloudsettings.ui.servicecountry;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.IHwAccountManager;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.customctrl.CustomAlertDialog;
import com.huawei.hwid20.homecountry.HomeCountryChangeFailActivity;
import com.huawei.hwid20.login.countrylist.ChooseCountryCommonActivity;

import app.hwid.common.account.RemoveAccountCallback;
import app.hwid.common.settings.ui.servicecountry.BackKeyListener;
import app.hwid.common.settings.ui.servicecountry.CancelClickListener;
import app.hwid.common.settings.ui.servicecountry.ContinueClickListener;
import app.hwid.common.settings.ui.servicecountry.CountryHandler;
import app.hwid.common.settings.ui.servicecountry.CountryPresenter;
import app.hwid.common.settings.ui.servicecountry.CountryPresenterImpl;
import app.hwid.common.settings.ui.servicecountry.FingerPwdCallback;
import app.hwid.common.util.crypto.PasswordEncryptor;
import app.hwid.common.util.dialog.DialogHelper;
import app.hwid.helper.AccountFrozenHelper;
import app.hwid.helper.BundleIntentFactory;
import app.hwid.helper.keystore.KeyManager;

import java.util.ArrayList;

public class ServiceCountryChangeActivity extends ChooseCountryCommonActivity {
    private static final String TAG = "ServiceCountryChangeActivity";

    /**
     * Request codes that onActivityResult uses to tell which child activity returned; 102 and 103
     * are matched in handleActivityResultCode.
     */
    private static final int REQUEST_FINGER_AUTH = 101;

    private static final int REQUEST_BIND_CARD = 102;

    private static final int REQUEST_BIND_SIGN_CARD = 103;

    /**
     * Extra key and the return-code strings read from a bind-card result in handleBindCardResult;
     * "3003" only produces an analytics event.
     */
    private static final String KEY_RETURNCODE = "key_returnCode";

    private static final String SUPPROTED_BIND_CARD = "3002";

    private static final String AUTHORIZED_CAN_NOT_BIND_CARD = "3003";

    private static final String USER_AUTHORIZED_AND_BIND_CARD_SUCCESS = "3004";

    /**
     * Filled from the cached account in onCreate and passed to the presenter.
     */
    public String userId = "";

    public LinearLayout loadingLayout = null;

    public String packageName = "";

    public String homeCountry = "";

    public String serviceCountry = "";

    /**
     * Codes read from the "serviceCountryCodeList" extra; onCreate rejects a null list, but an
     * empty list is accepted and forwarded to initCountryList.
     */
    public ArrayList<String> serviceCountryCodes = new ArrayList<>();

    /**
     * Replaced by the list carried in message 1 and shown together with homeCountry.
     */
    public ArrayList<String> countryList = new ArrayList<>();

    // Set once the home country has been received; selections before that are ignored
    public boolean countryInitialized = false;

    public CountryPresenter presenter = null;

    public CustomAlertDialog customDialog;

    public AlertDialog errorDialog;

    public HwAccount hwAccount;

    /**
     * Remembered from checkNeedUserAuth so that every later changeHomeCountry call passes the same
     * decision.
     */
    public boolean needUserAuth;

    /**
     * Transaction id from the "transID" extra, forwarded to the identity check and attached to
     * every analytics event.
     */
    public String mTransID;

    public String callingPackage;

    /**
     * All asynchronous results for this screen are posted to this handler, which is built with
     * this activity.
     */
    public Handler mHandler = new CountryHandler(this);

    /**
     * Static forwarders that take the activity as an argument and call the matching instance
     * member or return the matching field.
     */
    public static boolean dispatchCountryMessage(ServiceCountryChangeActivity activity, Message msg) {
        return activity.handleCountryMessage(msg);
    }

    public static void dispatchMessage(ServiceCountryChangeActivity activity, Message msg) {
        activity.handleMessage(msg);
    }

    public static CustomAlertDialog getUserAuthDialog(ServiceCountryChangeActivity activity) {
        return activity.customDialog;
    }

    public static String getServiceCountry(ServiceCountryChangeActivity activity) {
        return activity.serviceCountry;
    }

    public static CountryPresenter getPresenter(ServiceCountryChangeActivity activity) {
        return activity.presenter;
    }

    public static void sendEventReport(ServiceCountryChangeActivity activity, String event) {
        activity.reportEvent(event);
    }

    public static void onFingerPwdChecked(ServiceCountryChangeActivity activity, Intent intent) {
        activity.handleFingerPwdAfterCheck(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cs_service_country_list;
    }

    @Override
    public void onCountrySelected(SiteCountryInfo country) {
        // Only the ISO code is kept; the decision is deferred by posting code 3 rather than acting
        // inline, so it follows the same countryInitialized guard as other messages.
        serviceCountry = country.getISOCode();
        Message msgCheckPwd = mHandler.obtainMessage(3);
        mHandler.sendMessage(msgCheckPwd);
    }

    @Override
    public boolean shouldAutoLoad() {
        return false;
    }

    public final void onCountryListHidden() {
        hideCountryLoading();
    }

    /**
     * dismissCountryLoading
     */
    public final void hideCountryLoading() {
        LogX.i(TAG, "dismissCountryLoading", true);
        // loadingLayout is only set by initLoadingView, so this is a no-op if called before
        // onCreate reached it.
        if (null != loadingLayout) {
            LogX.i(TAG, "is not null", true);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public final void dismissDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void finishWithResult() {
        LogX.i(TAG, "doFinish", true);
        Intent intent = new Intent();
        // Result is -1 (RESULT_OK) with the chosen code under "extraServiceCountry";
        // finishWithError uses 0 instead.
        intent.putExtra("extraServiceCountry", serviceCountry);
        setResult(-1, intent);
        finish();
    }

    public final void finishWithInvalidIntent() {
        // Status code 12 is shared with the missing-extras case in onCreate.
        ErrorStatus errorStatus = new ErrorStatus(12, "intent is invalid");
        finishWithError(errorStatus);
    }

    public final Account getHuaweiAccount() {
        // Returns the first account of the configured type, or null when none is registered;
        // handleBindDeviceResult skips removal on null.
        Account[] accounts = AccountManager.get(this).
                getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (accounts == null || accounts.length < 1) {
            LogX.i(TAG, "no accounts logined", true);
            return null;
        } else {
            return accounts[0];
        }
    }

    public final void checkNeedUserAuth() {
        // Choosing the current home country needs no server work: for example home "CN" and
        // selection "cn" match ignoring case, so the activity finishes with "cn" as the result.
        if (serviceCountry.equalsIgnoreCase(homeCountry)) {
            finishWithResult();
        } else {
            // The presenter decides from the target country whether the user must consent first;
            // without consent the change starts immediately under a progress dialog.
            needUserAuth = presenter.isNeedUserAuth(serviceCountry);
            LogX.i(TAG, "isNeedUserAuth: " + needUserAuth, true);
            if (needUserAuth) {
                showUserAuthDialog();
            } else {
                presenter.startChange();
                showProgressDialog();
            }
        }
    }

    public final void initLoadingView() {
        LogX.i(TAG, "initListView", true);
        loadingLayout = (LinearLayout) findViewById(R.id.hwid_linearLayout_country_loading);
    }

    public final void showUserAuthDialog() {
        // A fresh dialog is built on every call and stored in customDialog so onDestroy can
        // dismiss it.
        customDialog = new CustomAlertDialog(this);
        // Outside taps are ignored; only the two buttons and the back-key listener end this
        // dialog.
        customDialog.setCanceledOnTouchOutside(false);
        String message = getString(R.string.hwid_string_srvcountry_t2_notice_2nd);
        String btnText1 = getString(R.string.hwid_string_srvcountry_button_continue);
        String btnText2 = getString(R.string.hwid_not_allow);
        customDialog.setMessage(message);
        customDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnText1,
                new ContinueClickListener(this));
        customDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnText2,
                new CancelClickListener(this));
        customDialog.setOnKeyListener(new BackKeyListener(this));
        // Showing is skipped while the activity is finishing, since a dialog on a finishing
        // activity cannot be displayed.
        if (!isFinishing() && !customDialog.isShowing()) {
            DialogHelper.applyDialogStyle(customDialog);
            customDialog.show();
        }
    }

    public final void showGetDataFailedDialog() {
        // Stored in errorDialog so onDestroy dismisses it; the 0 passed here is handed to
        // DialogHelper unchanged.
        errorDialog = DialogHelper.createMessageDialog(this, R.string.CS_ERR_for_unable_get_data,
                0).create();
        if (!isFinishing() && !errorDialog.isShowing()) {
            DialogHelper.applyDialogStyle(errorDialog);
            errorDialog.show();
        }
    }

    /**
     * Show country loading
     */
    public final void showCountryLoading() {
        LogX.i(TAG, "showCountryLoading", true);
        if (null != loadingLayout) {
            LogX.i(TAG, "is not null", true);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the change-flow codes 9 to 15; unknown codes are ignored, unlike
     * handleCountryMessage which reports whether it handled one.
     */
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 9:
                dismissProgressDialog();
                // msg.obj must be an ArrayList for the failure screen; the result of
                // REQUEST_BIND_SIGN_CARD always ends this activity with error 45.
                startActivityForResult(HomeCountryChangeFailActivity.createIntent((ArrayList) msg.obj),
                        REQUEST_BIND_SIGN_CARD);
                break;

            case 10:
                dismissProgressDialog();
                break;

            case 11:
                handleRequestResult(msg);
                break;

            case 12:
                dismissProgressDialog();
                // Resource loading finishing leads straight into the identity check via
                // startFingerAuth.
                handleGetResourceFinished(msg);
                break;

            case 13:
                presenter.startChange();
                break;

            case 14:
                dismissProgressDialog();
                showGetDataFailedDialog();
                break;

            case 15:
                reportEvent("HWID_ENTRY_HOME_COUNTRY_CHANGE_TOO_FREQUENT_FAILURE_DIALOG");
                dismissProgressDialog();
                // msg.obj must be the message text; confirming the dialog finishes with error 46.
                showHomeCountryChangeFailDialog((String) msg.obj);
                break;

            default:
                break;
        }
    }

    /**
     * Returns true when msg.what is one of this method's codes, so a caller can fall back to
     * handleMessage for the rest.
     */
    public final boolean handleCountryMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 1:
                handleInitCountryListSuccess(msg);
                break;

            case 2:
                onCountryListHidden();
                break;

            case 3:
                // Selections made before message 5 are dropped, because homeCountry would still be
                // empty and checkNeedUserAuth would compare against it.
                if (countryInitialized) {
                    checkNeedUserAuth();
                }
                break;

            case 5:
                // msg.obj must be the home country string; only after this is the list built from
                // serviceCountryCodes.
                countryInitialized = true;
                homeCountry = (String) msg.obj;
                presenter.initCountryList(serviceCountryCodes, homeCountry);
                break;

            case 6:
                hideCountryLoading();
                // A failed user-info request ends the screen with status 40 after hiding the
                // loading view.
                ErrorStatus errorStatus = new ErrorStatus(40, "get user info failed");
                finishWithError(errorStatus);
                break;

            case 7:
                // The change succeeded, so the returned home country is stored and the selection
                // is returned as the result.
                homeCountry = (String) msg.obj;
                reportEvent("HWID_HOME_COUNTRY_CHANGNE_SUCCESS");
                dismissProgressDialog();
                finishWithResult();
                break;

            case 8:
                reportEvent("HWID_HOME_COUNTRY_CHANGNE_FAILURE");
                dismissProgressDialog();
                showGetDataFailedDialog();
                break;

            case 70002004:
                dismissProgressDialog();
                // This code clears the cached public key, so the next handleFingerPwd check does
                // not reuse it.
                KeyManager.getInstance(getApplicationContext()).clearPublicKey();
                hideSoftKeyboard();
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }

    public final void startFingerAuth() {
        // The identity check runs in the account app itself; use_finger is false and startway is
        // 18, and the result returns under REQUEST_FINGER_AUTH.
        Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
        intent.setPackage(HwAccountConstants.HWID_APPID);
        // hwAccount must be set, which onCreate guarantees before any message can lead here.
        intent.putExtra("userId", hwAccount.getUserIdByAccount());
        intent.putExtra("use_finger", false);
        intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);
        intent.putExtra("startway", 18);
        intent.putExtra("transID", mTransID);
        intent.putExtra("extraCallingPackage", callingPackage);
        startActivityForResult(intent, REQUEST_FINGER_AUTH);
    }

    public final void handleRequestResult(Message msg) {
        // The progress dialog is dismissed even when the message carries no data.
        dismissProgressDialog();
        if (null == msg.getData()) {
            return;
        }
        Bundle bundle = msg.getData();
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Only a request that reports success while carrying error 70002015 or 70002016 leads to
        // the bind-device handling; every other combination just closes the progress dialog.
        if (null != errorStatus &&
                isRequestSuccess &&
                (70002015 == errorStatus.getErrorCode()
                || 70002016 == errorStatus.getErrorCode())) {
            handleBindDeviceResult(bundle);
        }
    }

    public final void handleFingerPwd(Intent intent) {
        LogX.i(TAG, "handleFingerPwd start.", true);
        // The public key is checked first; FingerPwdCallback is given this activity and the intent
        // and leads to handleFingerPwdAfterCheck.
        KeyManager.getInstance(getApplicationContext()).checkPublicKey(new FingerPwdCallback(this, this, intent));
    }

    public final void handleFingerPwdAfterCheck(Intent intent) {
        LogX.i(TAG, "handleFingerPwdAfterCheckPublicKey start.", true);
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String finger = bundle.getString("fingerST");
        String mPin;
        // A fingerprint token wins over a password: with "fingerST" present the string
        // "fingerST=<token>" is encrypted and sent; otherwise the "password" extra is sent, which
        // may be null if absent.
        if (TextUtils.isEmpty(finger)) {
            mPin = bundle.getString("password");
        } else {
            mPin = PasswordEncryptor.getInstance(getApplicationContext()).encrypt("fingerST=" + finger);
        }
        // Passes 0 as the fourth argument, whereas the bind-card success path passes 1 with an
        // empty pin.
        presenter.changeHomeCountry(serviceCountry, mPin, needUserAuth, 0, false);
        showProgressDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled under the activity's lock, and the base class sees it before the
        // request-code dispatch.
        synchronized (this) {
            LogX.i(TAG, "reqcode:" + requestCode + ",resultCode:" + resultCode, true);
            super.onActivityResult(requestCode, resultCode, data);
            handleActivityResultCode(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        Intent intent = getIntent();
        if (null == intent) {
            finishWithInvalidIntent();
            return;
        }

        // Reading extras can throw on a malformed intent; any exception ends the screen with
        // status 12 instead of crashing.
        try {
            serviceCountryCodes = intent.getStringArrayListExtra("serviceCountryCodeList");
            packageName = intent.getStringExtra("extraCallingPackage");
        } catch (RuntimeException e) {
            finishWithInvalidIntent();
            return;
        } catch (Exception e) {
            finishWithInvalidIntent();
            return;
        }

        if (null == serviceCountryCodes || TextUtils.isEmpty(packageName)) {
            ErrorStatus errorStatus = new ErrorStatus(12,
                    "entryServiceCountryList or packageName is invalid");
            finishWithError(errorStatus);
            return;
        }

        // The account comes from the in-memory cache; without it the screen ends with status 31
        // before any presenter exists.
        hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        if (hwAccount == null) {
            LogX.i(TAG, "mSysHwAccount is null", true);
            finishWithError(new ErrorStatus(31, "account is not login"));
            return;
        }
        mTransID = getIntent().getStringExtra("transID");
        // Reads the same extra as packageName, so both fields hold the same value.
        callingPackage = getIntent().getStringExtra("extraCallingPackage");
        userId = hwAccount.getUserIdByAccount();
        // The presenter is given mHandler, and the user-info request is made before the loading
        // view is shown.
        presenter = new CountryPresenterImpl(this, userId, packageName, mHandler);
        presenter.requestUserInfo(userId);
        initLoadingView();
        showCountryLoading();
        reportEvent("HWID_ENTRY_HOME_COUNTRY_SELECT_ACTIVITY");
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialog fields may be null or already dismissed; dismissDialog skips null.
        dismissDialog(customDialog);
        dismissDialog(errorDialog);
        reportEvent("HWID_LEAVE_HOME_COUNTRY_SELECT_ACTIVITY");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showHomeCountryChangeFailDialog(String errorMsg) {
        hideSoftKeyboard();
        // The dialog's only button finishes the activity with error 46; the null check guards the
        // listener's dialog argument.
        AlertDialog dialog = DialogHelper.createTitledDialog(this, errorMsg,
                getString(R.string.hwid_string_home_country_change_fail_dialog_head),
                getString(R.string.CS_know),
                (dialog1, which) -> {
                    if (null != dialog1) {
                        reportEvent("HWID_CLICK_HOME_COUNTRY_CHANGE_TOO_FREQUENT_FAILURE_I_KNOWN");
                        ErrorStatus errorStatus = new ErrorStatus(46,
                                "change home country is over time limit");
                        finishWithError(errorStatus);
                    }
                }).create();
        DialogHelper.applyDialogStyle(dialog);
        dialog.show();
    }

    public final void handleBindDeviceResult(Bundle bundle) {
        if (null == bundle) {
            return;
        }
        // A missing "bindDeviceFlag" defaults to 2, which falls to the account-removal branch.
        int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
        // A frozen-account dialog takes precedence: if one is shown, neither verification nor
        // removal happens.
        boolean showAccountFrozen = AccountFrozenHelper.showFrozenDialogIfNeeded(ServiceCountryChangeActivity.this, bundle);
        if (showAccountFrozen) {
            LogX.i(TAG, "show accountfrozenDialog", true);
        } else if (bindDeviceFlag == 1 || bindDeviceFlag == 0) {
            Intent intent = BundleIntentFactory.createVerifyIntent(
                    hwAccount.getAccountName(), hwAccount.getAccountType(), hwAccount.getSiteIdByAccount());
            startActivityForResult(intent, 69999);
        } else {
            // Any other flag removes the registered account, when one exists, through the account
            // manager with a RemoveAccountCallback.
            IHwAccountManager accountMgr = HwAccountManagerBuilder.getInstance(ServiceCountryChangeActivity.this);
            Account account = getHuaweiAccount();
            if (null != account) {
                accountMgr.removeAccount(ServiceCountryChangeActivity.this, account.name, null,
                        new RemoveAccountCallback(ServiceCountryChangeActivity.this, true));
            }
        }
    }

    public final void handleBindCardResult(int resultCode, Intent data) {
        // RESULT_OK retries the change with an empty pin and 1 as the fourth argument.
        if (Activity.RESULT_OK == resultCode) {
            presenter.changeHomeCountry(serviceCountry, "", needUserAuth, 1,
                    false);
            reportEvent("HWID_HOME_COUNTRY_BINDCARD_SUCCESS");
        } else if (0 == resultCode) {
            if (null != data) {
                String returnCode = data.getStringExtra(KEY_RETURNCODE);
                LogX.i(TAG, "returncode: " + returnCode, true);
                if (SUPPROTED_BIND_CARD.equals(returnCode)) {
                    startFingerAuth();
                    reportEvent("HWID_HOME_COUNTRY_BINDCARD_NOT_SUPPORT");
                } else if (USER_AUTHORIZED_AND_BIND_CARD_SUCCESS.equals(returnCode)) {
                    presenter.continueAfterBindCard();
                    showProgressDialog();
                } else if (AUTHORIZED_CAN_NOT_BIND_CARD.equals(returnCode)) {
                    reportEvent("HWID_HOME_COUNTRY_BINDCARD_CANCEL");
                }
            }
        }
    }

    public final void handleActivityResultCode(int requestCode, int resultCode, Intent data) {
        // The identity-check result is used only when it succeeded and carries data; a cancelled
        // check leaves the screen as it is.
        if (REQUEST_FINGER_AUTH == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            handleFingerPwd(data);
        } else if (REQUEST_BIND_CARD == requestCode) {
            handleBindCardResult(resultCode, data);

        } else if (REQUEST_BIND_SIGN_CARD == requestCode) {
            // Whatever the failure screen returns, this activity ends with status 45.
            finishWithError(new ErrorStatus(45,
                    "change home country error"));
        }
    }

    public final void reportEvent(String event) {
        // The account is read fresh from the cache, not from the field, so events are still sent
        // if the field was never set.
        HwAccount hwAccount = HwIDMemCache.getInstance(this).getHwAccount();
        // Events go out only when a cached account exists and PropertyUtils.isChineseSite accepts
        // its site id; otherwise reporting is silently skipped.
        if (null != hwAccount && PropertyUtils.isChineseSite(hwAccount.getSiteIdByAccount())) {
            HiAnalyticsUtil.getInstance().onEventReport(event, mTransID,
                    AnaHelper.getScenceDes(false, callingPackage),
                    new String[]{ServiceCountryChangeActivity.class.getSimpleName()});
        }
    }

    /**
     * The message content is not used; it only triggers the identity check.
     */
    public final void handleGetResourceFinished(Message msg) {
        LogX.i(TAG, "enter dealGetResourceFinished", true);
        startFingerAuth();
    }

    public final void handleInitCountryListSuccess(Message msg) {
        LogX.i(TAG, "enter dealInitCountryListSuccess", true);
        // msg.obj must be an ArrayList of country codes; the loading view is hidden only after the
        // content is shown.
        countryList = (ArrayList<String>) msg.obj;
        showCountryContent(countryList, homeCountry);
        hideCountryLoading();
    }

    public final void finishWithError(ErrorStatus errorStatus) {
        Intent intent = new Intent();
        // The result intent is addressed to the account app's package and carries the ErrorStatus
        // under "parce" with result code 0.
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(0, intent);
        finish();
    }
}
