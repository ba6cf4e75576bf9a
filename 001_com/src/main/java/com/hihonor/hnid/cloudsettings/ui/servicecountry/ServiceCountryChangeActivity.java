/*
 * Lets a logged-in user pick a service country and, when it differs from the current one, carries
 * the change through a presenter, an optional consent dialog, password or finger verification and
 * a bind-card step. onCreate checks the intent extras and the cached account, then builds
 * ServiceCountryPresenterImpl around the shared mHandler. The presenter posts numbered messages to
 * that handler, which offers each one to handleStatusMessage first and then to handleMessageCode.
 * Results of the sub-activities come back through handleActivityResult2, keyed by request codes
 * 101, 102 and 103. The result is set by finishWithCountry (RESULT_OK plus the chosen code) or by
 * finishWithError (RESULT_CANCELED plus an ErrorStatus).
 */
package com.hihonor.hnid.cloudsettings.ui.servicecountry;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.AnimationListener;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.PublicKeyManager;
import com.ixdario.fido.asmapi.PublicKeyUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.homecountry.HomeCountryChangeFailActivity;
import com.hihonor.hnid20.login.countrylist.ChooseCountryCommonActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class ServiceCountryChangeActivity extends ChooseCountryCommonActivity {

    /**
     * Consent dialog built by showAgreementDialog. It is kept as a field so its negative button,
     * its key listener and onDestroy can dismiss it.
     */
    public CustomAlertDialog agreementDialog;
    public LinearLayout countryLoadingLayout = null;
    /**
     * Set by showUnableGetDataDialog and dismissed in onDestroy.
     */
    public AlertDialog errorDialog;
    public HnAccount hnAccount;
    /**
     * Created in onCreate only after the intent and account checks pass. Until then it is null, so
     * handler cases 5 and 13 and checkCountryChange need onCreate to have reached that point.
     */
    public AnimationListener presenter2 = null;
    /**
     * Bound to the main looper, so every message is handled on the UI thread whatever thread posts
     * it. It is built at field init so it already exists when onCreate hands it to the presenter.
     */
    public Handler mHandler = new ServiceCountryMessageHandler(this, Looper.getMainLooper());

    /**
     * Current country, taken from message 5 or 7. checkCountryChange compares it with
     * selectedCountry, ignoring case.
     */
    public String homeCountry = "";
    //  用户选择的服务国代码
    public String selectedCountry = "";
    // serviceCountryCodeList
    public ArrayList<String> serviceCountryCodeList = new ArrayList<>();
    /**
     * Replaced as a whole by the list carried in message 1.
     */
    public ArrayList<String> countryList = new ArrayList<>();
    /**
     * Set once message 5 has delivered the current country. Until then a selection (message 3) is
     * ignored.
     */
    public boolean isCountryChanged = false;
    /**
     * Result of presenter2.onValidate for the selected country. It is passed on in the later
     * onDataReady calls.
     */
    public boolean needUserAuth;
    public String transId;
    public String callingPackage;
    public String packageName = "";
    public String userId = "";
    private static final String TAG = "ServiceCountryChangeActivity";

    @Override
    public int getLayoutResId() {
        return R.layout.cs_service_country_list;
    }

    @Override
    public boolean shouldLoadCountries() {
        return false;
    }

    @Override
    public void onCountrySelected(SiteCountryInfo siteCountryInfo) {
        // 用户选择的服务国的code
        selectedCountry = siteCountryInfo.getISOCode();
        // The selection goes through the handler as message 3 instead of calling
        // checkCountryChange directly, so it has no effect before isCountryChanged is set.
        Message message = mHandler.obtainMessage(3);
        mHandler.sendMessage(message);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Reached from message 12. The message argument is not used; it only launches the verification
     * screen.
     */
    public final void onResourceFinished(Message message) {
        LogX.i(TAG, "enter dealGetResourceFinished", true);
        startFingerAuth();
    }

    public final void onCountryListRefresh() {
        dismissCountryLoading();
    }

    public final void onInitCountryListSuccess(Message message) {
        LogX.i(TAG, "enter dealInitCountryListSuccess", true);
        // Message 1 must carry an ArrayList<String> in obj, since the cast is unchecked.
        countryList = (ArrayList<String>) message.obj;
        showContentView(countryList, homeCountry);
        dismissCountryLoading();
    }

    /**
     * Returns true for the codes it handles (1, 2, 3, 5 to 8 and 70002004), so the handler stops
     * there. Any other code returns false and goes on to handleMessageCode. For example, message 9
     * hits default, returns false, and is then handled by handleMessageCode case 9.
     */
    public final boolean handleStatusMessage(Message message) {
        switch (message.what) {
            case 1:
                onInitCountryListSuccess(message);
                break;
            case 2:
                onCountryListRefresh();
                break;
            case 3:
                // A selection made before message 5 arrives is dropped without feedback, and the
                // user has to select again.
                if (isCountryChanged) {
                    checkCountryChange();
                    break;
                }
                break;
            case 5:
                // Marks the current country as known and gives the presenter the codes from the
                // intent together with that country.
                isCountryChanged = true;
                homeCountry = (String) message.obj;
                this.presenter2.onListLoaded(this.serviceCountryCodeList, homeCountry);
                break;
            case 6:
                dismissCountryLoading();
                // Loading the user info failed, so the activity ends with error 40.
                finishWithError(new ErrorStatus(40, "get user info failed"));
                break;
            case 7:
                homeCountry = (String) message.obj;
                reportEvent("HNID_HOME_COUNTRY_CHANGNE_SUCCESS");
                dismissProgressDialog();
                // Returns selectedCountry, not the homeCountry value just stored from the message.
                finishWithCountry();
                break;
            case 8:
                reportEvent("HNID_HOME_COUNTRY_CHANGNE_FAILURE");
                dismissProgressDialog();
                showUnableGetDataDialog();
                break;
            case 70002004:
                dismissProgressDialog();
                // Clears the key cached by PublicKeyUtils before showing the retry error, so the
                // next handleFingerPwd has to fetch it again from the server.
                PublicKeyUtils.getInstance(getApplicationContext()).removePublicKey();
                hideSoftKeyboard();
                showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Button callback of the too-frequent dialog. It reports the click and ends with error 46, but
     * only when a dialog is passed in.
     */
    private void onTooFrequentConfirmed(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            reportEvent("HNID_CLICK_HOME_COUNTRY_CHANGE_TOO_FREQUENT_FAILURE_I_KNOWN");
            finishWithError(new ErrorStatus(46, "change home country is over time limit"));
        }
    }

    /**
     * errorMsg is the text carried in message 15's obj and becomes the dialog body.
     */
    public final void showTooFrequentDialog(String errorMsg) {
        hideSoftKeyboard();
        Dialog alertDialog = DialogHelper2.createMessageButtonDialog(this, errorMsg,
                getString(R.string.hnid_string_home_country_change_fail_dialog_head),
                getString(R.string.CS_know), (dialog, which) -> onTooFrequentConfirmed(dialog, which)).create();
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        alertDialog.show();
    }

    /**
     * Receives only the codes that handleStatusMessage rejected. Codes it does not know are
     * ignored.
     */
    public final void handleMessageCode(Message message) {
        switch (message.what) {
            case 9:
                dismissProgressDialog();
                // obj must be an ArrayList. The failure screen's result returns under request code
                // 103, which always ends with error 45.
                startActivityForResult(HomeCountryChangeFailActivity.newIntent((ArrayList) message.obj), 103);
                break;
            case 10:
                dismissProgressDialog();
                break;
            case 11:
                handleRequestError(message);
                break;
            case 12:
                dismissProgressDialog();
                onResourceFinished(message);
                break;
            case 13:
                // The same presenter step that checkCountryChange takes when no consent is needed.
                this.presenter2.onFinish();
                break;
            case 14:
                dismissProgressDialog();
                showUnableGetDataDialog();
                break;
            case 15:
                reportEvent("HNID_ENTRY_HOME_COUNTRY_CHANGE_TOO_FREQUENT_FAILURE_DIALOG");
                dismissProgressDialog();
                showTooFrequentDialog((String) message.obj);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the bundle holds isRequestSuccess true and a requestError whose code is
     * 70002015 or 70002016. In every other case it only dismisses the progress dialog.
     */
    public final void handleRequestError(Message message) {
        dismissProgressDialog();
        Bundle data = message.getData();
        if (data == null) {
            return;
        }
        boolean isRequestSuccess = data.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = (ErrorStatus) data.getParcelable("requestError");
        if (errorStatus != null && isRequestSuccess
                && (70002015 == errorStatus.c() || 70002016 == errorStatus.c())) {
            handleAccountError(data);
        }
    }

    public final void dismissCountryLoading() {
        LogX.i(TAG, "dismissCountryLoading", true);
        if (countryLoadingLayout != null) {
            LogX.i(TAG, "is not null", true);
            countryLoadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Locks on the activity so the logging, the base-class handling and this class's handling
        // run as one unit.
        synchronized (this) {
            LogX.i(TAG, "reqcode:" + requestCode + ",resultCode:" + resultCode, true);
            super.onActivityResult(requestCode, resultCode, intent);
            handleActivityResult2(requestCode, resultCode, intent);
        }
    }

    public final void handleActivityResult2(int requestCode, int resultCode, Intent intent) {
        // Verification goes on only with RESULT_OK and a non-null intent. A cancelled verification
        // leaves the activity open and sends no request.
        if (101 == requestCode && RESULT_OK == resultCode && intent != null) {
            handleFingerPwd(intent);
        } else if (102 == requestCode) {
            // Passed on whatever the result; handleBindCardResult checks the code and the intent
            // itself.
            handleBindCardResult(resultCode, intent);
        } else if (103 == requestCode) {
            // Any result from the failure screen ends the flow with error 45.
            finishWithError(new ErrorStatus(45, "change home country error"));
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every early return below calls activityCreateEndIns to pair with this begin call.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        LogX.i(TAG, "onCreate", true);
        Intent intent = getIntent();
        if (intent == null) {
            finishInvalidIntent();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Reading extras can throw on a malformed intent. Both catch blocks end with error 12
        // "intent is invalid".
        try {
            this.serviceCountryCodeList = intent.getStringArrayListExtra("serviceCountryCodeList");
            this.packageName = intent.getStringExtra("extraCallingPackage");
        } catch (RuntimeException e) {
            finishInvalidIntent();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } catch (Exception e2) {
            finishInvalidIntent();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // A missing list extra (null) is rejected, but an empty list passes this check.
        if (this.serviceCountryCodeList == null || TextUtils.isEmpty(this.packageName)) {
            finishWithError(new ErrorStatus(12, "entryServiceCountryList or packageName is invalid"));
            NBSAppInstrumentation.activityCreateEndIns();
        } else if ((this.hnAccount = HnIDMemCache.getInstance(this).getHnAccount()) == null) {
            LogX.i(TAG, "mSysHnAccount is null", true);
            finishWithError(new ErrorStatus(31, "account is not login"));
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            this.transId = getIntent().getStringExtra("transID");
            // Read from the same extra as packageName.
            this.callingPackage = getIntent().getStringExtra("extraCallingPackage");
            this.userId = this.hnAccount.getUserIdByAccount();
            this.presenter2 = new ServiceCountryPresenterImpl(this, this.userId, this.packageName, this.mHandler);
            this.presenter2.onError3(this.userId);
            // initLoadingView must run before showCountryLoading. Otherwise countryLoadingLayout
            // is still null and the loading view is never shown.
            initLoadingView();
            showCountryLoading();
            reportEvent("HNID_ENTRY_HOME_COUNTRY_SELECT_ACTIVITY");
            setMagic10StatusBarColor();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    public final void finishWithError(ErrorStatus errorStatus) {
        Intent intent = new Intent();
        // The result intent is tied to the HNID_APPID package and carries the ErrorStatus under
        // "parce".
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("parce", errorStatus);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    public final void finishWithCountry() {
        LogX.i(TAG, "doFinish", true);
        Intent intent = new Intent();
        // Returns the selected code under extraServiceCountry. When the user picks the current
        // country, this is that same code.
        intent.putExtra("extraServiceCountry", this.selectedCountry);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void finishInvalidIntent() {
        finishWithError(new ErrorStatus(12, "intent is invalid"));
    }

    public final Account getLoginAccount() {
        // Takes the first account of the Honor type, or returns null when there is none.
        Account[] accountsByType = AccountManager.get(this).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accountsByType != null && accountsByType.length >= 1) {
            return accountsByType[0];
        }
        LogX.i(TAG, "no accounts logined", true);
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here keeps them from outliving the destroyed activity's window.
        dismissDialogSafely(this.agreementDialog);
        dismissDialogSafely(this.errorDialog);
        reportEvent("HNID_LEAVE_HOME_COUNTRY_SELECT_ACTIVITY");
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    public final void checkCountryChange() {
        // The comparison ignores case. For example, "cn" against "CN" counts as equal, so the
        // activity returns RESULT_OK without sending any request.
        if (this.selectedCountry.equalsIgnoreCase(this.homeCountry)) {
            finishWithCountry();
            return;
        }
        // The presenter decides whether the consent dialog must be shown first.
        this.needUserAuth = this.presenter2.onValidate(this.selectedCountry);
        LogX.i(TAG, "isNeedUserAuth: " + this.needUserAuth, true);
        if (this.needUserAuth) {
            showAgreementDialog();
        } else {
            this.presenter2.onFinish();
            showProgressDialog();
        }
    }

    public final void handleFingerPwd(final Intent intent) {
        LogX.i(TAG, "handleFingerPwd start.", true);
        // The server public key is fetched before anything is submitted. If the fetch fails, an
        // error dialog is shown and no change is sent.
        PublicKeyUtils.getInstance(getApplicationContext()).getPublicKeyFromServer(new RequestCallback(this) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                ServiceCountryChangeActivity.this.handleFingerPwdAfterCheckPublicKey(intent);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                ServiceCountryChangeActivity.this.showErrorDialog(R.string.CS_ERR_for_cannot_conn_service_retry, R.string.CS_i_known);
            }
        });
    }

    public final void handleFingerPwdAfterCheckPublicKey(Intent intent) {
        String credential;
        LogX.i(TAG, "handleFingerPwdAfterCheckPublicKey start.", true);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A finger token is preferred: it is prefixed with "fingerST=" and encrypted with
                // PublicKeyManager. Otherwise the plain "password" extra is used, and if that is
                // absent too, null is passed on as the credential.
                String fingerToken = extras.getString("fingerST");
                if (TextUtils.isEmpty(fingerToken)) {
                    credential = extras.getString("password");
                } else {
                    credential = PublicKeyManager.getInstance(getApplicationContext()).encrypt("fingerST=" + fingerToken);
                }
                // The fourth argument is 0 here and 1 on the bind-card success path in
                // handleBindCardResult.
                this.presenter2.onDataReady(this.selectedCountry, credential, this.needUserAuth, 0, false);
                showProgressDialog();
            }
        }
    }

    /**
     * RESULT_OK submits with an empty credential and 1 as the fourth argument. On RESULT_CANCELED
     * with an intent, "3002" restarts verification, "3004" calls presenter2.onStart, and "3003" is
     * only reported. Any other code, or a cancel without an intent, does nothing.
     */
    public final void handleBindCardResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            this.presenter2.onDataReady(this.selectedCountry, "", this.needUserAuth, 1, false);
            reportEvent("HNID_HOME_COUNTRY_BINDCARD_SUCCESS");
        } else if (resultCode == RESULT_CANCELED && intent != null) {
            String stringExtra = intent.getStringExtra("key_returnCode");
            LogX.i(TAG, "returncode: " + stringExtra, true);
            if ("3002".equals(stringExtra)) {
                startFingerAuth();
                reportEvent("HNID_HOME_COUNTRY_BINDCARD_NOT_SUPPORT");
            } else if ("3004".equals(stringExtra)) {
                this.presenter2.onStart();
                showProgressDialog();
            } else if ("3003".equals(stringExtra)) {
                reportEvent("HNID_HOME_COUNTRY_BINDCARD_CANCEL");
            }
        }
    }

    public final void initLoadingView() {
        LogX.i(TAG, "initListView", true);
        this.countryLoadingLayout = (LinearLayout) findViewById(R.id.hwid_linearLayout_country_loading);
    }

    public final void handleAccountError(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Defaults to 2 when the key is missing, which leads to the account-removal branch.
        int bindDeviceFlag = bundle.getInt("bindDeviceFlag", 2);
        // The frozen-account dialog takes priority. If it is shown, neither login nor removal
        // happens.
        if (AccountErrorHandler.showFrozenDialogIfNeeded(this, bundle)) {
            LogX.i(TAG, "show accountfrozenDialog", true);
        } else if (bindDeviceFlag == 1 || bindDeviceFlag == 0) {
            // Flags 0 and 1 open a password login for the current account under request code
            // 69999.
            startActivityForResult(AccountIntentFactory.getLoginByPwdIntent(this.hnAccount.getAccountName(), this.hnAccount.getAccountType(), this.hnAccount.getSiteIdByAccount()), 69999);
        } else {
            IHnAccountManager instance = HnAccountManagerBuilder.getInstance(this);
            Account loginAccount = getLoginAccount();
            if (loginAccount != null) {
                // Removes the first system account of the Honor type. RemovedAccountRelogin
                // handles what follows; nothing happens if no such account exists.
                instance.removeAccount(this, loginAccount.name, null, new RemovedAccountRelogin(this, true));
            }
        }
    }

    public final void showAgreementDialog() {
        this.agreementDialog = new CustomAlertDialog(this);
        this.agreementDialog.setCanceledOnTouchOutside(false);
        String noticeText = getString(R.string.hnid_string_srvcountry_t2_notice_2nd);
        String continueText = getString(R.string.hnid_string_srvcountry_button_continue);
        String notAllowText = getString(R.string.hnid_not_allow);
        this.agreementDialog.setMessage(noticeText);
        this.agreementDialog.setButton(DialogInterface.BUTTON_POSITIVE, continueText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Consent given: it submits with an empty credential, true for needUserAuth and
                // true as the last flag, and skips verification.
                ServiceCountryChangeActivity.this.presenter2.onDataReady(ServiceCountryChangeActivity.this.selectedCountry, "",
                        true, 0, true);
                ServiceCountryChangeActivity.this.showProgressDialog();
                ServiceCountryChangeActivity.this.reportEvent("HNID_CLICK_HOME_COUNTRY_AGREEMENT_OK");
            }
        });
        this.agreementDialog.setButton(DialogInterface.BUTTON_NEGATIVE, notAllowText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (ServiceCountryChangeActivity.this.agreementDialog != null) {
                    ServiceCountryChangeActivity.this.agreementDialog.dismiss();
                }
                ServiceCountryChangeActivity.this.reportEvent("HNID_CLICK_HOME_COUNTRY_AGREEMENT_CANCEL");
            }
        });
        this.agreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Key code 4 is the back key and action 0 is key-down. The check closes the dialog
                // once per press without repeats, and returning false lets default handling go on.
                if (keyCode == 4 && event.getRepeatCount() == 0 && event.getAction() == 0 && ServiceCountryChangeActivity.this.agreementDialog != null) {
                    ServiceCountryChangeActivity.this.agreementDialog.dismiss();
                }
                return false;
            }
        });
        // Never shown over a finishing activity, and not shown a second time while already
        // visible.
        if (!isFinishing() && !this.agreementDialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(this.agreementDialog);
            this.agreementDialog.show();
        }
    }

    public final void showUnableGetDataDialog() {
        // A new dialog is created on every call, and the field then points to the latest one.
        this.errorDialog = DialogHelper2.createTipsDialog(this, R.string.CS_ERR_for_unable_get_data, 0).create();
        if (!isFinishing() && !this.errorDialog.isShowing()) {
            DialogHelper2.enableDialogCutoutMode(this.errorDialog);
            this.errorDialog.show();
        }
    }

    public final void showCountryLoading() {
        LogX.i(TAG, "showCountryLoading", true);
        if (this.countryLoadingLayout != null) {
            LogX.i(TAG, "is not null", true);
            this.countryLoadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void dismissDialogSafely(AlertDialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public final void startFingerAuth() {
        // Launches verification inside the HNID_APPID package with use_finger false. Its result
        // comes back under code 101 and goes to handleFingerPwd.
        Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
        intent.setPackage(HnAccountConstants.HNID_APPID);
        // hnAccount must already be set by onCreate.
        intent.putExtra("userId", this.hnAccount.getUserIdByAccount());
        intent.putExtra("use_finger", false);
        intent.putExtra("requestTokenType", HnAccountConstants.HNID_APPID);
        intent.putExtra("startway", 18);
        intent.putExtra("transID", this.transId);
        intent.putExtra("extraCallingPackage", this.callingPackage);
        startActivityForResult(intent, 101);
    }

    public final void reportEvent(String eventId) {
        // Reads the cached account again on each call and reports only for accounts on a Chinese
        // site. With no account it does nothing.
        HnAccount hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        if (hnAccount != null && PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
            HiAnalyticsUtil.getInstance().onEventReport(eventId, this.transId,
                    AnaHelper.getScenceDes(false, this.callingPackage),
                    new String[]{ServiceCountryChangeActivity.class.getSimpleName()});
        }
    }
}
