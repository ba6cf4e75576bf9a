/*
 * A fragment that shows the user's payment methods and a short bill list, and runs the add-card
 * flow. A tap on add card stores the chosen channel and asks the shared view model to check the
 * network and payment password. The view model's answer on cancelResultLive opens either the
 * password verify dialog or a login screen under request 10013. A successful login opens
 * SetPayPwdActivity under request 10014. The token from that screen, or from a successful dialog
 * verification, goes to bindCard, which picks PayPal token verification or native cashier binding.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BindCardPresenter;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.IapManager;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.PayPwdVerifyResult;
import com.hihonor.iap.core.eventbus.IapEventBus;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.PaymentAndBillViewModel;
import com.hihonor.iap.core.ui.inside.activity.SetPayPwdActivity;
import com.hihonor.iap.core.ui.inside.activity.SettingActivity;
import com.hihonor.iap.core.ui.inside.BillLayoutBinding;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideBillSingleViewRefresh;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideCardViewRefresh;
import com.hihonor.iap.core.ui.inside.module.firstguide.CardListObserver;
import com.hihonor.iap.core.ui.inside.module.firstguide.ErrorObserver;
import com.hihonor.iap.core.ui.inside.view.PayPwdVerifyDialog;
import com.hihonor.iap.core.utils.IpsConfig;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.WebUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class PaymentAndBillOverseaFragment extends BaseIapFragment {

    private static final String TAG = "PaymentAndBillOverseaFragment";

    /**
     * Static, so it is resolved once when the class loads and shared by every instance. It starts
     * the login screen and parses the login result for request 10013.
     */
    public static final LoginService payService = ServiceLocator.getDefault().get(LoginService.class);

    /**
     * Comes from the activity's ViewModelProvider in onViewCreated, so it is shared with anything
     * else that asks that activity for PaymentAndBillViewModel.
     */
    public PaymentAndBillViewModel viewModel;

    /**
     * Created only once per fragment instance and kept when the view is recreated. onViewCreated
     * points its binding at the current layout each time.
     */
    public FirstGuideCardViewRefresh cardViewRefresh;

    /**
     * Built on the first initData call. Its container is re-pointed at the current binding's
     * billGroup on every later call.
     */
    public FirstGuideBillSingleViewRefresh billViewRefresh;

    public BillLayoutBinding binding;

    /**
     * Taken in onCreateView and passed only to the initView calls of the card and bill views.
     */
    public long startTime;

    public PayPwdVerifyDialog payPwdDialog;

    public BindCardPresenter bindCardHelper;

    /**
     * Set from the login result message under request 10013 and passed to SetPayPwdActivity.
     * bindCard logs it only as empty or masked.
     */
    public String idToken;

    /**
     * Written by onAddCardClick and read by bindCard. Only the PayPal branch of bindCard resets it
     * to null.
     */
    public String pendingChannel = null;

    /**
     * The same listener is given to setUp and to every later showVerifyDialog call.
     */
    public PayPwdVerifyDialog.VerifyResultListener payPwdVerifyListener =
        new PayPwdVerifyDialog.VerifyResultListener() {
            @Override
            public void onVerifyResult(PayPwdVerifyResult payPwdVerifyResult) {
                IapLogUtils.printlnInfo(TAG, "payPwdVerifyResult getPayPwdVerifyEventType = "
                        + payPwdVerifyResult.getPayPwdVerifyEventType());
                // Falls back to "" when there is no verify result or its token is null, so the log
                // and bindCard always get a non-null string.
                String token =
                        payPwdVerifyResult.getVerifyResult() == null ? "" : payPwdVerifyResult.getVerifyResult().getVerifyToken();
                if (token == null) {
                    token = "";
                }
                // The token value itself is kept out of the log
                IapLogUtils.printlnDebug(TAG, "onPayPwdVerifyEvent verifyToken : "
                        + (TextUtils.isEmpty(token) ? "empty" : "******"));
                // Event type 0 shows the result description in a dialog, but only when
                // getVerifyPwdErr is null. Type 1 binds a card with the token, and any other type
                // is ignored.
                switch (payPwdVerifyResult.getPayPwdVerifyEventType()) {
                    case 0: {
                        if (payPwdVerifyResult.getVerifyPwdErr() == null) {
                            showDialog(payPwdVerifyResult.getDesc(), null);
                        }

                        break;
                    }
                    case 1: {
                        bindCard(token);

                        break;
                    }
                    default:
                        break;
                }
            }
        };

    public final void initListener() {
        binding.setLayout.setOnClickListener(this::onNetworkSettingClick);
        // The card view calls this when the user picks a channel to add. The channel is stored
        // first because bindCard reads it only after the password flow has finished.
        cardViewRefresh.callback = new FirstGuideCardViewRefresh.PaymentMethodCallback() {
            @Override
            public void onAddCardClick(String channel) {
                IapLogUtils.printlnInfo(TAG, "onAddCardClick " + channel);
                pendingChannel = channel;
                // The loading shown here is dismissed by handlePayPwdRequest or handleError,
                // whichever answer the view model posts.
                showLoading(false);
                // initData sends true for its startup check, while the add-card path sends false.
                viewModel.checkNetworkAndPwd(false);
            }
        };
    }

    public final void initData() {
        // 检测设备是否设置了支付密码
        viewModel.checkNetworkAndPwd(true);
        // initData passes false here; the refreshes after unbinding and in onResume pass true.
        cardViewRefresh.refreshPayPalState(false);
        IpsManagerInstance.getInstance().init(getActivity(), IpsConfig.getIpsBaseUrl());
        IapManager.instance.init(getActivity());
        // The bill view is built once per fragment instance, because its setup needs the activity
        // and startTime.
        if (billViewRefresh == null) {
            billViewRefresh = new FirstGuideBillSingleViewRefresh();
            billViewRefresh.initView((BaseIapActivity) getActivity(), binding.billGroup, startTime);
        }
        billViewRefresh.container = binding.billGroup;

        billViewRefresh.requestBillList(true, "");

        // 支付订单任务状态回调监听
        IapEventBus.get()
                .with("PayResulActToOk", Boolean.class)
                .observe(false, getViewLifecycleOwner(), this::onPayActResultChanged);
    }

    private void onPayActResultChanged(Boolean aBoolean) {
        IapLogUtils.printlnInfo(TAG, "pay act result change " + aBoolean);
        // A pay-result event that arrives while offline is dropped and causes no later refresh.
        if (WebUtil.isNetworkConnected()) { // 有网
            // 刷新账单
            if (billViewRefresh != null) {
                billViewRefresh.requestBillList(true, "");
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        IapLogUtils.printlnInfo(TAG, "onActivityResult, resultCode: " + resultCode + ", requestCode:" + "  " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 10013 comes from handlePayPwdRequest. A successful login whose result intent
            // has extras stores idToken and opens the password screen under 10014.
            if (requestCode == 10013) {
                LoginService.LoginResult result = payService.handleActivityResult(resultCode, data);
                if (result.success) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            idToken = result.message;
                            startActivityForResult(SetPayPwdActivity.createVerifyIntent(getContext(), idToken),
                                    10014);
                        }
                    }
                }
            } else if (requestCode == 10014) {
                // With RESULT_OK the token is read from "set_pwd_verify_token". bindCard runs even
                // when there are no extras and the token stays "".
                if (resultCode == Activity.RESULT_OK) {
                    String verifyToken = "";
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            verifyToken = bundle.getString("set_pwd_verify_token");
                        }
                    }
                    bindCard(verifyToken);
                    // Once a password has been set, the add-card area is shown again even if the
                    // view model had hidden it.
                    if (binding.setLayout.getVisibility() != View.VISIBLE) {
                        binding.setLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (requestCode == 10015 && resultCode == Activity.RESULT_OK) {
                // 清除上次数据
                if (viewModel.pointResultLive.getValue() != null) {
                    ((List) viewModel.pointResultLive.getValue()).clear();
                }

                // 刷新支付方式
                if (cardViewRefresh != null) {
                    cardViewRefresh.refreshPayPalState(true);
                }
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.unbind_success);
            }
        } catch (Exception e) {
            // An exception in any of the three branches is logged and swallowed here, so result
            // handling cannot crash the fragment.
            ExceptionLogger.logException(e, StringBuilderHelper.create("onActivityResult Exception : "), TAG);
        }
    }

    private void onNetworkSettingClick(View view) {
        startActivity(new Intent(getContext(), SettingActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Inflated without a parent, and the data binding is taken from the returned root.
        View root = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_payment_and_bill_oversea_layout, null);
        binding = DataBindingUtil.bind(root);
        startTime = System.currentTimeMillis();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Constants.IsRefresh is a static flag that is cleared here, so only the first resume
        // after it is set performs the refresh. The password check is repeated only while the
        // add-card area is not visible.
        if (Constants.IsRefresh) {
            Constants.IsRefresh = false;
            if (binding.setLayout.getVisibility() != View.VISIBLE) {
                viewModel.checkNetworkAndPwd(true);
            }
            if (viewModel.pointResultLive.getValue() != null) {
                ((List) viewModel.pointResultLive.getValue()).clear();
            }
            if (cardViewRefresh != null) {
                cardViewRefresh.refreshPayPalState(true);
            }
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no activity, setup stops here, and no view model, dialog, listener or observer is
        // created.
        if (getActivity() == null) {
            IapLogUtils.printlnError(TAG, "onViewCreated activity null");
            return;
        }
        IapLogUtils.printlnInfo(TAG, "onViewCreated paymentAndBill oversea show");
        // Provider is scoped to the activity, not to this fragment.
        viewModel = new ViewModelProvider(getActivity()).get(PaymentAndBillViewModel.class);
        payPwdDialog = new PayPwdVerifyDialog();
        payPwdDialog.setUp(getActivity(), PayPwdVerifyDialog.buildParams("account"),
                payPwdVerifyListener);
        // 默认隐藏
        binding.setLayout.setVisibility(View.GONE);
        ((BaseIapActivity) getActivity()).getBlurAbility().setScrollView(binding.mainScrollView);

        // The observers are tied to the card view's activity lifecycle, not the view lifecycle.
        // Guarding on null means they are registered only once per fragment instance.
        if (cardViewRefresh == null) {
            cardViewRefresh = new FirstGuideCardViewRefresh();
            cardViewRefresh.initView((BaseIapActivity) getActivity(), null, startTime);
            cardViewRefresh.viewModel.pointResultLive.observe(cardViewRefresh.activity,
                    new CardListObserver(cardViewRefresh));
            cardViewRefresh.viewModel.checkResultLive.observe(cardViewRefresh.activity,
                    new ErrorObserver(cardViewRefresh));
        }
        // The reused card view is attached to the freshly inflated layout each time the view is
        // created.
        cardViewRefresh.binding = binding.firstCardBinding;
        // initListener needs cardViewRefresh and binding to be set, as done above. initData runs
        // last, after the observers are registered.
        initListener();
        observeViewModel(getViewLifecycleOwner());
        initData();
    }

    public final void observeViewModel(LifecycleOwner owner) {
        // Each value shows or hides the add-card area. Both hide and show apply to setLayout.
        viewModel.payResultLive.observe(owner, this::setAddCardVisible);
        // 更新支付密码
        viewModel.cancelResultLive.observe(owner, this::handlePayPwdRequest);

        viewModel.billResultLive.observe(owner, this::handleError);
    }

    private void setAddCardVisible(Boolean visible) {
        if (visible) {
            binding.setLayout.setVisibility(View.VISIBLE);
        } else {
            binding.setLayout.setVisibility(View.GONE);
        }
    }

    private void handleError(ErrorDataBean errorData) {
        dismissLoading();
        showDialog(errorData.desc, null);
    }

    /**
     * true opens the password verify dialog. false starts login under request 10013, and that flow
     * continues in onActivityResult.
     */
    private void handlePayPwdRequest(Boolean restPwd) {
        dismissLoading();
        if (restPwd) {
            payPwdDialog.showVerifyDialog(getActivity(),
                    PayPwdVerifyDialog.buildParams("account"), payPwdVerifyListener);
        } else {
            payService.startLogin(getActivity(), 10013);
        }
    }

    /**
     * The presenter is created lazily on the first bind and then reused. Both branches pass "0" as
     * the first argument.
     */
    public final void bindCard(String verifyToken) {
        // Tokens are only logged as present or empty
        IapLogUtils.printlnDebug(TAG,
                "start bind card : 0, scene : 0, verifyToken : "
                        + (TextUtils.isEmpty(verifyToken) ? "empty" : "******") + ", " + "IdToken: "
                        + (TextUtils.isEmpty(idToken) ? "empty" : "******"));
        if (bindCardHelper == null) {
            bindCardHelper = new BindCardPresenter((BaseIapActivity) getActivity());
        }
        // TextUtils.equals accepts a null pendingChannel, which falls through to native cashier
        // binding.
        if (TextUtils.equals(pendingChannel, "paypal")) {
            pendingChannel = null;
            getActivity();
            bindCardHelper.verifyPayPalToken("0", verifyToken);
        } else {
            bindCardHelper.bindCardByNativeCashier(getActivity(), "0",
                    verifyToken);
        }
    }
}
