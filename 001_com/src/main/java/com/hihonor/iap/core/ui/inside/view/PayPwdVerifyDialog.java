/*
 * Coordinates payment-password verification for one activity, choosing between a numeric password
 * dialog run by numberDialogControl and a fingerprint check run by fingerDialogControl. setUp
 * comes first. On first use it observes the activity lifecycle, creates the activity-scoped
 * FingerViewModel, and subscribes to its finger-status data and the fingerVerifyStatus event; on
 * every call it binds both controls to the activity, params and wrapped result callback.
 * showVerifyDialog either opens the numeric dialog directly or asks the view model whether
 * fingerprint can be offered and lets onFingerStatusResult decide. Each control is given a
 * callback that resets it and opens the other path. Stopping the activity tears both controls
 * down, and destroying it also clears references.
 */
package com.hihonor.iap.core.ui.inside.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AuthSystemSetHelper;
import com.ixdario.fido.asmapi.FingerAuthObserver;
import com.ixdario.fido.asmapi.FingerprintInfo;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.bean.event.PwdVerifyProcessStatusEvent;
import com.hihonor.iap.core.bean.finger.CheckFingerStatusResult;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.ui.inside.PwdLayoutBinding;
import com.hihonor.iap.core.ui.inside.FingerViewModel;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 密码验证对话框
 *
 */
public class PayPwdVerifyDialog implements DefaultLifecycleObserver {
    public final PayPwdDialogControl numberDialogControl = new PayPwdDialogControl();

    public final PayPwdFingerVerifyControl fingerDialogControl = new PayPwdFingerVerifyControl();

    public FragmentActivity activity;

    /**
     * Called with false each time showNumberPwdDialog runs, and with true when a
     * fingerVerifyStatus event with status 1 arrives.
     */
    public PwdInputListener pwdVerifyListener;

    /**
     * 结果监听
     */
    public interface VerifyResultListener {
        /**
         * 验证结果
         *
         * @param result 密码验证结果
         */
        void onVerifyResult(PayPwdVerifyResult result);
    }

    /**
     * The number dialog's verification state: loading while the entered password is checked.
     */
    public interface VerifyStatusListener {
        /**
         * @param status -1 when the check starts, 1 verified, 0 failed
         * @param loading whether the check is running
         */
        void onVerifyStatus(int status, boolean loading);
    }

    /**
     * Receives the statuses that the numeric control reports through onVerifyStatus; may be null.
     */
    public VerifyStatusListener verifyStatusListener;

    /**
     * 密码输入
     */
    public interface PwdInputListener {
        /**
         * 密码输入请求
         *
         * @param source 来源
         * @param isOpenFingerDialog 是否开启指纹支付
         */
        void onPwdDialogRequest(String source, boolean isOpenFingerDialog);
    }

    /**
     * Guards the one-time lifecycle, view model and observer setup in setUp; onDestroy resets it.
     */
    public boolean initialized = false;

    /**
     * Activity-scoped, so bindFingerControl obtains this same instance for the finger control.
     */
    public FingerViewModel viewModel = null;

    /**
     * Taken from the cached auth system settings in showNumberOrFingerDialog; keeps its last value
     * when nothing is cached.
     */
    public boolean defaultFingerType = false;

    /**
     * 结果监听代理
     */
    public static final class CallbackWrapper implements VerifyResultListener {
        /**
         * Logs each result, adding the event type on failure, then passes it on. setUp can swap
         * the inner callback while this wrapper stays bound to both controls.
         */
        public CallbackWrapper(VerifyResultListener callback) {
            this.callback = callback;
        }

        public VerifyResultListener callback;

        @Override
        public final void onVerifyResult(PayPwdVerifyResult result) {
            if (result.isVerifySucceed()) {
                IapLogUtils.printlnDebug("PayPwdVerifyDialog", "pay pwd verify succeed authType : "
                    + result.getPayAuthType());
            } else {
                IapLogUtils.printlnDebug("PayPwdVerifyDialog",
                    "pay pwd verify fail AuthType: " + result.getPayAuthType() + ", EventType: "
                        + result.getPayPwdVerifyEventType());
            }
            if (callback != null) {
                callback.onVerifyResult(result);
            }
        }
    }

    /**
     * Created once and then reused; later setUp calls only replace its inner callback.
     */
    public CallbackWrapper verifyCallback;

    /**
     * 构造器
     */
    public static final class ParamBuild {
        /**
         * openPwdAuthMethods 验证方式
         */
        public int openPwdAuthMethods = 1;

        /**
         * pwdInputSource 输入源
         */
        public String pwdInputSource;

        @NonNull
        @Override
        public final String toString() {
            return "ParamBuild{" + "openPwdAuthMethods=" + openPwdAuthMethods
                + ", pwdInputSource='" + pwdInputSource + '\'' + '}';
        }
    }

    /**
     * Read without a null check by bindNumberControl, showNumberPwdDialog and
     * onFingerProcessStatus, so setUp must have run first.
     */
    public ParamBuild params;

    /**
     * Built params always carry method 2, which showVerifyDialog sends straight to the numeric
     * dialog; a directly constructed ParamBuild keeps 1 and goes through the fingerprint decision.
     */
    public static ParamBuild buildParams(String pwdInputSource) {
        ParamBuild params = new ParamBuild();
        params.pwdInputSource = pwdInputSource;
        params.openPwdAuthMethods = 2;
        return params;
    }

    /**
     * The finger control's callback: it tears down the finger control, then opens the numeric
     * dialog, showing the hint when isOpenFingerDialog is true.
     */
    private void resetAndShowNumberDialog(boolean isOpenFingerDialog) {
        resetFingerDialogControl();
        showNumberPwdDialog(isOpenFingerDialog);
    }

    /**
     * The numeric control's cancel listener: it dismisses the numeric dialogs and starts the
     * fingerprint check instead.
     */
    private void resetAndShowDialog() {
        clearNumberDialogControl();
        showFingerPwdDialog();
    }

    /**
     * Resets the finger control, removes its observers with the "onDestroy" tag, and clears every
     * reference and the verifying flag; bindFingerControl must run again before the control is
     * used.
     */
    public final void resetFingerDialogControl() {
        PayPwdFingerVerifyControl control = fingerDialogControl;
        control.reset();
        control.removeObservers("onDestroy");
        control.activity = null;
        control.listener = null;
        control.callback = null;
        control.viewModel = null;
        control.verifying = false;
    }

    /**
     * Can be called on every show. The one-time part runs only while initialized is false, but
     * params, activity and the callback are replaced, and both controls rebound, on every call.
     */
    public final void setUp(FragmentActivity activity, ParamBuild param,
        PayPwdVerifyDialog.VerifyResultListener callback) {
        IapLogUtils.printlnDebug("PayPwdVerifyDialog", "setUpWitch");
        this.params = param;
        this.activity = activity;
        if (!initialized) {
            activity.getLifecycle().addObserver(this);

            viewModel = new ViewModelProvider(activity).get(FingerViewModel.class);
            observeViewModel();

            initialized = true;
        }
        if (verifyCallback == null) {
            verifyCallback = new CallbackWrapper(callback);
        } else {
            verifyCallback.callback = callback;
        }

        bindFingerControl();
        bindNumberControl();
    }

    /**
     * Only status 1 is acted on; other statuses are ignored.
     */
    public final void onFingerProcessStatus(PwdVerifyProcessStatusEvent result) {
        if (result.processStatus == 1) {
            if (pwdVerifyListener != null) {
                pwdVerifyListener.onPwdDialogRequest(params.pwdInputSource, true);
            }
        }
    }

    public final void onFingerStatusResult(CheckFingerStatusResult fingerStatusResult) {
        IapLogUtils.printlnDebug("PayPwdVerifyDialog",
            "showNumberOrFingerDialog," + " isDefaultFingerType: " + defaultFingerType
                + ", fingerStatusResult: " + fingerStatusResult);
        // When fingerprint pay is enabled but isHaveFinger is false, the error message is shown
        // and fingerprint pay is switched off through the view model.
        if (fingerStatusResult.isEnableFingerPay() && !fingerStatusResult.isHaveFinger()) {
            ToastUtils.showShort(activity, fingerStatusResult.getErrorMessage());
            // 关闭应用指纹支付开关
            if (viewModel != null) {
                viewModel.disableFingerPay(activity, false);
            }
        }

        // With fingerprint as the default, this result decides which dialog opens. Otherwise the
        // numeric dialog is already open, so only its hint changes, and canShowFinger is stored so
        // a later reshow keeps it.
        if (defaultFingerType) {
            // 默认指纹支付
            if (fingerStatusResult.canShowFinger()) {
                showFingerPwdDialog();
            } else {
                showNumberPwdDialog(false);
            }
        } else {
            //只需要控制指纹input区域的显示
            boolean canShowFinger = fingerStatusResult.canShowFinger();
            PayPwdDialog payPwdDialog = numberDialogControl.dialog;
            if (payPwdDialog != null) {
                payPwdDialog.canShowFinger = canShowFinger;
                payPwdDialog.setFingerprintVisible(canShowFinger);
            }
        }
    }

    /**
     * Dismisses the numeric dialogs and drops the control's activity, context and result callback;
     * the dialog and keyboard helper objects stay on the control. bindNumberControl must run
     * before the control is used again.
     */
    public final void clearNumberDialogControl() {
        numberDialogControl.dismissDialogs();

        // 清除引用
        numberDialogControl.activity = null;
        numberDialogControl.context = null;
        numberDialogControl.resultCallback = null;
    }

    /**
     * 普通密码输入弹框
     *
     * @param activity activity
     * @param params 展示参数
     * @param callback 结果回调
     */
    public final void showVerifyDialog(FragmentActivity activity, PayPwdVerifyDialog.ParamBuild params,
        PayPwdVerifyDialog.VerifyResultListener callback) {
        setUp(activity, params, callback);

        if (this.activity == null || this.activity.isFinishing()) {
            IapLogUtils.printlnError("PayPwdVerifyDialog", "show pay pwd verify Dialog , but activity finishing");
            return;
        }

        // Nothing new opens while a fingerprint check is running or the numeric dialog is showing,
        // so repeated calls do not stack dialogs.
        boolean isFingerDialogShowing = fingerDialogControl.isVerifying()
            || numberDialogControl.isDialogShowing();
        if (isFingerDialogShowing) {
            IapLogUtils.printlnDebug("PayPwdVerifyDialog", "show pay pwd verify Dialog , but already opened");
            return;
        }
        IapLogUtils.printlnDebug("PayPwdVerifyDialog",
            "show pay pwd verify init: " + initialized + ", " + this.params.toString());
        // Method 2 opens the numeric dialog without the hint; any other value goes through the
        // fingerprint decision. When ConfigUtil.isSiteTypeInCn() is false, the settings are
        // queried only after that decision, so showNumberOrFingerDialog reads the copy cached by
        // an earlier query.
        if (this.params.openPwdAuthMethods == 2) {
            showNumberPwdDialog(false);
        } else {
            showNumberOrFingerDialog(this.activity);
            if (!ConfigUtil.isSiteTypeInCn()) {
                new AuthSystemSetHelper().queryAuthSystemSet();
            }
        }
    }

    /**
     * @param isOpenFingerDialog 是否显示指纹支付入口
     */
    public final void showNumberPwdDialog(boolean isOpenFingerDialog) {
        // Clears and rebinds the numeric control on each call, then reuses the keyboard helper and
        // dialog once created. It clears the digits and tip, sets the hint from
        // isOpenFingerDialog, and shows and positions the keyboard sheet before the dialog
        // fragment. pwdVerifyListener is notified before the already-showing check, so it hears of
        // the request even when nothing opens.
        clearNumberDialogControl();
        if (pwdVerifyListener != null) {
            pwdVerifyListener.onPwdDialogRequest(params.pwdInputSource, false);
        }
        IapLogUtils.printlnDebug("PayPwdVerifyDialog", "show number pwd verify");
        bindNumberControl();
        PayPwdDialogControl control = numberDialogControl;
        if (control.isDialogShowing()) {
            IapLogUtils.printlnDebug("b", "don't show dialog,, because already opened");
            return;
        }
        if (control.keyboardController == null) {
            control.keyboardController = new SafeKeyboardDialogHelper(control.activity);
        }
        if (control.dialog == null) {
            // The dialog keeps the keyboard height and source from its first creation; later calls
            // reuse it even if fromSource has changed.
            control.dialog = new PayPwdDialog(control.keyboardController.keyboardHeight,
                control.fromSource);
        }
        SafeKeyboardWindow keyboardWindow = control.keyboardController.keyboardWindow;
        if (keyboardWindow != null) {
            View keyboardView = keyboardWindow.keyboardView;
            if (keyboardView != null) {
                keyboardView.setVisibility(View.VISIBLE);
            }
        }
        PayPwdDialog payPwdDialog = control.dialog;
        PwdLayoutBinding binding = payPwdDialog.binding;
        // binding stays null until the fragment's view is first created, so on the first show
        // there are no digits to clear.
        if (binding != null) {
            binding.pwdLayout.clearPwd();
        }
        payPwdDialog.setTipText("");
        control.setupDialogListeners();
        PayPwdDialog shownDialog = control.dialog;
        shownDialog.canShowFinger = isOpenFingerDialog;
        shownDialog.setFingerprintVisible(isOpenFingerDialog);
        SafeKeyboardDialogHelper keyboardController = control.keyboardController;
        FragmentActivity controlActivity = control.activity;
        keyboardController.showSafeKeyboard(controlActivity);
        // keyboardWindow is used without a check, so showSafeKeyboard must have created it; a new
        // router is attached on each show.
        keyboardController.keyboardWindow.setAddKeyboardListener(new SafeKeyboardEventRouter(keyboardController));
        keyboardController.bottomSheetDialog.show();
        keyboardController.updateDialogPosition(controlActivity, keyboardController.bottomSheetDialog);
        control.dialog.show(control.activity.getSupportFragmentManager(), "b");
        HiAnayticsUtils.reportCount("iap_show_pwd_input", control.fromSource);
    }

    /**
     * Example: with fingerprint as the default and getRemainingNum2 not 0, the view model is asked
     * first and onFingerStatusResult opens a dialog later. Otherwise the numeric dialog opens at
     * once, showing the hint only if fingerprint pay is enabled and getRemainingNum2 is not 0, and
     * the view model is then asked only to update that hint.
     */
    private void showNumberOrFingerDialog(FragmentActivity activity) {
        GetAuthSystemSetResult systemSetResult = AuthSystemSetHelper.getCachedAuthSystemSet();
        if (systemSetResult != null) {
            defaultFingerType = systemSetResult.isDefaultPayAuthTypeFinger();
        }
        IapLogUtils.printlnDebug("PayPwdVerifyDialog",
            "showNumberOrFingerDialog" + " isDefaultFingerType: " + defaultFingerType);
        // 是否禁用指纹输入（禁用指纹支付）
        boolean fingerInputDisable = FingerprintInfo.getRemainingNum2(activity) == 0;

        // 默认指纹支付且未禁用指纹输入时，先检查指纹状态
        if (defaultFingerType && !fingerInputDisable) {
            viewModel.checkCanShowFinger(activity, false);
        } else {
            // 开启了指纹支付功能并且未禁用指纹输入才展示指纹入口
            boolean isEnableFingerPay =
                ServiceLocator.getDefault()
                    .get(IAPEnv.class)
                    .isEnableFingerPay();

            boolean canShowFinger = isEnableFingerPay && !fingerInputDisable;

            // 展示输入密码弹框
            showNumberPwdDialog(canShowFinger);

            if (canShowFinger) {
                viewModel.checkCanShowFinger(activity, true);
            }
        }
    }

    /**
     * Uses activity and viewModel, so it must run after setUp has set both; both subscriptions are
     * bound to that activity's lifecycle.
     */
    public final void observeViewModel() {
        IapEventBus.get().with("fingerVerifyStatus", PwdVerifyProcessStatusEvent.class)
            .observeNotStick(activity, this::onFingerProcessStatus);
        viewModel.getCanShowFingerData().observeNotStick(activity, this::onFingerStatusResult);
    }

    @Override
    public final void onCreate(@androidx.annotation.NonNull LifecycleOwner owner) {
    }

    /**
     * Besides the teardown done in onStop, clears the activity, listener, callback and view model
     * references and resets initialized, so the next setUp registers everything again.
     */
    @Override
    public final void onDestroy(@androidx.annotation.NonNull LifecycleOwner owner) {
        clearNumberDialogControl();
        resetFingerDialogControl();

        activity = null;
        pwdVerifyListener = null;
        verifyCallback = null;
        initialized = false;
        viewModel = null;
    }

    /**
     * Closes any open numeric dialog and running fingerprint check whenever the activity stops.
     * The show methods rebind the controls when they are next used.
     */
    @Override
    public final void onStop(@androidx.annotation.NonNull LifecycleOwner owner) {
        clearNumberDialogControl();
        resetFingerDialogControl();
    }

    /**
     * Passes on the numeric control's status reports; they are dropped when no listener is set.
     */
    private void onVerifyStatus(int status, boolean loading) {
        if (verifyStatusListener != null) {
            verifyStatusListener.onVerifyStatus(status, loading);
        }
    }

    /**
     * After a light/dark switch the showing number dialog is shown again, so it is drawn in the
     * new theme; a check that is still running keeps its loading state.
     */
    public final void changeThemeMode(boolean loading) {
        PayPwdDialog shown = numberDialogControl.dialog;
        if (activity == null || shown == null) {
            return;
        }
        showNumberPwdDialog(shown.canShowFinger);
        // The reshow reuses the same dialog object, so the loading state is written back onto it
        // afterwards.
        if (numberDialogControl.dialog != null) {
            numberDialogControl.dialog.isLoading = loading;
        }
    }

    /**
     * 刷新弹框位置
     */
    public final void refreshDialogPosition() {
        // Repositions the keyboard sheet only while it is showing; it has no effect before the
        // first numeric dialog creates the keyboard helper.
        if (activity != null) {
            SafeKeyboardDialogHelper controller = numberDialogControl.keyboardController;
            if (controller != null) {
                Dialog dialog = controller.bottomSheetDialog;
                if (dialog != null && dialog.isShowing()) {
                    controller.updateDialogPosition(activity, controller.bottomSheetDialog);
                }
            }
        }
    }

    /**
     * Needs a non-null activity. It fetches the activity-scoped view model again, calls
     * removeObservers with the "init" tag, then subscribes the control's result and error
     * observers to it.
     */
    public final void bindFingerControl() {
        PayPwdFingerVerifyControl control = fingerDialogControl;
        control.activity = activity;
        control.listener = verifyCallback;
        control.callback = this::resetAndShowNumberDialog;
        control.viewModel = new ViewModelProvider(activity).get(FingerViewModel.class);
        control.removeObservers("init");
        control.viewModel.getCertificationData().observeNotStick(activity, control.resultObserver);
        control.viewModel.getFingerErrorData().observeNotStick(activity, control.errorObserver);
    }

    /**
     * Needs both activity and params set. The control's cancel goes to resetAndShowDialog and its
     * status reports go to onVerifyStatus.
     */
    public final void bindNumberControl() {
        PayPwdDialogControl control = numberDialogControl;
        String pwdInputSource = params.pwdInputSource;
        control.activity = activity;
        control.context = activity.getApplicationContext();
        control.resultCallback = verifyCallback;
        control.fromSource = pwdInputSource;
        control.cancelListener = this::resetAndShowDialog;
        control.statusListener = this::onVerifyStatus;
    }

    /**
     * Returns early if a check is already running. Otherwise it resets and rebinds the finger
     * control so it holds the current activity and callbacks, then starts the fingerprint request.
     */
    public final void showFingerPwdDialog() {
        if (fingerDialogControl.isVerifying()) {
            IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl",
                "don't show dialog,, because already opened");
            return;
        }
        resetFingerDialogControl();
        IapLogUtils.printlnDebug("PayPwdVerifyDialog", "show finger pwd verify");
        bindFingerControl();
        PayPwdFingerVerifyControl control = fingerDialogControl;
        Activity controlActivity = control.activity;
        // A missing or finishing activity stops here, before any flag is set.
        if (controlActivity == null || controlActivity.isFinishing()) {
            IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl",
                "don't show dialog, because activity is null or being finished");
            return;
        }
        if (control.isVerifying()) {
            IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl",
                "don't show dialog,, because already opened");
            return;
        }
        // Both flags are set before the request starts, so a show call made meanwhile sees a check
        // in progress; the request runs on the IO scheduler and its result is delivered on the
        // main thread to a FingerAuthObserver for the view model.
        control.verifying = true;
        control.viewModel.checkInProgress = true;
        FragmentActivity fingerActivity = control.activity;
        IapLogUtils.printlnDebug("PayPwdFingerVerifyDialogControl", "showSystemFingerDialog");
        FingerViewModel fingerViewModel = control.viewModel;
        IapLogUtils.printlnDebug("FingerViewModel", "requestAuthFingerPay ");
        fingerViewModel.fingerRepository.verifyFingerPay(fingerActivity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new FingerAuthObserver(fingerViewModel));
    }
}
