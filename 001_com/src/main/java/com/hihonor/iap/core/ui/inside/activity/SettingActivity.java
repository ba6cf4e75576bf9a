/*
 * Runs the account settings page: a fingerprint-payment switch, a password-free payment hint, and
 * click handlers for the other rows. Loading is chained: showLoadingState queries the
 * password-free bill, either query result triggers the auth system set load, and either of that
 * load's results shows the content and writes the hint. A switch tap is reverted at once and
 * applied only by a view-model callback, which sets the switch through setFingerSwitchChecked with
 * the listener detached. Turning on passes through an enrollment check, the pay password dialog,
 * enableFingerPay and event-bus events that advance fingerPayState. Turning off passes through a
 * confirmation dialog and disableFingerPay, and fingerRequestType tells the shared enrollment
 * callback whether the check came from resume, the switch or a return from enrollment.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.fido.asmapi.DialogHelper;
import com.ixdario.fido.asmapi.LoadingDialog;
import com.ixdario.fido.asmapi.SetPayPwdClickListener;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.AuthSystemSetCache;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.FingerRequestSubscriber;
import com.ixdario.fido.asmapi.FingerprintInfo;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.OpenNoPayPwdClickListener;
import com.ixdario.fido.asmapi.SettingClickListener;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.LoadingPageBinding;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.ui.viewmodel.AuthSystemSetViewModel;
import com.hihonor.iap.core.ui.viewmodel.NoPayPwdViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class SettingActivity extends BaseIapActivity {

    /**
     * setting activity log tag
     */
    private static final String TAG = "SettingActivity";

    /**
     * default state
     */
    private static final int FINGER_DEFAULT = 0;

    /**
     * pay pwd need verify
     */
    private static final int PAY_PWD_VERIFY = 1;

    /**
     * enable finger request send done
     */
    private static final int REQUEST_ENABLE_DONE = 2;

    /**
     * enable finger response done
     */
    private static final int RESPONSE_ENABLE_DONE = 3;

    /**
     * request is not action
     */
    private static final int COME_FROM_NONE = 0;

    /**
     * request is resume
     */
    private static final int COME_FROM_RESUME = 1;

    /**
     * request is click switch
     */
    private static final int COME_FROM_CLICK_SWITCH = 2;

    /**
     * request is set finger
     */
    private static final int COME_FROM_SET_FINGER = 3;

    /**
     * IAP environment
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public LoadingPageBinding binding;

    public FingerViewModel fingerViewModel;

    public PayPwdVerifyDialog payPwdVerifyDialog;

    public HwSwitch fingerSwitch;

    /**
     * Progress of the enable flow. enableFingerPay sets PAY_PWD_VERIFY, the
     * endRequestEnableFingerPay event sets REQUEST_ENABLE_DONE, and startCompleteEnableFingerPay
     * moves from REQUEST_ENABLE_DONE to RESPONSE_ENABLE_DONE.
     */
    public int fingerPayState = FINGER_DEFAULT;

    /**
     * Which COME_FROM_* value started the latest enrollment check. requestFingerRequestType sets
     * it and onCheckFingerprint branches on it; with COME_FROM_NONE that callback does nothing.
     */
    public int fingerRequestType = COME_FROM_NONE;

    /**
     * Progress dialog shared by the close and open flows. onCloseFingerConfirmed and
     * enableFingerPay replace it, onStartCompleteEnableFingerPay reshows it with a new message,
     * and dismissAllDialogs closes it.
     */
    public LoadingDialog loadingDialog = null;

    public NoPayPwdViewModel noPayPwdViewModel;

    /**
     * Auth type from the last password-free query, or the cached one if that query failed.
     * setNoPasswordHint uses 0, 1 or 2 to pick the hint text.
     */
    public int pwdFreeAuthType;

    public AuthSystemSetViewModel authSystemSetViewModel;

    /**
     * Password-free period in minutes, kept as a string so it can be formatted into the type-2
     * hint and cached.
     */
    public String periodicPwdFreeMinutes;

    /**
     * Kept in a field so setFingerSwitchChecked can detach and reattach this same listener
     * instance.
     */
    public final CompoundButton.OnCheckedChangeListener fingerSwitchListener = (view, isChecked) -> {
        onSwitchChanged(view, isChecked);
    };

    /**
     * The tap is undone first, so the switch only ends up in its new position when the server
     * callback calls setFingerSwitchChecked.
     */
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        IapLogUtils.printlnDebug(TAG, "onCheckedChanged isChecked: " + isChecked);
        // keep the previous state until the change has been confirmed
        fingerSwitch.setChecked(!isChecked);
        // Turning off needs confirmation; the switch only goes off in onDisableFingerSuccess.
        if (!isChecked) {
            DialogHelper.showCloseFingerPayDialog(this, (dialog, which) -> {
                onCloseFingerConfirmed(dialog, which);
            });
        } else {
            // Turning on is refused while no fingerprint attempts remain. A positive wait picks
            // the counted plural, for example 30 seconds gives the "later" text for 30, while 0 or
            // less shows the generic message.
            if (FingerprintInfo.getRemainingNum2(SettingActivity.this) == 0) {
                int waitSecond = FingerprintInfo.getRemainingTimeSeconds(SettingActivity.this);
                if (waitSecond > 0) {
                    DialogHelper.showDismissibleDialog(this, getResources()
                        .getQuantityString(com.hihonor.iap.core.res.R.plurals.iap_hint_side_fingerprint_failed_later, waitSecond, waitSecond));
                } else {
                    DialogHelper.showDismissibleDialog(this, getString(com.hihonor.iap.core.res.R.string.iap_hint_side_fingerprint_failed_later1));
                }

            } else {
                // Attempts remain, so check enrollment next; onCheckFingerprint takes over with
                // COME_FROM_CLICK_SWITCH.
                requestFingerRequestType(COME_FROM_CLICK_SWITCH);
            }
        }
    }

    /**
     * Callback handed to the close-fingerprint dialog. It keeps the closing progress dialog in
     * loadingDialog so the disable callbacks can dismiss it, then asks the view model to disable
     * fingerprint pay.
     */
    public final void onCloseFingerConfirmed(DialogInterface dialog, int which) {
        IapLogUtils.printlnDebug(TAG, "request server close finger");
        loadingDialog = (LoadingDialog) DialogHelper.showCloseDialog(SettingActivity.this);
        fingerViewModel.disableFingerPay(this, true);
    }

    public final void onDisableFingerSuccess(Boolean data) {
        IapLogUtils.printlnDebug(TAG, "disableFinger success");
        dismissAllDialogs();
        // Sets the switch off without re-entering onSwitchChanged; "0" is the value this class
        // reports for the close action.
        setFingerSwitchChecked(false);
        HiAnayticsUtils.reportFingerSwitchSuccess("0", "account");
    }

    public final void onDisableFingerError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(TAG, "disableFinger error : " + errorDataBean);
        dismissAllDialogs();
        // An empty description produces neither a dialog nor a report. The switch stays on, where
        // onSwitchChanged put it back.
        if (!TextUtils.isEmpty(errorDataBean.desc)) {
            DialogHelper.showDismissibleDialog(this, errorDataBean.desc);
            HiAnayticsUtils.reportFingerSwitchFailReason(errorDataBean.desc, "0",
                "account");
        }
    }

    /**
     * Event type 0 shows the description only when there is no password error. Type 1 means the
     * password was accepted: enabling starts with the verify token, or with an empty token when no
     * verify result came back. Other types are ignored.
     */
    private void onPayPwdVerified(PayPwdVerifyResult result) {
        switch (result.getPayPwdVerifyEventType()) {
            case 0:
                if (result.getVerifyPwdErr() == null) {
                    showDialog(result.getDesc(), null);
                }
                break;
            case 1:
                IapLogUtils.printlnDebug(TAG, "pay pwd verify succeed, request server open finger");
                if (result.getVerifyResult() == null) {
                    enableFingerPay("");
                } else {
                    enableFingerPay(result.getVerifyResult().getVerifyToken());
                }
                break;
            default:
                break;
        }
    }

    private void onFingerEntryVisibilityChanged(Boolean aBoolean) {
        IapLogUtils.printlnDebug(TAG, "aBoolean:" + aBoolean);
        // Expects a non-null value because it is unboxed.
        binding.buttonLayout.setVisibility(aBoolean.booleanValue() ? View.VISIBLE : View.GONE);
    }

    private void onCheckFingerprint(Boolean haveFinger) {
        IapLogUtils.printlnDebug(TAG, "check haveFinger : " + haveFinger);
        // On resume, a missing fingerprint turns the switch off, disables fingerprint pay and
        // reports the reason; an enrolled one leaves everything as it is.
        if (fingerRequestType == COME_FROM_RESUME) {
            if (!haveFinger) {
                setFingerSwitchChecked(false);
                fingerViewModel.disableFingerPay(this, false);
                HiAnayticsUtils.reportFingerSwitchFailReason(
                    getString(com.hihonor.iap.core.res.R.string.tips_finger_goto_system_record), "1", "account");
            }
            return;
        }

        // After a switch tap or a return from enrollment, an enrolled fingerprint leads to pay
        // password verification. With none, only the switch path shows the go-to-system dialog,
        // but both paths report the failure with "1".
        if ((fingerRequestType == COME_FROM_CLICK_SWITCH) || (fingerRequestType == COME_FROM_SET_FINGER)) {
            if (haveFinger) {
                verifyPayPwdForFinger();
            } else {
                if (fingerRequestType == COME_FROM_CLICK_SWITCH) {
                    DialogHelper.showSystemRecordDialog(this);
                }
                HiAnayticsUtils.reportFingerSwitchFailReason(
                    getString(com.hihonor.iap.core.res.R.string.tips_finger_goto_system_record), "1", "account");
            }
        }
    }

    private void onPwdFreeQuerySuccess(PwdFreeQueryResponse pwdFreeQueryResponse) {
        // The auth system set is loaded on success as well as on failure, so the page always
        // leaves the loading state. The returned type is cached for the failure path.
        authSystemSetViewModel.loadAuthSystemSet();
        pwdFreeAuthType = pwdFreeQueryResponse.getAuthType();
        AuthSystemSetCache.setAuthType(pwdFreeAuthType);
        IapLogUtils.printlnDebug(TAG, "getQueryPwdFreeBillQuerySuccess " + pwdFreeAuthType);
    }

    private void onPwdFreeQueryFail(ErrorDataBean error) {
        authSystemSetViewModel.loadAuthSystemSet();
        // Falls back to the last cached auth type, then still loads the auth system set.
        pwdFreeAuthType = AuthSystemSetCache.getAuthType();
        IapLogUtils.printlnDebug(TAG, "getQueryPwdFreeBillQueryFail " + pwdFreeAuthType);
    }

    private void onEnableFingerError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(TAG, "enableFinger error : " + errorDataBean);
        // Unlike the disable error, this failure is reported even when the description is empty or
        // the user cancelled.
        dismissAllDialogs();
        // no message when the user cancelled the FIDO operation
        if (errorDataBean.type != 3 || errorDataBean.code != FidoStatus.CANCELED.ordinal()) {
            DialogHelper.showDismissibleDialog(this, errorDataBean.desc);
        }
        HiAnayticsUtils.reportFingerSwitchFailReason(errorDataBean.desc, "1", "account");
    }

    private void onAuthSystemSetLoaded(GetAuthSystemSetResult result) {
        // Converts seconds to whole minutes, with 30 * 60 as the fallback passed to stringToInt.
        // For example, "600" gives "10", and the fallback gives "30".
        periodicPwdFreeMinutes = String.valueOf((StringUtils.stringToInt(result.getPeriodicPwdFreeDuration(), 30 * 60)
            / 60));
        // The content is shown before the hint is written; the minutes are cached for
        // onAuthSystemTypeError.
        showContentState();
        setNoPasswordHint(pwdFreeAuthType);
        AuthSystemSetCache.savePeriodicPwdFreeDuration(periodicPwdFreeMinutes);
        IapLogUtils.printlnDebug(TAG, "getAuthSystemTypeSuccessLiveData mPeriodicPwdFreeDuration = "
            + periodicPwdFreeMinutes);
    }

    private void onAuthSystemTypeError(ErrorDataBean errorDataBean) {
        // Uses the minutes cached by the last successful load; the hint is still chosen by
        // pwdFreeAuthType.
        periodicPwdFreeMinutes = AuthSystemSetCache.getPeriodicPwdFreeDuration();
        showContentState();
        setNoPasswordHint(pwdFreeAuthType);
        IapLogUtils.printlnDebug(TAG, "getAuthSystemTypeErrorLiveData " + periodicPwdFreeMinutes);
    }

    /**
     * is receiver end Request Enable Finger Pay
     *
     * @param receiver is receiver end Request Enable Finger Pay
     */
    private void onEndRequestEnableFingerPay(Boolean receiver) {
        IapLogUtils.printlnDebug(TAG, "endRequestEnableFingerPay " + receiver);
        // Marks the enable request as sent. Only in this state do the focus-loss and
        // start-complete events act.
        fingerPayState = REQUEST_ENABLE_DONE;
    }

    /**
     * is loading dialog lose focus
     *
     * @param isLoadingDialogLoseFocus is loading dialog lose focus
     */
    private void onLoadingDialogLoseFocus(Boolean isLoadingDialogLoseFocus) {
        IapLogUtils.printlnDebug(TAG, "loadingDialogLoseFocus " + isLoadingDialogLoseFocus);
        // In every other state the focus-loss event is only logged.
        if (fingerPayState == REQUEST_ENABLE_DONE) {
            dismissAllDialogs();
        }
    }

    /**
     * is receiver start Complete Enable Finger Pay
     *
     * @param receiver is start Complete Enable Finger Pay
     */
    private void onStartCompleteEnableFingerPay(Boolean receiver) {
        IapLogUtils.printlnDebug(TAG, "startCompleteEnableFingerPay " + receiver);
        // Reshows the same loadingDialog with the opening text and moves on to
        // RESPONSE_ENABLE_DONE, so a repeated event in that state does nothing.
        if (fingerPayState == REQUEST_ENABLE_DONE) {
            if (loadingDialog != null) {
                loadingDialog.setMessage(getString(com.hihonor.iap.core.res.R.string.btn_open_ing));
                loadingDialog.show();
            }
            fingerPayState = RESPONSE_ENABLE_DONE;
        }
    }

    /**
     * is receiver enable finger success
     *
     * @param receiver is enable finger success
     */
    private void onEnableFingerSuccess(Boolean receiver) {
        IapLogUtils.printlnDebug(TAG, "enableFinger success");
        dismissAllDialogs();
        // Sets the switch on without firing the listener; "1" is the value reported for the open
        // action.
        setFingerSwitchChecked(true);
        HiAnayticsUtils.reportFingerSwitchSuccess("1", "account");
    }

    /**
     * set finger switch checked
     *
     * @param checked is finger switch checked
     */
    public final void setFingerSwitchChecked(boolean checked) {
        // Detaching the listener stops programmatic changes from being handled as user taps by
        // onSwitchChanged. The switch is null until initView looks it up.
        if (fingerSwitch != null) {
            fingerSwitch.setOnCheckedChangeListener(null);
            fingerSwitch.setChecked(checked);
            fingerSwitch.setOnCheckedChangeListener(fingerSwitchListener);
        }
    }

    /**
     * dismiss all dialog
     */
    public final void dismissAllDialogs() {
        // Closes both the base-class loading indicator and the dialog held in loadingDialog.
        dismissLoading();
        dismissLoading(loadingDialog);
    }

    /**
     * request finger pay would come from resume,switch click change and system se request
     *
     * @param comeFrom int
     */
    public final void requestFingerRequestType(int comeFrom) {
        // The type is stored before subscribing because onCheckFingerprint branches on it. The
        // enrollment check runs on the IO scheduler and delivers on the main thread.
        fingerRequestType = comeFrom;
        FingerViewModel viewModel = fingerViewModel;
        viewModel.fingerRepository.hasFingerprint(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FingerRequestSubscriber(viewModel));
    }

    /**
     * Hides the content and blocks the password-free row while querying. Only the auth system set
     * load that follows the query brings the content back.
     */
    public final void showLoadingState() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.preferenceLayout.setClickable(false);
        binding.contentLayout.setVisibility(View.GONE);
        binding.titleView.setVisibility(View.INVISIBLE);
        noPayPwdViewModel.queryPwdFreeBill();
    }

    public final void showContentState() {
        binding.progressBar.setVisibility(View.GONE);
        binding.preferenceLayout.setClickable(true);
        binding.titleView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request code 4 reloads the password-free state through showLoadingState.
            if (requestCode == 4) {
                showLoadingState();
                return;
            }
            // returned from the fingerprint enrollment
            if (requestCode != 230103151) {
                IapLogUtils.printlnError(TAG, "requestCode no find " + requestCode);
                return;
            }

            // Missing data or extras become an empty bundle. Each extra is logged as "key:value,"
            // before an enrollment check starts with COME_FROM_SET_FINGER.
            Bundle bundle = (data != null && data.getExtras() != null) ? data.getExtras() : new Bundle();
            StringBuilder builder = new StringBuilder();
            for (String key : bundle.keySet()) {
                builder.append(key).append(":").append(bundle.get(key)).append(",");
            }
            IapLogUtils.printlnDebug(TAG, "onActivityResult-> " + builder.toString());
            requestFingerRequestType(COME_FROM_SET_FINGER);
        } catch (Exception e) {
            // Any exception here, including one from super, is logged and not rethrown.
            ExceptionLogger.logException(e, StringBuilderHelper.create("onActivityResult Exception: "), TAG);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The pay password dialog exists only after the first verification; here it is
        // repositioned for the new configuration.
        if (payPwdVerifyDialog != null) {
            payPwdVerifyDialog.refreshDialogPosition();
        }
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id is set before the base blur setup, and the scroll view is attached
        // after it.
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_setting);
        fingerViewModel = new ViewModelProvider(this).get(FingerViewModel.class);
        noPayPwdViewModel = new ViewModelProvider(this).get(NoPayPwdViewModel.class);
        authSystemSetViewModel = new ViewModelProvider(this).get(AuthSystemSetViewModel.class);

        setTitleBar(getString(com.hihonor.iap.core.res.R.string.setting));
        // The fingerprint row is the layout in binding.divider; its text and switch are found by
        // the list-pattern ids.
        View hwSwitchNew = binding.divider;
        HwTextView text = hwSwitchNew.findViewById(R.id.hwlistpattern_text);
        fingerSwitch = hwSwitchNew.findViewById(R.id.hwlistpattern_switch);
        text.setText(com.hihonor.iap.core.res.R.string.btn_finger_pay);
        text.setSingleLine(false);
        binding.bottomLayout.setOnClickListener(new SetPayPwdClickListener(this));
        binding.topLayout.setOnClickListener(new SettingClickListener(this));
        binding.preferenceLayout.setOnClickListener(new OpenNoPayPwdClickListener(this));
        fingerSwitch.setOnCheckedChangeListener(fingerSwitchListener);
        // Initial row visibility follows the environment flag; onFingerEntryVisibilityChanged can
        // change it later.
        boolean isEnableFingerPay = iapEnv.isEnableFingerPay();
        IapLogUtils.printlnDebug(TAG, " isEnableFingerPay:" + isEnableFingerPay);
        if (isEnableFingerPay) {
            binding.buttonLayout.setVisibility(View.VISIBLE);
        } else {
            binding.buttonLayout.setVisibility(View.GONE);
        }
        // showLoadingState also starts the password-free query that drives the page out of
        // loading.
        fingerViewModel.requestFingerCertification(this);
        showLoadingState();
    }

    @Override
    public final void initLiveDataObservers() {
        super.initLiveDataObservers();

        // finger pay LiveData
        fingerViewModel.getFingerEnabledData().observe(this, this::onFingerEntryVisibilityChanged);
        boolean isSkipDup = false;
        // Observed through the overload that takes isSkipDup, passed as false, unlike the other
        // observers.
        fingerViewModel.getFingerVerifyData().observe(isSkipDup, this, this::onCheckFingerprint);
        fingerViewModel.getEnableSuccessData().observe(this, this::onEnableFingerSuccess);
        fingerViewModel.getEnableErrorData().observe(this, this::onEnableFingerError);
        FingerViewModel viewModel = fingerViewModel;
        // The disable LiveData fields are created here when the view model has none, so observe is
        // never called on null.
        if (viewModel.disableSuccessData == null) {
            viewModel.disableSuccessData = new OptionalMutableLiveData<>();
        }
        viewModel.disableSuccessData.observe(this, this::onDisableFingerSuccess);
        FingerViewModel errorViewModel = fingerViewModel;
        if (errorViewModel.disableErrorData == null) {
            errorViewModel.disableErrorData = new OptionalMutableLiveData<>();
        }
        errorViewModel.disableErrorData.observe(this, this::onDisableFingerError);
        // These three event-bus keys drive the enable progress tracked in fingerPayState.
        IapEventBus.get()
            .with("endRequestEnableFingerPay", Boolean.class)
            .observe(this, this::onEndRequestEnableFingerPay);
        IapEventBus.get()
            .with("loadingDialogLoseFocus", Boolean.class)
            .observe(this, this::onLoadingDialogLoseFocus);
        IapEventBus.get()
            .with("startCompleteEnableFingerPay", Boolean.class)
            .observe(this, this::onStartCompleteEnableFingerPay);

        // NoPayPwd LiveData
        noPayPwdViewModel.getQueryResultLiveData().observe(this, this::onPwdFreeQuerySuccess);
        noPayPwdViewModel.getQueryErrorLiveData().observe(this, this::onPwdFreeQueryFail);

        // AuthSystemSet LiveData
        authSystemSetViewModel.getAuthSystemSetLiveData().observe(this, this::onAuthSystemSetLoaded);
        authSystemSetViewModel.getErrorLiveData().observe(this, this::onAuthSystemTypeError);
    }

    /**
     * Dispatch touch event to gesture.
     *
     * @return Boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture is collected.
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    public final void enableFingerPay(String verifyToken) {
        String message = getString(com.hihonor.iap.core.res.R.string.please_wait);
        // The wait dialog cannot be cancelled and is stored in loadingDialog so later events can
        // rename or dismiss it.
        LoadingDialog dialog = new LoadingDialog(SettingActivity.this, UiUtil.getDialogThemeId(SettingActivity.this));
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;

        // Set before the enable call so the event handlers start from a known state.
        fingerPayState = PAY_PWD_VERIFY;
        // 开启指纹支付
        fingerViewModel.enableFingerPay(this, verifyToken);
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the superclass call; blur is switched on
        // before super.onCreate.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().setBlurEnabled(true);

        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // Each resume checks the switch from the environment flag, then rechecks enrollment with
        // COME_FROM_RESUME so a fingerprint removed in the system turns it off again.
        if (iapEnv.isEnableFingerPay()) {
            setFingerSwitchChecked(true);
            requestFingerRequestType(COME_FROM_RESUME);
        } else {
            setFingerSwitchChecked(false);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    public final void verifyPayPwdForFinger() {
        IapLogUtils.printlnDebug(TAG, "Enable fingerprint payment, number pwd verification ");
        // One dialog instance is reused and also repositioned by onConfigurationChanged; its
        // result goes to onPayPwdVerified.
        if (payPwdVerifyDialog == null) {
            payPwdVerifyDialog = new PayPwdVerifyDialog();
        }
        payPwdVerifyDialog.showVerifyDialog(this, PayPwdVerifyDialog.buildParams("account"),
            result -> onPayPwdVerified(result));
    }

    public final void setNoPasswordHint(int pwdFreeAuthType) {
        switch (pwdFreeAuthType) {
            case 0:
                binding.titleView.setText(getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_always_require_password));
                break;
            case 1:
                binding.titleView.setText(getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_never_require_password));
                break;
            // Type 2 formats periodicPwdFreeMinutes into the template with Locale.ROOT, for
            // example "10". Types 0 and 1 use fixed texts, and any other value only logs and
            // leaves the current title text unchanged.
            case 2:
                binding.titleView.setText(
                    String.format(Locale.ROOT,
                        getResources().getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_require_after_unknown_minutes),
                        periodicPwdFreeMinutes));
                break;
            default:
                IapLogUtils.printlnError(TAG, "setNoPasswordHint type not find " + pwdFreeAuthType);
                break;
        }
    }
}
