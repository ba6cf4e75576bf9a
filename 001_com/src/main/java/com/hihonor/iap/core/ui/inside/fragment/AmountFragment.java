/*
 * Fills an order summary panel from an activity-scoped CashierPayViewModel: product subject,
 * discounted amount, a struck-through list price, and a footer that describes either a
 * subscription fee or an enjoy card offer. onCreate must run first, because it fetches the view
 * model and the orderId that keys the per-order EnjoyCardManager and EnjoyAndBannerManager.
 * onCreateView binds the layout, and onViewCreated then attaches three LiveData-style observers
 * that write into those bound views. updateLayout reparents the four text views between a compact
 * two-row arrangement and a centered single column, and runs on configuration changes and as the
 * enjoy callback.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.NotchUtils;
import com.hihonor.iap.core.bean.amount.AmountUIDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.config.EnjoyAndBannerManager;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.OrderSummaryBinding;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.SubscriptionUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AmountFragment extends BaseIapFragment {

    /**
     * Shared with other fragments of the same activity because it comes from the activity's
     * ViewModelProvider, and it stays null when onCreate finds no activity.
     */
    public CashierPayViewModel viewModel;

    /**
     * Set in onCreateView, and read by every observer and by updateLayout, so it must exist before
     * any of them run.
     */
    public OrderSummaryBinding binding;
    /**
     * Trade number copied from the view model in onCreate, and used as the lookup key for the
     * per-order enjoy card and banner managers.
     */
    public String orderId;

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers start here rather than in onCreate because they need both the bound views and
        // getViewLifecycleOwner, which exist only after onCreateView.
        observeAmountData();
        observeAmountText();
        observeCouponPoints();
    }

    public final void observeAmountData() {
        viewModel.amountUiDataAlias.observe(getViewLifecycleOwner(), this::bindAmountData);
    }

    public final void observeCouponPoints() {
        viewModel.couponPointsDataAlias.observe(true,getViewLifecycleOwner(),this::updateCouponPointsVisibility);
    }

    /**
     * Hides the struck-through original price unless a discount source applies, and treats a null
     * coupon list as zero coupons. For example, usePoints false with a null list gives count 0 and
     * GONE, while one selected coupon gives count 1 and VISIBLE.
     */
    public final void updateCouponPointsVisibility(CouponPointsUIDataBean couponPointsUIDataBean) {
        if (couponPointsUIDataBean == null) {
            return;
        }
        boolean usePoints = couponPointsUIDataBean.isUsePoints();
        int count = couponPointsUIDataBean.getSelectCouponsList() == null ? 0 : couponPointsUIDataBean.getSelectCouponsList().size();
        if (!usePoints && count <= 0) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Product type 2 gets a generated fee description in the footer, and any other type hides the
     * footer. setDiscountedAmount also writes noteText and footerText, so whichever observer fires
     * last decides their content.
     */
    private void bindAmountData(AmountUIDataBean bean) {
        binding.valueText.setText(bean.getSubject());
        binding.noteText.setText(bean.getDiscountedTradeAmount());
        if(bean.getProductType() == 2){
            // The immediate-pay flag is turned into a boolean here, true only when the flag equals
            // 0.
            String footerDesc = SubscriptionUtil.generateCashierFeeDes(bean.getCurrency(),bean.getRenewalAmount(),bean.getPeriodType(),bean.getPeriod(),bean.getImmediatePayFlag() == 0,bean.getTradeAmount(),bean.getPromotionPeriodNum());
            binding.footerText.setText(footerDesc);
            binding.footerText.setVisibility(View.VISIBLE);
        } else {
            binding.footerText.setVisibility(View.GONE);
        }
        String originalAmount = bean.getPageAmountAndCurrencyShow();
        // An empty or null list price returns early, so titleText keeps whatever text it showed
        // before.
        if (TextUtils.isEmpty(originalAmount)) {
            return;
        }
        SpannableString spanString = new SpannableString(originalAmount);
        StrikethroughSpan span = new StrikethroughSpan();
        // The strike-through span covers the whole string, from index 0 to its length.
        spanString.setSpan(span, 0, originalAmount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.titleText.setText(spanString);
    }

    public final void observeAmountText() {
        viewModel.discountedAmountDataAlias.observe(getViewLifecycleOwner(),
            this::setDiscountedAmount);
    }

    /**
     * Always overwrites noteText. The footer is touched only when a valid enjoy card exists and
     * the current amount data is not product type 2; a null amount bean counts as not type 2. This
     * keeps a subscription fee description written by bindAmountData from being replaced.
     */
    private void setDiscountedAmount(String discountedAmount) {
        binding.noteText.setText(discountedAmount);
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(orderId).getValidCardInfo();
        if (enjoyCardInfo != null && (viewModel.buildAmountUiData() == null || viewModel.buildAmountUiData().getProductType() != 2)) {
            int enjoyCardStatus = EnjoyCardManager.getInstance(orderId).getRequestCode();
            // Only request code 1 shows the card footer; any other code hides it. Without a valid
            // card, the footer is left as it was.
            if (enjoyCardStatus == 1) {
                // The card's own product type, not the order's, picks the subscription or common
                // wording, with the card price formatted into the string.
                if (enjoyCardInfo.getProductType() == 2) {
                    binding.footerText.setText(
                            getString(R.string.enjoy_card_amount_info_subscription,enjoyCardInfo.getProductPrice()));
                } else {
                    binding.footerText.setText(
                            getString(R.string.enjoy_card_amount_info_common, enjoyCardInfo.getProductPrice()));
                }
                binding.footerText.setVisibility(View.VISIBLE);
            } else {
                binding.footerText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity this returns before the view model, orderId and enjoy
        // callback are set up.
        if(getActivity() == null) {
            return;
        }
        viewModel = new ViewModelProvider(getActivity()).get(
                CashierPayViewModel.class);
        orderId = viewModel.getTradeNo2();

        // Registers updateLayout by method reference, so the layout can be recomputed from outside
        // the fragment's lifecycle callbacks.
        EnjoyAndBannerManager.getInstance(orderId).addEnjoyCallback(this::updateLayout);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_amount, container, false);
        // Binds the already inflated view instead of inflating through DataBindingUtil, so the
        // returned view and the binding share one hierarchy.
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation, screen size and multi-window state feed the layout decision, so a
        // configuration change re-runs it.
        updateLayout();
    }

    /**
     * Chooses the compact layout only when all of these hold: coupon/points data exists, the
     * screen is not large, the activity is not in multi-window, and it is portrait, with a valid
     * enjoy card or showable coupons or points. Every other case, including missing coupon/points
     * data, uses the centered column.
     */
    public final void updateLayout(){
        // 判断是否使用居中单列布局
        boolean isGroupViewMatchParent = true;
        if (viewModel.payDataModel.getCouponPointsData() != null) {
            if (!DeviceUtils3.isLargeScreen(getActivity()) && !ColumnLayoutUtil.isInMultiWindow(getActivity())) {

                if(NotchUtils.isPortrait(getActivity()) && (EnjoyCardManager.getInstance(orderId).getValidCardInfo() != null
                        || viewModel.payDataModel.getCouponPointsData().isCanShowCoupon()|| viewModel.payDataModel.getCouponPointsData().isCanShowPoints())
                ) {
                    isGroupViewMatchParent = false;
                }
            }
        }
        if(!isGroupViewMatchParent){
            if (getActivity() != null) {
                binding.taxRow.setVisibility(View.GONE);
                binding.remarkRow.setVisibility(View.VISIBLE);
                // 先从所有容器中移除，再按布局方式重新添加
                binding.productRow.removeView(binding.valueText);
                binding.productRow.removeView(binding.noteText);
                binding.amountRow.removeView(binding.titleText);
                binding.amountRow.removeView(binding.footerText);
                binding.orderInfoRow.removeView(binding.valueText);
                binding.orderInfoRow.removeView(binding.noteText);
                binding.orderInfoRow.removeView(binding.titleText);
                binding.orderInfoRow.removeView(binding.footerText);

                // Fresh params drop any rules set by the centered branch, such as the top and
                // start alignment on valueText.
                RelativeLayout.LayoutParams valueTextParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                binding.valueText.setLayoutParams(valueTextParams);
                binding.valueText.setGravity(Gravity.START | Gravity.TOP);

                binding.productRow.addView(binding.valueText);

                RelativeLayout.LayoutParams noteTextParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Fresh params start with zero margins, so only a 2dp top gap is added above the
                // discounted amount.
                noteTextParams.setMargins(noteTextParams.leftMargin,
                        UiUtil.dip2px(getActivity(), 2),
                        noteTextParams.rightMargin, noteTextParams.bottomMargin);
                binding.noteText.setLayoutParams(noteTextParams);

                binding.productRow.addView(binding.noteText);

                binding.amountRow.addView(binding.titleText);

                RelativeLayout.LayoutParams footerTextParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                footerTextParams.setMargins(footerTextParams.leftMargin,
                    UiUtil.dip2px(getActivity(), 2),
                    footerTextParams.rightMargin, footerTextParams.bottomMargin);
                binding.footerText.setLayoutParams(footerTextParams);
                // The footer is end-aligned in the compact rows but centered in the single column.
                binding.footerText.setGravity(Gravity.END);

                binding.amountRow.addView(binding.footerText);



            }
        }else{
            if (getActivity() != null) {
                binding.taxRow.setVisibility(View.VISIBLE);
                binding.remarkRow.setVisibility(View.GONE);

                ViewGroup.LayoutParams layoutParams = binding.taxRow.getLayoutParams();
                // -1 is MATCH_PARENT, and it stays the width whenever the grid calculation below
                // is skipped or the column count is not 4, 8 or 12.
                layoutParams.width = -1;

                binding.taxRow.setLayoutParams(layoutParams);

                Activity activity = getActivity();
                View column_taxRow = binding.taxRow;
                // Grid-based width is skipped only on a tablet in landscape.
                boolean isNeedCalculationLayoutWidth = !DeviceUtils3.isTablet(activity) || !UiUtil.isLandscapeScreen(activity);
                if (isNeedCalculationLayoutWidth) {
                    // 按栅格列数计算宽度
                    HwColumnSystem mHwColumnSystem = new HwColumnSystem(activity);
                    int count = mHwColumnSystem.getTotalColumnCount();
                    int margin = mHwColumnSystem.getMargin();
                    int gutter = mHwColumnSystem.getGutter();
                    float width = mHwColumnSystem.getSingleColumnWidth();
                    WindowManager systemWindowManager = activity.getWindow().getWindowManager();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    systemWindowManager.getDefaultDisplay().getMetrics(outMetrics);


                    int screenWidth = outMetrics.widthPixels;
                    // column_taxRow is binding.taxRow, whose params were already dereferenced
                    // above, so this check does not guard the earlier access.
                    if (column_taxRow != null) {
                        LayoutParams minuteThresholdViewNewLayoutParams = column_taxRow
                                .getLayoutParams();
                        // The row width is the screen width minus columns, gutters and margins.
                        // For example, with 8 columns, a 1080px screen, 100px column, 24px gutter
                        // and 24px margin, the width is 1080 - (200 + 48 + 48) = 784.
                        if (count == 4) {
                            minuteThresholdViewNewLayoutParams.width = (screenWidth - (gutter * 2));
                        } else if (count == 8) {
                            minuteThresholdViewNewLayoutParams.width = (screenWidth
                                    - ((int) (2 * width) + (gutter * 2) + (margin * 2)));
                        } else if (count == 12) {
                            minuteThresholdViewNewLayoutParams.width = (screenWidth
                                    - ((int) (4 * width) + (gutter * 4) + (margin * 2)));
                        }
                        column_taxRow.setLayoutParams(minuteThresholdViewNewLayoutParams);
                    }
                }
                binding.productRow.removeView(binding.valueText);
                binding.productRow.removeView(binding.noteText);
                binding.amountRow.removeView(binding.titleText);
                binding.amountRow.removeView(binding.footerText);
                binding.orderInfoRow.removeView(binding.valueText);
                binding.orderInfoRow.removeView(binding.noteText);
                binding.orderInfoRow.removeView(binding.titleText);
                binding.orderInfoRow.removeView(binding.footerText);

                // valueText spans the row width, anchored top-start, with its text centered.
                RelativeLayout.LayoutParams valueTextParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                valueTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                valueTextParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
                binding.valueText.setLayoutParams(valueTextParams);
                binding.valueText.setGravity(Gravity.CENTER);

                binding.orderInfoRow.addView(binding.valueText);

                RelativeLayout.LayoutParams noteTextParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                noteTextParams.setMargins(noteTextParams.leftMargin,
                        UiUtil.dip2px(getActivity(), 5),
                        noteTextParams.rightMargin, noteTextParams.bottomMargin);
                binding.noteText.setLayoutParams(noteTextParams);

                binding.orderInfoRow.addView(binding.noteText);

                // titleText is re-added with whatever layout params it already carries, since none
                // are set in either branch.
                binding.orderInfoRow.addView(binding.titleText);

                RelativeLayout.LayoutParams footerTextParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The single column uses wider top gaps, 5dp above the amount and 8dp above the
                // footer, than the 2dp gaps in the compact rows.
                footerTextParams.setMargins(footerTextParams.leftMargin,
                        UiUtil.dip2px(getActivity(), 8),
                        footerTextParams.rightMargin, footerTextParams.bottomMargin);
                binding.footerText.setLayoutParams(footerTextParams);
                binding.footerText.setGravity(Gravity.CENTER);

                binding.orderInfoRow.addView(binding.footerText);



            }
        }
    }

    @Override
    public void onResume() {
        // The NBS instrumentation calls bracket super.onResume, and onStart follows the same
        // pattern.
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
}
