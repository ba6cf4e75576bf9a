/*
 * Lets the user pick one of three payment authentication options in a radio group, and commits a
 * change only after payment password verification. dealIntent picks the starting option from the
 * intent or the cached setting and checks the matching radio. The radio listener, bound in
 * onResume, maps the checked id to authType and opens the verification dialog, whose callback asks
 * the view model to apply the choice. Success and error come back through view-model LiveData:
 * success caches authType as the new savedAuthType, while cancellation, failure or a lost network
 * put the radios back to savedAuthType. Every programmatic radio change is wrapped by detaching
 * and rebinding the listener, so it does not reopen the dialog.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.MmkvStore;
import com.ixdario.fido.asmapi.AuthSystemSetCache;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.bean.ErrorDataBean;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;

import com.hihonor.iap.core.ui.inside.RadioGroupBinding;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.ui.viewmodel.NoPayPwdViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class NoPayPwdActivity extends BaseIapActivity {

    private static final String TAG = "NoPayPwdActivity";

    /**
     * Obtained from ViewModelProvider, so it survives configuration-change recreation; it also
     * holds the uiMode recorded in onConfigurationChanged, which dealIntent compares with the
     * current one.
     */
    public NoPayPwdViewModel viewModel;

    /**
     * Created by DataBindingUtil in initView; updateRadioByType maps radioFirst, radioSecond and
     * radioThird to auth types 0, 1 and 2.
     */
    public RadioGroupBinding binding;

    // 当前选的授权类型
    public int authType;

    // 保存上次确定的授权类型,用于回调时恢复授权类型
    public int savedAuthType = 0;

    /**
     * Created once in initView and reused for every selection; onConfigurationChanged only
     * repositions it.
     */
    public PayPwdVerifyDialog verifyDialog;

    /**
     * Handles the outcome for the pending choice. Type 1, logged as success, applies authType
     * through the view model, with an empty token when there is no verify result. Types 0, 2 and 3
     * roll the radios back to savedAuthType. Any other type is only logged.
     */
    public PayPwdVerifyDialog.VerifyResultListener verifyCallback = (payPwdVerifyResult) -> {
        IapLogUtils.printlnDebug(TAG, "payPwdVerifyResult = " + payPwdVerifyResult.getPayPwdVerifyEventType());
        switch (payPwdVerifyResult.getPayPwdVerifyEventType()) {
            case 1:
                IapLogUtils.printlnDebug(TAG, "PAY_PWD_VERIFY_SUCCESS");
                if (payPwdVerifyResult.getVerifyResult() == null) {
                    viewModel.openNoPayPwd(getActivity(), authType, "");
                } else {
                    viewModel.openNoPayPwd(getActivity(), authType, payPwdVerifyResult.getVerifyResult().getVerifyToken());
                }
                break;
            case 0:
                // For type 0 with no network, the number input is cleared and showNetworkError
                // does the restore itself, so this break skips the shared restore below.
                if (!NetworkUtil.checkNetworkAvailable(getActivity())) {
                    verifyDialog.clearNumberDialogControl();
                    showNetworkError();
                    break;
                }
                // 网络可用时同样恢复原选项
            case 2:
            case 3:
                // Detached first, because otherwise the setChecked calls in updateRadioByType
                // would fire onAuthTypeChecked and open a new verification dialog.
                binding.radioGroup.setOnCheckedChangeListener(null);
                updateRadioByType(savedAuthType);
                // 恢复初始值
                authType = savedAuthType;
                bindRadioListener();
                break;
            default:
                IapLogUtils.printlnError(TAG, "payPwdVerifyResult not find: " + payPwdVerifyResult.toString());
        }
    };

    @Override
    public final void initView() {
        // observeViewModel dereferences viewModel, so the view model must exist before it is
        // called.
        viewModel = new ViewModelProvider(this).get(NoPayPwdViewModel.class);
        observeViewModel();
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_no_pay_pwd);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_title));
        // Under a right-to-left locale the three radios are forced to a left-to-right layout.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding.radioFirst.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            binding.radioThird.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            binding.radioSecond.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        HiAnayticsUtils.reportPasswordFreeDialogShow("PaymentSettings", "account");
        verifyDialog = new PayPwdVerifyDialog();
        // No listener is attached here; bindRadioListener runs in onResume, so checks made before
        // then open no dialog.
        binding.radioGroup.setOnCheckedChangeListener(null);
    }

    @Override
    public final void dealIntent(Intent intent) {
        if (intent != null) {
            try {
                // The view model holds the uiMode recorded in onConfigurationChanged. When it
                // equals the current uiMode the "authType" extra is used (default 0); otherwise
                // the persisted auth type is used.
                if (viewModel.getPayType() == getResources().getConfiguration().uiMode) {
                    authType = intent.getIntExtra("authType", 0);
                } else {
                    authType = AuthSystemSetCache.getAuthType();
                }

                String period = intent.getStringExtra("period");
                // The third radio's label embeds the period extra through a format string taken
                // from resources.
                binding.radioThird.setText(String.format(Locale.ROOT, getResources().getString(
                        com.hihonor.iap.core.res.R.string.open_no_password_pay_guide_require_after_unknown_minutes), period));
                // savedAuthType starts equal to the initial option, so later rollbacks return to
                // it. Values other than 0 and 1, such as 2 or any unexpected number, check the
                // third radio.
                savedAuthType = authType;
                if (savedAuthType == 0) {
                    binding.radioFirst.setChecked(true);
                } else if (savedAuthType == 1) {
                    binding.radioSecond.setChecked(true);
                } else {
                    binding.radioThird.setChecked(true);
                }
            } catch (Exception e) {
                // Any exception while reading extras or resources is only logged, and the screen
                // keeps whatever state it already had.
                ExceptionLogger.logException(e, StringBuilderHelper.create("exception: "), TAG);
            }
        }
    }

    // 观察ViewModel中的LiveData
    public final void observeViewModel() {
        // 观察设置成功的LiveData
        viewModel.getPaySuccessLiveData().observe(this, this::onSetAuthTypeSuccess);

        // 观察设置失败的LiveData
        viewModel.getPayErrorLiveData().observe(this, this::onSetAuthTypeError);
    }

    /**
     * 监听单选框，根据用户点的认证选项弹出验证弹窗
     *
     * @param radioGroup 点的radioGroup
     * @param radioId    点的RadioButton ID
     */
    private void onAuthTypeChecked(RadioGroup radioGroup, int radioId) {
        // Without a network the choice is reverted at once through showNetworkError, and no dialog
        // opens.
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        // Checking never_require gives authType 1, always_require gives 0, and any other id, the
        // third option, gives 2.
        if (radioId == com.hihonor.iap.core.ui.inside.R.id.never_require) {
            authType = 1;
        } else if (radioId == com.hihonor.iap.core.ui.inside.R.id.always_require) {
            authType = 0;
        } else {
            authType = 2;
        }
        // At this point authType holds the pending, uncommitted choice, while savedAuthType still
        // holds the last committed one.
        verifyDialog.showVerifyDialog(this, PayPwdVerifyDialog.buildParams("account"), verifyCallback);
    }

    /**
     * 授权设置失败弹窗
     *
     * @param data 错误标识
     */
    private void onSetAuthTypeError(ErrorDataBean data) {
        // If the network has dropped, the network-error path is shown in place of the failure
        // dialog.
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            showNetworkError();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), UiUtil.getDialogThemeId(getActivity()));
        builder.setMessage(getString(com.hihonor.iap.core.res.R.string.no_payment_password_set_fail));
        builder.setPositiveButton(com.hihonor.iap.core.res.R.string.positive, (dialog, which) -> dialog.dismiss());
        builder.create().show();
        binding.radioGroup.setOnCheckedChangeListener(null);
        updateRadioByType(savedAuthType);
        // 恢复初始值
        authType = savedAuthType;
        bindRadioListener();
    }

    /**
     * 授权设置成功toast提示
     *
     * @param isOpen 成功设置的状态
     */
    private void onSetAuthTypeSuccess(Boolean isOpen) {
        // Only this path promotes authType into the cache and into savedAuthType; the isOpen value
        // is not consulted.
        AuthSystemSetCache.setAuthType(authType);
        // 保存最近授权
        savedAuthType = authType;
        // 将免密引导次数置为最大值
        if (authType == 0) {
            MmkvStore.putInt("iap_pwdfree_pay_guide_times", Integer.MAX_VALUE);
        }
        ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.set_success));
        HiAnayticsUtils.reportPasswordFreeSetting("PaymentSettings", String.valueOf(authType), "account");
    }

    /**
     * Checks the radio for type 0, 1 or 2 and unchecks the other two; an unknown type changes
     * nothing and is logged. Callers detach the group listener around this call.
     */
    public final void updateRadioByType(int type) {
        switch (type) {
            case 0:
                binding.radioFirst.setChecked(true);
                binding.radioSecond.setChecked(false);
                binding.radioThird.setChecked(false);
                break;
            case 1:
                binding.radioSecond.setChecked(true);
                binding.radioFirst.setChecked(false);
                binding.radioThird.setChecked(false);
                break;
            case 2:
                binding.radioThird.setChecked(true);
                binding.radioSecond.setChecked(false);
                binding.radioFirst.setChecked(false);
                break;
            default:
                IapLogUtils.printlnError(TAG, "changeType type not find " + type);
                break;
        }
    }

    /**
     * Called from onResume and after each programmatic restore, so user clicks reach
     * onAuthTypeChecked again.
     */
    public final void bindRadioListener() {
        binding.radioGroup.setOnCheckedChangeListener(this::onAuthTypeChecked);
    }

    /**
     * Shows the network error and restores the radios to savedAuthType with the listener detached;
     * authType itself is not reset here.
     */
    public final void showNetworkError() {
        showDialog(getString(com.hihonor.iap.core.res.R.string.network_error), null);
        binding.radioGroup.setOnCheckedChangeListener(null);
        updateRadioByType(savedAuthType);
        bindRadioListener();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Passes the touch to the instrumentation hook before normal dispatch; the other lifecycle
        // overrides wrap their super calls the same way.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
        // The radio listener is bound on each resume, after any initial checks have been made.
        bindRadioListener();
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

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Records the new uiMode in the view model, where dealIntent compares it with the current
        // configuration.
        viewModel.setPayType(newConfig.uiMode);
        if (verifyDialog != null) {
            verifyDialog.refreshDialogPosition();
        }
    }
}
