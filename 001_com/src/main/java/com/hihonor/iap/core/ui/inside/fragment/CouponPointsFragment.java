/*
 * Shows the coupon and points discount rows of a cashier page and keeps them in step with data
 * held by the activity-scoped CashierPayViewModel. Once the view exists, it shows the loading
 * state and hides both rows. It then subscribes to the view model's coupon/points data and error
 * streams and calls checkCouponAboutToExpire. Each data emission goes through updatePageUI, which
 * sets which rows are visible, binds them and then picks one hint through the updateTips family. A
 * tap on a row first passes handlePreferenceDeducted, then a background network check that opens a
 * dialog on the main thread or shows a network error. The binding, viewModel and payOrderId fields
 * are set in onCreateView and onViewCreated, and most later methods read them.
 */
package com.hihonor.iap.core.ui.inside.fragment;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;

import com.hihonor.iap.core.ui.fragment.BaseIapFragment;

import com.hihonor.iap.core.ui.inside.activity.PointsRuleActivity;
import com.hihonor.iap.core.ui.inside.dialog.CouponDialogFragment;
import com.hihonor.iap.core.ui.inside.dialog.PointsDialogFragment;
import com.hihonor.iap.core.ui.inside.RebateBindingBase;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.NetworkUtil;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.iap.sdk.bean.PointsInfo;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Locale;

/**
 * Marks the class for the performance instrumentation whose session begin/end calls wrap
 * onCreateView, onStart and onResume below.
 */
@NBSInstrumented

public class CouponPointsFragment extends BaseIapFragment {

    private static final String TAG = "CouponPointsFragment";

    public static final int DEFAULT_FLAG = 0b0;

    /**
     * Fetched from a ViewModelProvider scoped to the activity, so the selected coupon list,
     * payDataModel and flags read here belong to the activity rather than to this fragment.
     */
    public CashierPayViewModel viewModel;

    /**
     * Assigned in onCreateView; almost every UI method dereferences it, so they may run only after
     * the view has been created.
     */
    public RebateBindingBase binding;

    /**
     * Trade number read in onViewCreated; it picks the PaymentRetentionManager and
     * EnjoyCardManager instances this fragment queries.
     */
    public String payOrderId;

    /**
     * Inflates fragment_coupon_points without attaching it (the framework adds it to container)
     * and binds it with data binding, between instrumentation begin/end calls.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.fragment_coupon_points, container, false);
        // DataBindingUtil.bind returns the binding for an already inflated data-binding layout;
        // this is what makes binding usable in onViewCreated.
        binding = DataBindingUtil.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);

        return view;
    }

    /**
     * Only wraps super.onResume in instrumentation begin/end calls; onStart below does the same
     * for super.onStart.
     */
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

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires getActivity() to be non-null; the viewModel must be set before payOrderId and
        // the observers below, which all read it.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        payOrderId = viewModel.getTradeNo2();

        // Starts in the loading state: rebateLayout visible and every section hidden, until an
        // emission reaches updatePageUI or handleError.
        setProgressVisible(true);
        updateSectionVisibility(false, false);
        // Despite its name, this call registers the data and error observers; it adds no dialog
        // handling.
        dismissLoadingDialog();

        viewModel.checkCouponAboutToExpire();
    }

    /**
     * Routes couponPointsDataAlias to updatePageUI and couponQueryErrorDataAlias to handleError,
     * both scoped to getViewLifecycleOwner() so they follow the view's lifetime rather than the
     * fragment's.
     */
    public final void dismissLoadingDialog() {
        viewModel.couponPointsDataAlias.observe(true, getViewLifecycleOwner(), this::updatePageUI);
        viewModel.couponQueryErrorDataAlias.observe(getViewLifecycleOwner(), this::handleError);
    }

    /**
     * When the stored coupon/points data is marked as coupon timeout, no toast is shown; loading
     * is ended and every section hidden. Otherwise the error code picks a toast: 2005 or 2008
     * gives account-expired, 2009 account-cancelled, any other code the generic discount error.
     */
    public final void handleError(ErrorDataBean errorDataBean) {
        CouponPointsUIDataBean dataBean = viewModel.payDataModel.getCouponPointsData();
        if (dataBean != null && dataBean.isCouponTimeout()) {
            setProgressVisible(false);
            updateSectionVisibility(false, false);
        } else {
            // errorDataBean is dereferenced only in this branch, so it must be non-null whenever
            // the timeout check fails.
            int code = errorDataBean.code;
            switch (code){
                case 2005:
                case 2008:
                    ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.account_expired);
                    break;
                case 2009:
                    ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.account_cancelled);
                    break;
                default:
                    ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_discount_error);
                    break;
            }
        }
    }

    /**
     * The loading state is shown through rebateLayout; GONE removes it from layout rather than
     * leaving empty space.
     */
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            binding.rebateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.rebateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles one coupon/points emission; dataBean must be non-null because it is logged
     * unguarded.
     */
    public final void updatePageUI(CouponPointsUIDataBean dataBean) {
        IapLogUtils.printlnDebug(TAG, "updatePageUI-> " + dataBean.toCouponPointsUseStatusString());

        // A timeout not yet reacquired keeps the loading state, hides all sections and clears the
        // retention manager's requesting flag, then stops before any binding.
        if (dataBean.isCouponTimeout() && !dataBean.isCouponPointInReacquired()) {
            setProgressVisible(true);
            updateSectionVisibility(false, false);
            PaymentRetentionManager.getInstance(payOrderId).setRequesting(false);
            return;
        }
        // The requesting flag is cleared here only when coupons can't be used; when they can, the
        // coupon selector is opened and the flag is left as it is.
        if (viewModel.canUseCoupons(dataBean)) {
            viewModel.openCouponSelector(getActivity());
        } else {
            PaymentRetentionManager.getInstance(payOrderId).setRequesting(false);
        }
        setProgressVisible(false);
        boolean isCanShowPoints = dataBean.isCanShowPoints();
        boolean isCanShowCoupon = dataBean.isCanShowCoupon();

        updateSectionVisibility(isCanShowCoupon, isCanShowPoints);
        // The title-bar hint is reset on every update; only the max-coupon branches of the tip
        // logic turn it back on.
        binding.titleBar.hintView.setVisibility(View.GONE);

        // The points row is bound before the coupon row when both show. PointsInfo is passed only
        // when points are in use, so updatePointsState shows the not-used text otherwise. Example:
        // canShowCoupon true, canShowPoints false binds only the coupon row.
        if (isCanShowCoupon && isCanShowPoints) {
            bindPointsSection(dataBean.isPointsValid(), dataBean.isUsePoints() ? dataBean.getPointsInfo() : null);
            bindCouponSection(dataBean);
        } else if (isCanShowCoupon) {
            bindCouponSection(dataBean);
        } else if (isCanShowPoints) {
            bindPointsSection(dataBean.isPointsValid(), dataBean.isUsePoints() ? dataBean.getPointsInfo() : null);
        }

        updateTips(dataBean);
    }

    /**
     * Sets the single hint below the sections. It hides the hint when no row is shown or both rows
     * are invalid, then handles the coupon-only and points-only layouts itself. The layout with
     * both rows goes to updateTipsByValidity.
     */
    public final void updateTips(CouponPointsUIDataBean dataBean) {
        if (!dataBean.isCanShowCoupon() && !dataBean.isCanShowPoints()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, coupon & points notShow, tips gone");
            binding.hintText.setText("");
            binding.hintText.setVisibility(View.GONE);
            return;
        }

        if (!dataBean.isCouponValid() && !dataBean.isPointsValid()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, coupon & points Invalid, tips gone");
            binding.hintText.setText("");
            binding.hintText.setVisibility(View.GONE);
            return;
        }
        // Made visible before the branches below; several of them hide it again.
        binding.hintText.setVisibility(View.VISIBLE);

        // A coupon counts as selected only when the list is non-null and non-empty; null and empty
        // both mean none selected.
        boolean couponSelected =
                viewModel.getSelectedCouponList() != null && !viewModel.getSelectedCouponList().isEmpty();

        if (dataBean.isCanShowCoupon() && !dataBean.isCanShowPoints()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, onlyShowCoupon");
            // With only the coupon row shown, the title-bar hint replaces the text hint when the
            // coupon is invalid or one is selected and the max discount is chosen. Every other
            // combination, e.g. valid coupon with none selected, goes to updateCouponTips.
            if (!dataBean.isCouponValid() || couponSelected) {
                if (dataBean.isSelectMaxCouponDiscountAmount()) {
                    binding.titleBar.hintView.setVisibility(View.VISIBLE);
                    binding.hintText.setVisibility(View.GONE);
                    return;
                }
            }
            updateCouponTips(dataBean);
            return;
        }

        if (!dataBean.isCanShowCoupon() && dataBean.isCanShowPoints()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, onlyShowPoints");
            // Hides the hint when points are invalid or already used; otherwise formats the
            // deductible amount, which requires getPointsInfo to be non-null in that state.
            if (!dataBean.isPointsValid() || dataBean.isUsePoints()) {
                IapLogUtils.printlnInfo(TAG, "updateTips, points use|Invalid, tips gone");
                binding.hintText.setVisibility(View.GONE);
            } else {
                // Locale.ROOT keeps the formatted text independent of the device locale.
                String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_points_deduction_msg),
                        dataBean.getPointsInfo().getDeductAmount());
                binding.hintText.setText(msg);
            }
            return;
        }

        updateTipsByValidity(dataBean);
    }

    /**
     * Called only with both rows shown and at least one valid, since updateTips returns earlier
     * when both are invalid. So when the coupon is invalid here, points are valid.
     */
    public final void updateTipsByValidity(CouponPointsUIDataBean dataBean) {
        PointsInfo pointsInfo = dataBean.getPointsInfo();
        boolean couponSelected =
                viewModel.getSelectedCouponList() != null && !viewModel.getSelectedCouponList().isEmpty();

        if (dataBean.isPointsValid() && dataBean.isCouponValid()) {
            updateTipsWhenBothValid(dataBean);
            return;
        } else if (dataBean.isCouponValid()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, couponValid & pointsInvalid");
            // Coupon valid, points invalid. Example: nothing selected gives the total-discount
            // hint. Selected with max chosen and the enjoy card disabled moves the hint to the
            // title bar. Selected with max chosen and the enjoy card enabled gives the best-coupon
            // text.
            if (!couponSelected || !dataBean.isSelectMaxCouponDiscountAmount()) {
                IapLogUtils.printlnInfo(TAG, "updateTips, nonUseCoupon or notSelected Max");
                String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction_msg),
                        dataBean.getTotalDiscountAmount());
                binding.hintText.setText(msg);
            } else if (!dataBean.isPointsValid() && !viewModel.enjoyCardEnabled) {
                IapLogUtils.printlnInfo(TAG, "!dataBean.isPointsValid()");
                binding.titleBar.hintView.setVisibility(View.VISIBLE);
                binding.hintText.setVisibility(View.GONE);
                return;
            } else {
                binding.hintText.setText(com.hihonor.iap.core.res.R.string.cashier_coupon_best);
            }
            return;
        } else if (dataBean.isUsePoints()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, pointsValid & usePoints");
            binding.hintText.setVisibility(View.GONE);
            return;
        } else {
            IapLogUtils.printlnInfo(TAG, "updateTips, pointsValid & nonUsePoints");
            // Otherwise shows how many points deduct how much; pointsInfo is dereferenced, so it
            // must be non-null when points are valid.
            String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_point_deduction),
                    String.valueOf(pointsInfo.getDeductPointsNum()), pointsInfo.getDeductAmount());
            binding.hintText.setText(msg);
        }
    }

    /**
     * Acts only when points are in use and no coupon is selected; a null bean or any other case
     * leaves the hint as it was.
     */
    public final void updateTipsPointsOnlyNoCoupon(CouponPointsUIDataBean dataBean) {
        if (dataBean == null) {
            return;
        }

        boolean couponSelected =
                viewModel.getSelectedCouponList() != null && !viewModel.getSelectedCouponList().isEmpty();
        if (!dataBean.isUsePoints() || couponSelected) {
            return;
        }

        IapLogUtils.printlnInfo(TAG, "updateTips, usePoints & !useCoupon");
        String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction),
                dataBean.getTotalDiscountAmount());
        binding.hintText.setText(msg);

        // A toast fires only when the selected points value differs from the previous one, so
        // repeated emissions with the same selection stay quiet; skipMaxPointToast suppresses it
        // entirely.
        if (dataBean.getSelectPoint() != dataBean.getPreviousSelectPoint()) {
            IapLogUtils.printlnInfo(TAG, "updateTips, usePoints & !useCoupon, and point change");

            if (!viewModel.skipMaxPointToast) {
                ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.cashier_max_point));
            }
        }

    }

    /**
     * Splits on points-in-use and coupon-selected. Neither gives the total-discount hint. Both
     * gives the best-coupon text when the max coupon is chosen, else the total discount with a
     * possible max-points toast. Coupon only and points only are handled at the end.
     */
    public final void updateTipsWhenBothValid(CouponPointsUIDataBean dataBean) {
        boolean couponSelected =
                viewModel.getSelectedCouponList() != null && !viewModel.getSelectedCouponList().isEmpty();

        IapLogUtils.printlnInfo(TAG, "updateTips, coupon & points valid");
        if (!dataBean.isUsePoints() && !couponSelected) {
            IapLogUtils.printlnInfo(TAG, "updateTips, coupon & points notUse");
            String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction),
                    dataBean.getTotalDiscountAmount());
            binding.hintText.setText(msg);
            return;
        }

        if (dataBean.isUsePoints() && couponSelected) {
            if (dataBean.isSelectMaxCouponDiscountAmount()) {
                IapLogUtils.printlnInfo(TAG, "updateTips, usePoints & useCoupon & selected maxCoupon");
                String couponText = getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_best);
                binding.hintText.setText(couponText);
            } else {
                IapLogUtils.printlnInfo(TAG, "updateTips, usePoints & useCoupon & notSelected maxCoupon");
                String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction),
                        dataBean.getTotalDiscountAmount());
                binding.hintText.setText(msg);

                if (dataBean.getSelectPoint() != dataBean.getPreviousSelectPoint()) {
                    IapLogUtils.printlnInfo(TAG, "updateTips, usePoints & !useCoupon, and point change");
                    if (!viewModel.skipMaxPointToast) {
                        ToastUtils.showShort(getActivity(), getString(com.hihonor.iap.core.res.R.string.cashier_max_point));
                    }
                }
            }

            return;
        }

        // Reached only with a coupon selected and points unused, because the both-used and
        // neither-used cases returned above.
        if (couponSelected) {
            IapLogUtils.printlnInfo(TAG, "updateTips, useCoupon & notUsePoints");
            PointsInfo pointsInfo = dataBean.getPointsInfo();
            // The points-deduction hint appears only when the max coupon is already chosen;
            // otherwise the total discount is shown.
            String tips = dataBean.isSelectMaxCouponDiscountAmount()
                    ? String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_point_deduction),
                    String.valueOf(pointsInfo.getDeductPointsNum()), pointsInfo.getDeductAmount())
                    : String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction),
                            dataBean.getTotalDiscountAmount());

            binding.hintText.setText(tips);
        } else {
            updateTipsPointsOnlyNoCoupon(dataBean);
        }

    }

    /**
     * Hides the hint once the retention manager for this order is of coupon-dialog type and has
     * been shown. Otherwise it shows the max coupon discount, or hides the hint when that amount
     * is null.
     */
    public final void updateCouponTips(CouponPointsUIDataBean dataBean) {
        if (PaymentRetentionManager.getInstance(payOrderId).isCouponDialogType()) {
            if (PaymentRetentionManager.getInstance(payOrderId).isShowed()) {
                binding.hintText.setVisibility(View.GONE);
                return;
            }
        }
        if (dataBean.getMaxCouponDiscountAmount() != null) {
            String msg = String.format(Locale.ROOT, getResources().getString(com.hihonor.iap.core.res.R.string.cashier_coupon_deduction_msg),
                    dataBean.getMaxCouponDiscountAmount());
            binding.hintText.setText(msg);
        } else {
            binding.hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the enabled state and amount, then installs listeners; setOnClickListener replaces
     * any earlier one, so binding on every emission does not stack handlers.
     */
    public final void bindPointsSection(boolean isPointValid, PointsInfo pointsInfo) {
        updatePointsState(isPointValid, pointsInfo);
        binding.bottomButtons.pointsText.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_points));
        // The info icon opens PointsRuleActivity directly, skipping the preference and network
        // checks used by the row tap.
        binding.bottomButtons.aboutIcon.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                startActivity(new Intent(getContext(), PointsRuleActivity.class));
            }
        });
        binding.bottomButtons.pointsLayout.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                // A true result means a toast already explained why points can't change, so no
                // dialog opens.
                if (handlePreferenceDeducted(false)) {
                    return;
                }
                showPointsDialogIfOnline();
            }
        });
    }

    public final void showPointsDialogIfOnline() {
        checkNetworkAvailable(isOnline -> showPointsDialog(isOnline));
    }

    /**
     * Runs NetworkUtil.isNetAvailable on the IO scheduler and delivers on the main thread.
     * AutoDispose ties the subscription to this fragment's lifecycle, so the callback is dropped
     * once that scope ends. The androidx Observer serves only as a callback that receives the
     * boolean.
     */
    public final void checkNetworkAvailable(Observer<Boolean> action) {
        NetworkUtil.isNetAvailable(getContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(action::onChanged);
    }

    /**
     * Online opens PointsDialogFragment in the child fragment manager, tagged with its simple
     * class name; offline shows the network error dialog.
     */
    public final void showPointsDialog(Boolean isOnline) {
        if (isOnline) {
            new PointsDialogFragment().show(getChildFragmentManager(), PointsDialogFragment.class.getSimpleName());
        } else {
            showNetworkErrorDialog();
        }
    }

    /**
     * Sets the title and tap handler, hides valueView, then fills the summary from the selected
     * coupon list and records couponSelected in payDataModel.
     */
    public final void bindCouponSection(CouponPointsUIDataBean dataBean) {
        binding.titleBar.titleView.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_tip_coupon));
        binding.titleBar.container.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onClicked(View view) {
                // Passing true makes the preference check also reject a tap when the coupon
                // selection is empty.
                if (handlePreferenceDeducted(true)) {
                    return;
                }
                showCouponDialogIfOnline();
            }
        });
        binding.titleBar.valueView.setVisibility(View.GONE);
        List<CouponInfo> selectCouponList = viewModel.getSelectedCouponList();
        // A null list means coupons are not available, and couponSelected is cleared.
        if (selectCouponList == null) {
            viewModel.payDataModel.couponSelected = false;
            binding.titleBar.summaryView.setVisibility(View.VISIBLE);
            binding.titleBar.summaryView.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_tip_not_available));
        } else {
            if (selectCouponList.isEmpty()) {
                // For an empty list, "not available" is shown when the coupon is invalid and
                // either the enjoy card is disabled or a coupon was selected on the previous bind.
                // Otherwise the enjoy-card hint decides the text.
                if (!dataBean.isCouponValid() && !viewModel.enjoyCardEnabled) {
                    binding.titleBar.summaryView.setVisibility(View.VISIBLE);
                    binding.titleBar.summaryView.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_tip_not_available));
                } else if (!dataBean.isCouponValid() && viewModel.payDataModel.couponSelected) {
                    binding.titleBar.summaryView.setVisibility(View.VISIBLE);
                    binding.titleBar.summaryView.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_tip_not_available));
                } else {
                    updateEnjoyCardHint();
                }
                viewModel.payDataModel.couponSelected = false;
                binding.titleBar.summaryView.setTextColor(getResources().getColor(R.color.magic_color_text_secondary));
            } else {
                viewModel.payDataModel.couponSelected = true;
                // The list is non-empty in this branch, so get(0) is valid; the first coupon's
                // currency symbol is used for the summed amount.
                String currencySymbol = selectCouponList.get(0).getCurrencySymbol();
                binding.titleBar.summaryView.setVisibility(View.VISIBLE);
                // Falls back to an empty amount when payDataModel holds no coupon/points data.
                binding.titleBar.summaryView.setText(ActivityViewHelper.formatAmount(true, currencySymbol,
                    viewModel.payDataModel.getCouponPointsData() != null
                        ? viewModel.payDataModel.getCouponPointsData().getCouponDiscountAmountSum()
                        : ""));
                binding.titleBar.summaryView.setTextColor(getResources().getColor(R.color.magic_color_10));
            }
        }
    }

    /**
     * Returns false, letting the tap proceed, unless couponUnlockSwitchAlias holds TRUE;
     * Boolean.TRUE.equals also treats null as false.
     */
    public final boolean handlePreferenceDeducted(boolean isCoupon) {
        Boolean deducted = viewModel.couponUnlockSwitchAlias.getValue();
        if (Boolean.TRUE.equals(deducted)) {
            // 卡券和积分 均未被使用
            if (isCoupon) {
                // The not-use toast is shown for a coupon tap with an empty but non-null
                // selection, or for any tap when points are not in use. Every other deducted case
                // shows cashier_preference_deducted; each of these paths returns true.
                if (viewModel.getSelectedCouponList() != null && viewModel.getSelectedCouponList().isEmpty()) {
                    ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_coupon_points_not_use);
                    return true;
                }
            }
            if (viewModel.payDataModel.getCouponPointsData() != null
                    && !viewModel.payDataModel.getCouponPointsData().isUsePoints()) {
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_coupon_points_not_use);
                return true;
            }
            ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.cashier_preference_deducted);
            return true;
        }
        return false;
    }

    /**
     * 是否可使用积分
     *
     * @param isPointValid 积分可用/有积分
     * @param info 积分信息
     */
    public final void updatePointsState(boolean isPointValid, PointsInfo info) {
        IapLogUtils.printlnInfo(TAG, "updatePointsValid: " + isPointValid);

        // Invalid points dim the label, icon and state text to 38% opacity and disable the row so
        // taps are ignored.
        float alpha = isPointValid ? 1.0f : 0.38f;

        binding.bottomButtons.pointsText.setAlpha(alpha);
        binding.bottomButtons.aboutIcon.setAlpha(alpha);
        binding.bottomButtons.pointsStateText.setAlpha(alpha);

        binding.bottomButtons.pointsLayout.setEnabled(isPointValid);

        // The amount uses the currency symbol from getCashierData3; without both valid points and
        // info, the not-used text in secondary color is shown.
        if (isPointValid && info != null) {
            binding.bottomButtons.pointsStateText.setText(
                    ActivityViewHelper.formatAmount(true, viewModel.getCashierData3().getCurrencySymbol(),
                            info.getDeductAmount()));
            binding.bottomButtons.pointsStateText.setTextColor(getResources().getColor(R.color.magic_color_10));
        } else {
            binding.bottomButtons.pointsStateText.setTextColor(
                    getResources().getColor(R.color.magic_color_text_secondary));
            binding.bottomButtons.pointsStateText.setText(com.hihonor.iap.core.res.R.string.cashier_tip_not_use);
        }
    }

    public final void showCouponDialogIfOnline() {
        // Disabled before the async network check so repeated taps can't open a second dialog. It
        // is re-enabled on an offline result or when the dialog is dismissed.
        binding.titleBar.container.setClickable(false);
        checkNetworkAvailable(isOnline -> onCouponDialogResult(isOnline));
    }

    public final void onCouponDialogResult(Boolean isOnline) {
        if (isOnline) {
            CouponDialogFragment dialog = new CouponDialogFragment();
            // The dismiss listener is the only path that re-enables the title container after an
            // online result.
            dialog.dismissListener = di -> onDialogDismissed(di);
            dialog.show(getChildFragmentManager(), CouponDialogFragment.class.getSimpleName());
        } else {
            showNetworkErrorDialog();
            binding.titleBar.container.setClickable(true);
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        binding.titleBar.container.setClickable(true);
    }

    /**
     * None shown hides everything. Both shown displays everything including the divider. Exactly
     * one keeps rule and hint visible, hides the divider and shows only its own row. Example:
     * (true, false) sets the title container VISIBLE and pointsLayout GONE.
     */
    public final void updateSectionVisibility(boolean showCoupon, boolean showPoints) {
        if (!showCoupon && !showPoints) {
            binding.ruleLayout.setVisibility(View.GONE);
            binding.titleBar.container.setVisibility(View.GONE);
            binding.bottomButtons.pointsLayout.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
        } else if (showCoupon && showPoints) {
            binding.ruleLayout.setVisibility(View.VISIBLE);
            binding.titleBar.container.setVisibility(View.VISIBLE);
            binding.bottomButtons.pointsLayout.setVisibility(View.VISIBLE);
            binding.bottomDivider.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
        } else {
            binding.ruleLayout.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.bottomDivider.setVisibility(View.GONE);
            if (showCoupon) {
                binding.bottomButtons.pointsLayout.setVisibility(View.GONE);
                binding.titleBar.container.setVisibility(View.VISIBLE);
            } else {
                binding.bottomButtons.pointsLayout.setVisibility(View.VISIBLE);
                binding.titleBar.container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Request code 1 swaps the summary for valueView showing the valid card's reduction amount, so
     * info must be non-null then; any other code shows the not-used summary.
     */
    public final void updateEnjoyCardHint() {
        int requestCode = EnjoyCardManager.getInstance(payOrderId).getRequestCode();
        EnjoyCardInfo info = EnjoyCardManager.getInstance(payOrderId).getValidCardInfo();
        if (requestCode == 1) {
            binding.titleBar.summaryView.setVisibility(View.GONE);
            binding.titleBar.valueView.setVisibility(View.VISIBLE);
            binding.titleBar.valueView.setText(
                getResources().getString(com.hihonor.iap.core.res.R.string.enjoy_card_coupon_hint, info.getReductionAmount()));
        } else {
            binding.titleBar.summaryView.setVisibility(View.VISIBLE);
            binding.titleBar.summaryView.setText(getResources().getString(com.hihonor.iap.core.res.R.string.cashier_tip_not_use));
        }
    }
}
