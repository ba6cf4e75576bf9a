/*
 * Screen that lists the user's bound bank cards and offers adding a card or, when offered, PayPal,
 * behind a pay-password check. The startup path runs onCreate or handleIntent to checkEnvironment,
 * then onEnvChecked, then a header request, and when a service response arrives,
 * handleServiceResponse and updateEntranceView. updateEntranceView then calls checkPasswordSet and
 * loadCardList. Adding a method goes from checkPasswordSet to a password verify or password setup,
 * then through accountCallback and onActivityResult to verifyIdentity with the stored idToken. The
 * fields serviceResponse, paymentType, idToken, paypalEnabled and fromDeepLink carry state between
 * these asynchronous steps.
 */
package com.hihonor.iap.core.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.iap.core.R;
import com.hihonor.iap.core.api.bean.BindCardInfo;
import com.hihonor.iap.core.api.bean.CheckIsSetPwdReq;
import com.hihonor.iap.core.api.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.base.BaseIapActivity;
import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.iap.core.env.EnvManager;
import com.hihonor.iap.core.env.IAPEnv;
import com.hihonor.iap.core.utils.Config;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindCallback;
import unnamed.CallbackRunner;
import unnamed.CardChangeFlag;
import unnamed.CardListLoader;
import unnamed.ActivityStyler;
import unnamed.PayPwdFlow;
import unnamed.ActivityStackManager;
import unnamed.HeaderFetcher;
import com.ixdario.fido.asmapi.IapLogger;
import unnamed.PaymentMethodBinder;
import unnamed.PayUtils;
import unnamed.PaymentMethodHolder;
import unnamed.AppConfig;
import unnamed.IdTokenVerifier;
import unnamed.ActivityResultHandler;
import unnamed.PayResult;
import unnamed.ServiceCallback;
import unnamed.SessionState;
import unnamed.TitleBinder;
import unnamed.ClickGuard;
import unnamed.CardListAdapter;
import unnamed.EnvCheckCallback;

@NBSInstrumented
public class FirstGuidePageActivity extends BaseIapActivity implements View.OnClickListener, ServiceCallback {

    /**
     * Set only by updateEntranceView from the service's payment method list. It is read by
     * updateAddButtons to choose between the single add-card button and the method picker.
     */
    public boolean paypalEnabled = false;

    public String tag = "FirstGuidePageActivity";
    public View mainLayout;

    public HwColumnLinearLayout addBillLayout;
    //Number of added 银行卡
    public HwTextView totalBankCountText;
    public HwTextView billStatusText;
    public HwTextView cardStatusText;
    public HwColumnRelativeLayout bankTitleLayout;

    /**
     * Token returned by the verify or first password-setup screen (results 10013 and 6381921). It
     * is later handed to IdTokenVerifier by verifyIdentity.
     */
    public String idToken;
    public HwColumnLinearLayout cardsLayout;
    /**
     * Always the same list instance. It is cleared and refilled on each successful load, so the
     * BankCardListActivity extra and the adapter see the latest load.
     */
    public List<BindCardInfo> cardList = new ArrayList<>();
    public HwColumnRelativeLayout billLayoutTitle;
    public HwImageView billArrowImage;
    public HwTextView tvAmsText;
    public HwColumnRelativeLayout setLayout;
    public LayoutInflater layoutInflater;
    public PayPwdFlow accountVerifier;

    /**
     * Receives the outcome of the account password verify started in checkPasswordSet. Code 1
     * continues to identity verification with title "0". Code 0 shows the returned message. Code 3
     * switches to the bank-card path and opens a verify screen whose result onActivityResult
     * handles.
     */
    public PayPwdFlow.PaymentListener accountCallback = new PayPwdFlow.PaymentListener() {
        @Override
        public void onResult(PayResult payResult) {
            int mode = payResult.code;
            if (mode == 1) {
                verifyIdentity("0");
            } else if (mode == 0) {
                String msg = payResult.message;
                showErrorDialog(msg, null);
            } else if (mode == 3) {
                // This is set before the verify screen opens, so verifyIdentity later takes the
                // non-PayPal branch.
                paymentType = "bankCard";//设置选择支付方式为bankCard
                //绑卡
                if (AppConfig.INSTANCE.iapEnv.useNativeCashier()) {
                    if (paymentHelper != null) {
                        // Request 10025 is routed back to paymentHelper in onActivityResult.
                        // Without paymentHelper nothing is started on this path.
                        PayUtils.startVerifyActivity(FirstGuidePageActivity.this, 10025);
                    }
                } else {
                    PayUtils.startVerifyActivity(FirstGuidePageActivity.this, 6381921);
                }
            }
        }
    };
    /**
     * Created in onCreate. Any result with request code 10025 is delegated to it.
     */
    public ActivityResultHandler paymentHelper;

    // The two buttons Add card & PayPal
    public HwColumnLinearLayout addPaymentMethodLayout;
    public HwButton addCardButton;
    /**
     * Set by the add actions ("bankCard", or the picker bean's method type). verifyIdentity reads
     * it and clears it only when it is "paypal".
     */
    public String paymentType = null;
    /**
     * Stays null until handleServiceResponse runs. Until then isEntranceHidden reports true, and
     * onResume skips its cashier setup and refresh.
     */
    public SupportIapServiceResponse serviceResponse;
    /**
     * Set by handleIntent for an accepted external bind-card link. It makes onCreate skip its own
     * environment check, makes checkPasswordSet continue into verification even on a view refresh,
     * and makes onResume finish after a card change.
     */
    public boolean fromDeepLink = false;  //判断是否通过跳转跳转过来

    /**
     * Used as the add-button action when PayPal is offered and at least one card already exists.
     */
    private void openAddPaymentMethod(View view) {
        Intent intent = new Intent(view.getContext(), AddPaymentMethodActivity.class);
        startActivity(intent);
    }

    /**
     * Picker callback for a user with no cards. It records the chosen method type and then runs
     * the same password gate as the add-card button.
     */
    private void onPaymentMethodSelected(View view, PaymentMethodHolder viewHolder, AddPaymentMethodBean bean, int position) {
        //需要检查密码是否已设置
        paymentType = bean.getMethodType();
        checkPasswordSet(false, true);

    }

    /**
     * May be called off the main thread, so the response is stored at once and the view update is
     * posted to the UI thread.
     */
    private void handleServiceResponse(SupportIapServiceResponse supportIapServiceResponse) {
        serviceResponse = supportIapServiceResponse;
        runOnUiThread(() -> updateEntranceView(supportIapServiceResponse));
    }

    /**
     * Service data arrival only triggers onRefresh, which does nothing here.
     */
    @Override
    public void onDataReady(Object object) {
        onRefresh();
    }

    @Override
    public void onMessage(String message) {

    }

    public void onRefresh() {
    }

    public IdTokenVerifier cashierHelper;

    /**
     * The boolean result of the environment check goes to onEnvChecked, which either continues
     * startup or finishes the activity.
     */
    public final void checkEnvironment() {
        EnvManager.checkEnv(this, (success, message) -> onEnvChecked(success, message), false);
    }

    /**
     * Shows a loading indicator and requests the bound cards. Success rebuilds the card area, then
     * refreshes the add buttons and the "total" link. Failure shows the error. Both of these paths
     * reveal mainLayout, which onCreate left invisible.
     */
    public void loadCardList() {
        showLoadingOnUiThread(true, R.string.loading);
        CardListLoader paymentChannelHelper = new CardListLoader(new CardListLoader.Callback() {

            @Override
            public void onSuccess(List<BindCardInfo> items) {
                // Cleared before copying, so a repeated load replaces the cards instead of
                // appending duplicates.
                cardList.clear();
                cardList.addAll(items);
                hideLoadingOnUiThread();
                // Update bank card list

                cardsLayout.removeAllViews();
                // With no cards the empty-state hint is shown only while the entrance is visible,
                // so a hidden service keeps the card area blank.
                if (cardList != null && !cardList.isEmpty()) {
                    cardsLayout.setVisibility(View.VISIBLE);
                    cardStatusText.setVisibility(View.GONE);
                    // The adapter receives the full list together with the value 2. The "total"
                    // link below appears only when there are more than two cards.
                    CardListAdapter sdkBankCardAdapter = new CardListAdapter();
                    sdkBankCardAdapter.fillCards(FirstGuidePageActivity.this, cardsLayout, cardList, 2);

                } else {
                    cardsLayout.setVisibility(View.GONE);
                    if (!isEntranceHidden()) {
                        cardStatusText.setVisibility(View.VISIBLE);
                    }
                }
                updateAddButtons();
                // 显示全部银行卡数量
                if (totalBankCountText != null) {
                    // Example: with 5 cards, "%d" in the total string is replaced by "5", and
                    // tapping the text opens BankCardListActivity through onClick.
                    int cardSize = cardList == null ? 0 : cardList.size();
                    IapLogger.info(tag, "cardSize : " + cardSize, true);
                    if (cardSize > 2) {
                        totalBankCountText.setVisibility(View.VISIBLE);
                        totalBankCountText.setText(getString(R.string.total).replace("%d", cardList.size() + ""));
                        totalBankCountText.setOnClickListener(FirstGuidePageActivity.this);
                    } else {
                        totalBankCountText.setVisibility(View.GONE);
                    }
                }
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(int errorCode, String message) {
                IapLogger.error(tag, "getCardList fail--" + message, true);
                showErrorDialog(message, null);
                hideLoadingOnUiThread();
                if (mainLayout != null) {
                    mainLayout.setVisibility(View.VISIBLE);
                }
            }

            // A header failure only stops the loader. mainLayout keeps its current visibility.
            @Override
            public void onHeaderFail(int errorCode) {
                IapLogger.error(tag, "get header fail--" + errorCode, true);
                hideLoadingOnUiThread();
            }
        });
        paymentChannelHelper.request(this);
    }

    /**
     * True when no service response has arrived yet, when the service status is 2, or when the
     * response says not to show the entrance. Every visibility and refresh decision in this class
     * goes through it.
     */
    public boolean isEntranceHidden() {
        return serviceResponse == null || serviceResponse.getServiceStatus() == 2
                || !serviceResponse.isShowEntrance();
    }

    /**
     * Drives the multi-screen flows by request code. 10013 and 10014 are the two password-setup
     * steps, and 10015 is an unbind that reloads the list. 6381921 is the bind-card verify, 10008
     * is login from a deep link, and 10025 is handed to paymentHelper. Results that are not
     * RESULT_OK are ignored, except for login (which finishes) and 10025 (passed through as is).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10013 && resultCode == RESULT_OK) {//设置支付密码 第一步
            if (data != null && data.getExtras() != null) {
                idToken = data.getExtras().getString("idToken");
                // The token from the first step is passed to the second screen, whose own
                // RESULT_OK then comes back as 10014.
                Intent intent = SetPaymentPwdActivity.getStartIntent(this, idToken);
                startActivityForResult(intent, 10014);
            }
        } else if (requestCode == 10014 && resultCode == RESULT_OK) {
            //设置支付密码 是第二步输入密码完成设置
            verifyIdentity("0");
            // Once a password exists the settings entry is shown, but only when the entrance is
            // visible.
            if (!isEntranceHidden()) {
                if (setLayout.getVisibility() != View.VISIBLE)
                    setLayout.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 10015 && resultCode == RESULT_OK) {
            //解绑
            cardList.clear();
            // Reloading after an unbind refreshes both the card area and the add buttons.
            loadCardList();
            Toast.makeText(getApplicationContext(), R.string.unbind_success, Toast.LENGTH_LONG).show();
        } else if (requestCode == 6381921) {//绑定卡
            switch (resultCode) {
                case RESULT_OK:
                    // Only a non-empty token moves on to verifyIdentity, with title "1". An empty
                    // token just logs.
                    idToken = data.getStringExtra("idToken");
                    if (TextUtils.isEmpty(idToken)) {
                        IapLogger.debug(tag, " iapIdPwdVerify RESULT_OK idToken is null");
                    } else {
                        IapLogger.debug(tag, " iapIdPwdVerify RESULT_OK idToken has value");
                        verifyIdentity("1");
                    }
                    break;
                case RESULT_CANCELED:
                    IapLogger.debug(tag, " iapIdPwdVerify CANCELED");
                    break;
                default:
                    break;
            }
        } else if (requestCode == 10008) { //登录
            // Failing or cancelling login closes the screen, because the deep-link flow cannot go
            // on without an account.
            IapLogger.info(tag, " login on activity result: " + resultCode, true);
            if (resultCode == RESULT_OK) {//登录成功
                checkEnvironment();
            } else {
                finish();
            }

        } else if (requestCode == 10025) {
            if (paymentHelper != null) {
                paymentHelper.handleActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Fast repeated taps are dropped through ClickGuard, keyed by this screen's tag. An accepted
     * tap always goes on to verification, because showEnterView is false.
     */
    public final void onAddBankCardClick(View view) {
        if (ClickGuard.Holder.INSTANCE.isFastClick(tag)) {
            return;
        }
        paymentType = "bankCard";
        checkPasswordSet(false, true);
    }

    /**
     * The IdTokenVerifier is created once and then reused. "paypal" is consumed here, so a later
     * call with no new selection takes the regular path.
     */
    public void verifyIdentity(String title) {
        if (cashierHelper == null) {
            cashierHelper = new IdTokenVerifier(this);
        }

        // Check if user is trying to add PayPal
        if (TextUtils.equals(paymentType, "paypal")) {
            paymentType = null;
            cashierHelper.verifyForPaypal(this, title, idToken);
        } else {
            cashierHelper.verify(this, title, idToken);
        }
    }

    /**
     * Tapping the bill title opens the bill list, the settings row opens settings, and the total
     * link passes the current cardList to the full card list screen.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (view.getId() == R.id.bill_layout_title) {
            Intent intent = new Intent(FirstGuidePageActivity.this, TransactionBillActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.set_layout) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.total_bank_count_tv) {
            Intent intent = new Intent(this, BankCardListActivity.class);
            intent.putParcelableArrayListExtra("datalist", (ArrayList) cardList);
            startActivity(intent);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Binds the views and the helpers, then starts the environment check unless fromDeepLink is
     * already set. In that case handleIntent starts the check itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        ActivityStyler.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_guide);
        // mainLayout is hidden on the next statement and stays hidden until a card load, a load
        // failure or the hidden-entrance path makes it visible.
        tvAmsText = findViewById(R.id.tvAMS);
        (mainLayout = findViewById(R.id.main_layout)).setVisibility(View.INVISIBLE);
        setupAppBar(getString(R.string.hnid_pay_menu));

        cardsLayout = findViewById(R.id.cards_layout);
        billLayoutTitle = findViewById(R.id.bill_layout_title);
        billArrowImage = findViewById(R.id.bill_arrow_iv);
        billLayoutTitle.setOnClickListener(this);

        addCardButton = findViewById(R.id.add_card_tv);
        setLayout = findViewById(R.id.set_layout);
        setLayout.setOnClickListener(this);
        addBillLayout = findViewById(R.id.add_bill_layout);
        // 显示全部的银行卡
        totalBankCountText = findViewById(R.id.total_bank_count_tv);
        billStatusText = findViewById(R.id.bill_status);
        cardStatusText = findViewById(R.id.card_status);
        bankTitleLayout = findViewById(R.id.bank_title_layout);

        addPaymentMethodLayout = findViewById(R.id.add_payment_method_layout);
        // Both helpers must exist before any callback or result can arrive, because
        // accountCallback and onActivityResult use them without creating them.
        accountVerifier = new PayPwdFlow();
        paymentHelper = new ActivityResultHandler();
        TitleBinder titleViewHelper = new TitleBinder();
        titleViewHelper.bind(this, titleView);
        //跳转过来
        if(fromDeepLink){
            // The instrumentation end hook is called on both exit paths so the create trace is
            // always closed.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        checkEnvironment();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * On every resume with a visible entrance under the native cashier, this activity is
     * registered again through a WeakReference and the cashier SDK is initialised again. Whenever
     * CardChangeFlag reports a change, the flag is reset before anything else, so each change is
     * handled once.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        if (!isEntranceHidden()) {
            if (AppConfig.INSTANCE.iapEnv.useNativeCashier()) {
                ActivityStackManager.getInstance().activityRef = new WeakReference<>(this);
                IpsManagerInstance.getInstance().init(this, Config.getIpsBaseUrl());
            }
        }

        if (CardChangeFlag.changed) {
            CardChangeFlag.changed = false;
            // A deep-link visit ends once a card has been changed, handing control back to the
            // caller.
            if (fromDeepLink) {
                fromDeepLink = false;
                finish();
                NBSAppInstrumentation.activityResumeEndIns();
                return;
            }
            // The password state is checked again only while the settings row is still hidden.
            // showEnterView is true, so this only updates the row unless fromDeepLink is set.
            if (!isEntranceHidden()) {
                if (setLayout.getVisibility() != View.VISIBLE)
                    checkPasswordSet(true, false);
            }
            if (!isEntranceHidden()) {
                cardList.clear();
                loadCardList();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The hidden branch collapses every payment control and reveals mainLayout at once, because no
     * card load will follow to do it. Both branches end with a header request whose callback is
     * BindCallback.
     */
    public final void updateEntranceView(final SupportIapServiceResponse response) {
        if (isEntranceHidden()) {
            cardsLayout.setVisibility(View.GONE);
            addPaymentMethodLayout.setVisibility(View.GONE);
            addCardButton.setVisibility(View.GONE);
            setLayout.setVisibility(View.GONE);
            cardStatusText.setVisibility(View.GONE);
            bankTitleLayout.setVisibility(View.GONE);
            paypalEnabled = false;
            if (mainLayout != null) {
                mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // PayPal is enabled only when the service lists "paypal" among its methods, for
            // example ["card","paypal"]. A null list disables it.
            List<String> paymentMethods = response.getPaymentMethods();
            if (paymentMethods != null && paymentMethods.contains("paypal")) {
                paypalEnabled = true;
            } else {
                paypalEnabled = false;
            }
            // The add button is shown before the password check so it appears whether or not a
            // password is set.
            addCardButton.setVisibility(View.VISIBLE);
            setLayout.setVisibility(View.VISIBLE);
            cardStatusText.setVisibility(View.VISIBLE);
            bankTitleLayout.setVisibility(View.VISIBLE);

            // addCardButton Visible before checkPasswordSet  不管设了密码  加卡按钮肯定展示
            checkPasswordSet(true, false);

            // The card load ends in updateAddButtons, which depends on paypalEnabled set just
            // above.
            loadCardList();

            boolean useNativeCashier = AppConfig.INSTANCE.iapEnv.useNativeCashier();
            IapLogger.info(tag, "checkSupportIapService useNativeCashier : " + useNativeCashier, true);
            if (useNativeCashier) {
                ActivityStackManager.getInstance().attach(this);
                IpsManagerInstance.getInstance().init(this, Config.getIpsBaseUrl());
            }
        }

        // This request is made on both branches, including when the entrance is hidden.
        HeaderFetcher.requestHeaders(this, new BindCallback(this));
    }

    /**
     * Without a usable environment the screen finishes. Otherwise it requests headers with a fresh
     * SessionState, and EnvCheckCallback handles the continuation.
     */
    public final void onEnvChecked(boolean hasEnv, String message) {
        String tag = this.tag;
        IapLogger.info(tag, "check env " + hasEnv, true);
        if (hasEnv) {//有安全环境
            final SessionState sessionState = new SessionState();
            HeaderFetcher.requestHeaders(this, new EnvCheckCallback(this, sessionState));
        } else {
            finish();
        }
    }

    /**
     * With showEnterView set, the result only toggles the settings row, unless fromDeepLink is
     * set. Otherwise, when is_set is 1 it starts the account password verify, whose outcome goes
     * to accountCallback. When no password is set it opens the verify screen for password setup
     * (request 10013). startUserAction controls only the loading indicator.
     */
    public void checkPasswordSet(final boolean showEnterView, final boolean startUserAction) {
        if (startUserAction) {
            showLoadingOnUiThread(false, R.string.loading);
        }
        CallbackRunner checkPasswordSetTask = new CallbackRunner(new CallbackRunner.Callback() {
            @Override
            public void onSuccess(Object obj, Object headers) {
                CheckIsSetPwdReq passwordSetBean = (CheckIsSetPwdReq) obj;
                IapLogger.info(tag, "Check PwsSet: " + passwordSetBean.getIs_set() + ", " + showEnterView + ", " + fromDeepLink, true);
                hideLoadingOnUiThread();
                if (showEnterView) {
                    if (passwordSetBean.getIs_set() == 1) {
                        setLayout.setVisibility(View.VISIBLE);
                    } else {
                        setLayout.setVisibility(View.GONE);
                    }
                    // Returning here keeps a plain refresh from opening any verify screen. A
                    // deep-link visit falls through so the bind flow starts on its own.
                    if (!fromDeepLink) {
                        return;
                    }
                }
                if (passwordSetBean.getIs_set() == 1) {
                    accountVerifier.startVerify(FirstGuidePageActivity.this, accountCallback,
                            "account");
                } else {
                    PayUtils.startVerifyActivity(FirstGuidePageActivity.this,
                            10013);
                }
            }

            @Override
            public void onHeaderFail(int type, Object headers) {
                IapLogger.error(tag, "check PwdSet head fail--" + type, true);
                hideLoadingOnUiThread();
            }

            // Both failure paths stop the loader. Only a request failure shows its error code to
            // the user.
            @Override
            public void onFail(int type, String fullErrorCode, Object headers) {
                IapLogger.error(tag, " check PwdSet fail--" + fullErrorCode, true);
                hideLoadingOnUiThread();
                showErrorDialog(fullErrorCode, null);
            }
        });
        checkPasswordSetTask.request(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The service response may arrive on any thread. handleServiceResponse moves the view update
     * onto the UI thread.
     */
    public void checkSupportIapService() {
        AppConfig.INSTANCE.iapEnv.querySupportIapService(response -> handleServiceResponse(response), false);
    }

    /**
     * There are three layouts. With PayPal and existing cards there is one "add payment method"
     * button opening AddPaymentMethodActivity. With PayPal and no cards there is the inline method
     * picker. Without PayPal there is the plain add-card button. Each branch sets its own hint
     * text and listener, so calling it again after a reload is safe.
     */
    public final void updateAddButtons() {
        if (paypalEnabled) {
            cardStatusText.setText(R.string.add_paypal_tip);
            if (cardList != null && cardList.size() > 0) {//有卡的情况下
                addPaymentMethodLayout.setVisibility(View.GONE);
                addCardButton.setVisibility(View.VISIBLE);
                addCardButton.setText(R.string.button_add_payment_method);
                addCardButton.setOnClickListener(this::openAddPaymentMethod);
            } else {
                // A new binder is created on each refresh, and its selection listener is assigned
                // after bind.
                addPaymentMethodLayout.setVisibility(View.VISIBLE);
                addCardButton.setVisibility(View.GONE);
                PaymentMethodBinder helper = new PaymentMethodBinder();
                helper.bind(addPaymentMethodLayout);
                helper.listener = this::onPaymentMethodSelected;
            }
        } else {//没有贝宝的情况下
            addPaymentMethodLayout.setVisibility(View.GONE);
            addCardButton.setVisibility(View.VISIBLE);
            cardStatusText.setText(R.string.add_card_tips);
            addCardButton.setText(R.string.addBankCard);
            addCardButton.setOnClickListener(this::onAddBankCardClick);
        }
    }

    /**
     * Only ACTION_VIEW intents with data are handled. Any other intent is ignored here.
     */
    @Override
    public void handleIntent(Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {//这里，主动跳转过来
            // The caller is identified by the signature of its package, which must appear in the
            // configured bind-card whitelist.
            String callingPackageName = BaseUtil.getBusinessPackageName(this);
            IapLogger.info(tag, "handleDeepLinkJump callingPackageName: " + callingPackageName, true);
            String callingAppId = HeaderFetcher.getPackageSignature(this, callingPackageName);
            List<String> jumpBindCardSigWhiteList = IAPEnv.envConfig.getJumpBindCardSigWhiteList();
            Uri uri = intent.getData();
            try {
                String destination = uri.getQueryParameter("destination");
                IapLogger.info(tag, "handleDeepLinkJump jumpBindCardSigWhiteList contains: " + jumpBindCardSigWhiteList.contains(callingAppId) + ", destination: " + destination, true);
                // Both conditions must hold: a whitelisted caller and destination
                // "toBindBankCard". Any other link, or an exception while parsing it, closes the
                // screen.
                if (jumpBindCardSigWhiteList.contains(callingAppId) && "toBindBankCard".equals(destination)) {
                    boolean checkResult = BaseUtil.checkHasAccount(this);
                    IapLogger.info(tag, "handleDeepLinkJump checkHasAccount: " + checkResult, true);
                    // The flag is set before login or the environment check, so onCreate,
                    // checkPasswordSet and onResume all follow the deep-link behaviour.
                    fromDeepLink = true;
                    // Without a signed-in account, login is started first, and its result (10008)
                    // resumes with checkEnvironment or finishes.
                    if (!checkResult) {
                        Intent loginIntent = new Intent();
                        loginIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
                        loginIntent.setPackage(HnAccountConstants.HNID_APPID);
                        startActivityForResult(loginIntent, 10008);
                    } else {
                        IapLogger.info(tag, "handleDeepLinkJump checkEnv", true);
                        checkEnvironment();
                    }
                } else {
                    finish();
                }
            } catch (Exception e) {
                IapLogger.error(tag, "handleDeepLinkJump Exception", true);
                finish();
            }
        }
    }

    /**
     * The restart, start and stop hooks only wrap the base lifecycle with instrumentation calls
     * and add no screen logic.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
