/*
 * Shows the screen for turning off password-free payment and sends the cancel request. initView
 * gets a FreePayViewModel, observes its status and error LiveData, reads the free-pay config JSON
 * and the limit amount from the intent, and fills the title, description and icon by account type.
 * The cancel button opens a yes/no dialog. Confirming runs performCancel, which sends the request
 * through the IAP service with a ViewModelObserver holding the view model, then shows a loading
 * dialog. The dialog stays up until onCancelSuccess finishes the screen or onCancelError shows a
 * toast. The lifecycle overrides wrap their super calls with NBS instrumentation.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.ViewModelObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseDefaultDisplayIapActivity;
import com.hihonor.iap.core.ui.inside.FreePayViewModel;
import com.hihonor.iap.core.ui.inside.PayCancelBindingBase;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Locale;

/**
 * 注销支付密码免密
 */
@NBSInstrumented
public class CancelFreePayActivity extends BaseDefaultDisplayIapActivity {
    private static final String TAG = "CancelFreePayActivity";

    public static final int DEFAULT_INDEX = 0;

    public FreePayViewModel viewModel;

    public PayCancelBindingBase binding;

    /**
     * Parsed from the message_free_info extra; when it is null, the description stays empty and
     * the cancel request body carries no fields.
     */
    public FreePayConfig freePayConfig;

    /**
     * Raw text from message_free_limit_amount, put into the title; if the extra is absent,
     * String.format inserts the text "null".
     */
    public String freeLimitAmount;

    @Override
    public final void initView() {
        super.initView();

        // The view model must exist before observeViewModel, which reads its LiveData fields.
        viewModel = new ViewModelProvider(this).get(FreePayViewModel.class);
        observeViewModel(this);

        binding = DataBindingUtil.setContentView(this,
                com.hihonor.iap.core.ui.inside.R.layout.activity_cancel_free_pay);
        setTitleBar("");

        // This stays empty when the config or its account type is missing, and the confirmation
        // dialog then shows an empty message.
        String desc = "";

        if (getIntent() != null) {
            freePayConfig = JsonUtil.parse(getIntent()
                    .getStringExtra("message_free_info"), new FreePayConfigTypeToken().getType());
            freeLimitAmount = getIntent().getStringExtra("message_free_limit_amount");
            IapLogUtils.printlnDebug(TAG, "freePwdLimitAmount= " + freeLimitAmount);
        }
        if (freePayConfig != null && freePayConfig.getBankAccountType() != null) {
            // Only type 1 takes the game layout; any other non-null value, e.g. 2, gets the app
            // text and icon.
            if (freePayConfig.getBankAccountType() == 1) {
                //游戏
                binding.descText.setText(getResources().getString(R.string.password_free_pay_title_game));
                binding.descText.setGravity(Gravity.CENTER);
                binding.iconView.setImageResource(R.drawable.free_pay_game_bg);
                desc = getString(R.string.password_free_pay_dialog_desc_game);
            } else {
                //应用
                binding.descText.setText(getResources().getString(R.string.password_free_pay_title_app));
                binding.descText.setGravity(Gravity.CENTER);
                binding.iconView.setImageResource(R.drawable.free_pay_apply_bg);
                desc = getString(R.string.password_free_pay_dialog_desc_app);
            }
        }

        // Locale.ROOT keeps the placeholder formatting the same on every device locale, e.g. a
        // limit of "200" is placed verbatim into the localized sentence.
        binding.titleText.setText(String.format(Locale.ROOT, getResources().getString(
                R.string.password_free_pay_cancel_desc), freeLimitAmount));

        binding.cancelButton.setText(getResources().getString(R.string.subscribe_close_service));
        // This is an effectively final copy so the anonymous listener can capture the description
        // chosen above.
        String finalDesc = desc;
        binding.cancelButton.setOnClickListener(new OnFastClickListener() {
            @Override
            public final void onClicked(View view) {
                IapLogUtils.printlnDebug(TAG, "Cancel Click");
                showCancelDialog(finalDesc);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility().setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        getBlurAbility().setScrollView(binding.scrollView);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged here and is not acted on.
        IapLogUtils.printlnDebug(TAG, "requestCode= " + requestCode + " resultCode= " + resultCode);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Blur is prepared before super.onCreate, so it is ready before the base class runs its
        // creation steps.
        getBlurAbility().prepare();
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
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    public final void observeViewModel(LifecycleOwner owner) {
        // The observers are tied to this activity's lifecycle, so LiveData calls them only while
        // it is started and drops them when it is destroyed.
        viewModel.freePayStatusLiveData.observe(owner, this::onCancelSuccess);
        viewModel.freePayErrorLiveData.observe(owner, this::onCancelError);
    }

    /**
     * The network case is matched by comparing the description with the localized network_error
     * string. Codes 330001, 10002 and 20014 give the close-failed toast, 2005 and 2008 the
     * account-expired toast, 2009 the account-cancelled toast, and anything else a generic
     * payment-service error. In every case loading is dismissed and the screen stays open.
     */
    private void onCancelError(ErrorDataBean error) {
        IapLogUtils.printlnError(TAG, "cancelFreePay Error： " + error.code + error.desc);
        if (TextUtils.equals(getString(R.string.network_error), error.desc)) {
            ToastUtils.showShort(this, getString(R.string.network_error));
        } else if (error.code == 330001 || error.code == 10002 || error.code == 20014) {
            ToastUtils.showShort(this, getString(R.string.password_free_pay_close_error));
        } else if (error.code == 2005 || error.code == 2008) {
            ToastUtils.showShort(getActivity(), getString(R.string.account_expired));
        } else if (error.code == 2009) {
            ToastUtils.showShort(getActivity(), getString(R.string.account_cancelled));
        } else {
            ToastUtils.showShort(this, getString(R.string.error_payment_service));
        }
        dismissLoading();
    }

    /**
     * The Boolean value is ignored; any emission counts as success and closes the screen.
     */
    private void onCancelSuccess(Boolean status) {
        IapLogUtils.printlnDebug(TAG, "cancelFreePay ok");
        dismissLoading();
        finish();
    }

    /**
     * The view argument is unused; it exists so the method can serve as a click listener. Headers
     * are sent empty, and with a config of type 1 the body holds bankAccountType=1 plus that
     * config's ipsBankCode.
     */
    public final void performCancel(View view) {
        IapLogUtils.printlnDebug(TAG, "Dialog cancel");
        FreePayViewModel model = viewModel;
        FreePayConfig config = freePayConfig;
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> body = new HashMap<>();
        if (config != null) {
            body.put("bankAccountType", config.getBankAccountType());
            body.put("ipsBankCode", config.getIpsBankCode());
        }
        // The request runs on the io scheduler and its result is observed on the Android main
        // thread, where the ViewModelObserver receives it.
        ServiceLocator.getDefault().get(IAP.class).cancelUserFreePay(headers, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ViewModelObserver(model));
        // The loading dialog is shown right after subscribing and is cleared by the success or
        // error handler.
        showLoadingDialog(false, R.string.be_close);
        // Closes the NBS click instrumentation for the dialog button that triggered this.
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void showCancelDialog(String desc) {
        // The first listener only logs and leaves password-free payment on; the second,
        // performCancel, sends the cancel request.
        showYesNoDialog(
                desc,
                getString(R.string.password_free_pay_negative),
                getString(R.string.password_free_pay_positive),
                view -> {
                    IapLogUtils.printlnDebug(TAG, "Dialog use");
                    NBSActionInstrumentation.onClickEventExit();
                },
                this::performCancel
        );
    }

    @Override
    public void onStop() {
        // The stop instrumentation is a single call made before super, unlike the begin/end pairs
        // in the other hooks.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
