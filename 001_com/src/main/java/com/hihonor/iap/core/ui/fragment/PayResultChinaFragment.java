/*
 * Shows the outcome of a payment. It reads the result from an activity-scoped
 * PayResultChinaViewModel, fills the bound layout, hands the purchase info back to the calling
 * activity, and lists banner cards after a successful payment. onViewCreated initialises the view
 * model from the fragment arguments, starts observing its payResult, and creates a home-key
 * listener that onStart registers and onStop unregisters. Each result delivered to showPayResult
 * is copied into the public fields, which the home and recent-apps key callbacks later send in
 * analytics reports.
 */
package com.hihonor.iap.core.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.BannerCardProvider;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.BannerViewFactory2;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.payresult.PayResultViewBean;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.revicer.HomeKeyListener;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.activity.PayResultActivity;
import com.hihonor.iap.core.ui.adapter.BannerCardAdapter;
import com.hihonor.iap.core.ui.banner.IapBannerCardType;
import com.hihonor.iap.core.ui.databinding.FragmentPayResultChinaBinding;
import com.hihonor.iap.core.ui.viewmodel.PayResultChinaViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.bean.Subscription;
import com.hihonor.uikit.hwrecyclerview.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @title PayResultChinaFragment
 * @brief PayResultChinaFragment
 */
@NBSInstrumented
public class PayResultChinaFragment extends BaseIapFragment {
    /**
     * Starts at 4 until a result arrives. showPayResult overwrites this and the fields below, and
     * only a status of 0 loads banner cards.
     */
    public int payStatus = 4;

    public String tradeNo = null;

    public String errorCode = "";

    public String channelCode = "";

    public boolean sandBox = false;

    public boolean qrCodePay = false;

    /**
     * Filtered in place by showPayResult, so after a success it is the same list the adapter was
     * given.
     */
    public List<BannerViewFactory2> bannerCardList;

    public BannerCardAdapter bannerAdapter;

    /**
     * 注册home键广播
     */
    public HomeKeyListener homeKeyListener = null;

    /**
     * Set in onCreateView; showPayResult and the setup in onViewCreated assume it is bound.
     */
    public FragmentPayResultChinaBinding binding;

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else using the
     * same activity scope.
     */
    public PayResultChinaViewModel viewModel;

    /**
     * onHomeKeyClick
     */
    private void onHomeKeyClick() {
        // Reports whatever the fields hold when the key is pressed; before any result arrives that
        // is status 4, a null trade number and empty codes.
        HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_home_click", payStatus,
                errorCode, channelCode, tradeNo, sandBox, qrCodePay);
    }

    private void onRecentKeyClick() {
        // Sends the same event name as the home key, so the report does not tell the two presses
        // apart.
        HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_home_click", payStatus,
                errorCode, channelCode, tradeNo, sandBox, qrCodePay);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies UiUtil's default display settings to the activity resources after each
        // configuration change; getActivity must be non-null here.
        UiUtil.setToDefaultDisplay(getActivity().getResources());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The same default-display call as in onConfigurationChanged is applied before the layout
        // is inflated.
        UiUtil.setToDefaultDisplay(getActivity().getResources());
        View root = inflater.inflate(com.hihonor.iap.core.ui.R.layout.fragment_pay_result_china, container, false);
        binding = DataBindingUtil.bind(root);
        // The cast requires a PayResultActivity host; that activity's blur ability is pointed at
        // the result scroll view.
        BaseIapActivity activity = (PayResultActivity) getActivity();
        if (null != activity) {
            activity.getBlurAbility().setScrollView(binding.resultScroll);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        // Null until onViewCreated has run. Since the view is created before onStart, the listener
        // is normally registered on the first start as well.
        if (homeKeyListener != null) {
            homeKeyListener.register();
        }
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * onStop
     */
    @Override
    public void onStop() {
        if (homeKeyListener != null) {
            // Paired with registration in onStart, so the listener is active only while the
            // fragment is started.
            homeKeyListener.unregister();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Missing arguments throw here. Like any failure in this block, this is only logged,
            // leaving the page without data, observer, close handler or banner adapter.
            Bundle bundle = requireArguments();
            if (getActivity() == null) {
                return;
            }
            viewModel = new ViewModelProvider(getActivity()).get(PayResultChinaViewModel.class);
            viewModel.initPayResultData(bundle);
            homeKeyListener = new HomeKeyListener(getActivity());
            // 进入监听程序 设置home点击回调
            homeKeyListener.setHomeKeyCallback(this::onHomeKeyClick);
            homeKeyListener.setRecentAppsCallback(this::onRecentKeyClick);
            // Must follow the viewModel assignment because observePayResult reads viewModel.
            observePayResult();
            binding.bottomButtonBinding.button.setOnClickListener(this::onCloseClicked);
            bannerAdapter = new BannerCardAdapter(this);
            binding.bannerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.bannerList.setAdapter(bannerAdapter);
            binding.bannerList.setNestedScrollingEnabled(false);
            binding.bannerList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildLayoutPosition(view);
                    // Gives every card except the first a top gap of magic_dimens_listcard_middle;
                    // the list's own top padding is set in showPayResult.
                    if (itemPosition > 0) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.magic_dimens_listcard_middle);
                    }
                }
            });
        } catch (Exception e) {
            IapLogUtils.printlnError("PayResultChinaFragment", "An exception occurred while retrieving data");
        }
    }

    public final void showPayResult(PayResultViewBean payResultViewBean) {
        // These copies feed the home and recent-key reports and the banner step below.
        errorCode = payResultViewBean.getErrorCode();
        channelCode = payResultViewBean.getChannelCode();
        sandBox = payResultViewBean.isSandBox();
        qrCodePay = payResultViewBean.isQrCodePay();
        payStatus = payResultViewBean.getPayStatus();
        tradeNo = payResultViewBean.getTradeNo();
        // 判断是否为订阅商品
        Subscription subInfo = payResultViewBean.getSubscription();
        binding.resultCenterBinding.payResultIcon.setBackground(payResultViewBean.getPayResultDrawable());
        binding.resultCenterBinding.resultText.setText(payResultViewBean.getPayResultText());
        binding.resultCenterBinding.resultText.setTextColor(payResultViewBean.getPayResultTextColor());
        binding.resultCenterBinding.resultText.setTextSize(payResultViewBean.getPayResultTextSize());
        // The reason view is only switched to visible here; an empty reason leaves its text and
        // visibility as they were.
        if (!TextUtils.isEmpty(payResultViewBean.getPayFailReason())) {
            binding.resultCenterBinding.reasonText.setText(payResultViewBean.getPayFailReason());
            binding.resultCenterBinding.reasonText.setVisibility(View.VISIBLE);
        }
        binding.resultCenterBinding.productName.setText(payResultViewBean.getProductName());
        binding.resultCenterBinding.productName.setVisibility(payResultViewBean.getProductNameVisibility());
        binding.resultCenterBinding.totalText.setText(payResultViewBean.getTotalPayMoney());
        binding.resultCenterBinding.totalText.setVisibility(payResultViewBean.getTotalPayMoneyVisibility());
        // The subscription rows are only shown, never hidden, here, and only when the bean carries
        // a Subscription.
        if (null != subInfo) {
            binding.resultCenterBinding.subscriptionLayout.setVisibility(View.VISIBLE);
            binding.resultCenterBinding.subsequentDeduction.setText(payResultViewBean.getSubsequentDeductionContent());
            binding.resultCenterBinding.firstFeeDate.setText(payResultViewBean.getSubFirstFeeDate());
        }
        binding.resultCenterBinding.hnBannerPatternTip.setVisibility(payResultViewBean.getViewPayListTipVisibility());
        // When the tip is gone, the banner list gets a top padding equal to the primary text
        // margin; otherwise its padding is zero.
        if (binding.resultCenterBinding.hnBannerPatternTip.getVisibility() == View.GONE) {
            float margin = getResources().getDimension(com.hihonor.uikit.hnbubble.R.dimen.magic_dimens_text_margin_primary);
            binding.bannerList.setPadding(0, (int) margin, 0, 0);
        } else {
            binding.bannerList.setPadding(0, 0, 0, 0);
        }
        binding.resultCenterBinding.hnBannerPatternTipContent.setText(payResultViewBean.getPayListTipContent());
        if (sandBox) {
            binding.bottomButtonBinding.sandboxTip.setVisibility(View.VISIBLE);
        } else {
            binding.bottomButtonBinding.sandboxTip.setVisibility(View.GONE);
        }
        PurchaseResultInfo resultInfo = payResultViewBean.getPayResultInfo();
        // Returns the purchase info to the caller as RESULT_OK under "message_body_data" whatever
        // the pay status, then posts true on the "PayResulActToOk" event bus channel.
        if (null != getActivity()) {
            Intent intent = new Intent();
            IapLogUtils.printlnDebug("PayResultChinaFragment", "resultInfo = " + resultInfo);
            intent.putExtra("message_body_data", resultInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
            // 通知支付结果页面刷新页面
            IapEventBus.get().with("PayResulActToOk", Boolean.class).postValue(true);
        }
        // The result report is sent only when the result type is the string "0".
        if (TextUtils.equals(payResultViewBean.getResultType(), String.valueOf(0))) {
            HiAnayticsUtils.reportUpPayResultEvent(
            "iap_pay_result_report",
            payResultViewBean.getPayStatus(),
            payResultViewBean.getErrorCode(),
            payResultViewBean.getChannelCode(),
            payResultViewBean.getTradeNo(),
            payResultViewBean.isSandBox(),
            payResultViewBean.isQrCodePay());
        }
        if (payStatus == 0) {
            // If the list is null or the fragment is detached, the method returns early and the
            // adapter keeps its previous data.
            bannerCardList = BannerCardProvider.getBannerCardList(tradeNo);
            if (bannerCardList == null || getActivity() == null) {
                return;
            }
            // Iterates over a copy, so removing from bannerCardList does not shift the indices
            // being walked.
            List<BannerViewFactory2> bannerViewFactories = new ArrayList<>(bannerCardList);
            for (int i = 0; i < bannerViewFactories.size(); i++) {
                BannerViewFactory2 bannerViewFactory = bannerViewFactories.get(i);
                IapBannerInfo bannerInfo = bannerViewFactory.getBannerInfo();
                if (null == bannerInfo) {
                    continue;
                }
                // Rebate-single cards are dropped unless their experiment name is exactly
                // "Consumption_activity"; cards of other types or without banner info stay.
                // Example: [rebate "Consumption_activity", rebate "other", non-rebate card] leaves
                // the first and third.
                if (IapBannerCardType.CARD_TYPE_REBATE_SINGLE.getType() == bannerInfo.getCardType()) {
                    String activityName = BannerConfigManager.getExperimentConfName(bannerInfo);
                    if (!TextUtils.isEmpty(activityName) && "Consumption_activity".equals(activityName)) {
                        continue;
                    }
                    bannerCardList.remove(bannerViewFactory);
                }
            }
            IapLogUtils.printlnDebug("PayResultChinaFragment", "--bannerCardList--" + bannerCardList);
            bannerAdapter.setData(bannerCardList, getActivity());
        }
    }

    private void onCloseClicked(View view) {
        // Finishes the host; the result already set by showPayResult, if any, is what the caller
        // receives.
        getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @SuppressLint("WrongConstant")
    public final void observePayResult() {
        IapLogUtils.printlnInfo("PayResultChinaFragment", "showResultDataView -- showResultDataView");
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and a
        // re-created view observes again.
        viewModel.payResult.observe(getViewLifecycleOwner(), this::showPayResult);
    }

    public String getTradeNo() {
        // Null until showPayResult has run.
        return tradeNo;
    }
}
