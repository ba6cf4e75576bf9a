/*
 * Abstract base activity for a risk re-check (second-factor) step in SMS login: it implements the
 * TwoFactorView callbacks that a RiskRecheckPresenter drives, and it turns each outcome into a
 * dialog, a child-activity launch or an activity result for its caller. Subclasses supply the
 * presenter, a layout with the OK button and the switch-method link, and analytics values through
 * hooks that return null by default. Verification state is split between the twoFactorModel field
 * and the shared TwoFactorCollectionHelper singleton. onSaveInstanceState writes both to the
 * bundle, and restoreState refills the singleton only when it is empty. Results arriving under
 * request codes 1002 to 1005, 2026 and 90000 are either passed straight up to this activity's
 * caller or handed to the presenter.
 */
package com.hihonor.hnid20.riskrecheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.RiskRecheckPresenter;
import com.ixdario.fido.asmapi.TwoFactorCollectionHelper;
import com.ixdario.fido.asmapi.TwoFactorView;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.login.LoginBySMSCase;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class RiskReckeckBaseActivity extends Base20Activity implements TwoFactorView {
    private static final String TAG = "RiskReckeckBaseActivity";

    /**
     * Shared listener that only dismisses the dialog it is given and leaves the activity running;
     * loginBySmsFail uses it for its cancel button.
     */
    public static DialogInterface.OnClickListener dismissListener =
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

    /**
     * Third-party login fields stay null unless the launching intent carries "third_account_type";
     * onRecheckResult passes them to presenter.bindThirdAccount.
     */
    public HnAccountConstants.ThirdAccountType thirdAccountType;

    public boolean thirdAccountLogin = false;

    public String thirdOpenId;

    public String thirdAccessToken;

    public String accessTokenSecret;

    /**
     * Built by showTwoFactor. The button listeners read this field when clicked rather than
     * keeping their own copy, so they always clean up whichever dialog it holds at that moment.
     */
    public CustomAlertDialog alertDialog;

    /**
     * Factor currently being verified; showTwoFactor, setCurrentModel, initFunctionViews and
     * restoreState set it, and the OK button submits whatever it holds at click time.
     */
    public TwoFactorModel twoFactorModel;

    /**
     * Scene id sent with every analytics report from the OK and switch-method clicks; it is not
     * assigned in this class.
     */
    public String scenceId;

    /**
     * Dismisses the dialog and then ends this activity with RESULT_CANCELED; loginBySmsFail uses
     * it as the "use password login" choice.
     */
    public final DialogInterface.OnClickListener dismissAndCancelListener =
        new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                finishWithCancelResult();
            }
        };

    /**
     * Not assigned in this class, so subclasses must set it. getCloudTimeSuccess, onRecheckResult
     * and the 1002, 1003 and 1005 result paths call it directly, while the OK button skips
     * submission when it is null.
     */
    public RiskRecheckPresenter presenter;

    /**
     * Passed to the agreement and guardian screens, and kept across recreation through
     * onSaveInstanceState and restoreState.
     */
    public String topActivityName = "";

    public String siteDomain = "";

    public String oauthDomain = "";

    public int homeZone = 0;

    public int siteId = 0;

    /**
     * buildRiskMessage overwrites this every time a risk dialog is built, and showTwoFactor reads
     * it right afterwards to choose the dialog buttons.
     */
    public ErrorMessageType errorMessageType = ErrorMessageType.Custom;

    @Override
    public String getSiteDomain() {
        return siteDomain;
    }

    public void setSiteDomain(String value) {
        siteDomain = value;
    }

    public String getOauthDomain() {
        return oauthDomain;
    }

    public void setOauthDomain(String value) {
        oauthDomain = value;
    }

    public int getHomeZone() {
        return homeZone;
    }

    public void setHomeZone(int value) {
        homeZone = value;
    }

    @Override
    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int value) {
        siteId = value;
    }

    /**
     * 点击提示框上的“取消”按钮的监听器
     */
    public DialogInterface.OnClickListener cancelDialogListener = new DialogInterface.OnClickListener() {
        // Works on the alertDialog field, not on the dialog argument, and leaves the activity
        // open; setCustomOrFinishButtons installs it as the negative button.
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (alertDialog != null) {
                alertDialog.cleanupDialog(true);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMagic10StatusBarColor();
        setAppBarBackground();
        // Runs on every creation, so isActive and onRecheckResult can rely on the third-party
        // fields being filled whenever the intent carries them.
        readThirdAccountExtras();
    }

    private void readThirdAccountExtras() {
        Intent intent = getIntent();
        // The type key alone marks a third-party login; the open id, token and secret extras may
        // still be absent and then stay null.
        if (intent != null && intent.hasExtra("third_account_type")) {
            thirdAccountType = (HnAccountConstants.ThirdAccountType) intent
                .getSerializableExtra("third_account_type");
            thirdAccountLogin = true;
            thirdOpenId = intent.getStringExtra("third_openid");
            thirdAccessToken = intent.getStringExtra("third_access_token");
            accessTokenSecret = intent.getStringExtra("access_token_secret");
        }
    }

    @Override
    public boolean isActive() {
        // True only when readThirdAccountExtras found the third-party type extra.
        return thirdAccountLogin;
    }

    public final void finishWithCancelResult() {
        // Returns an empty intent so that callers reading extras get no flags and defaults apply.
        Intent resultIntent = new Intent();
        this.setResult(Activity.RESULT_CANCELED, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // With exactly one factor model in the singleton there is no other method to go back to,
        // so the activity finishes with RESULT_CANCELED. With zero models or two or more, normal
        // back handling runs, unless a subclass makes shouldBlockBack return true, which forces
        // the cancel path as well.
        if (TwoFactorCollectionHelper.getInstance().getTwoFactorModels().size() != 1
            && !shouldBlockBack()) {
            super.onBackPressed();
        } else {
            LogX.i(TAG, "onBackPressed result canceled", true);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Hook for subclasses; when it returns true, back always finishes with RESULT_CANCELED.
     */
    public boolean shouldBlockBack() {
        return false;
    }

    /**
     * Returns to the SMS login page.
     */
    @Override
    public void refreshPage() {
        // The caller learns this through the FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN extra on a cancel
        // result; processLoginByPasswordResult forwards the same flag upward.
        Intent intentBack = new Intent();
        intentBack.putExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", true);
        setResult(Activity.RESULT_CANCELED, intentBack);
        finish();
    }

    @Override
    public void onNonChildAccountHandle(Bundle bundle, HnAccount account) {
        LogX.i(TAG, "start onNonChildAccountHandle", true);
        // A null bundle launches nothing and sets no result, so the activity just stays open.
        if (bundle == null) {
            return;
        }
        String agrFlags = bundle.getString("agrFlags");
        String userID = bundle.getString("userId");
        String loginName = bundle.getString("userName");
        int siteID = bundle.getInt("siteId");
        String isoCode = bundle.getString("countryIsoCode");
        String keyAdvertAgreeStatus = bundle.getString("keyAdvertAgreeStatus");
        ArrayList userAgrs = bundle.getParcelableArrayList("useragrs");
        ArrayList newAgrs = bundle.getParcelableArrayList("new_agrs");
        // account must be non-null, because its site domain is read below. The "requestCode" extra
        // is always 1003, even when the launch uses 2026.
        Bundle updateAgreementBundle =
            IntentFactory.buildUpdateAgreeBundle(agrFlags, userID, loginName, topActivityName,
                userAgrs, newAgrs, account, keyAdvertAgreeStatus, false, "", "", 1003);
        Intent intent = IntentFactory
            .getUpdateAgreementIntent(this, siteID, isoCode, updateAgreementBundle);

        intent.putExtra("siteDomain", account.getSiteDomain());

        intent.putExtra("requestCode", 1003);
        applyAgreementJumpExtras(intent);
        intent.putExtra("loginFromQr", bundle.getBoolean("loginFromQr"));
        // The launch code decides how the result is handled. For example, from OTA it is 2026, so
        // handleActivityResultCode passes any non-cancel result straight up. Otherwise it is 1003,
        // whose result goes to presenter.onBackUpdateAgreement.
        int requestCode = 1003;
        if (DataAnalyseUtil.isFromOTA()) {
            requestCode = 2026;
        }
        startActivityForResult(intent, requestCode);
        LogX.i(TAG, "finish onNonChildAccountHandle", true);
    }

    @Override
    public void onChildGetUserInfoFailedHandle(Bundle bundle, HnAccount account) {
        // Hides progress, then offers password login instead of finishing on its own.
        dismissProgressDialog();
        loginBySmsFail();

    }

    @Override
    public void onChildGetGuardianFailedHandle(Bundle bundle, HnAccount account) {
        // A failed guardian lookup falls back to the same agreement update used for non-child
        // accounts.
        onNonChildAccountHandle(bundle, account);
    }

    @Override
    public void onChildGetGuardianSuccessHandle(Bundle bundle, HnAccount account, UserInfo userInfo,
        boolean isFirstLoginByPhone, boolean loginFromGuardInfo) {
        // Launches the guardian password check by explicit class name in the account app package.
        // Its result arrives under 1002 and goes to presenter.handleChildAgreementResult, or makes
        // this activity cancel with the updateAgreement flag. account and userInfo must be
        // non-null; bundle may be null, and then loginFromQr is left out.
        LogX.i(TAG, "start onChildGetGuardianSuccessHandle", true);
        String userNames = account.getAccountName();
        String topActivity = topActivityName;
        String userid = userInfo.getGuardianUserID();
        String guardianAccount = userInfo.getGuardianAccount();
        String guardianAcctAnonymous = userInfo.getGuardianAcctAnonymous();

        Intent intent = new Intent();
        intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID,
            "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("userName", userNames);
        // The child's user id comes from the account, while the guardian's id and account come
        // from userInfo.
        intent.putExtra("userId", account.getUserIdByAccount());
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("guardianUserid", userid);
        intent.putExtra("guardianInfoFromSns", loginFromGuardInfo);
        intent.putExtra("key_first_login_by_phone",
            isFirstLoginByPhone);
        intent.putExtra("siteDomain", account.getSiteDomain());
        intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
        intent.putExtra("callingpackage", getCallingPackageName());
        if (bundle != null) {
            intent.putExtra("loginFromQr", bundle.getBoolean("loginFromQr"));
        }
        applyAgreementJumpExtras(intent);
        startActivityForResult(intent, 1002);
        LogX.i(TAG, "finish onChildGetGuardianSuccessHandle", true);
    }

    /**
     * <Show TwoFactor>
     * 
     * @param twoFactorModel
     *            twoFactorModel
     */
    @Override
    public void showTwoFactor(TwoFactorModel twoFactorModel) {
        if (twoFactorModel == null) {
            return;
        }

        this.twoFactorModel = twoFactorModel;
        alertDialog = new CustomAlertDialog(this);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setIcon(0);

        // This call must come before the button choice: it sets errorMessageType as a side effect,
        // and the branch below reads it.
        String msg = buildRiskMessage(twoFactorModel);
        alertDialog.setMessage(msg);

        // Custom and CheckOtherMobile get a single acknowledge button; LoginByPassword and
        // FinishCurrentPage get OK plus Cancel.
        if (errorMessageType == ErrorMessageType.Custom
            || errorMessageType == ErrorMessageType.CheckOtherMobile) {
            setCheckOtherMobileButton(errorMessageType);
        } else {
            setCustomOrFinishButtons(errorMessageType);
        }

        // While the activity is finishing, the dialog is still built and stored in alertDialog but
        // never shown.
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(alertDialog);
            BaseUtil.showDiaglogWithoutNaviBar(alertDialog);
        }
    }

    /**
     * Picks the text and the follow-up type. For factor type "4" with no tries left: if
     * verification is unavailable it shows the emergency contact tip (CheckOtherMobile); if no
     * models remain available it shows the password login text (LoginByPassword); otherwise it
     * shows the generic max text (FinishCurrentPage). Other types with no tries left show password
     * login when nothing is available, else a per-type max text. Any other leftTimes gives a
     * remaining-tries text (Custom). For example, type "2" with leftTimes 0 and two available
     * models gives the secure phone max text and FinishCurrentPage.
     */
    public final String buildRiskMessage(TwoFactorModel twoFactorModel) {
        String msg;
        if ("4".equals(twoFactorModel.getFactorType())) {
            if (twoFactorModel.getLeftTimes() == 0) {
                if (!twoFactorModel.isVerifyAvailable()) {
                    msg = getString(R.string.hnid_risk_recheck_emergency_contact_error_tip_zj,
                        BaseUtil.getBrandString(this));
                    errorMessageType = ErrorMessageType.CheckOtherMobile;
                } else {
                    // "<= 0" here only means the list of remaining available models is empty.
                    if (TwoFactorCollectionHelper.getInstance().getAvailableModels().size() <= 0) {
                        msg = getString(R.string.hnid_risk_recheck_error_max_passwordlogin_zj,
                            BaseUtil.getBrandString(this));
                        errorMessageType = ErrorMessageType.LoginByPassword;
                    } else {
                        msg = getString(R.string.hnid_risk_recheck_error_max_zj,
                            BaseUtil.getBrandString(this));
                        errorMessageType = ErrorMessageType.FinishCurrentPage;
                    }
                }
            } else {
                msg = buildErrorTipText(twoFactorModel);
                errorMessageType = ErrorMessageType.Custom;
            }
        } else {
            if (twoFactorModel.getLeftTimes() == 0) {
                if (TwoFactorCollectionHelper.getInstance().getAvailableModels().size() <= 0) {
                    msg = getString(R.string.hnid_risk_recheck_error_max_passwordlogin_zj,
                        BaseUtil.getBrandString(this));
                    errorMessageType = ErrorMessageType.LoginByPassword;
                } else {
                    msg = buildMaxTimesText(twoFactorModel);
                    errorMessageType = ErrorMessageType.FinishCurrentPage;
                }
            } else {
                msg = buildErrorTipText(twoFactorModel);
                errorMessageType = ErrorMessageType.Custom;
            }
        }
        return msg;
    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void showTwoFactorList(List<TwoFactorModel> twoFactorModels) {

    }

    /**
     * Does nothing in this class.
     */
    @Override
    public void handleTwoFactor(TwoFactorModel model) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Shows a toast with the bind-success string; no progress view is involved.
        DialogHelper2.showToast(this, getString(R.string.third_account_bind_success));
    }

    @Override
    public void dismissDialog() {
        // Shows a one-button dialog with the protection-overtime text. Its button ends the
        // activity with code 9995, which onActivityResult in this class forwards unchanged, so a
        // parent activity of this type ends with it too.
        Context context = this;

        AlertDialog.Builder alertDialogBuilder = DialogHelper2
            .createMessageButtonDialog(context, getString(R.string.hnid_string_account_protect_overtime_msg),
                "",
                getString(R.string.CS_i_known),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        LogX.i(TAG, "session invalid", true);
                        finishWithRetryResult();
                    }
                });
        AlertDialog dialog = alertDialogBuilder.create();
        addManagedDialog(dialog);
        DialogHelper2.enableDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    @Override
    public void jumpSetPasswordActivity(Bundle bundle, int siteid, String accountName) {
        // The login bundle is cached before launching because the 1004 result handler reads it
        // back from the cache, not from the returned intent; any 1004 result then exits with
        // RESULT_OK.
        HnIDMemCache.getInstance(this).saveLoginBySMSSuccessBundle(bundle);
        Intent intent = AccountIntentFactory
            .getSetPasswordIntent(4, "", "", "",
                siteid, accountName);
        startActivityForResult(intent, 1004);
    }

    /**
     * Not called in this class; subclasses call it with their saved state. twoFactorModel and
     * topActivityName are restored whenever a bundle exists.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LogX.i(TAG, "onRestoreCreateBundle", true);
            twoFactorModel = (TwoFactorModel) savedInstanceState
                .getParcelable("KEY_ONSAVEINSTANCE_CURRENT_TWOFACTORMODEL");
            topActivityName = savedInstanceState.getString("topActivity");
            ArrayList<TwoFactorModel> twoFactorModels = savedInstanceState
                .getParcelableArrayList("KEY_ONSAVEINSTANCE_OTHERWAYS_TWOFACTORMODEL");
            // The saved lists are reinstalled only when the singleton holds no models, so data
            // already in memory is never overwritten by the bundle.
            if (twoFactorModels != null && twoFactorModels.size() > 0
                && TwoFactorCollectionHelper.getInstance().getTwoFactorModels().size() == 0) {
                ArrayList<TwoFactorModel> emergencyContacts = savedInstanceState
                    .getParcelableArrayList("KEY_ONSAVEINSTANCE_EMERGENCY_CONTACT_TWOFACTORMODE");
                LoginBySMSCase.RequestValues requestValues = (LoginBySMSCase.RequestValues) savedInstanceState
                    .getParcelable("KEY_ONSAVEINSTANCE_REQUESTVALUES");
                TwoFactorCollectionHelper.getInstance().setTwoFactorModels(twoFactorModels);
                TwoFactorCollectionHelper.getInstance().setEmergencyContacts(emergencyContacts);
                TwoFactorCollectionHelper.getInstance().setRequestValues(requestValues);
            }
        }
    }

    /**
     * <Get Cloudtime Success>
     * 
     * @param cloudTime
     *            cloudTime
     */
    @Override
    public void getCloudTimeSuccess(String cloudTime, Bundle bundle) {
        // presenter must be non-null. The account is cached only if valid;
        // processSetBirthdayResult clears that cache again on any result other than RESULT_OK.
        LogX.i(TAG, "getCloudTimeSuccess", true);
        HnAccount hnAccount = HnAccount.buildHnAccount(bundle);
        if (hnAccount.isValidHnAccount()) {
            HnIDMemCache.getInstance(this.getApplicationContext()).setCachedHnAccount(hnAccount);
        }
        DialogHelper2.hideSoftInputForView(this, this.getCurrentFocus());
        Intent intent = new Intent();
        // Explicit component plus package pins the birthday screen; its result returns under 1005.
        ComponentName componentName = new ComponentName(this,
            "com.hihonor.hnid.ui.common.login.SetLoginBirthdayActivity");
        intent.setComponent(componentName);
        intent.putExtra("KEY_CLOUDTIME", cloudTime);
        intent.putExtra("loginFromOneKeyLoginOrRegister",
            presenter.isLoginFromOneKey());
        intent.setPackage(HnAccountConstants.HNID_APPID);
        startActivityForResult(intent, 1005);
    }

    public void adjustBottomLayout() {
        // The centered default layout is used only when column layout is unavailable, the flow is
        // not OTA and the screen is not in column landscape; in every other case the plain default
        // layout applies. Both need column_content_layout and hcll_rechecker_btn_ok in the
        // subclass layout.
        if (!ColumnLayoutUtil.canUseColumnLayout(this, DataAnalyseUtil.isFromOOBE())
            && !DataAnalyseUtil.isFromOTA() && !ColumnLayoutUtil.isColumnLandscape(this)) {
            ColumnLayoutUtil.layoutColumnsCenteredDefault(this,
                findViewById(R.id.column_content_layout), findViewById(R.id.hcll_rechecker_btn_ok));
        } else {
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.column_content_layout),
                findViewById(R.id.hcll_rechecker_btn_ok));
        }
    }

    public void setOkButtonEnabled(boolean enabled) {
        // Needs risk_rechecker_btn_ok in the current layout.
        HwButton btnOk = (HwButton) this.findViewById(R.id.risk_rechecker_btn_ok);
        btnOk.setEnabled(enabled);
    }

    private void finishWithRetryResult() {
        // 9995 is one of the four codes that onActivityResult passes straight up.
        setResult(9995);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The emergency contacts are saved in sortEmergencyContacts order, and the other lists
        // come straight from the singleton; restoreState reads them back under the same keys.
        LogX.i(TAG, "onSaveInstanceState", true);
        savedInstanceState.putParcelable("KEY_ONSAVEINSTANCE_CURRENT_TWOFACTORMODEL",
            twoFactorModel);
        savedInstanceState.putString("topActivity", topActivityName);
        savedInstanceState.putParcelableArrayList("KEY_ONSAVEINSTANCE_OTHERWAYS_TWOFACTORMODEL",
            TwoFactorCollectionHelper.getInstance().getTwoFactorModels());
        savedInstanceState.putParcelableArrayList("KEY_ONSAVEINSTANCE_EMERGENCY_CONTACT_TWOFACTORMODE",
            TwoFactorCollectionHelper.getInstance().sortEmergencyContacts());
        savedInstanceState.putParcelable("KEY_ONSAVEINSTANCE_REQUESTVALUES",
            TwoFactorCollectionHelper.getInstance().getRequestValues());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These four result codes are passed up with their data and end this activity, whatever
        // the request code was.
        if (resultCode == 9989
            || resultCode == 9988
            || resultCode == 9995
            || resultCode == 9994) {
            setResult(resultCode, data);
            finish();
            return;
        }
        // Because a cancelled 1003 or 1002 ends here with the updateAgreement flag, the 1003 and
        // 1002 branches in handleActivityResultCode only ever see non-cancel results.
        if ((requestCode == 1003
                || requestCode == 1002) &&
                resultCode == Activity.RESULT_CANCELED) {
            LogX.i(TAG, "is update agreement result canceled", true);
            Intent intent = new Intent();
            intent.putExtra("updateAgreement", true);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
            return;
        }
        handleActivityResultCode(requestCode, resultCode, data);
    }

    /**
     * Dispatch by request code. A cancelled 2026 leaves the activity open. A 1004 result of any
     * kind exits OK with the cached bundle. 90000 and 1005 go to their own processors, and 1003
     * and 1002 go to the presenter. Unknown request codes are ignored.
     */
    public final void handleActivityResultCode(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2026) {
            if (resultCode != Activity.RESULT_CANCELED) {
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == 1004) {
            Bundle bundle = HnIDMemCache.getInstance(this).getLoginBySMSSuccessBundle();
            Intent intent = new Intent().putExtra("bundle", bundle);
            exit(Activity.RESULT_OK, intent);
        } else if (requestCode == 90000) {
            processLoginByPasswordResult(resultCode, data);
        } else if (requestCode == 1005) {
            processSetBirthdayResult(resultCode, data);
        } else if (requestCode == 1003) {
            Bundle bundle = null;
            // Success is 200 or 201 in the OTA flow and RESULT_OK otherwise; for example, an OTA
            // result of 201 gives true, while RESULT_OK there gives false.
            boolean result = (DataAnalyseUtil.isFromOTA() ? (201 == resultCode ||
                200 == resultCode) :
                (Activity.RESULT_OK == resultCode));
            if (data != null) {
                bundle = data.getExtras();
            }
            presenter.onBackUpdateAgreement(result, bundle);
        } else if (requestCode == 1002) {
            boolean isRequestOK = (Activity.RESULT_OK == resultCode);
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            presenter.handleChildAgreementResult(isRequestOK, bundle);
        }
    }

    public final void processLoginByPasswordResult(int resultCode, Intent data) {
        LogX.i(TAG, "enter processLoginByPassword, resultCode=" + resultCode, true);
        // A cancel with data is passed up only if it carries the birthday-unset, password-login or
        // back-to-SMS flag; any other cancel, including one with no data, keeps this activity
        // open.
        if (Activity.RESULT_CANCELED == resultCode && null != data) {
            if (data.getBooleanExtra("isFromOneKeyBirthdayUnset", false)) {
                LogX.i(TAG, "result cancel because not set birthday in onekey login.", true);
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            } else {
                LogX.i(TAG, "result cancel for other situation.", true);
                boolean isLoginByPwd = data
                    .getBooleanExtra("FLAG_TWOFACTOR_LOGIN_BY_PASSWORD", false);
                boolean backToSms = data
                    .getBooleanExtra("FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN", false);
                if (isLoginByPwd || backToSms) {
                    setResult(resultCode, data);
                    finish();
                }
            }
        } else if (Activity.RESULT_OK == resultCode
            || 9877 == resultCode) {
            exit(Activity.RESULT_OK, data);
        }
    }

    public final void processSetBirthdayResult(int resultCode, Intent data) {
        LogX.i(TAG, "processSetLoginBirthday resultCode = " + resultCode, true);
        // Only RESULT_OK continues the login. Any other result drops the account cached by
        // getCloudTimeSuccess, and the activity finishes only when the birthday-unset flag is
        // present.
        if (Activity.RESULT_OK == resultCode) {
            presenter.continueLoginAfterBirthday();
        } else {
            HnIDMemCache.getInstance(this.getApplicationContext()).setCachedHnAccount(null);
            if (data != null && data.getBooleanExtra("isFromOneKeyBirthdayUnset", false)) {
                LogX.i(TAG, "is onekey login but cancel because of birthday unset. ", true);
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        }
    }

    /**
     * Hook whose value goes to presenter.loginBySmsCode with each submission; null by default.
     */
    public String getSubmitExtra() {
        return null;
    }

    public void setCurrentModel(TwoFactorModel twoFactorModel) {
        this.twoFactorModel = twoFactorModel;
    }

    public void initFunctionViews(TwoFactorModel twoFactorModel) {
        LogX.i(TAG, "intFunctionViews start.", true);
        this.twoFactorModel = twoFactorModel;
        HwButton btnOk = (HwButton) this.findViewById(R.id.risk_rechecker_btn_ok);
        HwTextView btnSwitchWay = (HwTextView) this.findViewById(R.id.login_with_other_ways);
        // The switch-method link shows only when more than one model is available; with exactly
        // one available model it is hidden.
        if (TwoFactorCollectionHelper.getInstance().hasAvailableModels()
            && TwoFactorCollectionHelper.getInstance().getAvailableModels().size() > 1) {
            btnSwitchWay.setVisibility(View.VISIBLE);
        } else {
            btnSwitchWay.setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "riskRecheckerBtnOk, onclick", true);
                if (presenter != null) {
                    hideSoftKeyboard();
                    // 数据分析-点击提交按钮
                    HiAnalyticsUtil.getInstance().onLoginBySMSReport(getAnalyticsLoginType(),
                            scenceId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                    mCallingPackageName),
                            false, new String[] { getAnalyticsSubValue() });
                    // Reads the field at click time, so a later setCurrentModel (for example
                    // choosing an emergency contact) changes what gets submitted.
                    presenter.loginBySmsCode(RiskReckeckBaseActivity.this.twoFactorModel, getSubmitExtra());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        btnSwitchWay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                LogX.i(TAG, "loginWithOtherWays, onclick", true);
                // 数据分析-点击用其他方法登录
                HiAnalyticsUtil.getInstance().onLoginBySMSReport(getAnalyticsOtherWaysValue(),
                        scenceId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),
                                mCallingPackageName),
                        false, new String[] { getAnalyticsSubValue() });
                // Switching method goes through onBackPressed, so it follows the same single-model
                // and shouldBlockBack rules.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Analytics hooks for subclasses; each returns null by default.
     */
    public String getAnalyticsSubValue() {
        return null;
    }

    public String getAnalyticsOtherWaysValue() {
        return null;
    }

    public String getAnalyticsLoginType() {
        return null;
    }

    @Override
    public void onRecheckResult(Bundle bundle) {
        // bundle and presenter must be non-null; the account user id for binding comes from the
        // bundle's "userId".
        String thirdType = PropertyUtils.revertThirdAccountType(thirdAccountType);
        String hnidUserId = bundle.getString("userId");
        presenter.bindThirdAccount(thirdType, thirdOpenId, thirdAccessToken, hnidUserId, bundle,
            accessTokenSecret);
    }

    @Override
    public void bindAccountThirdFail(Bundle bundle) {
        // Existing dialogs are cleared first so the error dialog is the only one left; nothing is
        // shown while the activity is finishing.
        AlertDialog.Builder builder = buildErrorDialog(this, bundle);
        if (builder != null && !isFinishing()) {
            cleanUpAllDialogs();
            addManagedDialog(DialogHelper2.showDialogSafely(builder));
        }
    }

    /**
     * Reads the ErrorStatus stored under "requestError". Two codes map to password-input dialogs
     * that respect the bundle's "finishActivity" flag, and every other code goes to
     * AccountErrorHandler. A null bundle or status falls back to the generic unable-to-get-data
     * dialog, which does not finish. The result is never null.
     */
    public final AlertDialog.Builder buildErrorDialog(Context context, Bundle bundle) {
        AlertDialog.Builder builder = null;
        if (bundle != null) {
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus != null) {
                int code = errorStatus.getErrorCode();
                boolean finishActivity = bundle.getBoolean("finishActivity", false);

                if (70002003 == code) {
                    builder = UIUtil.createCommonDialog(context, R.string.hnid_password_inputerror,
                        0, finishActivity);
                } else if (70002057 == code) {
                    builder = UIUtil.createCommonDialog(context,
                        R.string.hnid_account_password_inputerror_retrieve, 0, finishActivity);
                } else {
                    builder = AccountErrorHandler.createErrorDialog(context, bundle);
                }
            }
        }
        // just in case error not caught
        if (builder == null) {
            builder = UIUtil.createCommonDialog(context, R.string.CS_ERR_for_unable_get_data, 0,
                false);
        }
        return builder;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // 点击标题栏返回钮
        if (item.getItemId() == android.R.id.home) {
            // A failure to hide the keyboard is logged by exception class only and does not stop
            // the back navigation.
            try {
                DialogHelper2.hideSoftInput(this, getWindow().getDecorView().getWindowToken());
            } catch (Exception e) {
                LogX.e(TAG, "onOptionsItemSelected error = " + e.getClass().getSimpleName(), true);
            }
            onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Single acknowledge button. For CheckOtherMobile it also makes the first sorted emergency
     * contact the current model, if there is one; for Custom it only closes the dialog. No views
     * are redrawn here.
     */
    public final void setCheckOtherMobileButton(final ErrorMessageType messageType) {
        if (alertDialog == null) {
            return;
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
            getText(R.string.hnid_Europe_know_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cleanupDialog(true);
                    if (messageType == ErrorMessageType.CheckOtherMobile) {
                        ArrayList<TwoFactorModel> models = TwoFactorCollectionHelper
                            .getInstance()
                            .sortEmergencyContacts();
                        if (models != null && models.size() > 0) {
                            setCurrentModel(models.get(0));
                        }
                    }
                }
            });
    }

    /**
     * OK ends the activity plainly for FinishCurrentPage, setting no result here, and with
     * RESULT_CANCELED for any other type such as LoginByPassword; Cancel only closes the dialog.
     */
    public final void setCustomOrFinishButtons(final ErrorMessageType messageType) {
        if (alertDialog == null) {
            return;
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getText(android.R.string.ok),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.cleanupDialog(true);
                    if (messageType == ErrorMessageType.FinishCurrentPage) {
                        finish();
                    } else {
                        finishWithCancelResult();
                    }
                }
            });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getText(android.R.string.cancel),
            cancelDialogListener);
    }

    /**
     * Each value picks a button set in showTwoFactor and a follow-up action when OK is pressed.
     */
    public enum ErrorMessageType {
        Custom, LoginByPassword, FinishCurrentPage, CheckOtherMobile
    }

    /**
     * Per-type "no tries left" text; type "3" splits on account type "5", and that variant takes
     * no brand argument. Unknown types get the generic text, and a null model gives an empty
     * string.
     */
    public final String buildMaxTimesText(TwoFactorModel twoFactorModel) {
        String maxTimes = "";
        if (twoFactorModel != null) {
            switch (twoFactorModel.getFactorType()) {
                case "1": {
                    maxTimes = getResources().getString(
                            R.string.hnid_risk_recheck_error_max_personal_id_301_zj,
                            BaseUtil.getBrandString(this));
                    break;
                }
                case "2": {
                    maxTimes = getResources().getString(
                            R.string.hnid_risk_recheck_error_max_secure_phone_301_zj,
                            BaseUtil.getBrandString(this));
                    break;
                }
                case "3": {
                    if ("5".equals(twoFactorModel.getAccountType())) {
                        maxTimes = getResources().getString(
                                R.string.hnid_risk_recheck_error_max_secure_email_301_zj);
                    } else {
                        maxTimes = getResources().getString(
                                R.string.hnid_risk_recheck_error_max_register_email_301_zj,
                                BaseUtil.getBrandString(this));
                    }

                    break;
                }
                default:
                    maxTimes = getString(R.string.hnid_risk_recheck_error_max_zj,
                        BaseUtil.getBrandString(this));
            }
        }
        return maxTimes;
    }

    /**
     * leftTimes is both the plural quantity and the format argument; for example, 2 picks the
     * plural form for two and inserts "2". Types "2" and "4" share the phone text; unknown types
     * and a null model give an empty string.
     */
    public final String buildErrorTipText(TwoFactorModel twoFactorModel) {
        if (twoFactorModel != null) {
            switch (twoFactorModel.getFactorType()) {
                case "1": {
                    return getResources().getQuantityString(
                            R.plurals.hnid_risk_recheck_user_personal_id_error_tip_301,
                            twoFactorModel.getLeftTimes(), twoFactorModel.getLeftTimes());
                }
                case "2":
                case "4": {
                    return getResources().getQuantityString(
                            R.plurals.hnid_risk_recheck_ensure_phone_number_error_tip_301,
                            twoFactorModel.getLeftTimes(), twoFactorModel.getLeftTimes());
                }
                case "3": {
                    if ("5".equals(twoFactorModel.getAccountType())) {
                        return getResources().getQuantityString(
                                R.plurals.hnid_risk_recheck_safe_email_address_error_tip_301,
                                twoFactorModel.getLeftTimes(), twoFactorModel.getLeftTimes());
                    } else {
                        return getResources().getQuantityString(
                                R.plurals.hnid_risk_recheck_reg_email_address_error_tip_301,
                                twoFactorModel.getLeftTimes(), twoFactorModel.getLeftTimes());
                    }
                }
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Copies three login-origin flags from this activity's own intent onto the outgoing one, each
     * defaulting to false. If either intent is null it only logs and adds nothing.
     */
    public final void applyAgreementJumpExtras(Intent intent) {
        LogX.i(TAG, "entry processAgreementJumpIntent.", true);
        Intent nowIntent = getIntent();
        if (intent == null || nowIntent == null) {
            LogX.i(TAG, "processAgreementJumpIntent is null", true);
        } else {
            intent.putExtra("loginFromOneKeyLoginOrRegister",
                nowIntent.getBooleanExtra("loginFromOneKeyLoginOrRegister", false));
            intent.putExtra("loginFromLoginOrRegister",
                nowIntent.getBooleanExtra("loginFromLoginOrRegister", false));
            intent.putExtra("loginFromSMS",
                nowIntent.getBooleanExtra("loginFromSMS", false));

        }
    }

    @Override
    public void startUpdateChildAgreementActivity(Bundle useragrs, String topActivity,
                                                  String userName) {
        LogX.i(TAG, "entry startUpdateChildAgreementActivity.", true);
        // Combines the topActivityName field with the topActivity argument. The result comes back
        // under 1003 and is handled like the non-child agreement update.
        Intent intent = IntentFactory.buildAgreementIntentFromBundle(this, topActivityName,
            useragrs, topActivity, userName);
        if (useragrs != null && intent != null) {
            intent.putExtra("loginFromQr", useragrs.getBoolean("loginFromQr"));
        }
        applyAgreementJumpExtras(intent);
        startActivityForResult(intent, 1003);
    }


    @Override
    public void loginBySmsFail() {
        // The positive "use password login" button ends this activity with RESULT_CANCELED through
        // dismissAndCancelListener; the negative button only dismisses.
        AlertDialog subDialog =
            DialogHelper2
                .createTwoButtonMessageDialog(this, getString(R.string.hnid_please_login_by_pwd),
                    "", getString(R.string.hnid_use_pwd_login), getString(android.R.string.cancel),
                    dismissAndCancelListener, dismissListener)
                .create();
        addManagedDialog(subDialog);
        DialogHelper2.enableDialogCutoutMode(subDialog);
        BaseUtil.showDiaglogWithoutNaviBar(subDialog);
    }
}
