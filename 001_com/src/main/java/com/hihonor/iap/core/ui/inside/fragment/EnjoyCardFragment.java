/*
 * Shows an optional membership-card offer in the cashier page and lets the user opt in with a
 * checkbox. onCreate takes the activity's CashierPayViewModel, uses its trade number as orderId,
 * and registers loadEnjoyCard with the per-order EnjoyAndBannerManager; onViewCreated then
 * requests the card info. That callback either hides the view or builds two one-shot streams and
 * renders the card. A checkbox tap marks a request in flight, shows loading and waits for a
 * connectivity result. It then either reverts the box or records the choice in EnjoyCardManager,
 * zips the coupon stream with the rebate stream, and re-queries coupons; loading ends only when
 * both streams have emitted.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.AutoDispose;
import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.DialogHelper3;
import com.ixdario.fido.asmapi.ClickableMovementMethod;
import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.ResourceColorUtils;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.bean.enjoy.EnjoyCouponInfo;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.EnjoyCardPriceBinding;
import com.hihonor.iap.core.ui.inside.EnjoyCardBinding3;

import com.hihonor.iap.core.ui.inside.activity.CashierPayActivity;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.List;

/**
 * Enjoy卡Fragment
 */
@NBSInstrumented
public class EnjoyCardFragment extends BaseIapFragment {
    private static final String TAG = "EnjoyCardFragment";

    /**
     * Set in onCreate from the view model and used as the key for every per-order manager
     * singleton; it stays null if onCreate ran without an activity.
     */
    public String orderId;

    public EnjoyCardBinding3 binding;

    public CashierPayViewModel viewModel;

    /**
     * Built by initObservables; Observable.create defers its lambda, so the coupon observers are
     * attached only when the zip in onSelectableResult subscribes.
     */
    public Observable<Object> couponObservable;

    /**
     * Blocks overlapping checkbox requests: set true in onCheckBoxClick and cleared only by
     * finishRequest, so every exit path of a tap must reach finishRequest.
     */
    public boolean requestInFlight = false;

    /**
     * Written by onSelectableResult before the zip subscribes, and read by observeRebateResult at
     * subscribe time, so it reflects the latest tap.
     */
    public boolean needRequestRetention;

    /**
     * Emits once, either at once or after the retention data arrives, depending on
     * needRequestRetention at subscription.
     */
    public Observable<Object> rebateObservable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The view is inflated without attaching, and the data-binding object is kept for every
        // later UI update.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_enjoy_card, container, false);
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Card-manager state saved by onSaveInstanceState is restored before the enjoy info is
        // requested again.
        EnjoyCardManager.getInstance(orderId).restoreState(savedInstanceState);
        EnjoyAndBannerManager.getInstance(orderId).requestEnjoyInfo();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        EnjoyCardManager.getInstance(orderId).saveState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity, viewModel and orderId stay null and no callback is registered, so
        // loadEnjoyCard is never triggered for this fragment.
        if (getActivity() == null) {
            return;
        }
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        orderId = viewModel.getTradeNo2();
        // loadEnjoyCard runs whenever the per-order manager delivers enjoy info, which is
        // requested from onViewCreated.
        EnjoyAndBannerManager.getInstance(orderId).addEnjoyCallback(this::loadEnjoyCard);
    }

    public final void loadEnjoyCard() {
        EnjoyCardInfo e = EnjoyCardManager.getInstance(orderId).getValidCardInfo();
        IapLogUtils.printlnDebug(TAG, "enjoyCardInfo = " + e);
        // No valid card for this order hides the whole block.
        if (e == null) {
            // 没有enjoy卡信息，不展示enjoy卡
            IapLogUtils.printlnInfo(TAG, "Get enjoyCardInfo as null.");
            binding.rootLayout.setVisibility(View.GONE);
        } else {
            // 初始化
            initObservables();
            showEnjoyCard(e);
        }
    }

    // 创建优惠券结果与返利结果两个数据流
    public final void initObservables() {
        // One shared token for both streams; zip's combiner passes it through, so only the
        // emission matters, not the value.
        Object result = new Object();

        couponObservable = Observable.create(emitter -> observeCouponResult(result, emitter));

        rebateObservable = Observable.create(emitter -> observeRebateResult(result, emitter));
    }

    private void observeCouponResult(Object result, ObservableEmitter<Object> emitter) throws Throwable {
        // Success and error each remove both observers before emitting, so only the first outcome
        // reaches the emitter.
        viewModel.couponPointsData
                .observe(false, getViewLifecycleOwner(), couponPointsUIDataBean -> {
                    onEnjoyCardArrived(emitter, result, couponPointsUIDataBean);
                });

        viewModel.couponQueryErrorData
                .observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) errorDataBean -> {
                    onCouponError(emitter, result, errorDataBean);
                });

    }

    /**
     * On a failed coupon query, loading is hidden only when the host is a CashierPayActivity, and
     * the opt-in is undone in the UI, the stored request code (0) and analytics. The stream still
     * emits and completes, so the zip fires and finishRequest clears the in-flight flag.
     */
    private void onCouponError(ObservableEmitter<Object> emitter, Object result, ErrorDataBean errorDataBean) {
        FragmentActivity activity = getActivity();
        // 隐藏loading
        if (activity instanceof CashierPayActivity) {
            ((CashierPayActivity) activity).dismissRequestLoading();
        }
        IapLogUtils.printlnDebug(TAG, "The coupon arrive error.");
        viewModel.couponPointsData
                .removeObservers(getViewLifecycleOwner());
        viewModel.couponQueryErrorData
                .removeObservers(getViewLifecycleOwner());
        // 优惠券请求出错时，checkBox还原为false
        binding.agreeCheckBox.setChecked(false);
        EnjoyCardManager.getInstance(orderId).setRequestCode(0);
        HiAnayticsUtils.setSelectedMembership(false);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * With retention data pending, waits for its arrival; the listener is keyed by this fragment's
     * hashCode and removes itself before emitting. Otherwise it emits at once, so the zip waits
     * only on the coupon result.
     */
    private void observeRebateResult(Object result, ObservableEmitter<Object> emitter) throws Throwable {
        IapLogUtils.printlnDebug(TAG,
                StringBuilderHelper.create("rebateObservable mIsNeedRequestRetention:")
                        .append(needRequestRetention)
                        .toString());
        if (needRequestRetention) {
            PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                    .addArrivalListener(EnjoyCardFragment.this.hashCode(), () -> {
                        IapLogUtils.printlnDebug(TAG, "The rebate arrived.");
                        PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                                .removeArrivalListener(EnjoyCardFragment.this.hashCode());
                        emitter.onNext(result);
                        emitter.onComplete();
                    });
        } else {
            emitter.onNext(result);
            emitter.onComplete();
        }

    }

    /**
     * Request code 1 was stored in onSelectableResult before the coupon query, so a successful
     * result with code 1 means the card was selected; the toast confirms it and analytics records
     * the selection.
     */
    private void onEnjoyCardArrived(ObservableEmitter<Object> emitter, Object result,
                                    CouponPointsUIDataBean couponPointsUIDataBean) {
        IapLogUtils.printlnDebug(TAG, "The enjoy card arrived.");
        viewModel.couponQueryErrorData
                .removeObservers(getViewLifecycleOwner());
        viewModel.couponPointsData
                .removeObservers(getViewLifecycleOwner());

        int checkState = EnjoyCardManager.getInstance(orderId).getRequestCode();
        boolean isEnjoyCardChecked = checkState == 1;
        HiAnayticsUtils.setSelectedMembership(isEnjoyCardChecked);
        if (isEnjoyCardChecked) {
            ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.enjoy_card_checked_toast);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }

    public final void showEnjoyCard(EnjoyCardInfo enjoyCardInfo) {
        // A detached fragment cannot resolve strings or colors, so nothing is rendered.
        if (getContext() == null) {
            return;
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        int productType = enjoyCardInfo.getProductType();
        // Product type 2 is reported to analytics as 2 and gets the monthly label; every other
        // type is reported as 1 and gets the plain label.
        if (productType == 2) {
            HiAnayticsUtils.setEnjoyCardType(2);
            binding.clearText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_card_label_month));

            String productPrice = enjoyCardInfo.getProductPrice();
            String oriPrice = enjoyCardInfo.getOriPrice();
            // TextUtils.equals compares strings, so "9.9" and "9.90" count as different. When the
            // prices differ, the original price is shown with a yen sign and strike-through, and
            // linkText becomes visible.
            if (!TextUtils.equals(productPrice, oriPrice)) {
                binding.confirmText.setText(
                        StringBuilderHelper.create("\u00a5").append(oriPrice).toString());
                binding.confirmText.getPaint().setFlags(
                        binding.confirmText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.confirmText.setVisibility(View.VISIBLE);
                binding.linkText.setVisibility(View.VISIBLE);
            }
        } else {
            HiAnayticsUtils.setEnjoyCardType(1);
            binding.clearText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_card_label));
        }
        // The resolved color string is inserted into the font tags, so both amounts in the title
        // are highlighted.
        String color = ResourceColorUtils.getColorString(getContext(),
                R.color.magic_color_9);

        Spanned g;
        // The yen sign is placed after the amount in right-to-left layouts and before it
        // otherwise. For a formatted amount 30, the argument is " 30¥" in RTL and "¥ 30" in LTR.
        if (LayoutDirectionUtils.isRtl()) {
            String originalCurrency = LadderProgressUtils.formatAmount(enjoyCardInfo.getTotalCouponAmount());
            String discountCurrency = LadderProgressUtils.formatAmount(enjoyCardInfo.getReductionAmount());

            g = Html.fromHtml(getString(com.hihonor.iap.core.res.R.string.enjoy_card_title,
                    "<font color=\"" + color + "\"> " + originalCurrency + "\u00A5</font>",
                    "<font color=\"" + color + "\"> " + discountCurrency + "\u00A5</font>"
            ));
        } else {
            String originalCurrency = LadderProgressUtils.formatAmount(enjoyCardInfo.getTotalCouponAmount());
            String discountCurrency = LadderProgressUtils.formatAmount(enjoyCardInfo.getReductionAmount());
            g = Html.fromHtml(getString(com.hihonor.iap.core.res.R.string.enjoy_card_title,
                    "<font color=\"" + color + "\">\u00A5 " + originalCurrency + "</font>",
                    "<font color=\"" + color + "\">\u00A5 " + discountCurrency + "</font>"
            ));
        }

        binding.tipText.setText(g);

        // The product price string is shown unchanged, without the formatting used for the tip
        // amounts.
        binding.titleText.setText(enjoyCardInfo.getProductPrice());

        // Coupons are listed horizontally; nested scrolling is turned off so the list does not
        // take scroll gestures from its parent.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        binding.filterRecyclerView.setLayoutManager(linearLayoutManager);
        binding.filterRecyclerView.setNestedScrollingEnabled(false);
        CouponAdapter couponAdapter = new CouponAdapter(enjoyCardInfo.getCouponList());

        binding.filterRecyclerView.setAdapter(couponAdapter);

        TextView protocolText = binding.countText;
        // 懒加载共享的点击处理实例
        if (ClickableMovementMethod.instance == null) {
            ClickableMovementMethod.instance = new ClickableMovementMethod();
        }
        protocolText.setMovementMethod(ClickableMovementMethod.instance);
        binding.countText.setText(buildProtocolText(enjoyCardInfo));
        // The listener captures this card info; a later load replaces the listener along with the
        // card.
        binding.agreeCheckBox.setOnClickListener(v -> {
            onCheckBoxClick(enjoyCardInfo, v);
        });
    }

    /**
     * Builds the agreement text with clickable names. Span type 0 is used for the single-card
     * protocol, types 1 and 2 for the subscription reminder. AgreementSpan opens the subscription
     * link only for type 2 and the regular link for 0 and 1.
     */
    public final SpannableStringBuilder buildProtocolText(EnjoyCardInfo info) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        AgreementSpan agreementSpan1 = new AgreementSpan(0, info);
        AgreementSpan agreementSpan2 = new AgreementSpan(1, info);
        AgreementSpan agreementSpan3 = new AgreementSpan(2, info);

        SpannableStringBuilder b;
        // The monthly reminder is formatted with 1, the original price and both agreement names,
        // then handed with span types 1 and 2 to the helper, which makes the names clickable.
        if (info.getProductType() == 2) {
            String agreement1 = getString(com.hihonor.iap.core.res.R.string.enjoy_service_agreement);
            String agreement2 = getString(com.hihonor.iap.core.res.R.string.enjoy_automatic_renewal_agreement);
            b = StringUtils.buildClickableSpan(
                    getString(com.hihonor.iap.core.res.R.string.enjoy_expiration_reminder,
                            1,
                            info.getOriPrice(),
                            agreement1,
                            agreement2), agreement1, agreement2, agreementSpan2, agreementSpan3);
        } else {
            String agreement = getString(com.hihonor.iap.core.res.R.string.enjoy_card_protocol_name);
            // Single-card text is the protocol info, a space and the protocol name; the second
            // name is empty and its span null, so only one span is passed.
            b = StringUtils.buildClickableSpan(
                    getString(com.hihonor.iap.core.res.R.string.enjoy_card_protocol_info) + " " + agreement,
                    agreement,
                    "",
                    agreementSpan1,
                    null);
        }
        spannableStringBuilder.append(b);
        return spannableStringBuilder;
    }

    public final void onCheckBoxClick(EnjoyCardInfo enjoyCardInfo, View v) {
        // The box has already toggled when onClick runs, so this is the new state; each rejection
        // path restores it with setChecked(!isChecked).
        boolean isChecked = binding.agreeCheckBox.isChecked();
        // A tap during a running request is undone and ignored.
        if (requestInFlight) {
            binding.agreeCheckBox.setChecked(!isChecked);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        requestInFlight = true;

        FragmentActivity activity = getActivity();
        // Loading is shown for any BaseIapActivity host and is hidden again by finishRequest.
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).showRequestLoading();
        }

        // activity为空时还原选中状态
        if (getActivity() == null) {
            // With no activity, the tap is undone and the flag cleared so later taps are not
            // blocked.
            binding.agreeCheckBox.setChecked(!isChecked);
            HiAnayticsUtils.setSelectedMembership(!isChecked);
            finishRequest();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The decision continues in onSelectableResult once connectivity is reported, observed
        // with the activity as lifecycle owner.
        viewModel.observeNetworkConnected().observe(getActivity(), isEnabled -> {
            onSelectableResult(isChecked, enjoyCardInfo, isEnabled);
        });
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void onSelectableResult(boolean isChecked, EnjoyCardInfo enjoyCardInfo, Boolean isEnabled) {
        // Reduces to "has retention and it is not loaded yet". For example, has=true and
        // loaded=false gives true; loaded=true gives false; has=false gives false.
        needRequestRetention = !(PaymentRetentionManager.getInstance(orderId).hasRetention()
                && PaymentRetentionManager.getInstance(orderId).isRetentionLoaded()
                || !PaymentRetentionManager.getInstance(orderId).hasRetention());
        IapLogUtils.printlnDebug(TAG,
                StringBuilderHelper.create("mIsNeedRequestRetention:").append(needRequestRetention).toString());
        // Offline: the tap is undone, a network error dialog is shown and the request ends.
        if (!isEnabled) {
            binding.agreeCheckBox.setChecked(!isChecked);
            HiAnayticsUtils.setSelectedMembership(!isChecked);
            DialogHelper3.showNetworkErrorDialog(getActivity(), null, null);
            finishRequest();
        } else {
            // 不允许与其他活动叠加
            if (Boolean.TRUE.equals(viewModel.couponUnlockSwitch.getValue())) {
                binding.agreeCheckBox.setChecked(!isChecked);
                HiAnayticsUtils.setSelectedMembership(!isChecked);
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_preference_deducted);
                finishRequest();
                return;
            }
            // 1. 微信，2. 连续包月，弹toast提示
            String payChannelNo = viewModel.ipsSdkWrapper.bankCode;
            // WeChat Pay with a monthly card forces the box unchecked rather than reverting, shows
            // a toast and ends the request.
            if ("WXPAY".equals(payChannelNo)
                    && enjoyCardInfo.getProductType() == 2) {
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.enjoy_consecutive_monthly);
                binding.agreeCheckBox.setChecked(false);
                HiAnayticsUtils.setSelectedMembership(false);
                finishRequest();
                return;
            }
            // 优惠券与返利结果都返回后结束loading
            Observable<Object> mergedObservable = Observable.zip(couponObservable,
                    rebateObservable,
                    (o, o2) -> o);
            mergedObservable
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(this::onMergedResult);
            // The code is stored before the query because onEnjoyCardArrived reads it when the
            // result comes back.
            if (isChecked) {
                EnjoyCardManager.getInstance(orderId).setRequestCode(1);
            } else {
                // cancel
                EnjoyCardManager.getInstance(orderId).setRequestCode(0);
            }
            // With no retention pending, coupons are re-queried with true as the second argument;
            // otherwise with false, and the coupon selector is opened as well.
            if (!needRequestRetention) {
                viewModel.requestCouponAndPoint("", true, "");
            } else {
                viewModel.requestCouponAndPoint("", false, "");
                viewModel.openCouponSelector(getActivity());
            }
        }
    }

    private void onMergedResult(Object o) throws Throwable {
        finishRequest();
    }

    /**
     * The only place that clears requestInFlight; it also hides loading for BaseIapActivity hosts.
     */
    public final void finishRequest() {
        requestInFlight = false;
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).dismissRequestLoading();
        }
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

    @NBSInstrumented
    public static final class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Held as given and may be null; a null list counts as zero items.
         */
        public final List<EnjoyCouponInfo> coupons;

        public CouponAdapter(List<EnjoyCouponInfo> pointsInfoList) {
            coupons = pointsInfoList;
        }

        @Override
        public final int getItemCount() {
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NBSActionInstrumentation.setRowTagForList(holder, position);
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            // An empty or null list binds nothing; with the count at zero this is not reached in
            // normal binding.
            if (coupons == null || coupons.isEmpty()) {
                return;
            }
            EnjoyCouponInfo coupon = coupons.get(position);
            viewHolder.bind(coupon);
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(com.hihonor.iap.core.ui.inside.R.layout.enjoy_card_coupon_item, parent, false);
            return new CouponViewHolder(view);
        }

        public static final class CouponViewHolder extends RecyclerView.ViewHolder {
            public final EnjoyCardPriceBinding binding;

            public CouponViewHolder(@NonNull View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
            }

            void bind(EnjoyCouponInfo coupon) {
                // stripTrailingZeros plus toPlainString trims decimals without scientific
                // notation. For example, 5.50 shows "5.5", and 10.0 shows "10" instead of "1E+1".
                BigDecimal discountAmount = BigDecimal.valueOf(coupon.getDiscountAmount());
                binding.amountText
                        .setText(discountAmount.stripTrailingZeros().toPlainString());
                binding.currencyText.setText(coupon.getCurrencySymbol());
                // With the Uyghur system language ("ug"), the type name is shrunk to 9sp.
                if (TextUtils.equals(LanguageCodeUtils.getSystemLanguageCode(), "ug")) {
                    binding.typeNameText.setTextSize(9);
                }
                binding.typeNameText.setText(coupon.getCouponTypeName());
            }
        }
    }

    @NBSInstrumented
    public final class AgreementSpan extends ClickableSpan {
        public final int type;

        public final EnjoyCardInfo info;

        public AgreementSpan(int type, EnjoyCardInfo info) {
            super();
            this.type = type;
            this.info = info;
        }

        @Override
        public final void updateDrawState(@NonNull TextPaint ds) {
            // Links are drawn in the functional blue without the default underline.
            ds.setColor(getResources().getColor(R.color.magic_functional_blue));
            ds.setUnderlineText(false);
        }

        @Override
        public final void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            // A detached fragment has no context to start the web page.
            if (getContext() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String url;
            // Type 2 opens the subscription agreement link; types 0 and 1 open the regular card
            // agreement link.
            if (type == 2) {
                url = info.getSubscriptionAmsLink();
            } else {
                url = info.getAmsLink();
            }

            Intent intent = new Intent();
            // The web page is started by class name, with an action marking the source and the URL
            // passed as an extra.
            intent.setClassName(getContext(), "com.hihonor.iap.core.ui.activity.BaseWebActivity");
            intent.setAction("from_enjoy_card_fragment");
            intent.putExtra("enjoy_card_agreement_url", url);
            intent.addFlags(4259840);

            getContext().startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
