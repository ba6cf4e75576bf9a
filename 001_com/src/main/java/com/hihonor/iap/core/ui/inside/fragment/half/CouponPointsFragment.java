/*
 * Drives the half-screen cashier panel that shows coupon and points discounts for one order,
 * reading state from the activity-scoped CashierPayViewModel. After the view is created,
 * updatePageUi handles each coupon/points data emission. It binds the coupon and points rows
 * through bindDiscountRows, then refreshes the summary tip line through updateDiscountTips.
 * updateDiscountTips hands off by case: updateSelectedDiscountUi, then updatePointsTips, then
 * updateCouponAndPointsTips, then the single-discount or invalid-coupon tips. The flags that
 * updateDiscountTips copies into fields, plus hasSelectedCoupon, are shared state that the later
 * steps in that chain read, so they must be set first. Tapping a row runs checkDiscountInUse, then
 * an async network check, and only then opens the coupon or points dialog.
 */
package com.hihonor.iap.core.ui.inside.fragment.half;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.CouponPointsClickListener;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.fragment.BaseIapFragment;
import com.hihonor.iap.core.ui.inside.CashierBaseBinding;
import com.hihonor.iap.core.ui.inside.activity.PointsRuleActivity;
import com.hihonor.iap.core.ui.inside.dialog.CouponDialogFragment;
import com.hihonor.iap.core.ui.inside.dialog.PointsDialogFragment;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.PointsInfo;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class CouponPointsFragment extends BaseIapFragment {
    public static final int defaultFlag = 0;

    /**
     * Assigned in onCreateView; every method here reads views through it, so none may run before
     * the view is inflated.
     */
    public CashierBaseBinding binding;

    /**
     * Obtained in onViewCreated from the hosting activity's ViewModelProvider, so it is shared
     * with the activity rather than owned by this fragment.
     */
    public CashierPayViewModel viewModel;

    /**
     * Trade number read from the ViewModel in onViewCreated; it keys the per-order
     * EnjoyCardManager and PaymentRetentionManager instances.
     */
    public String orderId;
    /**
     * These two flags, couponValid, pointsValid and usePoints are written only in
     * updateDiscountTips from the latest data bean, and the tip methods it calls read them
     * afterwards.
     */
    public boolean canShowCoupon;
    public boolean canShowPoints;

    public boolean pointsValid;
    public boolean couponValid;

    /**
     * hasSelectedCoupon is written only in updateSelectedDiscountUi, before it delegates, so
     * updateCouponAndPointsTips and updateSingleDiscountTips see the current selection.
     */
    public boolean usePoints;
    public boolean hasSelectedCoupon;

    /**
     * Deferred from alignPriceViews by post, so the amount view has a Layout and a real line count
     * when this runs.
     */
    private void adjustCouponTextLayout(RelativeLayout.LayoutParams relativeLayoutParams,
                                        RelativeLayout.LayoutParams couponTipsLayoutParams, int magicDimensElementMarginEnd) {
        // special offer tips
        if (binding.preferentialLayout.amount.getLayout() != null
                && binding.preferentialLayout.amount.getLineCount() > 1) {
            // Example: if the tip wraps to 2 lines, the symbol loses vertical centering and the
            // tip moves below the symbol with an end margin, instead of sitting beside it.
            relativeLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            // The tip's LayoutParams are the same object the view already holds, so they take
            // effect at the next layout, which this setLayoutParams call on the symbol requests.
            binding.preferentialLayout.amountSymbol.setLayoutParams(relativeLayoutParams);
            couponTipsLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            couponTipsLayoutParams.removeRule(RelativeLayout.END_OF);
            couponTipsLayoutParams.setMarginEnd(magicDimensElementMarginEnd);
            couponTipsLayoutParams.addRule(RelativeLayout.BELOW, binding.preferentialLayout.amountSymbol.getId());
        }
    }

    /**
     * Undoes the setClickable(false) in requestCouponDialog once the dialog closes, so the coupon
     * row accepts taps again.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        binding.couponLayoutHalf.firstColumnLayout.setClickable(true);
    }

    /**
     * Same wrap handling as adjustCouponTextLayout, but for the points tip view; it runs after
     * layout via post from alignPriceViews.
     */
    private void adjustPointsTextLayout(RelativeLayout.LayoutParams relativeLayoutParams,
                                        RelativeLayout.LayoutParams pointsTipsLayoutParams, int magicDimensElementMarginEnd) {
        // points tips
        if (binding.preferentialLayout.tertiaryText.getLayout() != null
                && binding.preferentialLayout.tertiaryText.getLineCount() > 1) {
            relativeLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            binding.preferentialLayout.amountSymbol.setLayoutParams(relativeLayoutParams);
            pointsTipsLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            pointsTipsLayoutParams.removeRule(RelativeLayout.END_OF);
            pointsTipsLayoutParams.addRule(RelativeLayout.BELOW, binding.preferentialLayout.amountSymbol.getId());
            pointsTipsLayoutParams.setMarginEnd(magicDimensElementMarginEnd);
        }
    }

    /**
     * Callback for the network check started by requestCouponDialog; it is delivered on the main
     * thread, so it can touch views and show fragments directly.
     */
    public final void handleCouponAvailability(Boolean available) {
        if (available) {
            CouponDialogFragment couponDialogFragment = new CouponDialogFragment();
            couponDialogFragment.dismissListener = this::onCouponDialogDismiss;
            // The dismiss listener set above re-enables the row, so the row stays disabled only
            // while the dialog is open.
            couponDialogFragment.show(getChildFragmentManager(), "CouponDialogFragment");
        } else {
            showNetworkErrorDialog();
            // No dialog will be shown on this path, so the row is re-enabled here instead.
            binding.couponLayoutHalf.firstColumnLayout.setClickable(true);
        }
    }

    /**
     * Binds the points row: updatePointsValidity sets alpha, enabled state and the amount text,
     * then click handlers are attached. The icon opens the points rules screen. Tapping the
     * content first runs checkDiscountInUse(false), which may show a toast and stop, and otherwise
     * starts the network check.
     */
    public final void bindPointsRow(boolean pointsAvailable, PointsInfo pointsInfo) {
        updatePointsValidity(pointsAvailable, pointsInfo);
        binding.pointsLayoutHalf.primaryText.setText(getResources().getString(R.string.cashier_points));
        binding.pointsLayoutHalf.icon.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                startActivity(new Intent(getContext(), PointsRuleActivity.class));
            }
        });
        binding.pointsLayoutHalf.content.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                if (checkDiscountInUse(false)) {
                    return;
                }
                requestPointsDialog();
            }
        });
    }

    /**
     * Sets which discount rows and summary pieces are visible. When neither discount is available,
     * it shows only the no-discount tip with no arrow. Otherwise it shows the arrow and the
     * expandable column and adds spacing below the coupon row when both rows exist. Lastly it
     * anchors the summary text either to the parent end or to the start of the arrow.
     */
    public final void updateDiscountVisibility(boolean couponAvailable, boolean pointsAvailable) {
        if (!couponAvailable && !pointsAvailable) {
            setArrowVisibility(View.GONE);
            binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_preferential_tip6));
            binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
            binding.preferentialLayout.couponType.setVisibility(View.GONE);
            binding.pointsColumnLayout.setVisibility(View.GONE);
        } else {
            setArrowVisibility(View.VISIBLE);
            binding.pointsColumnLayout.setVisibility(View.VISIBLE);
            if (couponAvailable) {
                // The vertical_middle dimen is used as a gap only when a points row follows the
                // coupon row; with coupon alone the bottom margin is 0.
                int pointsLayoutBottom = pointsAvailable ?
                        (int) getResources().getDimension(com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_middle) : 0; // margin between coupon and points rows
                LinearLayout.LayoutParams couponParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                couponParams.setMargins(0, 0, 0, pointsLayoutBottom);
                binding.couponLayoutHalf.firstColumnLayout.setLayoutParams(couponParams);
            }
        }
        // This runs after setArrowVisibility above, so the visibility read through getArrowView
        // reflects the branch just taken.
        ViewGroup.LayoutParams layoutParams1 = binding.preferentialLayout.secondaryText.getLayoutParams();
        if (layoutParams1 instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams1;
            if (getArrowView().getVisibility() == View.GONE) {
                // With no arrow, the text is pinned to the parent end so it does not leave an
                // empty arrow-sized gap.
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                binding.preferentialLayout.secondaryText.setLayoutParams(layoutParams1);
            } else {
                // The END rule is removed before START_OF is added, because a prior call may have
                // left it set on the same LayoutParams object.
                layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams2.addRule(RelativeLayout.START_OF, getArrowView().getId());
                binding.preferentialLayout.secondaryText.setLayoutParams(layoutParams1);
            }
        }
        binding.couponLayoutHalf.firstColumnLayout.setVisibility(couponAvailable ? View.VISIBLE : View.GONE);
        binding.pointsLayoutHalf.content.setVisibility(pointsAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when couponUnlockSwitchAlias holds TRUE; a null or FALSE value returns false
     * and lets the caller open its dialog. When blocked, a coupon tap with an empty selected list
     * shows cashier_coupon_points_not_use. The same toast appears when points data exists but
     * points are not in use. Otherwise it shows cashier_preference_deducted.
     */
    public final boolean checkDiscountInUse(boolean clickCoupon) { // return true: should show Toast, don't request Dialog
        Boolean couponUnlockSwitch = viewModel.couponUnlockSwitchAlias.getValue();
        if (Boolean.TRUE.equals(couponUnlockSwitch)) {
            if (clickCoupon && viewModel.getSelectedCouponList() != null && viewModel.getSelectedCouponList().isEmpty()) {
                ToastUtils.showShort(getContext(), R.string.cashier_coupon_points_not_use);
            } else if (viewModel.payDataModel.getCouponPointsData() != null
                    && !viewModel.payDataModel.getCouponPointsData().isUsePoints()) {
                ToastUtils.showShort(getContext(), R.string.cashier_coupon_points_not_use);
            } else {
                ToastUtils.showShort(getContext(), R.string.cashier_preference_deducted);
            }
            return true;
        }
        return false; // can use coupon and points
    }

    /**
     * Chooses the summary content for the current data. For coupon-only panels it handles the
     * selected and unselected cases here; all other cases go to updatePointsTips. It first records
     * whether any coupon is selected in hasSelectedCoupon, which later steps in the chain read.
     */
    public final void updateSelectedDiscountUi(CouponPointsUIDataBean data) {
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        // True only when the selected list is non-null and non-empty; null and empty both give
        // false.
        hasSelectedCoupon = (viewModel.getSelectedCouponList() != null
                        ? viewModel.getSelectedCouponList().isEmpty() ? false : true : false);
        setArrowVisibility(View.VISIBLE);
        if (canShowCoupon && !canShowPoints) { // coupon only
            String currency =
                    viewModel.getCashierData3().getCurrencySymbol();
            if (hasSelectedCoupon) {
                String selectedCouponAmount = data.getSelectDiscountTotalAmount(); // selected coupon total deduct Amount
                binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
                // With a selection, the summary shows the selected deduction total in place of the
                // not-used text.
                binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true, currency, selectedCouponAmount));
                binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
            } else { // no coupon selected: hint the max coupon amount
                // When a coupon is about to expire, the separate amount view is shown instead of
                // the max-discount hint; alignPriceViews positions it later.
                if (viewModel.payDataModel.checkCouponExpiring()) { // special offer tips
                    binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
                    binding.preferentialLayout.amount.setVisibility(View.VISIBLE);
                } else {
                    String maxCouponAmount = data.getMaxCouponDiscountAmount(); // max coupon total deduct Amount
                    // Example: with max coupon amount "10" and the tip1 template, the tertiary
                    // line reads the template filled with the formatted "10" amount.
                    String tipsText =  String.format(Locale.ROOT,
                            getResources().getString(R.string.cashier_preferential_tip1),
                            ActivityViewHelper.formatAmount(false, currency, maxCouponAmount));
                    binding.preferentialLayout.tertiaryText.setText(tipsText);
                    binding.preferentialLayout.tertiaryText.setVisibility(View.VISIBLE);
                }
                binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_use));
                binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
                binding.preferentialLayout.couponType.setVisibility(View.GONE);
            }
        } else {
            updatePointsTips(data);
        }
    }

    /**
     * Callback for the network check started by requestPointsDialog; true opens the points dialog,
     * false shows the network error dialog.
     */
    public final void handlePointsCheckResult(Boolean pointsEnabled) {
        if (pointsEnabled) {
            new PointsDialogFragment().show(getChildFragmentManager(), "PointsDialogFragment");
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * True shows the progress row, false hides it; no animation is applied.
     */
    public final void setLoadingVisible(boolean animateToShow) {
        if (animateToShow) {
            binding.progressColumnLayout.setVisibility(View.VISIBLE);
        } else {
            binding.progressColumnLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Points availability | unavailability affect UI
     */
    public final void updatePointsValidity(boolean pointsExist, PointsInfo pointsInfo) {
        IapLogUtils.printlnInfo("Half-CouponPointsFragment", "updatePointsValid: " + pointsExist);
        // Unavailable points are drawn at 0.38 alpha and the row is disabled, so it looks greyed
        // out and ignores taps.
        float alpha = pointsExist ? 1f : 0.38f;
        binding.pointsLayoutHalf.primaryText.setAlpha(alpha);
        binding.pointsLayoutHalf.secondaryText.setAlpha(alpha);
        binding.pointsLayoutHalf.content.setEnabled(pointsExist);
        // The amount text needs both flags: bindDiscountRows passes null info when points are not
        // in use, so valid but unused points still show the not-used text.
        if (pointsExist && pointsInfo != null) {
            String pointsPrice = pointsInfo.getDeductAmount();
            binding.pointsLayoutHalf.secondaryText.setText(
                    ActivityViewHelper.formatAmount(true, viewModel.getCashierData3().getCurrencySymbol(), pointsPrice));
            binding.pointsLayoutHalf.secondaryText.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_9));
            setFontFamily(binding.pointsLayoutHalf.secondaryText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
        } else {
            // This branch takes colors from the application context's resources rather than the
            // fragment's, unlike the other branch.
            Resources resources = AppContextHolder2.getInstance().getContext().getResources();
            binding.pointsLayoutHalf.secondaryText.setTextColor(resources.getColor(
                    com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary));
            binding.pointsLayoutHalf.secondaryText.setText(R.string.cashier_tip_not_use);
            setFontFamily(binding.pointsLayoutHalf.secondaryText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_regular);
        }
    }

    /**
     * Handles the summary when coupons are hidden. If points are in use, it shows the points
     * deduction. Otherwise it shows the not-used text plus a tip2 hint with the available
     * deduction. Panels that show coupons go to updateCouponAndPointsTips.
     */
    public final void updatePointsTips(CouponPointsUIDataBean data) { // update Tips && IvValue
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        if (!canShowCoupon) { // coupon canShow Or Not
            IapLogUtils.printlnInfo("Half-CouponPointsFragment", "updateTips, onlyShowPoints");
            if (usePoints && data.getPointsInfo() != null) {
                String pointsPrice = data.getPointsInfo().getDeductAmount();
                String currency = viewModel.getCashierData3().getCurrencySymbol();
                binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true, currency, pointsPrice));
                binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
                binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
            } else { // tips2: points, no used

                binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_use));
                binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
                binding.preferentialLayout.couponType.setVisibility(View.GONE);

                // The hint is skipped when there is no points info, which leaves the tertiary line
                // as updateDiscountTips reset it: empty and hidden.
                if (data.getPointsInfo() != null) {
                    String deductPrice = data.getPointsInfo().getDeductAmount();
                    String tipsText = String.format(Locale.ROOT,
                            getResources().getString(R.string.cashier_preferential_tip2),
                            ActivityViewHelper.formatAmount(false, viewModel.getCashierData3().getCurrencySymbol(), deductPrice));
                    binding.preferentialLayout.tertiaryText.setText(tipsText);
                    binding.preferentialLayout.tertiaryText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            updateCouponAndPointsTips(data);
        }
    }

    /**
     * Fills the coupon row's enjoy-card slot from the per-order EnjoyCardManager. A request code
     * of 1 shows the second column with the card's reduction amount and hides the third column.
     * Any other code shows the not-used subtitle instead.
     */
    public final void updateEnjoyCardCoupon() {
        int enjoyCardCode = EnjoyCardManager.getInstance(orderId).getRequestCode();
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(orderId).getValidCardInfo();
        if (enjoyCardCode == 1) {
            binding.couponLayoutHalf.subtitleText.setVisibility(View.GONE);
            binding.couponLayoutHalf.secondColumnLayout.setVisibility(View.VISIBLE);
            binding.couponLayoutHalf.amountText.setText(getResources().getString(R.string.enjoy_card_coupon_hint, enjoyCardInfo.getReductionAmount()));
            binding.couponLayoutHalf.thirdColumnLayout.setVisibility(View.GONE);
        } else {
            binding.couponLayoutHalf.subtitleText.setVisibility(View.VISIBLE);
            binding.couponLayoutHalf.subtitleText.setText(getResources().getString(R.string.cashier_tip_not_use));
            binding.couponLayoutHalf.subtitleText.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary));
            setFontFamily(binding.couponLayoutHalf.subtitleText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_regular);
            // INVISIBLE rather than GONE keeps the third column's space so the row layout does not
            // shift.
            binding.couponLayoutHalf.thirdColumnLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Observer for couponPointsDataAlias and the main entry point for redrawing. A null bean hides
     * everything. A coupon timeout that is not being reacquired keeps the loading row up and
     * clears the retention requesting flag. Otherwise it binds the rows, refreshes the tips, wires
     * the summary tap and re-aligns the price views.
     */
    public final void updatePageUi(CouponPointsUIDataBean couponPointsUIDataBean) {
        if (couponPointsUIDataBean == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        IapLogUtils.printlnDebug("Half-CouponPointsFragment", "updatePageUI-> " + couponPointsUIDataBean.toCouponPointsUseStatusString());
        if (couponPointsUIDataBean.isCouponTimeout() && !couponPointsUIDataBean.isCouponPointInReacquired()) {
            setLoadingVisible(true);
            updateDiscountVisibility(false, false);
            // The retention manager's requesting flag is cleared here as well, so this early-exit
            // path also leaves it false.
            PaymentRetentionManager.getInstance(orderId).setRequesting(false);
            return;
        }
        // The coupon selector opens only when the ViewModel allows it; otherwise the retention
        // requesting flag is cleared at once.
        if (viewModel.canUseCoupons(couponPointsUIDataBean)) {
            viewModel.openCouponSelector(getActivity());
        } else {
            PaymentRetentionManager.getInstance(orderId).setRequesting(false);
        }
        setLoadingVisible(false);
        boolean canShowPoints = couponPointsUIDataBean.isCanShowPoints();
        boolean canShowCoupon = couponPointsUIDataBean.isCanShowCoupon();
        // Visibility runs before bindDiscountRows, which then resets the column from
        // preferentialExpanded, so the saved expanded state wins over the VISIBLE set here.
        updateDiscountVisibility(canShowCoupon, canShowPoints);
        // statusText is hidden before binding, and only bindCouponRow shows it again, for the
        // max-discount selection case.
        binding.couponLayoutHalf.statusText.setVisibility(View.GONE);
        if (canShowCoupon && canShowPoints) {
            // Flag 2 binds both rows, 0 binds only the coupon row and 1 only the points row;
            // nothing is bound when neither can be shown.
            bindDiscountRows(2, couponPointsUIDataBean);
        } else if (canShowCoupon) {
            bindDiscountRows(0, couponPointsUIDataBean);
        } else if (canShowPoints) {
            bindDiscountRows(1, couponPointsUIDataBean);
        }
        updateDiscountTips(couponPointsUIDataBean);
        binding.preferentialLayout.summaryLayout.setOnClickListener(new CouponPointsClickListener(this, couponPointsUIDataBean));
        // Alignment runs last, after the tip texts are set, because it depends on the amount and
        // tertiary views' text layouts.
        alignPriceViews();
    }

    /**
     * Unlike requestCouponDialog, the points row is not disabled while the network check is
     * pending.
     */
    public final void requestPointsDialog() {
        checkNetworkThen(this::handlePointsCheckResult);
    }

    /**
     * Expands or collapses the discount rows under the summary. When neither discount can be
     * shown, it hides the arrow and every row. Otherwise it flips pointsColumnLayout based on its
     * current visibility and stores the new state in viewModel.preferentialExpanded, which
     * bindDiscountRows reads on the next redraw.
     */
    public final void toggleExpandedSection(CouponPointsUIDataBean couponPointsUIDataBean) {
        if (couponPointsUIDataBean == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        boolean canShowPoints = couponPointsUIDataBean.isCanShowPoints();
        boolean canShowCoupon = couponPointsUIDataBean.isCanShowCoupon();
        if (!canShowCoupon && !canShowPoints) {
            binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_preferential_tip6));
            binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
            binding.preferentialLayout.couponType.setVisibility(View.GONE);
            setArrowVisibility(View.GONE);
            binding.pointsColumnLayout.setVisibility(View.GONE);
            binding.couponLayoutHalf.firstColumnLayout.setVisibility(View.GONE);
            binding.pointsLayoutHalf.content.setVisibility(View.GONE);
        } else {
            setArrowVisibility(View.VISIBLE);

            if (binding.pointsColumnLayout.getVisibility() == View.VISIBLE) {
                // Collapsing shows the down arrow; expanding shows the up arrow and re-applies
                // per-row visibility, since rows may have been hidden since the last bind.
                Drawable arrowDown = UiUtil.getSvgDrawable(getContext(),
                        com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_arrowdown12_regular,
                        com.hihonor.uikit.hwresources.R.color.magic_color_secondary);
                getArrowView().setImageDrawable(arrowDown);
                setArrowVisibility(View.VISIBLE);
                binding.pointsColumnLayout.setVisibility(View.GONE);
                viewModel.preferentialExpanded = false;
            } else {
                Drawable arrowup = UiUtil.getSvgDrawable(getContext(),
                        com.hihonor.uikit.hniconpubliccommon.R.drawable.icsvg_public_arrowup12_regular,
                        com.hihonor.uikit.hwresources.R.color.magic_color_secondary);
                getArrowView().setImageDrawable(arrowup);
                setArrowVisibility(View.VISIBLE);
                binding.pointsColumnLayout.setVisibility(View.VISIBLE);
                viewModel.preferentialExpanded = true;
                binding.couponLayoutHalf.firstColumnLayout.setVisibility(canShowCoupon ? View.VISIBLE : View.GONE);
                binding.pointsLayoutHalf.content.setVisibility(canShowPoints ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Resets both tip views to sit vertically centered to the right of the currency symbol,
     * undoing any earlier BELOW placement. When a tip view has not been laid out yet, a post runs
     * the wrap check after layout, once the line count is known. Without that reset, a tip moved
     * below the symbol for one long text would stay there for a later short one.
     */
    public final void alignPriceViews() {
        int magicDimensElementMarginEnd = (int) getResources().getDimension(
                com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_horizontal_large);
        ViewGroup.LayoutParams layoutParams = binding.preferentialLayout.amountSymbol.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
            // The two tip LayoutParams captured by the posted lambdas are the same objects set on
            // the views here, so later changes in the adjust methods reach the views.
            relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            //handling pointsTips scenes
            ViewGroup.LayoutParams pointsTipsParams = binding.preferentialLayout.tertiaryText.getLayoutParams();
            if (pointsTipsParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams pointsTipsLayoutParams = (RelativeLayout.LayoutParams) pointsTipsParams;
                pointsTipsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                pointsTipsLayoutParams.addRule(RelativeLayout.END_OF, binding.preferentialLayout.amountSymbol.getId());
                pointsTipsLayoutParams.removeRule(RelativeLayout.BELOW);

                Layout pointsTipsLayout = binding.preferentialLayout.tertiaryText.getLayout();
                if (pointsTipsLayout == null) {
                    // The wrap check is queued only when the Layout is null at this moment.
                    binding.preferentialLayout.tertiaryText.post(() -> adjustPointsTextLayout(relativeLayoutParams, pointsTipsLayoutParams, magicDimensElementMarginEnd));
                }
                binding.preferentialLayout.tertiaryText.setLayoutParams(pointsTipsParams);
            }
            // handling option couponTips scenes
            ViewGroup.LayoutParams couponTipsParams = binding.preferentialLayout.amount.getLayoutParams();
            if (couponTipsParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams couponTipsLayoutParams = (RelativeLayout.LayoutParams) couponTipsParams;
                couponTipsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                couponTipsLayoutParams.addRule(RelativeLayout.END_OF, binding.preferentialLayout.amountSymbol.getId());
                couponTipsLayoutParams.removeRule(RelativeLayout.BELOW);

                Layout couponTipsTvLayout = binding.preferentialLayout.amount.getLayout();
                if (couponTipsTvLayout == null) {
                    binding.preferentialLayout.amount.post(() -> adjustCouponTextLayout(relativeLayoutParams, couponTipsLayoutParams, magicDimensElementMarginEnd));
                }
                binding.preferentialLayout.amount.setLayoutParams(couponTipsParams);
            }
        }
    }

    /**
     * Updates the preferential tips from the coupon and points state
     *
     * @param data account Rights and interests data
     */
    public final void updateDiscountTips(CouponPointsUIDataBean data) {
        // Copies the bean's show, valid and in-use flags into fields, clears the tip views, then
        // picks a path. Example: with coupon shown but invalid, points hidden and pointsValid
        // true, the outer checks pass. None of the three inner pairs holds, though, so the panel
        // shows the not-available text instead of calling updateSelectedDiscountUi.
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        // allocate fields
        canShowCoupon = data.isCanShowCoupon();
        canShowPoints = data.isCanShowPoints();
        couponValid = data.isCouponValid();
        pointsValid = data.isPointsValid();
        usePoints = data.isUsePoints();
        // init
        binding.preferentialLayout.tertiaryText.setText("");
        binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
        binding.preferentialLayout.couponType.setVisibility(View.GONE);
        binding.preferentialLayout.amount.setVisibility(View.GONE);

        if (canShowCoupon || canShowPoints) {
            if (couponValid || pointsValid) {
                // && binds tighter than ||, so this reads as: both shown, or coupon shown and
                // valid, or points shown and valid.
                if (canShowCoupon && canShowPoints || canShowCoupon && couponValid || canShowPoints && pointsValid) {
                    updateSelectedDiscountUi(data);
                } else { // conditions not satisfied
                    IapLogUtils.printlnInfo("Half-CouponPointsFragment", "updateTips, coupon & points Invalid, tips gone");
                    binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_available));
                    binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
                }
            } else { // conditions not satisfied
                IapLogUtils.printlnInfo("Half-CouponPointsFragment", "updateTips, coupon & points Invalid, tips gone");
                binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_available));
                binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
            }
        } else { // conditions not satisfied
            IapLogUtils.printlnInfo("Half-CouponPointsFragment", "updateTips, coupon & points notShow, tips gone");
            binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_preferential_tip6));
            binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
        }
    }

    // Points && Coupons

    public final void updateCouponAndPointsTips(CouponPointsUIDataBean data) {
        // Handles panels that show coupons alongside points. With a valid coupon and a selection,
        // it shows the selected total and possibly a hint for unused points. A valid coupon with
        // no selection goes to updateSingleDiscountTips. An invalid coupon goes to
        // updateInvalidCouponTips.
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        if (couponValid) {
            String currency =
                    viewModel.getCashierData3().getCurrencySymbol();

            if (hasSelectedCoupon) { // totalAmount Use Coupons
                if (!usePoints) { // Points unUsed, Coupons Only
                    String selectedCouponAmount = data.getSelectDiscountTotalAmount();
                    binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
                    binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true, currency, selectedCouponAmount));
                    binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
                    binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
                } else { // Points && Use Coupons
                    // With points in use, the bean's selected total is shown as the combined
                    // deduction, and the tip line is left as the next block decides.
                    String couponAndPoints = data.getSelectDiscountTotalAmount();
                    binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true, currency, couponAndPoints));
                    binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
                    binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
                }
                // A points hint appears only while points are valid but not yet used; this path
                // calls getPointsInfo without a null check.
                if (!usePoints && pointsValid) { // Points unUsed && points enable
                    String pointsAmount = data.getPointsInfo().getDeductAmount(); // points totalAmount
                    String pointsTips = String.format(Locale.ROOT,
                            getResources().getString(R.string.cashier_preferential_tip3),
                            ActivityViewHelper.formatAmount(false, currency, pointsAmount));
                    binding.preferentialLayout.tertiaryText.setText(pointsTips);
                    binding.preferentialLayout.tertiaryText.setVisibility(View.VISIBLE);
                    binding.preferentialLayout.amount.setVisibility(View.GONE);
                } else {
                    binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
                }
            } else { // no coupon selected
                updateSingleDiscountTips(data);
            }
        } else { // coupon invalid
            updateInvalidCouponTips(data);
        }
    }

    /**
     * Reached with a valid coupon and no selection. If points are in use, their deduction is
     * shown. Otherwise the summary shows not-used, plus either the expiring-coupon amount view or
     * a hint. The hint uses tip5 with the total discount when points are valid, and tip1 with the
     * max coupon discount when they are not.
     */
    public final void updateSingleDiscountTips(CouponPointsUIDataBean data) {
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        String currencySymbol =
                viewModel.getCashierData3().getCurrencySymbol();
        // This path reads getPointsInfo without a null check, so it expects points info whenever
        // usePoints is true.
        if (usePoints) { // points in use
            String inUsePoints = data.getPointsInfo().getDeductAmount();
            binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true, currencySymbol, inUsePoints));
            binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
            binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
        } else if (couponValid && !hasSelectedCoupon) { // coupon can use, not used
            if (viewModel.payDataModel.checkCouponExpiring()) { // special offer tips
                binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
                binding.preferentialLayout.amount.setVisibility(View.VISIBLE);
            } else {
                // total discount when points are valid, otherwise max coupon discount
                String allMax;
                String pointsAndMaxCoupon;
                if (pointsValid) {
                    pointsAndMaxCoupon = data.getTotalDiscountAmount();
                    allMax = String.format(Locale.ROOT,
                            getResources().getString(R.string.cashier_preferential_tip5),
                            ActivityViewHelper.formatAmount(false, currencySymbol, pointsAndMaxCoupon));
                } else {
                    pointsAndMaxCoupon = data.getMaxCouponDiscountAmount();
                    allMax = String.format(Locale.ROOT,
                            getResources().getString(R.string.cashier_preferential_tip1),
                            ActivityViewHelper.formatAmount(false, currencySymbol, pointsAndMaxCoupon));
                }
                binding.preferentialLayout.tertiaryText.setText(allMax);
                binding.preferentialLayout.tertiaryText.setVisibility(View.VISIBLE);
            }
            binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_use));
            binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
            binding.preferentialLayout.couponType.setVisibility(View.GONE);
        }
    }

    /**
     * Handles an invalid coupon: it shows the points deduction when points are in use. Otherwise
     * it shows not-used with a tip2 points hint. Its own couponValid guard makes it a no-op if
     * called while the coupon is valid.
     */
    public final void updateInvalidCouponTips(CouponPointsUIDataBean data) {
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        if (couponValid) {
            return;
        }
        if (usePoints) { // points in use
            String inUsePoints = data.getPointsInfo().getDeductAmount();
            binding.preferentialLayout.couponType.setText(ActivityViewHelper.formatAmount(true,
                    viewModel.getCashierData3().getCurrencySymbol(), inUsePoints));
            binding.preferentialLayout.couponType.setVisibility(View.VISIBLE);
            binding.preferentialLayout.secondaryText.setVisibility(View.GONE);
            binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
        } else { // coupon expired | unavailable, points exist
            binding.preferentialLayout.secondaryText.setText(getResources().getString(R.string.cashier_tip_not_use));
            binding.preferentialLayout.secondaryText.setVisibility(View.VISIBLE);
            binding.preferentialLayout.couponType.setVisibility(View.GONE);

            // Both branches read getPointsInfo without a null check, so this path expects points
            // info to be present.
            String pointsTips = String.format(Locale.ROOT,
                    getResources().getString(R.string.cashier_preferential_tip2),
                    ActivityViewHelper.formatAmount(false, viewModel.getCashierData3().getCurrencySymbol(),
                            data.getPointsInfo().getDeductAmount()));
            binding.preferentialLayout.tertiaryText.setText(pointsTips);
            binding.preferentialLayout.tertiaryText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both observers are bound to the view lifecycle owner, so they stop with the view rather than
     * the fragment; this must run after viewModel is set.
     */
    public final void observeViewModels() {
        viewModel.couponPointsDataAlias.observe(true, getViewLifecycleOwner(), this::updatePageUi);
        viewModel.couponQueryErrorDataAlias.observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) this::handleErrorData);
    }

    public final void requestCouponDialog() {
        // Blocks repeat taps while the async network check is pending; handleCouponAvailability or
        // the dialog dismiss re-enables it.
        binding.couponLayoutHalf.firstColumnLayout.setClickable(false);
        checkNetworkThen(this::handleCouponAvailability);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The NBSFragmentSession begin/end calls bracket the lifecycle callback for the
        // instrumentation agent and are kept around the real work.
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_coupon_points_half, container, false);
        // The binding field is filled here, before onViewCreated, where the first view updates
        // happen.
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        // The superclass call sits between the instrumentation begin and end calls.
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        // The superclass call sits between the instrumentation begin and end calls.
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel must be obtained before orderId, the observers and
        // checkCouponAboutToExpire, since all of them read it.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        orderId = viewModel.getTradeNo2();
        binding.preferentialLayout.tertiaryText.setVisibility(View.GONE);
        // The panel starts with the loading row and all discount content hidden until the first
        // data emission reaches updatePageUi.
        setLoadingVisible(true);
        updateDiscountVisibility(false, false);
        observeViewModels();
        viewModel.checkCouponAboutToExpire();
    }

    public final ImageView getArrowView() {
        // In right-to-left layouts the right icon is the arrow; setArrowVisibility uses the same
        // choice, so callers always get the icon that can be visible.
        return LayoutDirectionUtils.isRtl() ? binding.preferentialLayout.rightIcon : binding.preferentialLayout.leftIcon;
    }

    /**
     * Always hides the icon on the unused side, so only one arrow can ever show.
     */
    public final void setArrowVisibility(int visibility) {
        if (LayoutDirectionUtils.isRtl()) {
            binding.preferentialLayout.leftIcon.setVisibility(View.GONE);
            binding.preferentialLayout.rightIcon.setVisibility(visibility);
        } else {
            binding.preferentialLayout.leftIcon.setVisibility(visibility);
            binding.preferentialLayout.rightIcon.setVisibility(View.GONE);
        }
    }

    // flag: 0 coupon only, 1 points only, otherwise both
    public final void bindDiscountRows(int flag, CouponPointsUIDataBean data) {
        // Null data resets the panel like the other entry points. Points info is passed to
        // bindPointsRow only when points are in use. The column's visibility is then taken from
        // the saved expanded state.
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        if (flag == 0) { // only coupon
            bindCouponRow(data);
        } else if (1 == flag) { // only Points
            bindPointsRow(data.isPointsValid(), data.isUsePoints() ? data.getPointsInfo() : null);
        } else {
            bindPointsRow(data.isPointsValid(), data.isUsePoints() ? data.getPointsInfo() : null); // co,po both exist
            bindCouponRow(data);
        }
        binding.pointsColumnLayout.setVisibility(viewModel.preferentialExpanded ? View.VISIBLE : View.GONE);
    }

    /**
     * NetworkUtil's check runs on the IO scheduler and delivers on the main thread. AutoDispose
     * ties the subscription to this fragment's lifecycle, so results are not delivered after that
     * scope ends.
     */
    public final void checkNetworkThen(Observer<Boolean> observer) {
        NetworkUtil.isNetAvailable(getContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(observer::onChanged);
    }

    /**
     * A coupon timeout in the current data suppresses error toasts and just hides the discount UI.
     * Otherwise codes 2005 and 2008 show account_expired, 2009 shows account_cancelled and any
     * other code shows cashier_discount_error.
     */
    public final void handleErrorData(ErrorDataBean errorDataBean) {
        CouponPointsUIDataBean couponPointsUIDataBean = viewModel.payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null && couponPointsUIDataBean.isCouponTimeout()) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
        } else {
            int code = errorDataBean.code;
            if (code == 2005 || code == 2008) {
                ToastUtils.showShort(getContext(), R.string.account_expired);
            } else if (code == 2009) {
                ToastUtils.showShort(getContext(), R.string.account_cancelled);
            } else {
                ToastUtils.showShort(getContext(), R.string.cashier_discount_error);
            }
        }
    }

    /**
     * Coupons availability | unavailability affect UI
     *
     * @param data AccountRights InterestsData
     */
    public final void bindCouponRow(CouponPointsUIDataBean data) {
        // Binds the coupon row from the selected coupon list. A null list marks coupons not
        // available. An empty list shows the enjoy-card slot or not-available text. A non-empty
        // list shows the discount sum. It also keeps payDataModel.couponSelected in step with
        // whether a selection exists.
        if (data == null) {
            setLoadingVisible(false);
            updateDiscountVisibility(false, false);
            return;
        }
        binding.couponLayoutHalf.titleText.setText(getResources().getString(R.string.cashier_tip_coupon));
        binding.couponLayoutHalf.firstColumnLayout.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View v) {
                // checkDiscountInUse(true) selects the coupon-tap toast when the unlock switch
                // blocks changes.
                if (checkDiscountInUse(true)) {
                    return;
                }
                requestCouponDialog();
            }
        });
        // The second column is hidden by default; only updateEnjoyCardCoupon shows it.
        binding.couponLayoutHalf.secondColumnLayout.setVisibility(View.GONE);
        List<CouponInfo> selectedCoupons = viewModel.getSelectedCouponList();
        if (selectedCoupons == null) { // no coupon list: show coupons grey
            viewModel.payDataModel.couponSelected = false;
            binding.couponLayoutHalf.subtitleText.setVisibility(View.VISIBLE);
            binding.couponLayoutHalf.subtitleText.setText(getResources().getString(R.string.cashier_tip_not_available));
            binding.couponLayoutHalf.subtitleText.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary));
            setFontFamily(binding.couponLayoutHalf.subtitleText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_regular);
        } else if (selectedCoupons.isEmpty()) { // no coupon selected
            if (data.isCouponValid()) {
                updateEnjoyCardCoupon();
            } else { // coupon unavailable
                // couponSelected is read here before the reset below, so it reflects the previous
                // bind: the enjoy-card slot appears only if no coupon was selected last time.
                if (viewModel.enjoyCardEnabled && !viewModel.payDataModel.couponSelected) {
                    updateEnjoyCardCoupon();
                } else {
                    binding.couponLayoutHalf.subtitleText.setVisibility(View.VISIBLE);
                    binding.couponLayoutHalf.subtitleText.setText(getResources().getString(R.string.cashier_tip_not_available));
                    binding.couponLayoutHalf.thirdColumnLayout.setVisibility(View.INVISIBLE);
                }
            }
            // The greyed style below is applied in every empty-list case, after any text change
            // above.
            viewModel.payDataModel.couponSelected = false;
            // show coupons grey
            binding.couponLayoutHalf.subtitleText.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_text_secondary));
            setFontFamily(binding.couponLayoutHalf.subtitleText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_regular);
        } else { // show selected coupons
            // couponSelected is set true before it is read just below.
            viewModel.payDataModel.couponSelected = true;
            String pkgTotalTwo = viewModel.getCashierData3().getCurrencySymbol();
            // In either branch, the status text and third column are shown only when the bean
            // reports the max coupon discount as selected.
            if (data.isCouponValid() && !viewModel.payDataModel.couponSelected) {
                if (data.isSelectMaxCouponDiscountAmount()) {
                    binding.couponLayoutHalf.statusText.setVisibility(View.VISIBLE);
                    binding.couponLayoutHalf.thirdColumnLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (data.isSelectMaxCouponDiscountAmount()) {
                    binding.couponLayoutHalf.statusText.setVisibility(View.VISIBLE);
                    binding.couponLayoutHalf.thirdColumnLayout.setVisibility(View.VISIBLE);
                }
            }
            binding.couponLayoutHalf.subtitleText.setVisibility(View.VISIBLE);
            // The subtitle shows the selected coupons' discount sum in medium font and color 9,
            // the same styling used for active deductions elsewhere here.
            binding.couponLayoutHalf.subtitleText.setText(ActivityViewHelper.formatAmount(true, pkgTotalTwo, data.getCouponDiscountAmountSum()));
            setFontFamily(binding.couponLayoutHalf.subtitleText, com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
            binding.couponLayoutHalf.subtitleText.setTextColor(getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_color_9));
        }
    }

    /**
     * Looks up the font family name from a string resource and applies it at normal weight; a null
     * view is ignored.
     */
    public final void setFontFamily(HwTextView hTextView, int textFontFamily) {
        if (hTextView == null) {
            return;
        }
        hTextView.setTypeface(Typeface.create(getResources().getString(textFontFamily), Typeface.NORMAL));
    }
}
