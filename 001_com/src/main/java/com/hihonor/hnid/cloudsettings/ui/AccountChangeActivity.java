/*
 * Drives the screen for one secondary account, whose type comes from the launching intent, where
 * the user can release it, change it, verify an email, or cancel a pending delayed change or bind.
 * Each action runs through a chain of sub-activities and background use cases. A security check or
 * confirmation dialog leads to getAuthCodeSendList, and handleCheckRiskSuccess routes its response
 * into either the change path (fingerprint, password verify, account change screen) or the release
 * path (direct delete, fingerprint, secondary verification screen). Mutable fields such as
 * sceneId, hasEffectiveTime, effectiveAccountInfo and the saved* values carry state between these
 * asynchronous steps and the activity results that resume them. Finished paths report back with
 * setResult, using an accountAction extra of 0 for the release paths, 1 for a change, 2 for email
 * verification and 3 for a cancel.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.AccountProtectIntents;
import com.ixdario.fido.asmapi.AccountStepsNavigator;
import com.ixdario.fido.asmapi.ActivateEmailURLRequest;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DelPhoneEmailUseCase;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FingerAuthHelper;
import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.SentInfoParser;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.usecase.CancelPhoneEmailUserCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;

@NBSInstrumented
public class AccountChangeActivity extends BaseActivity {
    /**
     * Result extra key for the pending effective time; onResultForChangeCode copies the value
     * received from the change screen, and onCancelSuccess sets it to "".
     */
    private static final String EXTRA_EFFECTIVE_TIME = "effectiveTime";

    /**
     * Key for the fingerprint token that verifyByFingerprint attaches to the intent of the next
     * screen.
     */
    private static final String EXTRA_TOKEN = "token";

    /**
     * Key read from the change screen's result for the new account value and written back by
     * onCancelSuccess; onBackPressed uses the same literal string.
     */
    private static final String EXTRA_NEW_USER_ACCOUNT = "NEW_USER_ACCOUNT";

    /**
     * Key that tells the account change screen which scene started it.
     */
    private static final String EXTRA_SCENE_ID = "SceneId";

    private static final String TAG = "AccountChangeActivity";

    /**
     * Request codes 2003 to 2008 identify which sub-activity returned. executeActivityResult
     * handles 2003, 2004 and 2005, and handleVerifyActivityResult handles 2006, 2007 and 2008.
     */
    private static final int REQUEST_EMAIL_VERIFY = 2003;

    /**
     * Secondary verification screen started by handleDelSecAccount; an OK result closes this
     * screen with accountAction 0.
     */
    private static final int REQUEST_DEL_SEC_ACCOUNT = 2004;

    /**
     * Account change screen; an OK result with data goes to onResultForChangeCode, and a canceled
     * result clears changeBindStarted in onActivityResult.
     */
    private static final int REQUEST_CHANGE_ACCOUNT = 2005;

    /**
     * Security detection screen opened by the change button; an OK result continues with
     * getAuthCodeSendList for the sceneId chosen at click time.
     */
    private static final int REQUEST_SECURITY_CHECK = 2006;

    /**
     * Password verification screen opened by startChangeVerify when the step-two flag begins with
     * "1"; the saved* fields supply the data for the step after it.
     */
    private static final int REQUEST_PASSWORD_VERIFY = 2007;

    /**
     * Account steps flow, used instead of 2005 on column-expanded screens when no risk key came
     * back or some account still needs verification.
     */
    private static final int REQUEST_ACCOUNT_STEPS = 2008;

    /**
     * Minimum gap in milliseconds between accepted taps on the release button.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 2000L;

    /**
     * Longer tap gap for the change button, checked after sceneId is chosen; an accepted tap opens
     * the security check screen.
     */
    private static final long CHANGE_BIND_CLICK_INTERVAL = 3000L;

    /**
     * Server error codes compared with ErrorStatus.getErrorCode() in the use case callbacks; each
     * one selects its own handling instead of the generic request-failed dialog.
     */
    private static final int ERROR_MAXIMUM_REACHED = 70002088;

    private static final int ERROR_CANCEL_ACTION_FAILED = 70002108;

    private static final int ERROR_CANCEL_FAILED = 70002109;

    private static final int ERROR_RISK_REFUSE = 70008800;

    private static final int ERROR_CAN_NOT_UNBIND = 70002111;

    /**
     * Extra on the email verification result that carries the "isVerified" flag returned by the
     * verify screen.
     */
    protected static final String EXTRA_IS_VERIFIED = "isverified";

    /**
     * The account this screen is about, taken from the "accountInfo" extra. onCreate finishes when
     * it is missing, so the rest of the code reads it without a null check.
     */
    public UserAccountInfo accountInfo;
    /**
     * Pending account from a delayed bind or change. It is null when nothing is pending, is
     * created by onResultForChangeCode when needed, and is cleared by onCancelSuccess.
     */
    public UserAccountInfo effectiveAccountInfo;

    /**
     * Whether the release button may be shown. It starts from the "showReleaseFlag" extra and is
     * recomputed from the cached account list in showBindReleaseView.
     */
    public boolean showRelease = false;

    /**
     * Release warning dialog builder, built once in showReleaseWarningDialog and reused until a
     * cancel or onDestroy dismisses it and sets it back to null.
     */
    public HnIDDialogBuilder.Builder warningDialogBuilder = null;

    /**
     * Password returned by the password verification screen and forwarded to the account change
     * screen.
     */
    public String password;

    /**
     * Read from the "accountType" extra with default 2. It picks the scene pairs (type 1 gives
     * scenes 8 and 5, any other value 7 and 4) and the texts and images.
     */
    public int currentAccountType = 0;

    /**
     * Taken from the user data of the first system account and sent with the auth code and cancel
     * requests, and as the session id of the delete request.
     */
    public String userId = "";

    /**
     * Set to 0 by the release button and 1 by the change button; showReleaseWarningDialog passes
     * it to getWarningDialogContent.
     */
    public int actionFlag;
    public Account honorAccount;
    /**
     * Extras of the launching intent; handleCheckRiskSuccess, handleVerifyActivityResult and
     * hasNoActiveLoginAccount read "accountsInfo" and "userInfo" from it.
     */
    public Bundle extras;

    public HwButton checkAccountButton = null;
    /**
     * Portrait and landscape variants of the delayed change, delayed bind and bind/release panels.
     * The *Land ones may be null for the inflated layout, so every use checks them first.
     */
    public View delayChangeView;

    public View delayChangeLandView;
    public View delayBindView;

    public View delayBindLandView;

    public HwButton cancelChangeButton;

    public HwButton releaseButton;
    public HwButton changeBindButton;

    public HwTextView accountValueText;

    public View bindReleaseView;

    public View bindReleaseLandView;

    /**
     * Name, type and full account of the cached HnAccount, filled by initAccountAndViews and sent
     * with the auth code and delete requests.
     */
    public String accountName = "";

    public String loginAccountType = "";

    public String fullUserAccount = "";
    /**
     * Current flow. isBindScene accepts 1 or 2 and isChangeScene 7 or 8, while 4 and 5 are the
     * release scenes. It starts from the "sceneId" extra (default 1) and is overwritten by the
     * click handlers, getAuthCodeSendList, startChangeVerify and onResultForChangeCode, so later
     * callbacks and dialogs read the latest value.
     */
    public int sceneId;
    /**
     * True while a bind or change is waiting to take effect; with sceneId it decides whether a
     * delayed panel is shown. It is set from the effective time in onCreate, set again by
     * onResultForChangeCode and cleared by showBindReleaseView.
     */
    public boolean hasEffectiveTime = false;
    public String effectiveTime;
    /**
     * Delay passed to SentInfoParser.formatDelayTime for the delayed panel texts; read from the
     * "delayTime" extra, default 0, only when a delayed scene is shown.
     */
    public long delayTime;
    /**
     * Values stored by startChangeVerify before the password screen opens, so the
     * REQUEST_PASSWORD_VERIFY result can build the account change intent from the same risk
     * response.
     */
    public String savedRiskKey;
    public boolean savedFrequentDevice;
    /**
     * Set after the change button starts the security check, and onResume then makes the button
     * unclickable. getAuthCodeSendList and a canceled change result set it back to false.
     */
    public boolean changeBindStarted = false;
    public ArrayList<UserAccountInfo> savedAccountsInfo;
    public ArrayList<UserAccountInfo> savedNeedVerifyAccounts;
    /**
     * Result of DeviceUtils3.isColumnScreenExpand at create time. When true, the change paths may
     * use REQUEST_ACCOUNT_STEPS, and the flag is passed on to the change intent.
     */
    public boolean isAccountStepsSupported;
    /**
     * Token from the last successful fingerprint check in verifyByFingerprint.
     */
    public String fingerToken;
    public HnIdToolbar hnIdToolbar;

    /**
     * Next button of the tip dialog shown for type 2 when BaseUtil.isCurCountrySupBindPhone is
     * false. It chooses scene 8 for type 1 or 7 otherwise and requests the auth code list
     * directly, without the security check that the normal change path runs first.
     */
    public DialogHelper2.DialogCallback2 bindPhoneCallback = new DialogHelper2.DialogCallback2() {
        @Override
        public void performCancel(DialogInterface dialog) {
            dialog.dismiss();
        }

        @Override
        public void performClick(DialogInterface dialog) {
            ClickUtils.isDoubleClick(DOUBLE_CLICK_INTERVAL);

            int changeSceneId = 1 == currentAccountType ? 8 : 7;
            getAuthCodeSendList(changeSceneId);
        }
    };

    /**
     * Release button: drops taps closer together than 2000 ms, sets actionFlag to 0 and shows the
     * warning dialog, whose confirm button starts the release scene. The exit hook runs on both
     * paths so each enter hook is paired.
     */
    public View.OnClickListener releaseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (ClickUtils.isDoubleClick(DOUBLE_CLICK_INTERVAL)) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            actionFlag = 0;
            showReleaseWarningDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Change button: for type 2 when BaseUtil.isCurCountrySupBindPhone is false it shows the tip
     * dialog handled by bindPhoneCallback, otherwise it opens the security check.
     */
    public View.OnClickListener changeBindClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            actionFlag = 1;
            if (2 == currentAccountType && !BaseUtil.isCurCountrySupBindPhone(AccountChangeActivity.this)) {
                DialogHelper2.createCustomDialog(AccountChangeActivity.this,
                        getString(R.string.CS_title_tips), getString(R.string.CS_bind_phone_message),
                        R.string.CS_check_identity_btn_cancel, R.string.CS_next,
                        AccountChangeActivity.this.bindPhoneCallback);
            } else {
                // sceneId is set before the tap-gap check, so a dropped tap still leaves the scene
                // chosen. Example: type 1 gives 8 and type 2 gives 7.
                sceneId = 7;
                if (1 == currentAccountType) {
                    sceneId = 8;
                }

                if (ClickUtils.isDoubleClick(CHANGE_BIND_CLICK_INTERVAL)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The flag is raised only after the security screen starts; onResume reads it to
                // block repeated taps while the flow runs.
                startActivityForResult(AccountProtectIntents.createSecurityDetectIntent(), REQUEST_SECURITY_CHECK);
                changeBindStarted = true;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Asks the server for an email activation URL for the current account; ActivateEmailCallback
     * handles the answer.
     */
    public View.OnClickListener checkAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            sendGetActivateEmailUrlRequest(accountInfo.getUserAccount());
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shows the confirmation dialog whose OK button runs handleCancelEmailPhone.
     */
    public View.OnClickListener cancelChangeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            showCancelConfirmDialog();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Cancel listener target of the warning dialog. Clearing the field makes the next
     * showReleaseWarningDialog build a fresh builder.
     */
    private void dismissWarningDialog(DialogInterface dialog) {
        if (this.warningDialogBuilder != null) {
            this.warningDialogBuilder.dismiss();
            this.warningDialogBuilder = null;
        }
    }

    /**
     * Registered in onCreate with setConfigChangedCallBack. It re-runs initAccountAndViews so the
     * layout picked by setContentViewByOrientation and every view reference match the new
     * configuration.
     */
    public DoOnConfigChanged configChangedCallback = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            LogX.i(TAG, "doOnConfigChanged", true);
            initAccountAndViews();
        }
    };

    /**
     * Reports accountAction 3 for a successful cancel. In a delayed bind scene the screen closes
     * with an empty effective time and an empty new account. Otherwise the pending values are
     * cleared and the normal bind/release panel comes back while the screen stays open.
     */
    public final void onCancelSuccess() {
        Intent intent = new Intent();
        intent.putExtra("accountAction", 3);
        intent.putExtra("accountType", String.valueOf(this.currentAccountType));
        setResult(Activity.RESULT_OK, intent);
        if (isDelayBindScene()) {
            effectiveAccountInfo = null;
            effectiveTime = "";

            intent.putExtra(EXTRA_EFFECTIVE_TIME, "");
            intent.putExtra(EXTRA_NEW_USER_ACCOUNT, "");
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            effectiveAccountInfo = null;
            effectiveTime = "";

            intent.putExtra(EXTRA_EFFECTIVE_TIME, "");
            intent.putExtra(EXTRA_NEW_USER_ACCOUNT, accountInfo.getUserAccount());
            showBindReleaseView();
        }
    }

    /**
     * Treats the cancel as done only when the response carries a non-empty "userId"; a null bundle
     * or a missing id leaves the screen unchanged, with no message.
     */
    public final void handleCancelResult(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (!TextUtils.isEmpty(bundle.getString("userId"))) {
            onCancelSuccess();
        }
    }

    /**
     * Fingerprint check before releasing an account that still needs verification. Each failure
     * (the error callback, a null bundle, an empty token) falls back to handleDelSecAccount with
     * fingerprint off. On this path the risk key was empty and the list non-empty, so that opens
     * the secondary verification screen. A token goes straight to delPhoneEmail.
     */
    public final void delPhoneEmailVerifyByFingerprint(final int protectStatus, final String riskKey,
                     final String frequentFlag, final ArrayList<UserAccountInfo> accountsInfo,
                     final ArrayList<UserAccountInfo> needVerifyAccountList, final int requestCode) {
        FingerAuthHelper fingerAuthHelper =
                new FingerAuthHelper(HnIDMemCache.getInstance(this).getHnAccount(),
                        new FingerAuthHelper.FingerAuthCallback(this) {
                            @Override
                            public void fingerAuthError(Bundle bundle) {
                                LogX.e(TAG, "delPhoneEmailVerifyByFingerprint error", true);
                                AccountChangeActivity.this.dismissRequestProgressDialog();
                                handleDelSecAccount(protectStatus, riskKey, frequentFlag, accountsInfo,
                                        needVerifyAccountList, requestCode, false);
                            }

                            @Override
                            public void fingerAuthSuccess(Bundle bundle) {
                                AccountChangeActivity.this.dismissRequestProgressDialog();
                                if (bundle == null) {
                                    LogX.e(TAG, "delPhoneEmailVerifyByFingerprint bundle is empty", true);
                                    handleDelSecAccount(protectStatus, riskKey, frequentFlag, accountsInfo,
                                            needVerifyAccountList, requestCode, false);
                                } else {
                                    String token = bundle.getString("token");
                                    if (TextUtils.isEmpty(token)) {
                                        LogX.e(TAG, "delPhoneEmailVerifyByFingerprint token is empty", true);
                                        handleDelSecAccount(protectStatus, riskKey, frequentFlag, accountsInfo,
                                                needVerifyAccountList, requestCode, false);
                                    } else {
                                        delPhoneEmail(protectStatus, riskKey, frequentFlag, accountsInfo,
                                                token);
                                    }
                                }
                            }
                        });
        // requestCode here is the release sceneId, 4 or 5, which handleCheckRiskSuccess passes
        // down.
        fingerAuthHelper.startFingerAuth(this, requestCode);
    }

    /**
     * Opens the email verification screen by class name, passing the current email and all of this
     * screen's extras. executeActivityResult handles its OK result under REQUEST_EMAIL_VERIFY.
     */
    public final void enterEmailVerify() {
        LogX.i(TAG, "enterEmailVerify start.", true);
        Intent intent = new Intent();
        intent.setClassName(AccountChangeActivity.this,
                "com.hihonor.hnid.ui.common.login.RegisterResetVerifyEmailActivity");
        intent.putExtra("isFromRegister", false);
        intent.putExtra("isFromOther", true);
        intent.putExtra("emailName", accountInfo.getUserAccount());
        // Added after the specific keys, so an extra of the same name in the launching intent
        // replaces them.
        intent.putExtras(getIntent());

        startActivityForResult(intent, REQUEST_EMAIL_VERIFY);
    }

    /**
     * First server step for change and release. It stores sceneId on the field, shows progress and
     * clears changeBindStarted, then runs GetAuthCodeSendListUseCase on the thread-pool scheduler.
     * onSuccess passes the response to handleCheckRiskSuccess, which dismisses progress along the
     * 4, 5, 7 and 8 paths.
     */
    public final void getAuthCodeSendList(final int sceneId) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        this.sceneId = sceneId;
        showRequestProgressDialog(null);
        this.changeBindStarted = false;

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetAuthCodeSendListUseCase(),
                        new GetAuthCodeSendListUseCase.RequestValues(this.userId, this.loginAccountType,
                                this.accountName, String.valueOf(sceneId), true),
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i(TAG, "getAuthCodeSendList error", true);
                                dismissRequestProgressDialog();
                                if (null == bundle) {
                                    LogX.i(TAG, "bundle is null", true);
                                    return;
                                }

                                // An unsuccessful request shows the generic failure dialog. A
                                // completed request that still returned an error is checked
                                // against the maximum-reached and risk-refuse codes before falling
                                // back to the same dialog.
                                boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
                                if (!isSuccess) {
                                    showRequestFailedDialog(bundle);
                                    return;
                                }

                                ErrorStatus status = bundle.getParcelable("requestError");
                                if ((null != status) && (ERROR_MAXIMUM_REACHED == status.getErrorCode())) {
                                    LogX.i(TAG, "Maximum reached.", true);
                                    showMaximumReachedDialog(sceneId);
                                    return;
                                }

                                if ((null != status) && (ERROR_RISK_REFUSE == status.getErrorCode())) {
                                    showRefuseChangeDlg();
                                    return;
                                }

                                showRequestFailedDialog(bundle);
                            }

                            @Override
                            public void onProcess(Bundle process) {
                                CallbackDefaults.dispatchResult(this, process);
                            }

                            @Override
                            public void onSuccess(Bundle response) {
                                LogX.i(TAG, "getAuthCodeSendList success", true);
                                if (null == response) {
                                    dismissRequestProgressDialog();
                                    return;
                                }
                                handleCheckRiskSuccess(sceneId, response);
                            }
                        });
    }

    /**
     * Uses the phone-named prompt for type 2 and the email-named one for any other type, formatted
     * with the all-apps string as its one argument. The actionFlag argument does not change the
     * text.
     */
    public final String getWarningDialogContent(int actionFlag) {
        int promptId;
        String tempString;
        if (2 == this.currentAccountType) {
            promptId = R.string.hnid_string_del_phone_dialog_content;
        } else {
            promptId = R.string.hnid_string_del_email_dialog_content;
        }

        tempString = getString(R.string.CloudSetting_account_all_apps_new_zj);
        return getString(promptId, new String[] {tempString});
    }

    /**
     * Cancels the pending delayed bind or change for effectiveAccountInfo, which must be non-null
     * when the OK button of the confirm dialog calls this. On success the pending entry is removed
     * from the memory cache before handleCancelResult updates the screen.
     */
    public final void handleCancelEmailPhone() {
        LogX.i(TAG, "handleCancelEmailPhone", true);
        showRequestProgressDialog(null);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new CancelPhoneEmailUserCase(),
                        new CancelPhoneEmailUserCase.RequestValues(this.userId,
                                this.effectiveAccountInfo.getUserAccount(),
                                String.valueOf(this.currentAccountType)),
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i(TAG, "cancelEmailPhone error", true);
                                dismissRequestProgressDialog();
                                boolean isSuccess = bundle.getBoolean("isRequestSuccess", false);
                                if (!isSuccess) {
                                    showRequestFailedDialog(bundle);
                                    return;
                                }
                                ErrorStatus status = bundle.getParcelable("requestError");
                                if (null != status) {
                                    // ERROR_MAXIMUM_REACHED is only logged here, with no dialog.
                                    // The two cancel codes and the risk code each get their own
                                    // dialog, and any other code or a missing status gets the
                                    // generic one. The cancel-action dialog receives the current
                                    // sceneId as its flag.
                                    switch (status.getErrorCode()) {
                                        case ERROR_MAXIMUM_REACHED:
                                            LogX.i(TAG, "Maximum reached.", true);
                                            break;
                                        case ERROR_CANCEL_ACTION_FAILED:
                                            showCancelActionFailedDialog(sceneId);
                                            break;
                                        case ERROR_CANCEL_FAILED:
                                            showCancelFailedDialog();
                                            break;
                                        case ERROR_RISK_REFUSE:
                                            showRefuseChangeDlg();
                                            break;
                                        default:
                                            showRequestFailedDialog(bundle);
                                    }
                                } else {
                                    showRequestFailedDialog(bundle);
                                }
                            }

                            @Override
                            public void onProcess(Bundle process) {
                                CallbackDefaults.dispatchResult(this, process);
                            }

                            @Override
                            public void onSuccess(Bundle response) {

                                LogX.i(TAG, "cancelEmailPhone success", true);
                                dismissRequestProgressDialog();
                                if (response == null) {
                                    return;
                                }
                                HnIDMemCache memCache =
                                        HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
                                // Removal happens before handleCancelResult, so the cache drops
                                // the pending entry even when the response lacks a userId and the
                                // screen is not updated.
                                memCache.removeUneffectiveAcctInfo(effectiveAccountInfo);
                                handleCancelResult(response);
                            }
                        });
    }

    /**
     * Routes a successful auth code list response. It reads the accounts that still need
     * verification, the risk-free key, the frequent-device flag, and the full account list and
     * user info from the launch extras. Missing extras end the flow after progress is dismissed.
     * Scenes 7 and 8 take the change path and 4 and 5 the release path; other scenes do nothing
     * further.
     */
    public final void handleCheckRiskSuccess(final int sceneId, Bundle response) {
        if (response == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }

        ArrayList<UserAccountInfo> userAccountInfo = UserAccountInfo.getAccountInfo(response);
        String riskKey = response.getString("riskfreeKey");
        String frequentFlag = response.getString("frequentlyDev");
        // Only the exact string "1" counts as a frequent device; null, "0" or any other value
        // gives false.
        boolean isFrequentDevice = "1".equals(frequentFlag);

        ArrayList<UserAccountInfo> denyList = this.extras.getParcelableArrayList("accountsInfo");
        UserInfo userInfo = (UserInfo) this.extras.getParcelable("userInfo");
        boolean isUseFidoFingerAuth = response.getBoolean("useFIDOFingerAuth");
        LogX.i(TAG,
                "handleCheckRiskSuccess -- isUseFidoFingerAuth:" + isUseFidoFingerAuth, true);
        if ((null == denyList) || (null == userInfo)) {
            dismissRequestProgressDialog();
            return;
        }
        // The protection status from the user info is passed unchanged into every intent or
        // request built downstream.
        int protectStatus = userInfo.getAccountProtectStatus();

        if (7 == sceneId || 8 == sceneId) {
            // Without a fingerprint, startChangeVerify treats a flag starting with "1" as password
            // verification first and anything else as the account change screen. After a
            // successful fingerprint, a "1" flag opens the account change screen and anything else
            // the set-phone or set-email screen.
            String flag = response.getString("flag");
            int requestCode = REQUEST_CHANGE_ACCOUNT;
            if (this.isAccountStepsSupported) {
                // Picks where the change result lands. On a column-expanded screen, an empty risk key or
                // any account still needing verification routes to REQUEST_ACCOUNT_STEPS (2008).
                // Otherwise it goes to REQUEST_CHANGE_ACCOUNT (2005), which goes straight to
                // onResultForChangeCode. Example: risk key "k" with an empty list gives 2005, and
                // an empty risk key gives 2008.
                if (TextUtils.isEmpty(riskKey) || (userAccountInfo.size() > 0)) {
                    requestCode = REQUEST_ACCOUNT_STEPS;
                }
            }

            // With fingerprint auth, progress stays up until a fingerprint callback dismisses it;
            // otherwise it is dismissed before the next screen starts.
            if (isUseFidoFingerAuth) {
                verifyByFingerprint(flag, sceneId, requestCode, protectStatus,
                        String.valueOf(this.currentAccountType), this.accountInfo.getUserAccount(), riskKey,
                        isFrequentDevice, denyList, userAccountInfo, this.isAccountStepsSupported);
            } else {
                dismissRequestProgressDialog();
                startChangeVerify(flag, sceneId, requestCode, protectStatus, riskKey, isFrequentDevice, denyList,
                        userAccountInfo, this.isAccountStepsSupported);
            }

        } else if (4 == sceneId || 5 == sceneId) {
            // The release path passes sceneId, 4 or 5, as the request code argument.
            handleDelSecAccount(protectStatus, riskKey, frequentFlag, denyList, userAccountInfo, sceneId,
                    isUseFidoFingerAuth);
        }
    }

    /**
     * Chooses how to release. A non-empty risk key, or a null or empty verification list, sends
     * the delete request at once with an empty token. Otherwise verification runs by fingerprint
     * when allowed, else through the secondary verification screen, whose OK result closes this
     * screen. Example: risk key "", one account in the list and no fingerprint open the screen
     * under REQUEST_DEL_SEC_ACCOUNT.
     */
    public final void handleDelSecAccount(int protectStatus, String riskKey, String frequentFlag,
                    ArrayList<UserAccountInfo> accountsInfo, ArrayList<UserAccountInfo> needVerifyAccountList,
                    int requestCode, boolean isUseFidoFingerAuth) {
        if (!TextUtils.isEmpty(riskKey) || needVerifyAccountList == null
                || needVerifyAccountList.isEmpty()) {
            delPhoneEmail(protectStatus, riskKey, frequentFlag, accountsInfo, "");
        } else {
            if (isUseFidoFingerAuth) {
                LogX.i(TAG, "handleDelSecAccount -- deleteSecurePhoneEmailVerifyByFingerprint", true);
                delPhoneEmailVerifyByFingerprint(protectStatus, riskKey, frequentFlag, accountsInfo,
                        needVerifyAccountList, requestCode);
            } else {
                dismissRequestProgressDialog();
                boolean isFrequentDevice = "1".equals(frequentFlag);
                Intent intent = AccountIntents.createSecondaryPhoneIntent(protectStatus,
                        this.accountInfo.getUserAccount(), String.valueOf(this.currentAccountType), riskKey,
                        isFrequentDevice, accountsInfo, needVerifyAccountList);
                startActivityForResult(intent, REQUEST_DEL_SEC_ACCOUNT);
            }
        }
    }

    /**
     * Binds the screen to the system account. With no account of the configured type it finishes.
     * Otherwise it takes the first account's userId, inflates the layout and binds the views, then
     * copies name, type and full account from the cached HnAccount. The layout is set up before
     * the cache check, so a missing HnAccount finishes an already inflated screen. It also re-runs
     * after configuration changes.
     */
    public final void initAccountAndViews() {
        AccountManager accountManager = AccountManager.get(this);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accounts == null || accounts.length <= 0) {
            LogX.i(TAG, "no account has logined in settings", true);
            finish();
            return;
        }

        // Only the first account of the type is used; any others are ignored.
        this.honorAccount = accounts[0];
        this.userId = HnAccountManagerBuilder.getInstance(this).
                getUserData(this, this.honorAccount.name, "userId", false, false);


        setContentViewByOrientation();
        initResourceRefs();

        HnIDMemCache mem = HnIDMemCache.getInstance(this);
        HnAccount account = mem.getHnAccount();
        if (account != null) {
            this.accountName = account.getAccountName();
            this.loginAccountType = account.getAccountType();
            this.fullUserAccount = account.getFullUserAccount();
        } else {
            LogX.i(TAG, "not login", true);
            finish();
        }
    }

    /**
     * True for sceneId 1 or 2 whatever hasEffectiveTime holds; the cancel dialogs use it to pick
     * the bind texts.
     */
    public final boolean isBindScene() {
        return this.sceneId == 1
                || this.sceneId == 2;
    }

    /**
     * True for sceneId 7 or 8 whatever hasEffectiveTime holds; the cancel dialogs use it to pick
     * the change texts.
     */
    public final boolean isChangeScene() {
        return this.sceneId == 7
                || this.sceneId == 8;
    }

    /**
     * Delayed bind: scene 1 or 2 with a pending effective time. Example: sceneId 2 with an
     * effective time of "0" in onCreate gives false.
     */
    public final boolean isDelayBindScene() {
        return (1 == this.sceneId && this.hasEffectiveTime)
                || (2 == this.sceneId && this.hasEffectiveTime);
    }

    /**
     * Delayed change: scene 7 or 8 with hasEffectiveTime set; initResourceRefs then shows the
     * delayed change panel.
     */
    public final boolean isDelayChangeScene() {
        return (7 == this.sceneId && this.hasEffectiveTime)
                || (8 == this.sceneId && this.hasEffectiveTime);
    }

    /**
     * Groups scene numbers by kind, 8, 5 and 2 here and 7, 4 and 1 in isPhoneAction; callers pass
     * sceneId. A value such as 0 matches neither, and the dialogs then get an empty message.
     */
    public final boolean isEmailAction(int curAccountActionFlag) {
        return 8 == curAccountActionFlag
                || 5 == curAccountActionFlag
                || 2 == curAccountActionFlag;
    }

    public final boolean isPhoneAction(int curAccountActionFlag) {
        return 7 == curAccountActionFlag
                || 4 == curAccountActionFlag
                || 1 == curAccountActionFlag;
    }

    // True when no account of type 1, 2, 5 or 6 is in state "1".
    public final boolean hasNoActiveLoginAccount() {
        // Without extras or without the "accountsInfo" list the answer is false, so the change
        // button stays visible; an empty list gives true and hides it.
        if (extras == null) {
            return false;
        }
        ArrayList<UserAccountInfo> denyList =
                extras.getParcelableArrayList("accountsInfo");
        if (denyList == null) {
            return false;
        }

        for (UserAccountInfo userAccountInfo : denyList) {
            if (null != userAccountInfo) {
                String type = userAccountInfo.getAccountType();
                String state = userAccountInfo.getAccountState();
                if (("1".equals(type) || "2".equals(type) || "5".equals(type) || "6".equals(type))
                        && ("1".equals(state))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reports accountAction 1 first. If the change flow returns no effective time, or "0", the
     * change took effect at once and the screen closes. Otherwise the screen stays and switches to
     * the delayed-change view.
     */
    public final void onResultForChangeCode(Intent intent) {
        Intent result = new Intent();
        result.putExtra("accountAction", 1);
        result.putExtra("accountType", String.valueOf(this.currentAccountType));
        result.putExtra("newAccount", intent.getStringExtra(EXTRA_NEW_USER_ACCOUNT));
        // The effective time is kept on the field and copied into effectiveAccountInfo below, so
        // onBackPressed and the cancel dialog read the same value.
        this.effectiveTime = intent.getStringExtra("EFFECTIVE_TIME");
        result.putExtra(EXTRA_EFFECTIVE_TIME, this.effectiveTime);
        setResult(Activity.RESULT_OK, result);

        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            LogX.i(TAG, "onResultForChangeCode", true);
            finish();
            return;
        }
        LogX.i(TAG, "onResultForChangeCode start.", true);

        // A null pending entry is created from scratch with state "1" and the current type; an
        // existing one only gets the new account and time and keeps its type and state.
        UserAccountInfo effectiveInfo = effectiveAccountInfo;
        if (effectiveInfo == null) {
            effectiveAccountInfo = new UserAccountInfo();
            effectiveAccountInfo.setUserAccount(intent.getStringExtra(EXTRA_NEW_USER_ACCOUNT));
            effectiveAccountInfo.setEffectiveTime(effectiveTime);

            effectiveAccountInfo.setAccountType("" + currentAccountType);
            effectiveAccountInfo.setAccountState("1");
        } else {
            effectiveAccountInfo.setUserAccount(intent.getStringExtra(EXTRA_NEW_USER_ACCOUNT));
            effectiveAccountInfo.setEffectiveTime(effectiveTime);
        }

        // Realigns sceneId with the account type so that showDelayChangeView picks the right
        // texts: type 2 gives 7 and type 1 gives 8. Any other type leaves sceneId as it was.
        if (2 == currentAccountType) {
            this.sceneId = 7;
        } else if (1 == currentAccountType) {
            this.sceneId = 8;
        }
        this.hasEffectiveTime = true;
        showDelayChangeView();
    }

    /**
     * Continues the flow after the security check, password and account steps screens and ignores
     * any non-OK result. The default label sits before REQUEST_ACCOUNT_STEPS, which Java allows,
     * since labels and not their order decide the branch.
     */
    public final void handleVerifyActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_SECURITY_CHECK:
                // Uses the sceneId set by the change button (7 or 8), or by bindPhoneCallback's
                // earlier call.
                getAuthCodeSendList(this.sceneId);
                return;
            case REQUEST_PASSWORD_VERIFY:
                // Without user info nothing happens, because protectStatus is needed for the
                // change intent. The next request code follows the same rule as in
                // handleCheckRiskSuccess but uses the values saved by startChangeVerify.
                UserInfo userInfo = (UserInfo) this.extras.getParcelable("userInfo");
                if (userInfo != null) {
                    int protectStatus = userInfo.getAccountProtectStatus();

                    if (data != null) {
                        this.password = data.getStringExtra("password");
                    }
                    int nextRequestCode = REQUEST_CHANGE_ACCOUNT;
                    if (this.isAccountStepsSupported) {
                        // savedNeedVerifyAccounts is dereferenced whenever the screen is column-expanded
                        // and the saved risk key is non-empty, so it must not be null on that path.
                        if (TextUtils.isEmpty(this.savedRiskKey) || (this.savedNeedVerifyAccounts.size() > 0)) {
                            nextRequestCode = REQUEST_ACCOUNT_STEPS;
                        }
                    }
                    Intent intent = AccountIntents.createAccountChangeIntent(protectStatus,
                            String.valueOf(this.currentAccountType), this.accountInfo.getUserAccount(),
                            this.savedRiskKey, this.savedFrequentDevice, this.savedAccountsInfo,
                            this.savedNeedVerifyAccounts, 0, this.isAccountStepsSupported);
                    // Both the scene and the verified password go with the change intent; the
                    // password is null if no result data has ever carried one.
                    intent.putExtra(EXTRA_SCENE_ID, this.sceneId);
                    intent.putExtra("password", this.password);
                    startActivityForResult(intent, nextRequestCode);
                }
                return;
            default:
                return;
            case REQUEST_ACCOUNT_STEPS:
                if (data == null) {
                    return;
                }

                // Data holding AccountStepsData is an intermediate step and goes to
                // AccountStepsNavigator with REQUEST_CHANGE_ACCOUNT as both request codes;
                // anything else is taken as the final change result.
                if ((data.getParcelableExtra("account_steps_data")
                        != null) && (data.getParcelableExtra(
                        "account_steps_data") instanceof AccountStepsData)) {
                    AccountStepsNavigator.handleAuthCodeResult(AccountChangeActivity.this, mTransID, data,
                            REQUEST_CHANGE_ACCOUNT,
                            REQUEST_CHANGE_ACCOUNT);
                } else {
                    onResultForChangeCode(data);
                }
                return;
        }
    }

    /**
     * Makes two buttons equally wide by widening the narrower one to the other's measured width.
     * The work is posted to btn2 so it runs after a layout pass, and a zero width on either button
     * leaves both unchanged. Example: widths 240 and 180 set btn2 to 240. Both buttons need
     * LinearLayout params for the cast.
     */
    public final void alignButtonWidth(final HwButton btn1, final HwButton btn2) {
        if ((btn1 == null) || (btn2 == null)) {
            return;
        }
        btn2.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);

                int widthBtn1 = btn1.getMeasuredWidth();
                int widthBtn2 = btn2.getMeasuredWidth();
                if ((widthBtn1 != 0) && (widthBtn2 != 0) && (widthBtn1 != widthBtn2)) {
                    if (widthBtn1 > widthBtn2) {
                        LinearLayout.LayoutParams param =
                                (LinearLayout.LayoutParams) btn2.getLayoutParams();
                        param.width = widthBtn1;

                        btn2.setLayoutParams(param);
                    } else {
                        LinearLayout.LayoutParams param =
                                (LinearLayout.LayoutParams) btn1.getLayoutParams();
                        param.width = widthBtn2;

                        btn1.setLayoutParams(param);
                    }
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Sends the release request through DelPhoneEmailUseCase. The token is empty on the direct
     * path and the fingerprint token otherwise. On success the screen closes with accountAction 0
     * for the current type.
     */
    public final void delPhoneEmail(int protectStatus, String riskKey, String frequentFlag,
                    ArrayList<UserAccountInfo> accountsInfo, String token) {
        LogX.i(TAG, "delPhoneEmail", true);
        String account = accountInfo.getUserAccount();
        int accountType = currentAccountType;
        String newAccountName = null;

        AccountStepsData data = new AccountStepsData.Builder(protectStatus, 5, accountsInfo)
                .withUserAccount(account, String.valueOf(accountType))
                .withSessionId(this.userId)
                .withRedirectUrl(riskKey)
                .withNewAccounts(accountsInfo)
                .withDeviceToken(frequentFlag)
                .withServiceId(token)
                .build();
        // The identity name is the full user account unless a system account of type "2" exists
        // whose site id is not 1. In that case PhoneUtil derives it from accountsInfo, with the
        // full account as second argument. mSysHnAccount comes from the base class.
        if (this.mSysHnAccount == null || !"2".equals(this.mSysHnAccount.getAccountType())
                || 1 == this.mSysHnAccount.getSiteIdByAccount()) {
            newAccountName = this.fullUserAccount;
        } else {
            newAccountName =
                    PhoneUtil.getFullAccNameFromAccountInfos(accountsInfo, this.fullUserAccount);
        }
        data.setIdentity(newAccountName, loginAccountType, "");

        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new DelPhoneEmailUseCase(), data,
                        new UseCase.UseCaseCallback() {
                            @Override
                            public void onError(Bundle bundle) {
                                LogX.i(TAG, "sendDelPhoneEmailRequest onError", true);
                                dismissRequestProgressDialog();
                                if (null == bundle) {
                                    LogX.i(TAG, "bundle is null", true);
                                    return;
                                }

                                boolean isProcess = bundle.getBoolean("isRequestSuccess", false);
                                if (!isProcess) {
                                    showRequestFailedDialog(bundle);
                                    return;
                                }

                                ErrorStatus status = bundle.getParcelable("requestError");
                                // Code 70006006, or a status that dealOnFailedNongeneric rejects,
                                // is only logged and then gets the generic failure dialog.
                                // ERROR_CAN_NOT_UNBIND gets its own dialog and then the generic
                                // one. Anything else, including a null status, shows the unbind
                                // error toast and stops.
                                if ((status != null) && ((70006006 == status.getErrorCode())
                                        || !HttpStatusCodeUtil.dealOnFailedNongeneric(status))) {
                                    LogX.i(TAG, "error code " + status.getErrorCode(), true);
                                } else if ((null != status) && (ERROR_CAN_NOT_UNBIND == status.getErrorCode())) {
                                    LogX.i(TAG, "delPhoneEmail error code " + status.getErrorCode(), true);
                                    // sceneId, 4 or 5 on this path, decides between the phone and
                                    // the email message.
                                    showCanNotUnbindDialog(sceneId);
                                } else {
                                    DialogHelper2.showToastByResource(AccountChangeActivity.this,
                                            R.string.cs_unbind_error);
                                    return;
                                }

                                showRequestFailedDialog(bundle);
                            }

                            @Override
                            public void onProcess(Bundle process) {
                                CallbackDefaults.dispatchResult(this, process);
                            }

                            @Override
                            public void onSuccess(Bundle authCode) {
                                LogX.i(TAG, "sendDelPhoneEmailRequest onSuccess", true);
                                dismissRequestProgressDialog();
                                Intent result = new Intent();
                                result.putExtra("accountAction", 0);
                                result.putExtra("accountType", String.valueOf(currentAccountType));
                                setResult(Activity.RESULT_OK, result);
                                finish();
                            }
                        });
    }

    /**
     * Starts the activation URL request with the email as both account arguments. Code 70001104 is
     * registered for UI handling, and the callback routes it to enterEmailVerify. Progress is
     * shown after the task is queued and dismissed in either callback.
     */
    public final void sendGetActivateEmailUrlRequest(String email) {
        LogX.i(TAG, "sendGetActivateEMailURLRequest start.", true);
        Bundle bundle = new Bundle();
        HttpRequest request =
                new ActivateEmailURLRequest(AccountChangeActivity.this, email, email, bundle, 0);
        request.addUIHandlerErrorCode(70001104);
        RequestAgent.get(this).addTask(new RequestTask.Builder(this, request,
                new ActivateEmailCallback(this, request)).build());
        this.showRequestProgressDialog("");
    }

    /**
     * Portrait or large-screen devices get the portrait layout and other landscape devices the
     * land layout. Both then get the centered column setup, and the toolbar is configured only
     * when the layout contains one.
     */
    public final void setContentViewByOrientation() {
        if (BaseUtil.isScreenOriatationPortrait(this) ||
                (DeviceUtils3.isLargeScreen(this))) {
            setContentView(R.layout.cloudsetting_account_change_activity);
            LogX.i(TAG, "setContentView cloudsetting_account_change_activity", true);
        } else {
            LogX.i(TAG, "setContentView cloudsetting_account_change_land_activity", true);
            setContentView(R.layout.cloudsetting_account_change_land_activity);
        }

        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, findViewById(R.id.hnid_right),
                findViewById(R.id.hcll_check_account),
                findViewById(R.id.hcll_release_account),
                findViewById(R.id.hcll_change_bind_account),
                findViewById(R.id.hcll_cancel_change),
                findViewById(R.id.bind_release_sv));

        hnIdToolbar = findViewById(R.id.hn_id_toolbar);
        if (hnIdToolbar != null) {
            hnIdToolbar.setActionBar(this);
            hnIdToolbar.setTitle(getActivityTitle());
        }
    }

    /**
     * Returns to the normal bound-account panel after a cancel. It clears hasEffectiveTime, shows
     * the bind/release views and hides both delayed panels and the cancel button.
     */
    public final void showBindReleaseView() {
        hasEffectiveTime = false;
        bindReleaseView.setVisibility(View.VISIBLE);
        if (bindReleaseLandView != null) {
            bindReleaseLandView.setVisibility(View.VISIBLE);
        }
        delayBindView.setVisibility(View.GONE);
        if (delayBindLandView != null) {
            delayBindLandView.setVisibility(View.GONE);
        }
        delayChangeView.setVisibility(View.GONE);
        if (delayChangeLandView != null) {
            delayChangeLandView.setVisibility(View.GONE);
        }
        HnIDMemCache info = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        ArrayList<UserAccountInfo> denyList = info.getUserAccountInfo();
        if (denyList != null) {
            // showRelease is recomputed only when the cache holds a list; otherwise the earlier
            // value stays.
            showRelease = UserAccountInfo.isPhoneVerified(denyList);
        }
        changeBindButton.setVisibility(View.VISIBLE);
        // The release button stays hidden in scene 7 even when showRelease is true; the change
        // button's text color follows whether the release button is visible.
        if ((showRelease) && (sceneId != 7)) {
            releaseButton.setVisibility(View.VISIBLE);
            changeBindButton.setTextColor(ContextCompat.getColor(AccountChangeActivity.this,
                    R.color.magic_color_text_primary));
        } else {
            releaseButton.setVisibility(View.GONE);
            changeBindButton.setTextColor(ContextCompat.getColor(AccountChangeActivity.this,
                    R.color.hwbutton_selector_text_normal_magic));
        }
        accountValueText.setVisibility(View.VISIBLE);

        cancelChangeButton.setVisibility(View.GONE);
    }

    /**
     * Change scenes and bind scenes each get their own message; any other scene shows the dialog
     * with an empty message.
     */
    public final void showCancelFailedDialog() {
        String message = "";
        if (isChangeScene()) {
            message = getResources().getString(R.string.hnid_string_cancel_change_failed);
        } else if (isBindScene()) {
            message = getResources().getString(R.string.hnid_string_cancel_bind_failed);
        }
        showKnowDialog(message);
    }

    /**
     * The dialog is registered with addManagedDialog only when one came back and the activity is
     * not finishing.
     */
    public final void showKnowDialog(String message) {
        AlertDialog dialog = DialogHelper2.showDialogSafely(
                DialogHelper2.createMessageButtonDialog(AccountChangeActivity.this,
                        message, "", getString(R.string.CS_know), null));
        if ((dialog != null) && (!isFinishing())) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Builds the cancel confirmation, where OK runs handleCancelEmailPhone and Cancel just closes.
     * Scene 7 formats both numbers with getChinaPhoneOverseaNoChange, scene 8 shows the raw
     * emails, and bind scenes name only the current account. In change scenes effectiveAccountInfo
     * must be non-null.
     */
    public final void showCancelConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountChangeActivity.this,
                DialogHelper2.getDialogThemeId(AccountChangeActivity.this));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleCancelEmailPhone();
            }
        })
                .setNegativeButton(android.R.string.cancel, null)
                .setCancelable(true);

        AlertDialog dialog = builder.create();
        if (isChangeScene()) {
            dialog.setTitle(getResources().getString(R.string.hnid_string_cancel_change));
            if (sceneId == 7) {
                dialog.setMessage(getResources().getString(R.string.hnid_string_cancel_changing_phone,
                        BaseUtil.getChinaPhoneOverseaNoChange(effectiveAccountInfo.getUserAccount()),
                        BaseUtil.getChinaPhoneOverseaNoChange(accountInfo.getUserAccount())));
            } else if (sceneId == 8) {
                dialog.setMessage(
                        getResources().getString(R.string.hnid_string_cancel_changing_email,
                                effectiveAccountInfo.getUserAccount(), accountInfo.getUserAccount()));
            }
        } else if (isBindScene()) {
            dialog.setTitle(getResources().getString(R.string.hnid_string_cancel_bind));
            dialog.setMessage(getResources().getString(R.string.hnid_string_cancel_bind_content,
                    accountInfo.getUserAccount()));
        }
        // The dialog is registered and shown only while the activity is not finishing.
        if (!isFinishing()) {
            addManagedDialog(dialog);

            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    /**
     * The parameter shadows the field of the same name. Callers pass sceneId, so 7, 4 or 1 gives
     * the phone message and 8, 5 or 2 the email one.
     */
    public final void showCanNotUnbindDialog(int actionFlag) {
        String message = "";
        if (isPhoneAction(actionFlag)) {
            message = getString(R.string.hnid_string_can_not_unbind_phone);
        } else if (isEmailAction(actionFlag)) {
            message = getString(R.string.hnid_string_can_not_unbind_email);
        }
        String title = getString(R.string.hnid_string_can_not_unbind);
        showTitledKnowDialog(message, title);
    }

    /**
     * Same as showKnowDialog but with a title; registration is skipped when no dialog came back or
     * the activity is finishing.
     */
    public final void showTitledKnowDialog(String message, String title) {
        AlertDialog dialog = DialogHelper2.showDialogSafely(
                DialogHelper2.createMessageButtonDialog(AccountChangeActivity.this,
                        message, title, getString(R.string.CS_know), null));
        if ((dialog != null) && (!isFinishing())) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Fills the delayed-bind panel with the account's display name, a portrait or land image, and
     * the formatted delay followed by the cancel-bind description. Scene 1 uses the phone waiting
     * image and scene 2 the email one. It hides the other panels and the release and change
     * buttons, leaving only the cancel button.
     */
    public final void showDelayBindView() {
        HwImageView highValueDelayedImage = findViewById(R.id.image_high_value_delay_bind);
        HwTextView textAccount = findViewById(R.id.text_high_value_account_name_delay_bind);
        HwTextView textBindDescription = findViewById(R.id.text_high_value_delay_bind_description1);
        String account = accountInfo.getUserAccount();

        textAccount.setText(StringUtil.formatAccountDisplayName(account, false));
        String description = getString(R.string.hnid_string_delay_valdated_message_cancel_bind);

        cancelChangeButton.setText(getString(R.string.hnid_string_cancel_bind));

        HwImageView highValueDelayedImageLand =
                findViewById(R.id.image_high_value_delay_bind_land);
        // The land image is used only on a landscape device that is not a large screen, the same
        // case in which setContentViewByOrientation inflates the land layout.
        if ((BaseUtil.isScreenOrientationLandScape(this)) &&
                (!DeviceUtils3.isLargeScreen(this))) {
            highValueDelayedImage.setVisibility(View.GONE);
            if (highValueDelayedImageLand != null) {
                highValueDelayedImageLand.setVisibility(View.VISIBLE);
            }
        } else {
            highValueDelayedImage.setVisibility(View.VISIBLE);
            if (highValueDelayedImageLand != null) {
                highValueDelayedImageLand.setVisibility(View.GONE);
            }
        }
        if (sceneId == 1) {
            highValueDelayedImage.setImageResource(R.drawable.high_value_ic_wait_phone);
            if (highValueDelayedImageLand != null) {
                highValueDelayedImageLand.setImageResource(R.drawable.high_value_ic_wait_phone);
            }
        } else if (sceneId == 2) {
            highValueDelayedImage.setImageResource(R.drawable.high_value_ic_wait_email);
            if (highValueDelayedImageLand != null) {
                highValueDelayedImageLand.setImageResource(R.drawable.high_value_ic_wait_email);
            }
        }
        bindReleaseView.setVisibility(View.GONE);
        if (bindReleaseLandView != null) {
            bindReleaseLandView.setVisibility(View.GONE);
        }
        releaseButton.setVisibility(View.GONE);
        changeBindButton.setVisibility(View.GONE);
        delayChangeView.setVisibility(View.GONE);
        if (delayChangeLandView != null) {
            delayChangeLandView.setVisibility(View.GONE);
        }
        cancelChangeButton.setVisibility(View.VISIBLE);
        delayBindView.setVisibility(View.VISIBLE);
        if (delayBindLandView != null) {
            delayBindLandView.setVisibility(View.VISIBLE);
        }
        String time = SentInfoParser.formatDelayTime(this, delayTime);
        // The delay text comes first with no separator, while setDelayChangeDescription puts a
        // space between them.
        textBindDescription.setText(time + description);
    }

    /**
     * Instrumentation hook for touch events; the event is still dispatched by the base class.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fills the delayed-change panel with the old and new accounts and their images, then hides
     * the other panels and shows the cancel button. effectiveAccountInfo must be non-null in
     * scenes 7 and 8.
     */
    public final void showDelayChangeView() {
        HwImageView imageView = findViewById(R.id.image_high_value_delay_change_left);
        HwImageView rightImage = findViewById(R.id.image_high_value_delay_change_right);
        HwTextView textBefore = findViewById(R.id.text_high_value_account_name_before_change);
        HwTextView textAfter = findViewById(R.id.text_high_value_account_name_after_change);
        HwTextView textDescription = findViewById(R.id.text_high_value_delay_change_description1);

        cancelChangeButton.setText(getString(R.string.hnid_string_cancel_change));

        View imgLayoutBack = findViewById(R.id.linear_layout_high_value_delay_change);
        View imgLayoutBackBg = findViewById(R.id.linear_layout_high_value_delay_change_img);
        // When the layout has the image-backed container, that container is shown, the plain one
        // hidden, and the images and names switch to its _img copies. The description view stays
        // the original one. Without it the plain container is shown.
        if (null != imgLayoutBackBg) {
            imgLayoutBack.setVisibility(View.GONE);
            imgLayoutBackBg.setVisibility(View.VISIBLE);
            imageView = findViewById(R.id.image_high_value_delay_change_left_img);
            rightImage = findViewById(R.id.image_high_value_delay_change_right_img);
            textBefore = findViewById(R.id.text_high_value_account_name_before_change_img);
            textAfter = findViewById(R.id.text_high_value_account_name_after_change_img);
        } else {
            imgLayoutBack.setVisibility(View.VISIBLE);
        }
        // Scene 7 shows phone numbers through getChinaPhoneOverseaNoChange and scene 8 shows raw
        // emails; other scenes leave texts and images unchanged.
        if (sceneId == 7) {
            textAfter.setText(BaseUtil.getChinaPhoneOverseaNoChange(effectiveAccountInfo.getUserAccount()));
            textBefore.setText(BaseUtil.getChinaPhoneOverseaNoChange(accountInfo.getUserAccount()));
            imageView.setImageResource(R.drawable.high_value_phone_verification);
            rightImage.setImageResource(R.drawable.high_value_ic_wait_phone);
        } else if (sceneId == 8) {
            textAfter.setText(effectiveAccountInfo.getUserAccount());
            textBefore.setText(accountInfo.getUserAccount());
            imageView.setImageResource(R.drawable.high_value_email_verification);
            rightImage.setImageResource(R.drawable.high_value_ic_wait_email);
        }
        bindReleaseView.setVisibility(View.GONE);
        if (bindReleaseLandView != null) {
            bindReleaseLandView.setVisibility(View.GONE);
        }
        releaseButton.setVisibility(View.GONE);
        changeBindButton.setVisibility(View.GONE);
        delayBindView.setVisibility(View.GONE);
        if (delayBindLandView != null) {
            delayBindLandView.setVisibility(View.GONE);
        }
        cancelChangeButton.setVisibility(View.VISIBLE);
        delayChangeView.setVisibility(View.VISIBLE);
        if (delayChangeLandView != null) {
            delayChangeLandView.setVisibility(View.VISIBLE);
        }
        setDelayChangeDescription(textDescription, delayTime);
    }

    /**
     * Handles the results of the email verify, secondary verify and account change screens. It
     * then always passes the same result to handleVerifyActivityResult, which handles the other
     * request codes and lets these three fall to its default case.
     */
    @Override
    public void executeActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Intent result = new Intent();
            switch (requestCode) {
                case REQUEST_EMAIL_VERIFY:
                    if (data != null) {
                        result.putExtra("accountAction", 2);
                        result.putExtra(EXTRA_IS_VERIFIED, data.getBooleanExtra("isVerified", false));
                        // The type is always reported as "1" here, whatever currentAccountType
                        // holds.
                        result.putExtra("accountType", String.valueOf(1));

                        setResult(Activity.RESULT_OK, result);
                        finish();
                    }
                    break;
                case REQUEST_DEL_SEC_ACCOUNT:
                    result.putExtra("accountAction", 0);
                    result.putExtra("accountType", String.valueOf(this.currentAccountType));
                    setResult(Activity.RESULT_OK, result);
                    finish();
                    break;
                case REQUEST_CHANGE_ACCOUNT:
                    if (data != null) {
                        onResultForChangeCode(data);
                    }
                    break;
                default:
                    break;
            }
        }
        handleVerifyActivityResult(requestCode, resultCode, data);
    }

    /**
     * Formats the delay and appends a space and the stay-link text. Types 2 and 1 get the same
     * text, and any other type leaves the view as it is.
     */
    public final void setDelayChangeDescription(HwTextView textDescription, long time) {
        String account = SentInfoParser.formatDelayTime(this, time);
        if (this.currentAccountType == 2) {
            textDescription.setText(account + " "
                    + getString(R.string.hnid_string_current_account_stay_link_zj));
        } else if (this.currentAccountType == 1) {
            textDescription.setText(account + " "
                    + getString(R.string.hnid_string_current_account_stay_link_zj));
        }
    }

    /**
     * The parameter shadows the field; the cancel error callback passes sceneId. Example: scene 7
     * is both a change scene and a phone action, so it gets the change-phone message, and bind
     * scene 1 gets the bind-phone message.
     */
    public final void showCancelActionFailedDialog(int actionFlag) {
        String message = "";
        if (isChangeScene()) {
            if (isPhoneAction(actionFlag)) {
                message = getString(R.string.hnid_string_cancel_change_phone_failed);
            } else if (isEmailAction(actionFlag)) {
                message = getString(R.string.hnid_string_cancel_change_email_failed);
            }
        } else if (isBindScene()) {
            if (isPhoneAction(actionFlag)) {
                message = getString(R.string.hnid_string_cancel_bind_phone_failed);
            } else if (isEmailAction(actionFlag)) {
                message = getString(R.string.hnid_string_cancel_bind_email_failed);
            }
        }
        showKnowDialog(message);
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.magic_color_bg_cardview;
    }

    /**
     * No scroll layout is handed to the base class.
     */
    @Override
    public View getScrollLayout() {
        return null;
    }

    /**
     * Scenes 7 and 4 show the phone-named message, 8 and 5 the email one, and others an empty
     * message. Unlike showKnowDialog, it creates and shows the dialog itself, and it skips both
     * when the activity is finishing.
     */
    public void showMaximumReachedDialog(int sceneId) {
        AlertDialog.Builder dialog = null;
        String message = "";
        String title = "";

        if ((7 != sceneId) && (4 != sceneId)) {
            if ((8 == sceneId) || (5 == sceneId)) {
                message = getString(R.string.hnid_unable_to_modify_email_message);
            } else {
                message = "";
            }
        } else {
            message = getString(R.string.hnid_unable_to_modify_phone_message);
        }

        title = getString(R.string.CS_i_known);
        dialog = DialogHelper2.createMessageButtonDialog(AccountChangeActivity.this, message, "",
                title, null);
        AlertDialog createdDialog = dialog.create();
        if ((createdDialog != null) && (!isFinishing())) {
            DialogHelper2.enableDialogCutoutMode(createdDialog);
            createdDialog.show();
            addManagedDialog(createdDialog);
        }
    }

    /**
     * Shows the release confirmation with the text from getWarningDialogContent. Confirming starts
     * the release scene, 5 for type 1 and 4 otherwise, through getAuthCodeSendList.
     */
    @SuppressLint("InflateParams")
    public final void showReleaseWarningDialog() {
        LogX.i(TAG, "showWarningDialog", true);

        View warning =
                getLayoutInflater().inflate(R.layout.cloudsetting_account_warning_dialog, null);
        if (null == warning) {
            return;
        }

        HwTextView dialogText = warning.findViewById(R.id.warning_dialog_contect);
        dialogText.setText(getWarningDialogContent(actionFlag));

        if (null == warningDialogBuilder) {
            final AccountChangeActivity owner = AccountChangeActivity.this;
            // The builder is created only while the field is null. Outside touches do not close
            // the dialog, and a cancel clears the field through dismissWarningDialog so the next
            // call builds it again.
            warningDialogBuilder = new HnIDDialogBuilder.WarnBuilder(AccountChangeActivity.this)
                    .setView(warning)
                    .setPositiveButton(R.string.CloudSetting_account_confirm_release,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    int releaseSceneId = 1 == currentAccountType ? 5 : 4;
                                    getAuthCodeSendList(releaseSceneId);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnCancelListener(dialog -> owner.dismissWarningDialog(dialog))
                    .setCanceledOnTouchOutside(false)
                    .setAddManagedDialog(true);
        }
        warningDialogBuilder.show();
    }

    /**
     * Looks up every view of the current layout, fills it for the account type, applies the rules
     * for the check, release and change buttons, and opens a delayed panel when one is pending. It
     * must run after setContentView and after currentAccountType, accountInfo, sceneId and
     * hasEffectiveTime are set.
     */
    public final void initResourceRefs() {
        LogX.i(TAG, "init resource.", true);

        releaseButton = findViewById(R.id.btn_release_account);
        changeBindButton = findViewById(R.id.btn_change_bind_account);
        HwImageView image = findViewById(R.id.releaseverify_image);
        HwImageView land_pic = findViewById(R.id.releaseverify_image_land);
        if ((BaseUtil.isScreenOrientationLandScape(this)) &&
                (!DeviceUtils3.isLargeScreen(this))) {
            image.setVisibility(View.GONE);
            if (land_pic != null) {
                land_pic.setVisibility(View.VISIBLE);
            }
        } else {
            image.setVisibility(View.VISIBLE);
            if (land_pic != null) {
                land_pic.setVisibility(View.GONE);
            }
        }
        checkAccountButton = findViewById(R.id.btn_check_account);
        accountValueText = findViewById(R.id.releaseverify_value);
        cancelChangeButton = findViewById(R.id.btn_cancel_change);

        accountValueText.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        HwTextView text = findViewById(R.id.releaseverify_textview);
        HwTextView text1 = findViewById(R.id.update_textview);
        bindReleaseView = findViewById(R.id.bind_release_sv);
        bindReleaseLandView = findViewById(R.id.bind_release_sv_land);
        delayChangeView = findViewById(R.id.scroll_view_high_value_delay_change);
        delayChangeLandView = findViewById(R.id.scroll_view_high_value_delay_change_land);
        delayBindView = findViewById(R.id.scroll_view_high_value_delay_bind);
        delayBindLandView = findViewById(R.id.scroll_view_high_value_delay_bind_land);
        // Type 2 shows the account through formatAccountDisplayName, while other types show the
        // raw account value.
        if (2 == currentAccountType) {
            image.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            if (land_pic != null) {
                land_pic.setImageResource(R.drawable.cloudsetting_already_phone_verification);
            }
            text.setText(R.string.CS_can_login_hnid_prompt);
            text1.setText(R.string.hnid_string_update_if_replacement_is_available);
            String account = accountInfo.getUserAccount();
            accountValueText.setText(StringUtil.formatAccountDisplayName(account, false));
        } else {
            image.setImageResource(R.drawable.cloudsetting_already_email_verification);
            if (land_pic != null) {
                land_pic.setImageResource(R.drawable.cloudsetting_already_email_verification);
            }
            text.setText(R.string.CS_can_login_hnid_prompt);
            text1.setText(R.string.hnid_string_update_if_replacement_is_available);
            accountValueText.setText(accountInfo.getUserAccount());
        }

        if (!showRelease) {
            releaseButton.setVisibility(View.GONE);
            changeBindButton.setTextColor(ContextCompat.getColor(AccountChangeActivity.this,
                    R.color.hwbutton_selector_text_normal_magic));
        } else {
            changeBindButton.setTextColor(ContextCompat.getColor(AccountChangeActivity.this,
                    R.color.magic_color_text_primary));
        }

        // The check button is made visible only for type 1 with nothing pending and an account
        // state other than "1". It is never hidden here, so otherwise its visibility comes from
        // the layout.
        if ((!hasEffectiveTime) && (1 == currentAccountType) && !"1".equals(accountInfo.getAccountState())) {
            checkAccountButton.setVisibility(View.VISIBLE);
        }
        if (1 == currentAccountType) {
            changeBindButton.setText(R.string.hnid_string_accout_change_bind);
        }
        // Listeners are attached on every call, including after configuration changes, since each
        // call works on views just inflated by setContentViewByOrientation.
        releaseButton.setOnClickListener(releaseClickListener);
        changeBindButton.setOnClickListener(changeBindClickListener);
        checkAccountButton.setOnClickListener(checkAccountClickListener);
        cancelChangeButton.setOnClickListener(cancelChangeClickListener);

        // The change button is hidden after its listener is set when hasNoActiveLoginAccount
        // reports true.
        if (hasNoActiveLoginAccount()) {
            changeBindButton.setVisibility(View.GONE);
        }

        // At most one delayed panel shows, since sceneId cannot be a bind and a change scene at
        // once; delayTime is read from the intent each time.
        if (isDelayBindScene()) {
            delayTime = getIntent().getLongExtra("delayTime", 0L);
            showDelayBindView();
        }
        if (isDelayChangeScene()) {
            delayTime = getIntent().getLongExtra("delayTime", 0L);
            showDelayChangeView();
        }
        // Runs last, so it measures the buttons after their visibility is final.
        alignButtonWidth(changeBindButton, releaseButton);
    }

    @Override
    public boolean isOpenHnBlur() {
        return false;
    }

    /**
     * Fingerprint check before a change. On success the token is saved. A flag starting with "1"
     * opens the account change screen with scene and token. Otherwise account type "2" opens the
     * set-phone screen and any other type the set-email screen, both with the token. A null bundle
     * just stops and an empty token shows the failure dialog. Errors fall back to
     * startChangeVerify with the same arguments.
     */
    public final void verifyByFingerprint(String nextStepAuthMethod, final int sceneId, final int requestCode,
                    final int protectStatus, final String accountType, final String account, final String riskKey,
                    final boolean isFrequentDevice, final ArrayList<UserAccountInfo> accountsInfo,
                    final ArrayList<UserAccountInfo> needVerifyAccountList, final boolean isUseFidoFingerAuth) {
        HnAccount hnAccount = HnIDMemCache.getInstance(AccountChangeActivity.this).getHnAccount();
        final String flag = nextStepAuthMethod;
        FingerAuthHelper fingerAuthHelper =
                new FingerAuthHelper(hnAccount, new FingerAuthHelper.FingerAuthCallback(this) {
                    @Override
                    public void fingerAuthSuccess(Bundle bundle) {
                        AccountChangeActivity.this.dismissRequestProgressDialog();
                        if (bundle == null) {
                            LogX.e(TAG, "verifyByFingerprint -- bundle is empty", true);
                            return;
                        }

                        AccountChangeActivity.this.fingerToken = bundle.getString("token");
                        if (TextUtils.isEmpty(AccountChangeActivity.this.fingerToken)) {
                            LogX.e(TAG, "verifyByFingerprint -- token is empty", true);
                            AccountChangeActivity.this.showRequestFailedDialog(bundle);
                            return;
                        }

                        Intent intent;
                        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                            intent = AccountIntents.createAccountChangeIntent(protectStatus, accountType,
                                    accountInfo.getUserAccount(), riskKey, isFrequentDevice,
                                    accountsInfo, needVerifyAccountList, 0, isUseFidoFingerAuth);
                            intent.putExtra(EXTRA_SCENE_ID, sceneId);
                            intent.putExtra(EXTRA_TOKEN, AccountChangeActivity.this.fingerToken);
                        } else {
                            if ("2".equals(accountType)) {
                                intent = AccountIntents.createSetPhoneNumberIntentSimple(protectStatus,
                                        4, account,
                                        accountType, accountsInfo, isFrequentDevice, riskKey, 0, 0);
                            } else {
                                intent = AccountIntents.createSetEmailIntentDefault(protectStatus,
                                        4,
                                        account, accountType, accountsInfo, isFrequentDevice, riskKey);
                            }
                            intent.putExtra(EXTRA_TOKEN, AccountChangeActivity.this.fingerToken);
                        }

                        AccountChangeActivity.this.startActivityForResult(intent, requestCode);
                    }

                    @Override
                    public void fingerAuthError(Bundle bundle) {
                        AccountChangeActivity.this.dismissRequestProgressDialog();
                        startChangeVerify(flag, sceneId, requestCode, protectStatus, riskKey,
                                isFrequentDevice, accountsInfo, needVerifyAccountList, isUseFidoFingerAuth);
                    }
                });
        // sceneId, not requestCode, is the request code of the fingerprint step; requestCode is
        // used only for the screen started afterwards.
        fingerAuthHelper.startFingerAuth(this, sceneId);
    }

    /**
     * Change verification without a fingerprint. A flag starting with "1" saves the risk data and
     * scene and opens password verification, which handleVerifyActivityResult continues under
     * REQUEST_PASSWORD_VERIFY. Any other flag, null and empty included, opens the account change
     * screen at once under requestCode.
     */
    public final void startChangeVerify(String nextStepAuthMethod, final int sceneId, final int requestCode,
                    final int protectStatus, final String riskKey, final boolean isFrequentDevice,
                    final ArrayList<UserAccountInfo> accountsInfo,
                    final ArrayList<UserAccountInfo> needVerifyAccountList, final boolean isUseFidoFingerAuth) {
        String stepTwoVerifyMethod = nextStepAuthMethod;
        Intent intent;
        if (!TextUtils.isEmpty(stepTwoVerifyMethod) && stepTwoVerifyMethod.startsWith("1")) {
            // These must be stored before the password screen starts; its result brings back only
            // the password, so the change intent is rebuilt from these fields.
            this.savedRiskKey = riskKey;
            this.savedFrequentDevice = isFrequentDevice;
            this.savedAccountsInfo = accountsInfo;
            this.savedNeedVerifyAccounts = needVerifyAccountList;
            this.sceneId = sceneId;

            intent = IntentFactory.createPasswordVerifyIntent();
            startActivityForResult(intent, REQUEST_PASSWORD_VERIFY);
        } else {
            intent =
                    AccountIntents.createAccountChangeIntent(protectStatus,
                            String.valueOf(this.currentAccountType),
                            this.accountInfo.getUserAccount(), riskKey, isFrequentDevice, accountsInfo,
                            needVerifyAccountList, 0, isUseFidoFingerAuth);
            intent.putExtra(EXTRA_SCENE_ID, sceneId);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Clears changeBindStarted when the change screen is canceled, so that onResume makes the
     * change button clickable again.
     */
    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, " requestCode :" + requestCode + ", resultCode is :" + resultCode, true);

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE_ACCOUNT) {
            if (resultCode == Activity.RESULT_CANCELED) {
                changeBindStarted = false;
            }
        }
    }

    /**
     * In bind and change scenes it returns the scene, plus the pending account and effective time
     * when there is one, as an OK result before closing. Other scenes set no result here.
     */
    @Override
    public void onBackPressed() {
        if (this.sceneId == 1
                || this.sceneId == 2
                || this.sceneId == 8
                || this.sceneId == 7) {
            Intent intent = new Intent();
            intent.putExtra("sceneId", this.sceneId);
            if (effectiveAccountInfo != null) {
                intent.putExtra("EFFECTIVE_TIME", effectiveAccountInfo.getEffectiveTime());
                intent.putExtra("NEW_USER_ACCOUNT", effectiveAccountInfo.getUserAccount());
            }
            // The pending entry itself is also returned as a Parcelable, which may be null.
            intent.putExtra("accountEffectiveInfo", (Parcelable) effectiveAccountInfo);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Checks the launch: a null intent, no network or a missing accountInfo finishes the screen.
     * It then reads the type (default 2), the scene (default 1), the pending info and the
     * effective time, and only then calls initAccountAndViews, which needs all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(AccountChangeActivity.this);
        this.isDelayShowDialogOnActivityResult = true;
        super.onCreate(savedInstanceState);

        LogX.i(TAG, "onCreate", true);

        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getIntent() == null) {
            finish();
            // Each early return closes the create instrumentation, so begin and end stay paired.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        boolean isNetAvailable = BaseUtil.networkIsAvaiable(this);
        if (!isNetAvailable) {
            LogX.i(TAG, "network unavailable", true);
            DialogHelper2.showToastByResource(this, R.string.CS_network_connect_error);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.currentAccountType = getIntent().getIntExtra("accountType", 2);
        this.extras = getIntent().getExtras();
        if (this.currentAccountType == 2) {
            setTitle(getString(R.string.CloudSetting_account_bind_phone),
                    R.drawable.cs_account_icon_honor_id);
        } else {
            setTitle(getString(R.string.CloudSetting_account_bind_email),
                    R.drawable.cs_account_icon_honor_id);
        }

        this.isAccountStepsSupported = DeviceUtils3.isColumnScreenExpand(this);
        accountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountInfo");
        if (null == accountInfo) {
            LogX.i(TAG, "AccountInfo == null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        showRelease = getIntent().getBooleanExtra("showReleaseFlag", false);
        this.sceneId =
                getIntent().getIntExtra("sceneId", 1);
        effectiveAccountInfo = (UserAccountInfo) getIntent().getParcelableExtra("accountEffectiveInfo");

        effectiveTime = getIntent().getStringExtra(EXTRA_EFFECTIVE_TIME);

        // Example: an effective time of "3600" marks a pending change or bind, while "", null or
        // "0" mean none.
        if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime)) {
            this.hasEffectiveTime = false;
        } else {
            this.hasEffectiveTime = true;
        }

        initAccountAndViews();
        this.setConfigChangedCallBack(configChangedCallback);
        setAppBarBackground();

        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Dismisses and drops the warning dialog builder after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.warningDialogBuilder != null) {
            this.warningDialogBuilder.dismiss();
            this.warningDialogBuilder = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AccountChangeActivity.this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Makes the change button unclickable while a flow started from it is running, and clickable
     * again otherwise. The button is null when the views were never bound.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AccountChangeActivity.this);
        super.onResume();

        LogX.i(TAG, "onResume ", true);
        if (changeBindStarted) {
            if (null != this.changeBindButton) {
                this.changeBindButton.setClickable(false);
            }
        } else {
            if (null != this.changeBindButton) {
                this.changeBindButton.setClickable(true);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(AccountChangeActivity.this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(AccountChangeActivity.this);
        super.onStop();
    }

    /**
     * Dialog for ERROR_RISK_REFUSE, registered like the others only when one came back and the
     * activity is not finishing.
     */
    @Override
    public void showRefuseChangeDlg() {
        AlertDialog dialog = DialogHelper2.showDialogSafely(
                DialogHelper2.createMessageDialogWithCancel(AccountChangeActivity.this,
                        R.string.hnid_risk_refuse_req, 0, true));
        if ((dialog != null) && (!isFinishing())) {
            addManagedDialog(dialog);
        }
    }

    /**
     * Callback of the activation URL request, tied to this activity's progress dialog and check
     * button.
     */
    public class ActivateEmailCallback extends BaseActivity.ForegroundRequestCallback {
        public ActivateEmailCallback(Context context, HttpRequest request) {
            super(context);
        }

        @Override
        public void onFail(Bundle result) {
            LogX.i(TAG, "GetEmailURLCallBack onFail.", true);
            AccountChangeActivity.this.dismissRequestProgressDialog();
            if (null == result) {
                LogX.i(TAG, "bundle is null", true);
                return;
            }
            // Only a request that completed with an error status accepted by
            // dealOnFailedNongeneric is inspected. 70002019 hides the check button and shows a
            // toast, 70001104 or 70001102 open email verification, and any other code shows a tips
            // dialog. A failed request goes straight to the base onFail.
            if (result.getBoolean("isRequestSuccess", false)) {
                ErrorStatus errorStatus =
                        (ErrorStatus) result.getParcelable("requestError");
                if ((errorStatus != null) && HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                    if (70002019 == errorStatus.getErrorCode()) {
                        AccountChangeActivity.this.checkAccountButton.setVisibility(View.GONE);
                        DialogHelper2.showToastByResource(AccountChangeActivity.this,
                                R.string.CS_email_already_verified);
                    } else if (70001104 == errorStatus.getErrorCode() || 70001102 == errorStatus.getErrorCode()) {
                        AccountChangeActivity.this.enterEmailVerify();
                    } else {
                        AlertDialog.Builder dialog =
                                DialogHelper2.createTipsDialog(AccountChangeActivity.this,
                                        R.string.CS_ERR_for_unable_get_data, 0);
                        AlertDialog createdDialog = dialog.create();

                        AccountChangeActivity.this.addManagedDialog(createdDialog);
                        DialogHelper2.enableDialogCutoutMode(createdDialog);
                        createdDialog.show();
                    }
                }
            }
            super.onFail(result);
        }

        /**
         * Success also opens email verification, after the base handling has run and progress has
         * been dismissed.
         */
        @Override
        public void onSuccess(Bundle result) {
            LogX.i(TAG, "GetEmailURLCallBack onSuccess.", true);
            super.onSuccess(result);
            AccountChangeActivity.this.dismissRequestProgressDialog();
            AccountChangeActivity.this.enterEmailVerify();
        }
    }
}
