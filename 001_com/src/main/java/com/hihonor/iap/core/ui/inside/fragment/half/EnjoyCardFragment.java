/*
 * Shows the membership-card offer inside the half-screen payment page and handles the user ticking
 * or unticking it. onViewCreated restores the card state for the current trade number, prepares
 * two one-shot observables, and binds the card's title, description, prices and agreement links. A
 * checkbox click starts a request only when none is running, checks the network, rejects blocked
 * cases, and otherwise records the choice in EnjoyCardManager and asks the view model for coupons
 * and points. A zip of the coupon observable and the rebate observable closes the loading state
 * once both have answered. isRequesting, needRequestRetention and enjoyCardText are shared across
 * these callbacks.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.HalfPayEnjoyCardDialogUtil;
import com.ixdario.fido.asmapi.UiUtils;
import com.ixdario.fido.asmapi.ClickableMovementMethod;
import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.ResourceColorUtils;
import com.ixdario.fido.asmapi.LadderProgressUtils;
import com.ixdario.fido.asmapi.CenteredImageSpan;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.DialogHelper3;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Observable;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.EnjoyCardBinding2;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.core.utils.LanguageCodeUtils;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 半屏支付页中的优享卡卡片。
 */
@NBSInstrumented
public class EnjoyCardFragment extends BaseIapFragment {
    private static final String TAG = "EnjoyCardFragment";
    /**
     * Bound in onCreateView; every later method reaches the views through it, so none of them may
     * run before the view exists.
     */
    public EnjoyCardBinding2 binding;
    /**
     * True from a checkbox click until dismissLoadingDialog; while it is set, further clicks are
     * undone instead of starting a second request.
     */
    public boolean isRequesting = false;
    /**
     * Computed in onCouponResult before the zip is subscribed, because observeRebate reads it at
     * subscription time to decide whether to wait for a rebate.
     */
    public boolean needRequestRetention;
    public Observable<Object> rebateObservable;
    public Observable<Object> couponObservable;
    /**
     * Set in bindEnjoyCard and reused by updateTitleStyle on every request start and end, so a
     * click handler can only run after a bind.
     */
    public Spanned enjoyCardText;
    public AlertDialog enjoyCardDialog;
    public String cashierId;
    public CashierPayViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, viewGroup);
        // The inflated layout is not attached here; the fragment framework attaches the returned
        // view itself.
        View view = layoutInflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.half_pay_fragment_enjoy_card, viewGroup, false);
        binding = DataBindingUtil.bind(view);
        UiUtils.fitScreen(requireActivity(), binding.titleLayout);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the description dialog so it does not stay open after the fragment that opened it
        // is destroyed.
        if (enjoyCardDialog != null && enjoyCardDialog.isShowing()) {
            enjoyCardDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Relies on cashierId from onViewCreated to pick the same manager instance that
        // restoreState will read back.
        EnjoyCardManager.getInstance(cashierId).saveState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        IapLogUtils.printlnInfo(TAG, "onViewCreated");
        super.onViewCreated(view, bundle);
        if (getActivity() == null) {
            return;
        }
        // Shares the activity-scoped view model with the rest of the cashier, so the trade number
        // and coupon data match the other payment fragments.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        cashierId = viewModel.getTradeNo2();
        // State is restored before getValidCardInfo so a recreated fragment sees the same card and
        // request code as before.
        EnjoyCardManager.getInstance(cashierId).restoreState(bundle);
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(cashierId).getValidCardInfo();
        IapLogUtils.printlnDebug(TAG, "enjoyCardInfo = " + enjoyCardInfo);
        if (enjoyCardInfo == null) {
            IapLogUtils.printlnInfo(TAG, "Get enjoyCardInfo as null again.");
            // With no card, the whole section is hidden and no listeners or observables are set
            // up.
            binding.rootLayout.setVisibility(View.GONE);
            return;
        }
        initObservables();
        bindEnjoyCard(enjoyCardInfo);
    }

    /**
     * 绑定信息
     *
     * @param cardInfo 优惠卡信息
     */
    public final void bindEnjoyCard(EnjoyCardInfo cardInfo) {
        if (getContext() == null || getActivity() == null) {
            return;
        }
        binding.rootLayout.setVisibility(View.VISIBLE);
        String color = ResourceColorUtils.getColorString(getContext(), R.color.magic_color_9);
        // The reduction amount is wrapped in a font tag coloured with the theme colour, then
        // inserted into the title sentence and parsed as HTML.
        enjoyCardText = Html.fromHtml(getString(com.hihonor.iap.core.res.R.string.open_enjoy_card, "<font color=\"" + color + "\">"
                + getString(com.hihonor.iap.core.res.R.string.order_immediately_reduce, LadderProgressUtils.formatAmount(cardInfo.getReductionAmount())) + "</font>"));
        binding.titleText.setText(enjoyCardText);
        updateTitleStyle(enjoyCardText.toString());
        applyCardBackground();
        String desc;
        // Product type 2 takes the subscription texts and the others take one-off texts; card type
        // 2 picks the senior variant in each. The analytics type follows: one-off ordinary 1,
        // subscription ordinary 2, one-off senior 3, subscription senior 4.
        if (cardInfo.getProductType() == 2) {
            if (cardInfo.getCardType() == 2) {
                binding.titleNameText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_title_tip_subscribe_senior));
                desc = getString(com.hihonor.iap.core.res.R.string.open_enjoy_card_desc_subscription_senior, LadderProgressUtils.formatAmount(cardInfo.getTotalCouponAmount()));
                HiAnayticsUtils.setEnjoyCardType(4);
            } else {
                binding.titleNameText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_title_tip_subscribe));
                desc = getString(com.hihonor.iap.core.res.R.string.open_enjoy_card_desc_subscription, LadderProgressUtils.formatAmount(cardInfo.getTotalCouponAmount()));
                HiAnayticsUtils.setEnjoyCardType(2);
            }
            // The struck-through original price is shown only when it differs from the product
            // price, e.g. product 6.00 and original 8.00 shows "8.00" crossed out.
            if (!TextUtils.equals(cardInfo.getProductPrice(), cardInfo.getOriPrice())) {
                String oriPrice = cardInfo.getOriPrice();
                SpannableString strikeText = new SpannableString(oriPrice);
                strikeText.setSpan(new StrikethroughSpan(), 0, oriPrice.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                binding.originalAmountText.setText(strikeText);
                // The paint flag and the span both draw the strike line, so the text looks crossed
                // out even if the span is dropped.
                binding.originalAmountText.getPaint().setFlags(
                        binding.originalAmountText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                binding.originalPriceLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (cardInfo.getCardType() == 2) {
                binding.titleNameText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_title_tip_senior));
                desc = getString(com.hihonor.iap.core.res.R.string.open_enjoy_card_desc_senior, LadderProgressUtils.formatAmount(cardInfo.getTotalCouponAmount()));
                HiAnayticsUtils.setEnjoyCardType(3);
            } else {
                binding.titleNameText.setText(getString(com.hihonor.iap.core.res.R.string.enjoy_title_tip_ordinary));
                desc = getString(com.hihonor.iap.core.res.R.string.open_enjoy_card_desc_common, LadderProgressUtils.formatAmount(cardInfo.getTotalCouponAmount()));
                HiAnayticsUtils.setEnjoyCardType(1);
            }
        }
        binding.descText.setText(appendIconToText(desc));
        binding.descLayout.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                // Ignores repeated taps while the explanation dialog is already on screen.
                if (enjoyCardDialog != null && enjoyCardDialog.isShowing()) {
                    IapLogUtils.printlnDebug(TAG, "EnjoyCardDialog displayed. ");
                    return;
                }
                enjoyCardDialog = HalfPayEnjoyCardDialogUtil.showEnjoyCardDialog(getContext(), cardInfo);
            }
        });
        binding.amountText.setText(cardInfo.getProductPrice());
        // One shared movement-method instance is created lazily and reused by every tip text,
        // which is what makes the agreement spans clickable.
        if (ClickableMovementMethod.instance == null) {
            ClickableMovementMethod.instance = new ClickableMovementMethod();
        }
        binding.tipText.setMovementMethod(ClickableMovementMethod.instance);
        binding.tipText.setText(buildAgreementText(cardInfo));
        binding.checkBox.setOnClickListener(view -> onCheckboxClicked(cardInfo, view));
    }

    /**
     * 单击了checkbox。
     *
     * @param cardInfo 优惠卡信息
     * @param view     view
     */
    public final void onCheckboxClicked(EnjoyCardInfo cardInfo, View view) {
        // The click has already toggled the box, so isChecked is the new state and
        // setChecked(!isChecked) restores the previous one.
        boolean isChecked = binding.checkBox.isChecked();
        if (isRequesting) {
            binding.checkBox.setChecked(!isChecked);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Marks the request as running before any asynchronous work so a fast second click is
        // rejected above.
        isRequesting = true;
        updateTitleStyle(enjoyCardText.toString());
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).showRequestLoading();
        }
        if (getActivity() == null) {
            binding.checkBox.setChecked(!isChecked);
            HiAnayticsUtils.setSelectedMembership(!isChecked);
            dismissLoadingDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The network answer decides the rest in onCouponResult, which receives the state the box
        // had right after this click.
        viewModel.observeNetworkConnected().observe(getActivity(), couponRequestResult -> onCouponResult(isChecked, cardInfo, couponRequestResult));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 收到了checkNetwork请求的结果。
     *
     * @param isChecked     点击时复选框的选中状态。
     * @param cardInfo      优惠卡信息
     * @param couponRequest 返回的结果
     */
    public final void onCouponResult(boolean isChecked, EnjoyCardInfo cardInfo, Boolean couponRequest) {
        // Reduces to: the retention dialog is of coupon type and has not been shown yet. For
        // example, coupon type true and shown false gives true; coupon type false gives false
        // regardless of shown.
        needRequestRetention = !((PaymentRetentionManager.getInstance(cashierId).isCouponDialogType()
                && PaymentRetentionManager.getInstance(cashierId).isShowed())
                || !PaymentRetentionManager.getInstance(cashierId).isCouponDialogType());
        IapLogUtils.printlnDebug(TAG, "mIsNeedRequestRetention:" + needRequestRetention);
        // Network failure: the toggle is undone, analytics gets the restored state, and an error
        // dialog is shown.
        if (!couponRequest) {
            binding.checkBox.setChecked(!isChecked);
            HiAnayticsUtils.setSelectedMembership(!isChecked);
            DialogHelper3.showNetworkErrorDialog(getActivity(), null, null);
            dismissLoadingDialog();
            return;
        }
        // When the coupon-unlock switch is on, the toggle is undone and a toast explains why.
        if (Boolean.TRUE.equals(viewModel.couponUnlockSwitch.getValue())) {
            binding.checkBox.setChecked(!isChecked);
            HiAnayticsUtils.setSelectedMembership(!isChecked);
            ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_preference_deducted);
            dismissLoadingDialog();
            return;
        }
        // For this bank code, subscription cards are refused and the box is forced unchecked
        // rather than reverted.
        if ("WXPAY".equals(viewModel.ipsSdkWrapper.bankCode) && cardInfo.getProductType() == 2) {
            ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.enjoy_consecutive_monthly);
            binding.checkBox.setChecked(false);
            HiAnayticsUtils.setSelectedMembership(false);
            dismissLoadingDialog();
            return;
        }
        // 优惠券和返利结果都返回后才关闭加载框
        Observable.zip(couponObservable, rebateObservable, (o, o2) -> o).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onPaymentResult);
        // Request code 1 means the card was selected and 0 means it was not; onEnjoyCardArrived
        // reads it back to decide on the toast.
        if (isChecked) {
            EnjoyCardManager.getInstance(cashierId).setRequestCode(1);
        } else {
            EnjoyCardManager.getInstance(cashierId).setRequestCode(0);
        }
        // Without a pending retention coupon the request is sent with true. Otherwise it is sent
        // with false and the coupon selector is opened, and the rebate observable then waits for
        // the retention listener.
        if (!needRequestRetention) {
            viewModel.requestCouponAndPoint("", true, "");
        } else {
            viewModel.requestCouponAndPoint("",false,"");
            viewModel.openCouponSelector(getActivity());  // Requesting retention coupon.
        }
    }


    /**
     * Runs once, when both the coupon side and the rebate side have emitted.
     */
    private void onPaymentResult(Object object) throws Throwable {
        dismissLoadingDialog();
    }

    public final void updateTitleStyle(String text) {
        // Auto-sizing and the line check apply only to Chinese; other languages keep the layout's
        // own line settings.
        if (!LanguageCodeUtils.isChineseLanguage()) {
            return;
        }
        binding.titleText.setMaxLines(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sizes 9 to 14 in steps of 1, where unit 1 is dp. The two branches differ only in API
            // level.
            binding.titleText.setAutoSizeTextTypeUniformWithConfiguration(9, 14, 1, 1);
        } else {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.titleText, 9, 14, 1, 1);
        }
        // Posted so the measurement runs after layout, when the view has a real width.
        binding.titleText.post(() -> adjustTitleLines(text));
    }

    private void adjustTitleLines(String text) {
        int maxWidth = binding.titleText.getWidth();
        // If the text at the current size is wider than the view, the single-line limit is lifted
        // and the title wraps.
        if (ToastUtils.getTextWidth(text, binding.titleText.getTextSize()) > maxWidth) {
            binding.titleText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public final void dismissLoadingDialog() {
        // Clears the guard first, so the next click is accepted even if an activity-side step
        // fails.
        isRequesting = false;
        updateTitleStyle(enjoyCardText.toString());
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).dismissRequestLoading();
        }
    }

    public final void initObservables() {
        // The same signal object is emitted by both sources and passed through the zip unchanged.
        Object signal = new Object();
        // Observable.create defers the work, so the observers are registered only when
        // onCouponResult subscribes, and again on each later subscription.
        couponObservable = Observable.create(emitter -> observeCouponAndCard(signal, emitter));
        rebateObservable = Observable.create(emitter -> observeRebate(signal, emitter));
    }

    private void observeCouponAndCard(Object object, ObservableEmitter<Object> emitter) throws Throwable {
        // Success and error are both observed, and whichever comes first emits, so the zip always
        // gets a value from this side.
        viewModel.couponPointsDataAlias.observe(false, getViewLifecycleOwner(), couponPointsUIDataBean -> onEnjoyCardArrived(emitter, object, couponPointsUIDataBean));
        viewModel.couponQueryErrorAlias.observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) errorDataBean -> onCouponError(emitter, object, errorDataBean));
    }

    private void observeRebate(Object value, ObservableEmitter<Object> emitter) throws Throwable {
        IapLogUtils.printlnDebug(TAG, "rebateObservable mIsNeedRequestRetention:" + needRequestRetention);
        if (needRequestRetention) {
            // Keyed by this fragment's hashCode so onRebateArrived can remove exactly this
            // listener.
            PaymentRetentionManager.getInstance(viewModel.getTradeNo2()).addArrivalListener(hashCode(), () -> onRebateArrived(emitter, value));
        } else {
            // No retention pending, so this side completes at once and the zip waits only for
            // coupons.
            emitter.onNext(value);
            emitter.onComplete();
        }
    }

    private void onEnjoyCardArrived(ObservableEmitter<Object> emitter, Object value, CouponPointsUIDataBean couponPointsUIDataBean) {
        IapLogUtils.printlnDebug(TAG, "The enjoy card arrived.");
        // Both observers are removed so one subscription reacts to only one result.
        viewModel.couponQueryErrorAlias.removeObservers(getViewLifecycleOwner());
        viewModel.couponPointsDataAlias.removeObservers(getViewLifecycleOwner());
        boolean isSelectedEnjoyCard = EnjoyCardManager.getInstance(cashierId).getRequestCode() == 1;
        HiAnayticsUtils.setSelectedMembership(isSelectedEnjoyCard);
        if (isSelectedEnjoyCard) {
            ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.enjoy_card_checked_toast);
        }
        emitter.onNext(value);
        emitter.onComplete();
    }

    private void onCouponError(ObservableEmitter<Object> emitter, Object value, ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrive error.");
        viewModel.couponPointsDataAlias.removeObservers(getViewLifecycleOwner());
        viewModel.couponQueryErrorAlias.removeObservers(getViewLifecycleOwner());
        // On a query error the selection is dropped everywhere (checkbox, manager and analytics),
        // but the emitter still fires so the loading state is closed.
        binding.checkBox.setChecked(false);
        EnjoyCardManager.getInstance(cashierId).setRequestCode(0);
        HiAnayticsUtils.setSelectedMembership(false);
        emitter.onNext(value);
        emitter.onComplete();
    }

    private void onRebateArrived(ObservableEmitter<Object> emitter, Object value) {
        IapLogUtils.printlnDebug(TAG, "The rebate arrived.");
        // The listener is removed before emitting so a later arrival does not emit on a completed
        // emitter.
        PaymentRetentionManager.getInstance(viewModel.getTradeNo2()).removeArrivalListener(hashCode());
        emitter.onNext(value);
        emitter.onComplete();
    }

    public final void applyCardBackground() {
        Drawable background = binding.titleLayout.getBackground();
        // Only gradient backgrounds are changed; any other drawable is left as it is.
        if (background instanceof GradientDrawable) {
            GradientDrawable mutateDrawable = (GradientDrawable) background;
            float[] radius;
            if (!LayoutDirectionUtils.isRtl()) {  // 非Rtl布局。
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left.
                // Left-to-right layouts round the top-left by 12dp and the bottom-right by 8dp.
                radius = new float[]{
                        getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp), getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp),
                        0f, 0f,
                        getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_8_dp), getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_8_dp),
                        0f, 0f
                };
                mutateDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
            } else {  // Rtl布局。
                // The mirror image for right-to-left layouts: 12dp on the top-right, 8dp on the
                // bottom-left, and the gradient direction flipped to match.
                radius = new float[]{
                        0f, 0f,
                        getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp), getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp),
                        0f, 0f,
                        getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_8_dp), getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_8_dp)
                };
                mutateDrawable.setOrientation(GradientDrawable.Orientation.BR_TL);
            }
            mutateDrawable.setCornerRadii(radius);
            binding.titleLayout.setBackground(mutateDrawable);
        }
    }


    public final SpannableStringBuilder buildAgreementText(EnjoyCardInfo enjoyCardInfo) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Type 0 and type 1 both open the card's ams link; type 2 opens the subscription link, as
        // AgreementSpan.onClick shows.
        AgreementSpan privacyAgreementSpan = new AgreementSpan(0, enjoyCardInfo);
        AgreementSpan serviceAgreementSpan = new AgreementSpan(1, enjoyCardInfo);
        AgreementSpan autoRenewalSpan = new AgreementSpan(2, enjoyCardInfo);
        if (enjoyCardInfo.getProductType() == 2) {
            String mServiceAgreement = getString(com.hihonor.iap.core.res.R.string.enjoy_service_agreement);
            String mDes = getString(com.hihonor.iap.core.res.R.string.enjoy_automatic_renewal_agreement);
            String originPrice = enjoyCardInfo.getOriPrice();
            // Subscription text gets the number 1, the original price and the two agreement names;
            // each name is then made clickable with its own span.
            String content = getString(com.hihonor.iap.core.res.R.string.enjoy_subscribe_agreement_reminder, 1, originPrice, mServiceAgreement, mDes);
            stringBuilder.append(StringUtils.buildClickableSpan(content, mServiceAgreement, mDes, serviceAgreementSpan, autoRenewalSpan));
        } else {
            String protocolName = getString(com.hihonor.iap.core.res.R.string.enjoy_card_protocol_name);
            // One-off cards show the info text, a space, and a single clickable protocol name.
            String protocolText = getString(com.hihonor.iap.core.res.R.string.enjoy_card_protocol_info) + " " + protocolName;
            stringBuilder.append(StringUtils.buildClickableSpan(protocolText, protocolName, "", privacyAgreementSpan, null));
        }
        return stringBuilder;
    }

    public final SpannableStringBuilder appendIconToText(String protocolName) {
        // Two spaces are appended and the icon replaces the last one, leaving a gap before it. For
        // "abc" the text becomes "abc  " (length 5) and the span covers index 4 to 5.
        String pla = protocolName + "  ";

        Drawable mCur;
        mCur = UiUtil.getSvgDrawable(requireActivity(), com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_about_regular, R.color.magic_color_tertiary);
        if (mCur == null) {
            // Without the icon drawable the method returns null instead of text.
            return null;
        }
        // 0.969 × 255 rounds to 247 on the 0–255 alpha scale.
        mCur.setAlpha(Math.round(0.969F * 255));
        // The icon is a 12dp square, so its size stays fixed however the text scales.
        mCur.setBounds(0, 0, (int) getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp), (int) getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_12_dp));
        CenteredImageSpan spanImage = new CenteredImageSpan(mCur);
        SpannableStringBuilder ssb = new SpannableStringBuilder(pla);
        try {
            // Any IndexOutOfBoundsException from placing the span is caught and logged, and the
            // text is returned without the icon.
            ssb.setSpan(spanImage, pla.length() - 1, pla.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException e) {
            IapLogUtils.printlnError(TAG, "addImageToEndOfString error = " + e.getMessage());
        }
        return ssb;
    }

    @NBSInstrumented
    public final class AgreementSpan extends ClickableSpan {
        /**
         * Selects the link: 2 uses the subscription link, any other value uses the general link.
         */
        public final int type;
        public final EnjoyCardInfo info;

        public AgreementSpan(int type, EnjoyCardInfo info) {
            this.type = type;
            this.info = info;
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (getContext() == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            String enjoyCardUrl;
            if (type == 2) {
                enjoyCardUrl = info.getSubscriptionAmsLink();
            } else {
                enjoyCardUrl = info.getAmsLink();
            }
            Intent intent = new Intent();
            // The web activity is addressed by class name and given the link as an extra.
            intent.setClassName(getContext(), "com.hihonor.iap.core.ui.activity.BaseWebActivity");
            intent.setAction("from_enjoy_card_fragment");
            intent.putExtra("enjoy_card_agreement_url", enjoyCardUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            getContext().startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Agreement links are drawn underlined in the tertiary text colour instead of the
            // default link style.
            ds.setColor(getResources().getColor(R.color.magic_color_text_tertiary));
            ds.setUnderlineText(true);
        }
    }

}
