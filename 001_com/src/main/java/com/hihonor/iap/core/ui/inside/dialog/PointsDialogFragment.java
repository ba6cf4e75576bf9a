/*
 * Bottom sheet where the user chooses whether to spend points on the current payment. The view
 * model is scoped to the activity, so the choice is written into the shared payDataModel;
 * bindPointsInfo fills the texts and checkboxes from it and decides whether a retention response
 * must also be awaited. Row clicks only toggle the checkboxes and recompute pointsChanged.
 * checkNetworkBeforeResult dismisses when nothing changed, and otherwise checks the network before
 * submitPointsResult stores the choice and requests coupons again. The sheet closes through
 * finishOrWait after the coupon reply, and also after the retention callback when waitingRetention
 * is set.
 */
package com.hihonor.iap.core.ui.inside.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.ActivityViewHelper;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.PointsDialogClickListener;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.DialogCashierPointsLayoutBinding;

import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.PointsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public class PointsDialogFragment
        extends PointsCouponBaseDialog
        implements View.OnClickListener {
    private static final String TAG = "PointsDialogFragment";
    public static final int DEFAULT_STATE = 0;
    public DialogCashierPointsLayoutBinding binding;

    public CashierPayViewModel viewModel;

    /**
     * True while the checked box differs from the stored usePoints value, and
     * checkNetworkBeforeResult dismisses without any request while it is false.
     */
    public boolean pointsChanged;

    /**
     * Set by bindPointsInfo from canUseCoupons; when true, finishOrWait keeps the sheet open until
     * the retention callback has also come in.
     */
    public boolean waitingRetention;
    /**
     * pendingResult records that the coupon reply has come in, and resultError is also set true by
     * finishRetention, so it marks either a coupon error or a finished retention.
     */
    public boolean pendingResult = false;
    public boolean resultError = false;

    public final void observeCoupon() {
        // Both observers are bound to the view lifecycle and are removed on the first coupon reply
        // or error, so each sheet handles one outcome.
        viewModel.couponPointsDataAlias.observe(false, getViewLifecycleOwner(),
                couponPointsUIDataBean -> onCouponArrived(couponPointsUIDataBean));
        viewModel.couponQueryErrorDataAlias.observe(getViewLifecycleOwner(),
                (Observer<ErrorDataBean>) errorDataBean -> onCouponError(errorDataBean));
    }

    public final void checkPointsChanged() {
        CouponPointsUIDataBean dataBean = viewModel.payDataModel.getCouponPointsData();
        if (dataBean != null) {
            // Example: if the stored usePoints is true and the user taps the unused row, the
            // checkbox becomes false and pointsChanged becomes true, and tapping the use row again
            // sets it back to false.
            pointsChanged = binding.usePointsCheckbox.isChecked() != dataBean.isUsePoints();
        }
    }

    public final void submitPointsResult() {
        boolean isUsePoints = binding.usePointsCheckbox.isChecked();
        IapLogUtils.printlnInfo(TAG, "callPointsResult , usePoints: " + isUsePoints);
        CouponPointsUIDataBean pointsDataBean = viewModel.payDataModel.getCouponPointsData();
        if (pointsDataBean == null) {
            return;
        }
        CouponPointsUIDataBean dataBean = viewModel.payDataModel.getCouponPointsData();
        if (dataBean != null) {
            // 以前选
            dataBean.setPreviousSelectPoint(dataBean.getSelectPoint());

            // usePoints and choosePoint both follow the checkbox, and selectPoint becomes the full
            // deduction or 0; for example, deductPointsNum 500 gives 500 when checked and 0
            // otherwise.
            dataBean.setUsePoints(isUsePoints);
            dataBean.setChoosePoint(isUsePoints);

            if (isUsePoints) {
                dataBean.setSelectPoint(dataBean.getPointsInfo().getDeductPointsNum());
            } else {
                dataBean.setSelectPoint(0);
            }
        }

        // Cleared before the new coupon request so that flags left from an earlier submit cannot
        // end the wait early.
        resultError = false;
        pendingResult = false;

        // The button shows its waiting state and the user cannot dismiss the sheet until
        // finishOrWait reverses both.
        binding.confirmButton.setWaitingEnable(true, null);
        setCancelable(false);

        // 更新一下优惠券
        viewModel.requestCouponsWithAmount(pointsDataBean.getCouponDiscountAmountSum());
        // The listener is keyed by this fragment's hashCode, so onClick, onCouponError and
        // finishRetention can remove the same entry.
        if (waitingRetention) {
            PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                    .addArrivalListener(this.hashCode(),
                            () -> finishRetention()
                    );
        }
    }

    public final void checkNetworkBeforeResult() {
        // Without an activity there is nothing to observe the network with, so the sheet closes
        // without saving.
        if (getActivity() == null) {
            IapLogUtils.printlnError(TAG, "callPointsResultByCheckNetwork , activity null");
            dismiss();
            return;
        }

        if (!pointsChanged) {
            IapLogUtils.printlnDebug(TAG, "Points not change.");
            dismiss();
            return;
        }
        // check network
        viewModel.observeNetworkConnected().observe(getActivity(),
                networkConnected -> onNetworkChecked(networkConnected));
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The flag is set on every click that reaches this listener, including the close button.
        viewModel.isPointsDialogClicked = true;
        if (view.getId() == com.hihonor.iap.core.ui.inside.R.id.use_points_item_layout) {
            updateCheckBoxes(true);
            checkPointsChanged();
        } else if (view.getId() == com.hihonor.iap.core.ui.inside.R.id.unused_points_item_layout) {
            updateCheckBoxes(false);
            checkPointsChanged();
        } else if (view.getId() == com.hihonor.iap.core.ui.inside.R.id.rl_close) {
            // Closing drops the retention listener so that no callback reaches the dismissed
            // fragment.
            PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                    .removeArrivalListener(hashCode());
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-sizes for the new configuration and resets the checkboxes to the stored choice, so an
        // unconfirmed tap does not survive the change.
        setScreenOrientation(binding.topSpace, binding.bottomSpace,
                binding.confirmButton);
        CouponPointsUIDataBean dataBean = viewModel.payDataModel.getCouponPointsData();
        if (dataBean != null) {
            updateCheckBoxes(dataBean.isUsePoints());
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.dialog_cashier_points_layout, container, false);
        // The binding must exist before onViewCreated, which reads its views straight away.
        binding = DataBindingUtil.bind(view);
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

    @Override
    public final void onViewCreated(@NonNull View view,
                                    @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An activity-scoped provider, so this sheet shares one CashierPayViewModel instance with
        // its host activity.
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);
        setScreenOrientation(binding.topSpace, binding.bottomSpace,
                binding.confirmButton);
        binding.usePointsItemLayout.setOnClickListener(this);
        binding.unusedPointsItemLayout.setOnClickListener(this);
        // The confirm button uses its own listener class instead of this fragment's onClick.
        binding.confirmButton.setOnClickListener(new PointsDialogClickListener(this));
        binding.closeLayout.setOnClickListener(this);

        // The coupon observers are registered before bindPointsInfo sets waitingRetention.
        observeCoupon();
        bindPointsInfo();
    }

    public final void updateCheckBoxes(boolean usePoints) {
        // Guards calls that come before onCreateView has created the binding.
        if (binding == null) {
            return;
        }
        binding.usePointsCheckbox.setChecked(usePoints);
        binding.unusedPointsCheckbox.setChecked(!usePoints);
    }

    private void onNetworkChecked(Boolean networkConnected) {
        // With no network the sheet shows the error prompt and closes without saving the choice.
        if (!networkConnected) {
            IapLogUtils.printlnError(TAG, "callPointsResultByCheckNetwork , not network");
            showNetworkErrorDialog((BaseIapActivity) getActivity());
            dismiss();
        } else {
            submitPointsResult();
        }
    }

    private void onCouponError(ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrive error.");
        viewModel.couponPointsDataAlias.removeObservers(getViewLifecycleOwner());
        viewModel.couponQueryErrorDataAlias.removeObservers(getViewLifecycleOwner());

        // 如果不能使用了，那么不等待
        PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                .removeArrivalListener(hashCode());
        // Passing (true, true) always meets finishOrWait's exit condition, so an error closes the
        // sheet at once even while retention is awaited.
        finishOrWait(true, true);
    }

    private void onCouponArrived(CouponPointsUIDataBean couponPointsUIDataBean) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrived.");
        // 移除优惠券监听
        viewModel.couponQueryErrorDataAlias.removeObservers(getViewLifecycleOwner());
        viewModel.couponPointsDataAlias.removeObservers(getViewLifecycleOwner());

        // Passes the current resultError: if finishRetention already ran it is true and the sheet
        // closes now, and otherwise the sheet stays open until finishRetention calls.
        finishOrWait(true, resultError);
    }

    private void finishRetention() {
        PaymentRetentionManager.getInstance(viewModel.getTradeNo2())
                .removeArrivalListener(hashCode());
        // couponError is passed as true, so this call dismisses once the coupon result has arrived.
        finishOrWait(pendingResult, true);
    }

    public final void finishOrWait(boolean couponArrived, boolean couponError) {
        pendingResult = couponArrived;
        resultError = couponError;
        // Both flags are saved first. While retention is awaited, the dialog stays open until
        // both the coupon result and the retention callback (or an error) have come in.
        if (waitingRetention && !(couponArrived && couponError)) {
            IapLogUtils.printlnDebug(TAG, "Waiting Retention Response.");
            return;
        }

        // Trace with retention awaited: a coupon reply that comes first calls (true, false) and
        // returns, then finishRetention calls (true, true) and reaches this point; a retention
        // reply that comes first calls (false, true) and returns, then the coupon reply calls
        // (true, true). Without retention, every call reaches this point.
        binding.confirmButton.setWaitingEnable(false, null);
        setCancelable(true);
        dismiss();
    }

    public final void bindPointsInfo() {

        // Without points data nothing is bound and waitingRetention keeps its previous value.
        if (viewModel.payDataModel.getCouponPointsData() == null) {
            return;
        }
        PointsInfo pointsInfo = viewModel.payDataModel.getCouponPointsData().getPointsInfo();
        String currencySymbol = viewModel.getCashierData3().getCurrencySymbol();
        int pointsBalance = pointsInfo.getTotalPointsBalance();
        int deductNum = pointsInfo.getDeductPointsNum();
        String amount = pointsInfo.getDeductAmount();
        // An empty deduct amount shows as an empty string instead of a formatted currency value.
        amount = TextUtils.isEmpty(amount)
                ? "" : ActivityViewHelper.formatAmount(true, currencySymbol, amount);

        // Locale.ROOT formatting, with the numbers already turned into strings, keeps the digits
        // in plain ASCII.
        binding.deductPointsText.setText(String.format(
                Locale.ROOT,
                context.getResources().getString(com.hihonor.iap.core.res.R.string.cashier_points_deduct),
                String.valueOf(deductNum)));
        binding.currentBalanceText.setText(String.format(Locale.ROOT,
                context.getResources().getString(com.hihonor.iap.core.res.R.string.half_point_current_balance),
                String.valueOf(pointsBalance)));
        binding.deductAmountText.setText(amount);
        // 重置下
        updateCheckBoxes(viewModel.payDataModel.getCouponPointsData().isUsePoints());

        // 是否等待挽留
        waitingRetention = this.viewModel.canUseCoupons(this.viewModel.payDataModel.getCouponPointsData());
    }
}
