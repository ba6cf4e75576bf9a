/*
 * Hosts the payments-and-bills screen: it loads account, card and bill data, and starts the
 * bind-card and pay-password flows. initView builds the binding, the view model, the pay-password
 * dialog and the card-list handler. dealIntent then either handles a bind-card deep link or starts
 * loading, directly or through the agreement check. The view-model LiveData observers chain the
 * later steps, from the environment check through the service-status response and pay-password
 * checks to the bill list. onActivityResult continues the login, pay-password and unbind flows by
 * request code, and onResume re-syncs after Constants.IsRefresh is raised.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.IapUtils;
import com.ixdario.fido.asmapi.BindCardPresenter;
import com.ixdario.fido.asmapi.IapManager;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.SupportIapServiceResponse;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.activity.DevPanelActivity;
import com.hihonor.iap.core.ui.inside.ActionDialogBinding;
import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.core.ui.inside.PaymentSettingsBinding;
import com.hihonor.iap.core.ui.inside.fragment.PaymentAndBillCnFragment;
import com.hihonor.iap.core.ui.inside.module.firstguide.CardListObserver;
import com.hihonor.iap.core.ui.inside.module.firstguide.ErrorObserver;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideBillSingleViewRefresh;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideCardViewRefresh;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

@NBSInstrumented
public class PaymentsAndBillsActivity extends BaseIapActivity {

    /**
     * Shared services are looked up once from the ServiceLocator when the class loads, so every
     * instance of this screen uses the same objects.
     */
    public static final Logger logger = ServiceLocator.getDefault().get(Logger.class);

    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);
    public static final IAPContext iapContext =
            ServiceLocator.getDefault().get(IAPContext.class);
    public static final LoginService accountManager =
            ServiceLocator.getDefault().get(LoginService.class);

    /**
     * Set in initView. Almost every later method dereferences it without a null check, so initView
     * must run before them.
     */
    public PaymentSettingsBinding binding;
    public FirstGuideCardViewRefresh cardGuideRefresh;
    /**
     * Created lazily in setupBillList, and only on the non-CN path. It stays null on CN sites, and
     * onPayResultChanged checks for that.
     */
    public FirstGuideBillSingleViewRefresh billGuideRefresh;

    public PaymentAndBillViewModel viewModel;
    public PayPwdVerifyDialog payPwdVerifyDialog;

    // Debug gesture state
    public long lastClickTime = 0L;
    /**
     * Count of title clicks since the last long press. It opens the developer panel when it
     * reaches exactly 2.
     */
    public int clickCount = 0;

    // Deep link / bind-card state
    public boolean deepLinkBindPending = false;
    /**
     * Filled from the login result message for request 10013. It is handed to the bind-card
     * presenter and to the pay-password intent.
     */
    public String payAccountId;
    public BindCardPresenter payProcessor;
    /**
     * Null until the second envResultLive observer runs. isServiceUnavailable treats null as
     * unavailable, so early onResume calls skip the cashier setup.
     */
    public SupportIapServiceResponse supportIapServiceResponse;

    // Pending pay method from card listener
    public String pendingPayMethod = null;
    /**
     * Built once and reused by showCloseDialog. onDestroy dismisses it so a showing dialog does
     * not outlive the window.
     */
    public AlertDialog closeDialog;

    /**
     * Event type 0 shows the result description, but only when no verify-error object is attached.
     * Type 1 means the password passed and starts the pay process. Any other type is only logged.
     */
    public PayPwdVerifyDialog.VerifyResultListener payPwdVerifyListener =
            result -> {
                logger.i("PaymentsAndBillsActivity",
                        "payPwdVerifyResult getPayPwdVerifyEventType = " + result.getPayPwdVerifyEventType());
                int eventType = result.getPayPwdVerifyEventType();
                if (eventType == 0) {
                    if (result.getVerifyPwdErr() == null) {
                        showDialog(result.getDesc(), null);
                    }
                } else if (eventType == 1) {
                    // Pay password verified
                    startPayProcess();
                }
            };

    @Override
    public final void initView() {
        binding = DataBindingUtil.setContentView(
                this, com.hihonor.iap.core.ui.inside.R.layout.activity_payments_and_bills);
        UiUtil.setBanOverlayActivity(this);
        // The list stays INVISIBLE, keeping its layout space, until setupBillList or
        // refreshBlurBackground sets it to GONE or VISIBLE.
        binding.settingsScrollView.setVisibility(View.INVISIBLE);
        setTitleBar(getString(R.string.iap_pay_menu));
        if (ConfigUtil.isSiteTypeInCn()) {
            initMoreMenuIcon();
        }
        // A loading indicator is shown while no user is signed in. The result observers dismiss it
        // later.
        if (ServiceLocator.getDefault().get(LoginService.class).getUserInfo() == null) {
            showLoading(false);
        }

        viewModel = new ViewModelProvider(this).get(PaymentAndBillViewModel.class);

        payPwdVerifyDialog = new PayPwdVerifyDialog();
        payPwdVerifyDialog.setUp(
                this, PayPwdVerifyDialog.buildParams("account"), payPwdVerifyListener);

        // Card list handler
        cardGuideRefresh = new FirstGuideCardViewRefresh();
        cardGuideRefresh.initView(getActivity(), null, startTime);
        // The handler's binding is replaced after initView so that it drives the views inside
        // includedTitle.
        cardGuideRefresh.binding = binding.includedTitle;
        // Both observers use the handler's activity as lifecycle owner, so they stop when that
        // activity is destroyed.
        cardGuideRefresh.viewModel.pointResultLive.observe(
                cardGuideRefresh.activity, new CardListObserver(cardGuideRefresh));
        cardGuideRefresh.viewModel.checkResultLive.observe(
                cardGuideRefresh.activity, new ErrorObserver(cardGuideRefresh));

        // These must follow the card-handler setup, because initAddCardListeners assigns a
        // callback on cardGuideRefresh and would fail if it were null.
        initDebugPanelTrigger();
        initAddCardListeners();
    }

    @Override
    public final void initBlurAbility() {
        // The title layout id and the blur flag are set before the superclass sets up blur, so
        // that setup sees them.
        getBlurAbility().setTitleLayoutId(com.hihonor.uikit.phone.hwappbarpattern.R.id.hwappbarpattern_layout_item);
        getBlurAbility().setBlurEnabled(true);
        super.initBlurAbility();
    }

    private void openSettings(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void initLiveDataObservers() {
        // True opens the pay-password verify dialog. False starts login with request code 10013,
        // which onActivityResult continues into the pay-password setup.
        viewModel.cancelResultLive.observe(this, data -> {
            dismissLoading();
            if (data) {
                payPwdVerifyDialog.showVerifyDialog(
                        this, PayPwdVerifyDialog.buildParams("account"), payPwdVerifyListener);
            } else {
                accountManager.startLogin(this, 10013);
            }
        });

        // The header mirrors the result: shown for true, gone for false. For a pending deep link
        // the same value also selects verification or login.
        viewModel.payResultLive.observe(this, data -> {
            dismissLoading();
            if (data) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }

            if (deepLinkBindPending) {
                if (data) {
                    payPwdVerifyDialog.showVerifyDialog(
                            this, PayPwdVerifyDialog.buildParams("account"),
                            payPwdVerifyListener);
                } else {
                    accountManager.startLogin(this, 10013);
                }
            }

        });

        viewModel.billResultLive.observe(this, data -> {
            dismissLoading();
            showDialog(data.desc, null);
        });

        // AMS agreement observers
        viewModel.agreementResultLive.observe(this, ok -> {
            logger.i("PaymentsAndBillsActivity", "checkAgreementSuccessLiveData onChanged");
            checkNetworkAndLoad();
            updateCopyright(true);
        });

        // Code 314352 closes the screen without a dialog. Any other failure shows the server
        // description, or a generic retry message when that is empty. The link text is not added
        // here.
        viewModel.pwdSetResultLive.observe(this, (Observer<ErrorDataBean>) data -> {
            dismissLoading();
            logger.i("PaymentsAndBillsActivity", "checkAgreement fail--" + data.toString());
            updateCopyright(false);
            if (data.code == 314352) {
                logger.i("PaymentsAndBillsActivity", "checkAgreement Cancel " + data.code);
                finish();
            } else {
                if (!TextUtils.isEmpty(data.desc)) {
                    showDialog(data.desc, null);
                } else {
                    showDialog(getString(R.string.iap_err_server_failed_later_retry), null);
                }
            }
        });

        // Environment check observers
        viewModel.envResultLive.observe(this, (Observer<Pair<Boolean, SupportIapServiceResponse>>) result -> {
            boolean ready = result.first;
            logger.i("PaymentsAndBillsActivity", "checkEnvLiveData isReady = " + ready);
            if (!ready) {
                finish();
            }
        });

        // For a ready emission, the response is stored before isServiceUnavailable is queried
        // below, so both visibility decisions use this response.
        viewModel.envResultLive.observe(this, (Observer<Pair<Boolean, SupportIapServiceResponse>>) result -> {
            SupportIapServiceResponse data = result.second;
            supportIapServiceResponse = data;
            logger.i("PaymentsAndBillsActivity", "checkSupportIapLiveData response = " + data.toString());

            // Show or hide the card section according to service availability
            if (cardGuideRefresh != null) {
                // When the service is unavailable, the card section's message, button and cancel
                // views are hidden. Otherwise only the buttons and the cancel view are shown
                // again.
                boolean unavailable = isServiceUnavailable();
                ActionDialogBinding cardBinding = cardGuideRefresh.binding;
                if (cardBinding != null) {
                    if (unavailable) {
                        cardBinding.cancelLayout.setVisibility(View.GONE);
                        cardGuideRefresh.binding.messageView.setVisibility(View.GONE);
                        cardGuideRefresh.binding.buttonLayout.setVisibility(View.GONE);
                        cardGuideRefresh.binding.cancelView.setVisibility(View.GONE);
                        cardGuideRefresh.binding.agreeButton.setVisibility(View.GONE);
                    } else {
                        cardBinding.buttonLayout.setVisibility(View.VISIBLE);
                        cardGuideRefresh.binding.cancelView.setVisibility(View.VISIBLE);
                        cardGuideRefresh.binding.agreeButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // When unavailable, only the header is hidden and the scroll view is configured; no
            // password check or cashier setup runs.
            if (isServiceUnavailable()) {
                // Service is in maintenance or unavailable
                binding.headerLayout.setVisibility(View.GONE);
                refreshBlurBackground(this);
            } else {
                // Service available — drive pay password check
                viewModel.checkNetworkAndPwd(true);

                // Refresh card list via card guide refresh handler
                if (cardGuideRefresh != null) {
                    cardGuideRefresh.refreshPayPalState(false);
                }

                // Initialize the IPS cashier if the native cashier is used
                boolean needAutoStartPay = iapEnv.useNativeCashier();
                logger.i("PaymentsAndBillsActivity", "checkSupportIapService useNativeCashier = " + needAutoStartPay);
                if (needAutoStartPay) {
                    IapManager iapManager = IapManager.instance;
                    Context context = this;
                    iapManager.init(context);
                    iapManager.appContext = context.getApplicationContext();
                    Hook.setIapHandler(new Hook.HookHandler(iapManager.messageCallback));
                    if (TextUtils.isEmpty(IpsConfig.getIpsBaseUrl())) {
                        iapEnv.reloadIpsBaseUrl();
                    }
                    IpsManagerInstance.getInstance().init(this, IpsConfig.getIpsBaseUrl());
                }
            }

            // Always render bill list
            setupBillList();
            dismissLoading();
        });
    }

    @Override
    public final void dealIntent(Intent intent) {
        super.dealIntent(intent);
        logger.d("PaymentsAndBillsActivity",
                "dealIntent: " + intent.getAction() + ", data is null : " + (intent.getData() == null));

        // Handle deep link bind-card
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            // The calling package's signature hash must be in the configured whitelist, and the
            // destination must be "toBindBankCard". Any other combination closes the screen.
            String callingPackageName = BaseUtil.getBusinessPackageName(this);
            logger.i("PaymentsAndBillsActivity", "handleDeepLinkJump callingPackageName--" + callingPackageName);
            String signature = IapUtils.getSignatureHash(callingPackageName);
            List<String> jumpBindCardSigWhiteList = ServiceLocator.getDefault().get(IAPEnv.class)
                    .getLocalConfig().getJumpBindCardSigWhiteList();
            Uri data = intent.getData();
            // An exception while reading the query parameter or the whitelist also closes the
            // screen.
            try {
                String destination = data.getQueryParameter("destination");
                boolean isInWhite = jumpBindCardSigWhiteList.contains(signature);
                logger.i("PaymentsAndBillsActivity", "isInWhite: " + isInWhite + ", destination: " + destination);
                if (isInWhite && "toBindBankCard".equals(destination)) {
                    deepLinkBindPending = true;
                    // With no signed-in user, the account startup guide is launched with request
                    // 10008. onActivityResult loads on RESULT_OK and finishes otherwise.
                    if (accountManager.getUserInfo() == null) {
                        logger.d("PaymentsAndBillsActivity", "DeepLink user info is null ");
                        Intent guideIntent = new Intent();
                        guideIntent.setAction("com.hihonor.id.STARTUP_GUIDE");
                        guideIntent.setPackage("com.hihonor.id");
                        startActivityForResult(guideIntent, 10008);
                    } else {
                        logger.d("PaymentsAndBillsActivity", "DeepLink user info succeed ");
                        checkNetworkAndLoad();
                    }
                } else {
                    logger.d("PaymentsAndBillsActivity",
                            "signIsNull：" + TextUtils.isEmpty(signature) + ", whiteSize: " + jumpBindCardSigWhiteList.size());
                    finish();
                }
            } catch (Exception e) {
                logger.e("PaymentsAndBillsActivity", "handleDeepLinkJump Exception");
                finish();
            }
        }

        // The pending deep-link flow has already started loading or login, so the regular start
        // below is skipped.
        if (deepLinkBindPending) {
            return;
        }

        // CN version: check network and load data
        if (ConfigUtil.isSiteTypeInCn()) {
            // On CN sites the agreement is re-checked only when the extra is_ams_changed is true;
            // otherwise loading starts at once. Non-CN sites always go through the agreement
            // check, whose success observer then loads.
            if (intent.getBooleanExtra("is_ams_changed", false)) {
                viewModel.checkAgreement(this);
            } else {
                checkNetworkAndLoad();
                updateCopyright(true);
            }
        } else {
            viewModel.checkAgreement(this);
        }
    }

    /**
     * With no network, a retry dialog is shown and nothing is requested. Otherwise checkEnv
     * triggers the envResultLive observers.
     */
    public final void checkNetworkAndLoad() {
        if (!NetworkUtil.checkNetworkAvailable(this)) {
            dismissLoading();
            showDialog(getString(R.string.iap_err_network_failed_retry), null);
        } else {
            viewModel.checkEnv();
        }
    }

    public final void setupBillList() {
        if (ConfigUtil.isSiteTypeInCn()) {
            binding.statusFrame.setVisibility(View.VISIBLE);
            binding.settingsScrollView.setVisibility(View.GONE);
            // The fragment is looked up by tag and added only if it is absent. This keeps repeated
            // environment results from stacking duplicate fragments.
            PaymentAndBillCnFragment currentFragment =
                    (PaymentAndBillCnFragment)
                            getSupportFragmentManager().findFragmentByTag("first_activity_BillListFragment");
            if (currentFragment == null) {
                PaymentAndBillCnFragment billListFragment = new PaymentAndBillCnFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(com.hihonor.iap.core.ui.inside.R.id.view_bill_group_cn, billListFragment,
                        "first_activity_BillListFragment");
                transaction.commitAllowingStateLoss();
            }
        } else {
            // On non-CN sites the bill list is requested again each time this runs.
            if (billGuideRefresh == null) {
                billGuideRefresh = new FirstGuideBillSingleViewRefresh();
                billGuideRefresh.initView(this, binding.firstRowLayout, this.startTime);
            }
            billGuideRefresh.requestBillList(true, "");
            // A pay-result bus subscription is added each time setupBillList runs on the non-CN
            // path.
            IapEventBus.get().with("PayResulActToOk", Boolean.class).observe(false, this, v -> onPayResultChanged(v));
        }
    }

    private void onPayResultChanged(Boolean update) {
        logger.d("PaymentsAndBillsActivity", "pay act result change " + update);
        // A pay-result event refreshes bills only when the network is connected and the non-CN
        // bill view exists.
        if (WebUtil.isNetworkConnected() && billGuideRefresh != null) {
            billGuideRefresh.requestBillList(true, "");
        }
    }

    public final void updateCopyright(boolean enableCancel) {
        // The text is always updated. The linked agreement text is added only on success paths,
        // because the failure observer passes false.
        binding.descText.setText(getString(R.string.iap_copyright, 2022, 2023));
        if (enableCancel) {
            AmsManager.realSetLinkText(binding.nameText, R.string.and, false);
        }
    }

    /**
     * For example, status 1 with the entrance shown gives false, meaning available. Status 2 or 3,
     * a hidden entrance, or no response yet each gives true.
     */
    public final boolean isServiceUnavailable() {
        return supportIapServiceResponse == null
                || supportIapServiceResponse.getServiceStatus() == 2
                || supportIapServiceResponse.getServiceStatus() == 3
                || !supportIapServiceResponse.isShowEntrance();
    }

    /**
     * CN sites hide the scroll view, because their bills live in a fragment. Other sites show it
     * and attach it to the blur ability.
     */
    public static void refreshBlurBackground(PaymentsAndBillsActivity activity) {
        if (activity.binding != null) {
            if (ConfigUtil.isSiteTypeInCn()) {
                activity.binding.settingsScrollView.setVisibility(View.GONE);
            } else {
                activity.binding.settingsScrollView.setVisibility(View.VISIBLE);
                activity.getBlurAbility().setScrollView(activity.binding.settingsScrollView);
            }
        }
    }

    public final void initMoreMenuIcon() {
        final ViewStub viewStub =
                findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon_container);
        // The stub is inflated only if it is still found. Once inflated, a ViewStub leaves the
        // hierarchy, so a second call would find null and skip.
        if (viewStub != null) {
            final View iconContainer = viewStub.inflate();
            final HwImageView imageView =
                    iconContainer
                            .findViewById(com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_ok_icon);
            if (imageView != null) {
                Drawable drawable =
                        ContextCompat.getDrawable(
                                this,
                                com.hihonor.uikit.hwappbarpattern.R.drawable.icsvg_public_more12);
                // The icon is tinted with the primary colour and made clickable to open the
                // close-payment popup.
                drawable.setTint(ContextCompat.getColor(this,
                        com.hihonor.uikit.hwresources.R.color.magic_color_primary));
                imageView.setImageDrawable(drawable);
                imageView.setClickable(true);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(this::showPopupMenu);
            }
        }
    }

    public final void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view, Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.close_payment_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(this::onCloseMenuItemClick);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true for every item, so all menu clicks count as handled. Only menu_close opens the
     * close dialog.
     */
    private boolean onCloseMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_close) {
            HiAnayticsUtils.reportBillingSwitch("iap_close_billing_menu_click", null);
            showCloseDialog();
        }
        return true;
    }

    /**
     * A new builder is prepared on each call, but the dialog is created only the first time, so
     * later builders are discarded and the first dialog is reused.
     */
    public final void showCloseDialog() {
        final AlertDialog.Builder close_builder =
                new AlertDialog.Builder(this, UiUtil.getDialogThemeId(this));
        close_builder.setNegativeButton(
                R.string.cancel,
                (dialog, which) -> {
                    HiAnayticsUtils.reportBillingSwitch("iap_close_billing_button_click", "cancel");
                    dialog.dismiss();
                });
        close_builder.setPositiveButton(
                R.string.btn_shut_down,
                (dialog, which) -> onCloseConfirmed(dialog, which));
        close_builder.setMessage(getResources().getString(R.string.close_payment_text));
        if (closeDialog == null) {
            closeDialog = close_builder.create();
        }
        closeDialog.show();
        // getButton returns the button only after show, so the positive button's red colour is
        // applied after showing.
        closeDialog
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this,
                        com.hihonor.uikit.hwresources.R.color.magic_functional_red));
    }

    /**
     * commit writes isShowIAP=false synchronously before the guide page opens with guide_type 1
     * and this screen finishes.
     */
    private void onCloseConfirmed(DialogInterface dialog, int which) {
        SharedPreferences sharedPreferences = getSharedPreferences("IAP_PREFERENCE", MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isShowIAP", false);
        editor.commit();
        HiAnayticsUtils.reportBillingSwitch("iap_close_billing_button_click", "close");
        Intent guideIntent = new Intent(this, FirstGuidePageActivity.class);
        guideIntent.putExtra("guide_type", 1);
        startActivity(guideIntent);
        finish();
    }

    /**
     * The presenter is created on first use and kept. A "paypal" pending method is cleared and
     * verified by token; every other case binds a card through the native cashier.
     */
    public final void startPayProcess() {
        if (payProcessor == null) {
            payProcessor = new BindCardPresenter(this);
        }
        if (TextUtils.equals(pendingPayMethod, "paypal")) {
            pendingPayMethod = null;
            payProcessor.verifyPayPalToken("0", payAccountId);
        } else {
            payProcessor.bindCardByNativeCashier(this, "0", payAccountId);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 10013) {
                LoginService.LoginResult vo =
                        accountManager.handleActivityResult(resultCode, data);
                // Only a successful login that returns extras moves on. The login message becomes
                // the account id for the pay-password screen, opened with 10014.
                if (vo.success && data != null && data.getExtras() != null) {
                    payAccountId = vo.message;
                    startActivityForResult(
                            SetPayPwdActivity.createVerifyIntent(this, payAccountId),
                            10014);
                }
            } else if (requestCode == 10014
                    && resultCode == RESULT_OK) {
                // User set a new pay password — proceed with bind card
                startPayProcess();
                // After a new password, the header is revealed when the service is available.
                if (!isServiceUnavailable()) {
                    if (binding.headerLayout.getVisibility() != View.VISIBLE) {
                        binding.headerLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (requestCode == 10015
                    && resultCode == RESULT_OK) {
                // Card unbound — clear pending items and refresh
                if (viewModel.pointResultLive.getValue() != null) {
                    ((List) viewModel.pointResultLive.getValue()).clear();
                }
                if (cardGuideRefresh != null) {
                    cardGuideRefresh.refreshPayPalState(true);
                }
                Toast.makeText(
                                this.getApplicationContext(), R.string.unbind_success, Toast.LENGTH_LONG)
                        .show();
            } else if (requestCode == 10008) {
                logger.i("PaymentsAndBillsActivity", " login on activity result " + resultCode);
                if (resultCode == RESULT_OK) {
                    checkNetworkAndLoad();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            logger.e("PaymentsAndBillsActivity", "onActivityResult Exception : " + e.getMessage());
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The verify dialog is repositioned for the new configuration.
        if (payPwdVerifyDialog != null) {
            payPwdVerifyDialog.refreshDialogPosition();
        }
    }

    @Override
    public final void onDestroy() {
        if (closeDialog != null && closeDialog.isShowing()) {
            closeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        // Re-init IPS manager if native cashier is enabled
        if (!isServiceUnavailable()) {
            if (iapEnv != null && iapEnv.useNativeCashier()) {
                IapManager.instance.init(this);
                IpsManagerInstance.getInstance().init(this, IpsConfig.getIpsBaseUrl());
            }
        }
        if (Constants.IsRefresh) {
            Constants.IsRefresh = false;

            if (deepLinkBindPending) {
                deepLinkBindPending = false;
                finish();
                NBSAppInstrumentation.activityResumeEndIns();
                return;
            }

            // Re-check pay password status
            if (!isServiceUnavailable()) {
                // The password check runs again only while the header is hidden, that is while the
                // last check was not positive.
                if (binding.headerLayout.getVisibility() != View.VISIBLE) {
                    viewModel.checkNetworkAndPwd(true);
                }
            }
            if (!isServiceUnavailable()) {
                // The same in-place clear as for request 10015, followed by a refresh of the card
                // list.
                if (viewModel.pointResultLive.getValue() != null) {
                    ((List) viewModel.pointResultLive.getValue()).clear();
                }
                if (cardGuideRefresh != null) {
                    cardGuideRefresh.refreshPayPalState(true);
                }
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    /**
     * Example: a long press at t=0 sets the count to 0. A tap at 1000 ms gives 1, and a tap at
     * 2500 ms gives 2, which opens the panel. Any tap 5000 ms or more after the long press resets
     * the count instead.
     */
    private void onDebugClick(View view) {
        long currTime = System.currentTimeMillis();
        long clickTime = currTime - lastClickTime;
        if (clickTime < 5000) {
            clickCount++;
            if (clickCount == 2) {
                Intent intent = new Intent(this, DevPanelActivity.class);
                startActivity(intent);
            }
        } else {
            clickCount = 0;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returning false leaves the long press unconsumed. Under the standard View touch handling,
     * the release then also delivers a click, which counts as the first tap.
     */
    private boolean onDebugLongClick(View view) {
        lastClickTime = System.currentTimeMillis();
        this.clickCount = 0;
        return false;
    }

    public final void initDebugPanelTrigger() {
        // The trigger is installed only in a debug context with a title view present.
        if (!iapContext.isDebug() || mTitleView == null) {
            // Do nothing.
        } else {
            mTitleView.setOnLongClickListener(this::onDebugLongClick);
            mTitleView.setOnClickListener(this::onDebugClick);
        }
    }

    public final void initAddCardListeners() {
        // The header opens settings. An add-card click stores the chosen method, shows loading and
        // runs the network and password check with false, unlike the true used on other paths.
        binding.headerLayout.setOnClickListener(this::openSettings);
        cardGuideRefresh.callback = new FirstGuideCardViewRefresh.PaymentMethodCallback() {
            @Override
            public void onAddCardClick(String cpSpcificPayMethod) {
                logger.d("PaymentsAndBillsActivity", "onAddCardClick " + cpSpcificPayMethod);
                pendingPayMethod = cpSpcificPayMethod;
                showLoading(false);
                viewModel.checkNetworkAndPwd(false);
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event goes to the gesture instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // These lifecycle overrides wrap the superclass calls with tracing instrumentation hooks
        // and add no screen logic.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        // Blur is prepared before super.onCreate, so it is ready before the superclass runs its
        // own creation work.
        getBlurAbility().prepare();
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
