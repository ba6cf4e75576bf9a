/*
 * Lets the user add a payment method after proving they own the account. Picking a method stores
 * its type and asks the view model whether a payment password exists. If one does, a password
 * verify dialog runs, and a successful verify hands its token to bindCard. If not, a login starts
 * for request 10013; its id token opens SetPayPwdActivity for request 10014, and that result's
 * verify token reaches bindCard. bindCard sends "paypal" to a PayPal token check and any other
 * type to the native cashier, and any value posted on the add-card event bus key closes the page.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BindCardPresenter;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.bean.VerifyPwdResult;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.ItemViewHolder;
import com.hihonor.iap.core.ui.inside.PaymentMethodAdapter;
import com.hihonor.iap.core.ui.inside.PwdCheckViewModel;

import com.hihonor.iap.core.ui.inside.ScrollContentBinding;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 添加支付方式页面
 *
 */
@NBSInstrumented
public class AddPaymentMethodActivity extends BaseIapActivity {
    public static final String TAG = "AddPaymentMethodActivity";
    /**
     * Both services are looked up once per class load and shared. iapEnv is checked for null
     * before use in onResume; setPwdService is not.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    public static final LoginService setPwdService = ServiceLocator.getDefault().get(LoginService.class);
    public ScrollContentBinding binding;
    public PwdCheckViewModel viewModel;
    public PayPwdVerifyDialog payPwdDialog;
    /**
     * Filled only from a successful login result for request 10013; bindCard reports only whether
     * it is present.
     */
    public String idToken;
    /**
     * Set when a method is tapped and read by bindCard; it is reset to null once a PayPal bind
     * starts.
     */
    public String methodType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 间价模糊，去掉背景
     */
    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        // binding.scrollView is read here, so initView must have set binding before this runs.
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_add_payment_method);
        setTitleBar(getString(com.hihonor.iap.core.res.R.string.activity_title_add_payment_method));
        // The view model is scoped to this activity, so it lives as long as the activity does
        // across configuration changes.
        viewModel = new ViewModelProvider(this).get(PwdCheckViewModel.class);
        payPwdDialog = new PayPwdVerifyDialog();
        // The dialog is set up once with the "account" params and the shared listener, and the
        // same listener is passed again each time it is shown.
        payPwdDialog.setUp(this, PayPwdVerifyDialog.buildParams("account"), pwdVerifyListener);
        PaymentMethodAdapter methodAdapter = new PaymentMethodAdapter();
        // The adapter adds its method rows into contentLayout itself, and taps are forwarded to
        // onMethodSelected.
        methodAdapter.bindPaymentMethods(binding.contentLayout);
        methodAdapter.itemClickListener = (itemView, viewHolder, item, position) -> onMethodSelected(itemView,
                viewHolder, item, position);
    }

    public final void onMethodSelected(View itemView, ItemViewHolder viewHolder, AddPaymentMethodBean item, int position) {
        // 点击调用密码检查接口
        methodType = item.getMethodType();
        // Loading stays visible until the loadingState or errorResult observer dismisses it.
        showLoading(false);
        viewModel.checkPwdSet();
    }

    @Override
    public final void initLiveDataObservers() {
        super.initLiveDataObservers();
        viewModel.loadingState.observe(this, checkIsSetPwdReq -> {
            IapLogUtils.printlnDebug(TAG, "isSetPwdLiveData onChanged " + checkIsSetPwdReq.getPwdIsSet());
            dismissLoading();
            // Only a pwdIsSet value of exactly 1 counts as set. Any other value, including 0,
            // starts the login for request 10013, which onActivityResult continues.
            if (checkIsSetPwdReq.getPwdIsSet() == 1) {
                // 已设置密码，拉起密码验证弹窗
                payPwdDialog.showVerifyDialog(getActivity(), PayPwdVerifyDialog.buildParams("account"), pwdVerifyListener);
            } else {
                // 未设置密码，先登录再设置密码
                setPwdService.startLogin(AddPaymentMethodActivity.this,
                        10013);
            }
        });
        // Errors from the password check close the loading indicator and show the error's desc
        // text in a plain dialog.
        viewModel.errorResult.observe(this, this::showErrorDialog);
        // Any value posted on this key, true or false, finishes the page.
        IapEventBus.get().with("eventBus_add_card_result", Boolean.class).observeForever(false, this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                finish();
            }
        });
    }

    private void showErrorDialog(ErrorDataBean errorDataBean) {
        dismissLoading();
        showDialog(errorDataBean.desc, null);
    }

    public PayPwdVerifyDialog.VerifyResultListener pwdVerifyListener = new PayPwdVerifyDialog.VerifyResultListener() {
        @Override
        public void onVerifyResult(PayPwdVerifyResult pwdVerifyEvent) {
            IapLogUtils.printlnInfo(TAG, "pwdVerifyEvent eventType : " + pwdVerifyEvent.getPayPwdVerifyEventType());
            VerifyPwdResult result = pwdVerifyEvent.getVerifyResult();
            // After these two lines verifyToken is never null: a missing result and a null token
            // both become "", so the verify path always passes a string to bindCard.
            String verifyToken = result == null ? "" : pwdVerifyEvent.getVerifyResult().getVerifyToken();
            verifyToken = verifyToken == null ? "" : verifyToken;
            IapLogUtils.printlnDebug(TAG, "pwdVerifyEvent VerifyToken isEmpty : " + TextUtils.isEmpty(verifyToken));
            switch (pwdVerifyEvent.getPayPwdVerifyEventType()) {
                // Event type 0 shows the description only when no verify error object is attached.
                // Type 1 is a successful verify and starts the bind; other types are ignored.
                case 0:
                    if (pwdVerifyEvent.getVerifyPwdErr() == null) {
                        showDialog(pwdVerifyEvent.getDesc(), null);
                    }
                    break;
                case 1:
                    bindCard(verifyToken);
                    break;
                default:
                    break;
            }
        }
    };

    public final void bindCard(String verifyToken) {
        BindCardPresenter bindCardPresenter = new BindCardPresenter(this);
        IapLogUtils.printlnDebug(TAG, "start bind card methodType : " + methodType + ", scene : " + "0" +
                ", hasVerifyToken : " + !TextUtils.isEmpty(verifyToken) + ", hasIdToken: " + !TextUtils.isEmpty(idToken));
        // "paypal" is compared exactly. methodType is cleared before the PayPal check, so a later
        // bind starts with no type. Any other type, including null, goes to the native cashier
        // with scene "0".
        if (TextUtils.equals(methodType, "paypal")) {
            methodType = null;
            bindCardPresenter.verifyPayPalToken("0",
                    verifyToken);
        } else {
            bindCardPresenter.bindCardByNativeCashier(this, "0",
                    verifyToken);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (payPwdDialog != null) {
            // After a configuration change the verify dialog is repositioned for the new layout.
            payPwdDialog.refreshDialogPosition();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnInfo(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request 10013 is the login started when no password is set. It moves on only when
            // login succeeds and the result carries extras; its message then becomes idToken for
            // the password setup page opened as request 10014.
            if (requestCode == 10013) {
                LoginService.LoginResult result = setPwdService.handleActivityResult(resultCode, data);
                if (result.success && data != null && data.getExtras() != null) {
                    idToken = result.message;
                    Intent authIntent = SetPayPwdActivity.createVerifyIntent(this, idToken);
                    startActivityForResult(authIntent, 10014);
                }
            } else if (requestCode == 10014) {
                // Only RESULT_OK continues. Missing extras leave verifyToken as "", while a bundle
                // without the key yields null, which bindCard receives as is.
                if (resultCode == RESULT_OK) {
                    String verifyToken = "";
                    if (data != null && data.getExtras() != null) {
                        verifyToken = data.getExtras().getString("set_pwd_verify_token");
                    }
                    bindCard(verifyToken);
                }
            }
        } catch (Exception e) {
            // Any exception during result handling is logged, so a failed step leaves the page
            // open without binding.
            ExceptionLogger.logError(e, StringBuilderHelper.create("onActivityResult Exception : "), TAG);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The payment SDK is initialized again on every resume with the configured base URL, but
        // only when the environment exists and asks for the native cashier.
        if (null != iapEnv && iapEnv.useNativeCashier()) {
            IpsManagerInstance.getInstance().init(this, IpsConfig.getIpsBaseUrl());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
