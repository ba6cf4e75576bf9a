/*
 * Shows the outcome of a payment in a half-screen panel and, for successful payments, a list of
 * promotion cards. onCreateView inflates one of two layouts depending on split-screen mode and
 * binds the views. onViewCreated then gets an activity-scoped view model, loads the fragment
 * arguments into it and observes its result LiveData. Each emitted result fills the views, returns
 * RESULT_OK with the result to the calling activity, may report analytics and loads any cached
 * banner cards for the trade. After layout, posted callbacks adjust margins or content width to
 * the screen shape.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.BannerViewFactory;
import com.ixdario.fido.asmapi.HalfIapBannerCardFactory;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.payresult.PayResultViewBean;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.ui.adapter.HalfBannerCardAdapter;
import com.hihonor.iap.core.ui.banner.half.HalfIapBannerCardType;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.viewmodel.PayResultChinaViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class PayResultChinaFragment extends BaseIapFragment {
    private static final String TAG = "PayResultChinaFragment";

    public TextView reasonText;
    public TextView tipContentText;
    public TextView finishButton;
    public TextView totalText;
    public TextView resultText;
    public RecyclerView bannerList;
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * its payResult data.
     */
    public PayResultChinaViewModel viewModel;
    public HalfBannerCardAdapter bannerAdapter;
    public View scrollView;
    public View contentView;
    public View tipView;
    public ImageView payResultImage;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null || getActivity() == null) {
            return;
        }
        // 初始化ViewModel
        viewModel = new ViewModelProvider(getActivity()).get(PayResultChinaViewModel.class);
        // Must run before observeResultData, so the observer is attached to data that is already
        // populated from the fragment arguments.
        viewModel.initPayResultData(getArguments());
        // 观察数据变化
        observeResultData();
        // 关闭按钮监听
        finishButton.setOnClickListener(this::onNetworkSettingClick);

        bannerAdapter = new HalfBannerCardAdapter(this);
        bannerList.setLayoutManager(new LinearLayoutManager(getContext()));
        bannerList.setAdapter(bannerAdapter);

        // Adds a top offset to every card except the one at position 0, so spacing appears only
        // between cards and not above the list.
        bannerList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                @NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildLayoutPosition(view);
                if (itemPosition > 0) {
                    // 不是第一个条目，设置上边距
                    outRect.top = getResources().getDimensionPixelSize(
                            com.hihonor.uikit.hwrecyclerview.R.dimen.magic_dimens_listcard_middle);
                }
            }
        });

        Context context = getContext();
        // Both branches run their measuring work via post, so it runs after the first layout pass,
        // when canScrollVertically reflects the real content height.
        if (ColumnSystemUtils.isNeedSplitScreen(context)) {
            adjustContentWidth(context);
        } else {
            //等待按钮绘制完成
            finishButton.post(this::dismissLoadingDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
        LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view;
        // The land layout and the china layout must both contain every id looked up below; a
        // missing id leaves its field null and the later calls on it throw.
        if (ColumnSystemUtils.isNeedSplitScreen(getContext())) {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_half_pay_result_land, container, false);
        } else {
            view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_half_pay_result_china, container, false);
        }
        // 绑定控件
        scrollView = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.result_scroll_view);
        contentView = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.result_content_view);
        payResultImage = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.iv_pay_result);
        resultText = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_result);
        reasonText = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_reason);
        totalText = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.tv_total);
        tipView = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.result_tip);
        tipContentText = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.result_tip_content);
        bannerList = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.rv_result_banner);
        finishButton = view.findViewById(com.hihonor.iap.core.ui.inside.R.id.btn_finish);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public final void observeResultData() {
        IapLogUtils.printlnInfo(TAG, "showResultDataView");
        // The observer is bound to the view lifecycle, so showPayResult runs only while the view
        // exists and stops when it is destroyed.
        viewModel.payResult.observe(getViewLifecycleOwner(), this::showPayResult);
    }

    public final void showPayResult(PayResultViewBean payResultViewBean) {
        payResultImage.setImageDrawable(payResultViewBean.getPayResultDrawable());
        resultText.setText(payResultViewBean.getPayResultText());
        finishButton.setText(payResultViewBean.getPayResultButtonText());
        // The reason view is only ever made visible here; an empty reason leaves its current text
        // and visibility untouched.
        if (!TextUtils.isEmpty(payResultViewBean.getPayFailReason())) {
            reasonText.setText(payResultViewBean.getPayFailReason());
            reasonText.setVisibility(View.VISIBLE);
        }
        totalText.setText(payResultViewBean.getTotalPayMoney());
        totalText.setVisibility(payResultViewBean.getTotalPayMoneyVisibility());
        tipView.setVisibility(payResultViewBean.getViewPayListTipVisibility());
        tipContentText.setText(payResultViewBean.getPayListTipContent());
        PurchaseResultInfo resultInfo = payResultViewBean.getPayResultInfo();
        // The result is returned with RESULT_OK whatever the pay status, and the event bus gets
        // true on "PayResulActToOk" each time a result is shown.
        if (getActivity() != null) {
            IapLogUtils.printlnDebug(TAG, "resultInfo = " + resultInfo);
            Intent intent = new Intent();
            intent.putExtra("message_body_data", resultInfo);
            getActivity().setResult(Activity.RESULT_OK, intent);
            IapEventBus.get().with("PayResulActToOk", Boolean.class).postValue(true);
        }

        // Analytics is reported only when the result type is the string "0". The pay-status check
        // below is a separate condition.
        if (TextUtils.equals(payResultViewBean.getResultType(), String.valueOf(0))) {
            HiAnayticsUtils.reportUpPayResultEvent("iap_pay_result_report",
                    payResultViewBean.getPayStatus(),
                    payResultViewBean.getErrorCode(),
                    payResultViewBean.getChannelCode(), payResultViewBean.getTradeNo(),
                    payResultViewBean.isSandBox(), payResultViewBean.isQrCodePay());
        }
        // Banner cards are loaded only when pay status is 0. Any other status ends here, after the
        // result has been returned.
        if (payResultViewBean.getPayStatus() != 0) {
            return;
        }
        List<BannerViewFactory> bannerCardList = HalfIapBannerCardFactory.getCachedCards(payResultViewBean.getTradeNo());
        if (bannerCardList == null || bannerCardList.isEmpty()) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        // Drops single rebate cards unless their experiment config name is "Consumption_activity".
        // Cards without banner info are skipped and stay in the list. Removal goes through the
        // iterator, so the list returned by getCachedCards is changed in place.
        Iterator<BannerViewFactory> iterator = bannerCardList.iterator();
        while (iterator.hasNext()) {
            BannerViewFactory bannerViewFactory = iterator.next();
            IapBannerInfo bannerInfo = bannerViewFactory.getBannerInfo();
            if (bannerInfo == null) {
                continue;
            }
            // 单张返利卡片仅保留消费活动的卡片
            if (bannerInfo.getCardType() == HalfIapBannerCardType.CARD_TYPE_REBATE_SINGLE.getType() &&
                    !TextUtils.equals(BannerConfigManager.getExperimentConfName(bannerInfo),
                            "Consumption_activity")) {
                iterator.remove();
            }
        }

        IapLogUtils.printlnDebug(TAG, "bannerCardList = " + bannerCardList);
        bannerAdapter.setData(bannerCardList, getContext());
    }

    /**
     * Bound to the finish button in onViewCreated. It closes the host activity.
     */
    private void onNetworkSettingClick(View view) {
        getActivity().finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Used only in split-screen mode, where the content gets a fixed width of five columns plus
     * the four gutters between them. For example, a 48 px column and a 24 px gutter give 4*24 +
     * 5*48 = 336 px.
     */
    public final void adjustContentWidth(@NonNull Context context) {
        HwColumnSystem hwColumnSystem = new HwColumnSystem(context, -1);
        float width = hwColumnSystem.getSingleColumnWidth();
        int gutter = hwColumnSystem.getGutter();
        // 显示分屏,设置固定宽度
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = (int) (4 * gutter + 5 * width);
        contentView.setLayoutParams(layoutParams);
        //等待滚动视图布局完成
        scrollView.post(this::updateScrollTopMargin);
    }

    /**
     * Posted after the width change. It adds a top margin only when the scroll view can still
     * scroll down, meaning the content is taller than the viewport.
     */
    public final void updateScrollTopMargin() {
        // The posted callback may run after the fragment is detached, when getResources would
        // fail.
        if(!isAdded()) {
            return;
        }
        if (!scrollView.canScrollVertically(1)) {
            return;
        }

        if (!(scrollView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large_2);
        scrollView.setLayoutParams(layoutParams);
    }

    /**
     * Despite its name, it only sets finish-button margins. A tighter top margin is used when the
     * content scrolls in either direction and a larger one when it fits.
     */
    public final void dismissLoadingDialog() {
        if (getContext() == null) {
            return;
        }
        if(!isAdded()) {
            return;
        }
        int res;
        if (scrollView.canScrollVertically(1) || scrollView.canScrollVertically(-1)) {
            res = R.dimen.magic_dimens_element_vertical_large_2;
        } else {
            res = R.dimen.magic_dimens_element_vertical_xxlarge;
        }
        if (!(finishButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) finishButton.getLayoutParams();
        int margin = getResources().getDimensionPixelSize(res);
        // Layout params are reassigned only when the margin changes, to avoid a needless layout
        // request.
        if (layoutParams.topMargin != margin) {
            layoutParams.topMargin = margin;
            finishButton.setLayoutParams(layoutParams);
        }

        // On square-like and twelve-column or portrait eight-column screens, the button also gets
        // equal start and end margins, which narrows it.
        if (ColumnSystemUtils.isSquareLikeScreen(getContext()) || ColumnSystemUtils.isTwelveOrPortraitEight(getContext())) {
            int sideMargin = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_xxlarge);
            layoutParams.setMarginStart(sideMargin);
            layoutParams.setMarginEnd(sideMargin);
            finishButton.setLayoutParams(layoutParams);
        }
    }
}
