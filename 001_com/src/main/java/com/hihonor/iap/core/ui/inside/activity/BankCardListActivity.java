package com.hihonor.iap.core.ui.inside.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AddPaymentClickListener;
import com.ixdario.fido.asmapi.BindCardPresenter;
import com.ixdario.fido.asmapi.CardListObserver;
import com.ixdario.fido.asmapi.ExceptionLogger;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.LoginService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.BindCardViewModel;
import com.hihonor.iap.core.ui.inside.CardListAdapter;
import com.hihonor.iap.core.ui.inside.CheckPwdIsSetViewModel;
import com.hihonor.iap.core.ui.inside.ConfirmPageBaseBinding;

import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 银行卡列表页面，展示所有的已绑定银行卡及添加银行卡按钮
 */
@NBSInstrumented
public class BankCardListActivity extends BaseIapActivity {


    public static final LoginService idVerifyService =
            ServiceLocator.getDefault().get(LoginService.class);
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    public ConfirmPageBaseBinding binding;
    public CheckPwdIsSetViewModel verifyViewModel;
    public BindCardViewModel bankCardViewModel;
    public PayPwdVerifyDialog payPwdDialog;
    public String verifyToken;
    public BindCardPresenter tokenHelper;
    public int initialCardCount;
    public int finalCardCount;
    public boolean listChanged = false;
    public Boolean payPalSupported = null;
    /**
     * A single listener instance is kept so every dialog shown gets the same callback.
     */
    public final PayPwdVerifyDialog.VerifyResultListener verifyListener = this::onPayPwdVerified;

    private void showPayPwdDialog(Boolean unused) {
        dismissLoading();
        if (payPwdDialog == null) {
            payPwdDialog = new PayPwdVerifyDialog();
        }
        payPwdDialog.showVerifyDialog(this,
                PayPwdVerifyDialog.buildParams("account"), verifyListener);
    }

    private void onCardListChanged(List<BindCardInfo> list) {
        dismissLoading();
        refreshCardList();
    }

    private void showErrorDialog(final ErrorDataBean errorData) {
        showDialog(errorData.desc, null);
        dismissLoading();
    }

    private void startAddCard(Boolean unused) {
        dismissLoading();
        idVerifyService.startLogin(this, 10013);
    }

    private void onAddCardEvent(Boolean success) {
        finish();
    }

    private void onVerifyError(ErrorDataBean errorData) {
        dismissLoading();
        showDialog(errorData.desc, null);
    }

    public final void onPayPwdVerified(PayPwdVerifyResult result) {
        switch (result.getPayPwdVerifyEventType()) {
            // Event type 0 shows the description only when there is no password error object.
            // Types other than 0 and 1 are ignored.
            case 0:
                if (result.getVerifyPwdErr() == null) {
                    showDialog(result.getDesc(), null);
                }
                break;
            case 1:
                // A result without a verify result leaves verifyToken holding whatever value it
                // already had.
                if (result.getVerifyResult() != null) {
                    verifyToken = result.getVerifyResult().getVerifyToken();
                }
                if (tokenHelper == null) {
                    tokenHelper = new BindCardPresenter(this);
                }
                tokenHelper.bindCardByNativeCashier(this, "0", verifyToken);
                break;
            default:
                break;
        }
    }

    /**
     * Computed once per activity instance and then cached. A missing IAPEnv counts as not
     * supported.
     */
    public final boolean isPayPalSupported() {
        if (payPalSupported == null) {
            payPalSupported = iapEnv != null && iapEnv.isSupportPayPal();
        }
        return payPalSupported;
    }

    public final void loadCardList() {
        showLoading(true);
        BindCardViewModel vm = bankCardViewModel;
        HashMap<String, String> params = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("scene", "0");
        ServiceLocator.getDefault().get(IAP.class)
                .getCardList(params, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CardListObserver(vm));
    }

    /**
     * Redraws the cards from the view model. An empty or null list closes the page instead.
     * Because initView calls this, an intent without "datalist" closes the page at once.
     * listChanged is set first so finish() still requests a refresh.
     */
    public final void refreshCardList() {
        List<BindCardInfo> cards = bankCardViewModel.bindCards.getValue();
        if (cards == null || cards.isEmpty()) {
            IapLogUtils.printlnInfo("BankCardListActivity", "card size 0");
            listChanged = true;
            finish();
            return;
        }
        CardListAdapter adapter = new CardListAdapter();
        adapter.renderCards(this, binding.cardContainer, cards, Integer.MAX_VALUE);
        binding.titleText.setText(getString(com.hihonor.iap.core.res.R.string.total, cards.size()));
    }

    @Override
    public final void initBlurAbility() {
        getBlurAbility()
                .setTitleLayoutId(com.hihonor.iap.core.ui.inside.R.id.title_layout);
        super.initBlurAbility();
        getBlurAbility()
                .setScrollView(binding.scrollView);
    }

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(this, com.hihonor.iap.core.ui.inside.R.layout.activity_add_bankcard);
        verifyViewModel = new ViewModelProvider(this).get(CheckPwdIsSetViewModel.class);
        bankCardViewModel = new ViewModelProvider(this).get(BindCardViewModel.class);
        UiUtil.setBanOverlayActivity(this);
        // The passed-in cards seed the list. Their count is kept so finish() can compare it with
        // the final size.
        List<BindCardInfo> startingCards = getIntent().getParcelableArrayListExtra("datalist");
        if (startingCards != null) {
            bankCardViewModel.bindCards.setValue(startingCards);
            initialCardCount = startingCards.size();
        } else {
            bankCardViewModel.bindCards.setValue(new ArrayList<>(0));
            initialCardCount = 0;
        }
        if (isPayPalSupported()) {
            setTitleBar(getString(com.hihonor.iap.core.res.R.string.title_payment_method));
            binding.confirmButton.setText(getString(com.hihonor.iap.core.res.R.string.button_add_payment_method));
        } else {
            setTitleBar(getString(com.hihonor.iap.core.res.R.string.bank_card));
            binding.confirmButton.setText(getString(com.hihonor.iap.core.res.R.string.iap_addBankCard));
        }
        binding.confirmButton.setOnClickListener(new AddPaymentClickListener(this));
        binding.rootLayout.setOnClickListener(new AddPaymentClickListener(this));
        refreshCardList();
    }

    /**
     * Decides whether the previous screen must reload. Constants.IsRefresh is set when the card
     * count differs from the count the page opened with, or when listChanged is set. For example,
     * opening with 3 cards and finishing with 2 sets it. If the list is null, finalCardCount keeps
     * its earlier value, which starts at 0.
     */
    @Override
    public final void finish() {
        if (bankCardViewModel.bindCards.getValue() != null) {
            finalCardCount = bankCardViewModel.bindCards.getValue().size();
        }
        if (initialCardCount != finalCardCount || listChanged) {
            Constants.IsRefresh = true;
        }
        super.finish();
    }

    @Override
    public final void initLiveDataObservers() {
        // These observers route to two flows. When the password check reports a set password, the
        // verify dialog opens. When it reports no password, the login flow (10013) starts.
        verifyViewModel.pwdSetLiveData.observe(this, unused -> showPayPwdDialog(unused));
        verifyViewModel.pwdUnsetLiveData.observe(this, this::startAddCard);
        verifyViewModel.errorLiveData.observe(this, errorData ->
                onVerifyError(errorData));
        bankCardViewModel.errorData.observe(this, errorData ->
                showErrorDialog(errorData));
        bankCardViewModel.bindCards.observe(this, cardList ->
                onCardListChanged(cardList));
        // Any add-card result closes this page, whatever the Boolean carries.
        IapEventBus.get().with("eventBus_add_card_result", Boolean.class)
                .observeForever(false, this, success -> onAddCardEvent(success));
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // IsRefresh is a shared static flag. It is cleared before reloading so the reload runs
        // once per request. It can also be set by finish() of another instance of this page.
        if (Constants.IsRefresh) {
            Constants.IsRefresh = false;
            if (bankCardViewModel.bindCards.getValue() != null) {
                // Clearing the list in place does not notify LiveData observers; the refreshed
                // list must arrive through a new value.
                bankCardViewModel.bindCards.getValue().clear();
            }
            listChanged = true;
            loadCardList();
        }
        // Runs on every resume, but only when PayPal is not supported and the native cashier is
        // enabled.
        if (!isPayPalSupported() && iapEnv != null && iapEnv.useNativeCashier()) {
            IpsManagerInstance.getInstance().init(this, IpsConfig.getIpsBaseUrl());
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnInfo("BankCardListActivity", "onActivityResult requestCode: " + requestCode + ", resultCode: " + resultCode);
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Request codes: 10013 is the login started from startAddCard, 10014 is the
            // set-password page, and 10015 is an unbind. Any exception is logged and swallowed, so
            // a failing branch leaves the page unchanged.
            if (requestCode == 10013 && idVerifyService.handleActivityResult(resultCode, data).success && data != null && data.getExtras() != null) {
                verifyToken = data.getExtras().getString("idToken");
                startActivityForResult(SetPayPwdActivity.createVerifyIntent(this, verifyToken), 10014);
            } else if (requestCode == 10014 && resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    verifyToken = data.getExtras().getString("set_pwd_verify_token");
                }
                if (tokenHelper == null) {
                    tokenHelper = new BindCardPresenter(this);
                }
                tokenHelper.bindCardByNativeCashier(this, "0", verifyToken);
            } else if (requestCode == 10015 && resultCode == RESULT_OK) {
                listChanged = true;
                ToastUtils.showLong(getApplicationContext(), getString(com.hihonor.iap.core.res.R.string.unbind_success));
                int cardCount = bankCardViewModel.bindCards.getValue() == null ? 0 : bankCardViewModel.bindCards.getValue().size();
                IapLogUtils.printlnInfo("BankCardListActivity", "cardSize : " + cardCount);
                // The unbind result does not change the local list, so the page closes when the
                // unbind removed the only remaining card. Otherwise it reloads. When the list is
                // null, cardCount is 0 and this branch finishes, so the clear() below only runs on
                // a non-null list.
                if ((cardCount - 1) <= 0) {
                    finish();
                } else {
                    bankCardViewModel.bindCards.getValue().clear();
                    loadCardList();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logException(e,
                    StringBuilderHelper.create("onActivityResult Exception : "),
                    "BankCardListActivity"
            );
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The dialog only exists after it has been shown once, so a configuration change before
        // then does nothing.
        if (payPwdDialog != null) {
            payPwdDialog.refreshDialogPosition();
        }
    }

    // NBS插桩代码start
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        boolean ret =  super.dispatchTouchEvent(ev);
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
    // NBS插桩代码end

}
