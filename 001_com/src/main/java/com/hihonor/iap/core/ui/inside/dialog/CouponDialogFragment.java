/*
 * Shows the cashier's coupon list in a dialog, lets the user pick one or several coupons, and
 * writes the confirmed choice back to the activity-scoped CashierPayViewModel. Each tap changes
 * the local selection, then sends it to the IAP service's checkCouponsUse call. The view model's
 * checkCouponsResult or preprocessError values then redraw the list, the discount total and the
 * tip text. Taps are refused while a check is running, which the checking flag tracks. Confirming
 * copies the selection into the view model and asks it for coupons with the discount amount. The
 * dialog closes once both the coupon result and, when needed, the payment-retention rebate have
 * arrived, combined with Observable.zip. onViewCreated must run first, because it sets the view
 * model and adapter, builds the selection and registers the observers.
 */
package com.hihonor.iap.core.ui.inside.dialog;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixdario.fido.asmapi.CashierDataModel;
import com.ixdario.fido.asmapi.CheckCouponsUseObserver;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.CouponInfoListToken;
import io.reactivex.rxjava3.core.ObservableEmitter;
import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.IapUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ixdario.fido.asmapi.LifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.PaymentRetentionManager;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.cashier.CashierPageData;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseReq;
import com.hihonor.iap.core.bean.couponandpoint.CheckCouponsUseResp;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.dispatcher.config.BusinessChecker;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.CouponListBinding;
import com.hihonor.iap.core.ui.inside.CouponListAdapter;

import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.core.utils.StringUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.uikit.hwrecyclerview.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 优惠券弹框
 */
public class CouponDialogFragment extends PointsCouponBaseDialog {
    private static final String TAG = "CouponDialogFragment";

    /**
     * 优惠券列表
     */
    public List<CouponInfo> couponInfoList;
    /**
     * 已选择的优惠券
     */
    public ArrayList<CouponInfo> selectedCoupons;
    /**
     * Copy of selectedCoupons taken in onItemClick just before a tap changes it; the default
     * branch of onCheckCouponsUseError copies it back and then empties it.
     */
    public final ArrayList<CouponInfo> previousSelectedCoupons = new ArrayList<>();
    /**
     * 选择的位置
     */
    public int selectedPosition = 0;
    /**
     * Taken from the activity's ViewModelProvider in onViewCreated, so it is shared with the rest
     * of the cashier and is null until then.
     */
    public CashierPayViewModel viewModel;
    /**
     * Bound in onCreateView; every view access here assumes that has already happened.
     */
    public CouponListBinding binding;

    /**
     * Created in initRecyclerView; onViewCreated sets its flags only after that call.
     */
    public CouponListAdapter adapter;
    /**
     * Set by a coupon tap or by the "unused" row; when it stays false, confirmCouponUse just
     * dismisses and sends nothing to the view model.
     */
    public boolean couponChanged;
    /**
     * Set when a tap starts a check and cleared by onCheckCouponsUseSucceed, or by
     * onCheckCouponsUseError when it receives a non-null error; while set, onItemClick ignores
     * further taps.
     */
    public final AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * Computed from viewModel.canUseCoupons at view creation; when true, confirming also waits for
     * the PaymentRetentionManager arrival, and a coupon-query error closes the dialog directly.
     */
    public boolean needRetention;
    /**
     * Cold source built in initObservers; it is subscribed only inside the zip in
     * confirmCouponUse, where it emits once when either coupon LiveData fires.
     */
    public Observable<Object> couponObservable;
    /**
     * Cold source built in initObservers; it emits at once without retention, or when the
     * retention manager reports arrival.
     */
    public Observable<Object> rebateObservable;
    /**
     * Starts as "0", is replaced by the view model's sum in onViewCreated and by each successful
     * check, and feeds both the tip text and requestCouponsWithAmount.
     */
    public String discountAmount = "0";

    /**
     * Reached from the network LiveData registered in onCouponItemClick. The tap is dropped when
     * offline (an error dialog is shown), when a check is already running, when the position is
     * past the list, or when the coupon is null or unavailable. selectedPosition is recorded
     * before the availability test, and resetSelectedCoupons later relies on it.
     */
    public final void onItemClick(View view, int position, long id, Boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            IapLogUtils.printlnError(TAG, "callCouponResultByCheckNetwork , not network");
            if (getActivity() != null) {
                showNetworkErrorDialog((BaseIapActivity) getActivity());
            }
            return;
        }
        if (checking.get()) {
            IapLogUtils.printlnDebug(TAG, "is checking.");
            return;
        }
        if (position >= couponInfoList.size()) {
            return;
        }
        selectedPosition = position;
        IapLogUtils.printlnInfo(TAG, "onItemClick " + position);
        CouponInfo info = couponInfoList.get(position);
        if (info == null || !info.isAvailable()) {
            return;
        }

        // Raised before the request, so a second tap returns early until a check result or error
        // arrives.
        checking.set(true);
        couponChanged = true;
        // Shows the activity's full-screen loading and makes the dialog non-cancelable;
        // hideLoading reverses both.
        setLoadingState(true, false);
        adapter.unusedSelected = false;
        viewModel.userChangedCoupon = true;
        previousSelectedCoupons.clear();
        previousSelectedCoupons.addAll(selectedCoupons);
        // A coupon that cannot be stacked replaces the whole selection: picking non-overlay coupon
        // B while A is selected leaves just [B].
        if (!info.isOverlayUsageFlag()) {
            selectedCoupons.clear();
        }

        // The flag still holds the state from before this tap, so a selected coupon is removed and
        // an unselected one is added. After the clear above, removing a non-overlay coupon finds
        // nothing, and the selection ends up empty.
        if (info.isCouponSelected()) {
            for (CouponInfo coupon : selectedCoupons) {
                if (coupon.getCouponNo().equals(info.getCouponNo())) {
                    // The loop breaks right after removing, so the iterator never moves on over
                    // the changed list.
                    selectedCoupons.remove(coupon);
                    break;
                }
            }
            requestCheckCouponsUse(info);
        } else {
            selectedCoupons.add(info);
            requestCheckCouponsUse(info);
        }

        // With nothing selected, every coupon is marked overlay-usable again, so any of them can
        // be picked next.
        if (selectedCoupons.isEmpty()) {
            for (int i = 0; i < couponInfoList.size(); i++) {
                CouponInfo item = couponInfoList.get(i);
                item.setOverlayUsageFlag(true);
                couponInfoList.set(i, item);
            }
        }

        // Redraws straight away with the local change; the server's answer arrives later through
        // onCheckCouponsUseSucceed or onCheckCouponsUseError.
        adapter.setCoupons(couponInfoList);
    }

    /**
     * Runs when couponObservable is subscribed. It watches both the data and the error LiveData,
     * and whichever fires first completes the emitter and detaches both observers.
     */
    private void observeCouponResult(Object o, ObservableEmitter<Object> emitter) throws Throwable {
        viewModel.couponPointsData
                .observe(false, getViewLifecycleOwner(), couponPointsUIDataBean -> onCouponArrived(emitter, o, couponPointsUIDataBean));
        viewModel.couponQueryErrorData
                .observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) errorDataBean -> onCouponArriveError(emitter, o, errorDataBean));
    }

    /**
     * Passes the shared marker object on to the zip and completes; the data itself is not used
     * here.
     */
    private void onCouponArrived(ObservableEmitter<Object> emitter, Object o, CouponPointsUIDataBean data) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrived.");
        emitter.onNext(o);
        emitter.onComplete();
        viewModel.couponQueryErrorData.removeObservers(getViewLifecycleOwner());
        viewModel.couponPointsData.removeObservers(getViewLifecycleOwner());
    }

    /**
     * Completes the emitter in the same way as a success. With retention it also stops the
     * button's waiting state, makes the dialog cancelable and dismisses here rather than through
     * onCouponUseComplete.
     */
    public final void onCouponArriveError(ObservableEmitter<Object> emitter, Object o, ErrorDataBean errorDataBean) {
        IapLogUtils.printlnDebug(TAG, "The coupon arrive error.");
        emitter.onNext(o);
        emitter.onComplete();
        viewModel.couponPointsData.removeObservers(getViewLifecycleOwner());
        viewModel.couponQueryErrorData.removeObservers(getViewLifecycleOwner());
        if (needRetention) {
            binding.actionButton.setWaitingEnable(false, null);
            setCancelable(true);
            dismiss();
        }
    }

    /**
     * The listener is keyed by this fragment's hashCode and removed before emitting, so each
     * registration completes the emitter once.
     */
    private void onRebateArrived(ObservableEmitter<Object> emitter, Object o) {
        IapLogUtils.printlnDebug(TAG, "The rebate arrived.");
        PaymentRetentionManager.getInstance(viewModel.getTradeNo2()).removeArrivalListener(hashCode());
        emitter.onNext(o);
        emitter.onComplete();
    }

    /**
     * checkCouponsUse回调失败
     */
    private void onCheckCouponsUseError(ErrorDataBean errorDataBean) {
        // Loading is hidden and the list redrawn before the error code is examined; when there is
        // no context, the method returns before any branch runs.
        IapLogUtils.printlnInfo(TAG, "onCheckCouponsUse error 0-> ");
        hideLoading();
        adapter.setCoupons(couponInfoList);
        if (getContext() == null) {
            return;
        }
        if (errorDataBean != null) {
            int errorCode = errorDataBean.code;
            // Each recognised code gets its own handling. One shows up_coupons formatted with 100,
            // one shows limit_discount, one keeps only the tapped coupon selected with stacking
            // allowed, and one shows coupon_changes and clears the selection. Any other code
            // restores the selection from before the tap.
            if (errorCode == 280003) {
                ToastUtils.showShort(getContext(), getContext().getString(com.hihonor.iap.core.res.R.string.up_coupons, 100));
            } else if (errorCode == 280004) {
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.limit_discount);
            } else if (errorCode == 280001) {
                // Keeps only the coupon at selectedPosition selected and marks every coupon
                // overlay-usable.
                resetSelectedCoupons(true);
            } else if (errorCode == 280005) {
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.coupon_changes);
                clearCouponSelection();
            } else {
                IapLogUtils.printlnWarn(TAG, "code:" + errorDataBean.code);
                // Replaces what the tap left in selectedCoupons with the pre-tap selection.
                selectedCoupons.clear();
                selectedCoupons.addAll(previousSelectedCoupons);
                // Emptied after restoring, so a later error cannot bring back an older selection.
                previousSelectedCoupons.clear();
                ToastUtils.showShort(getContext(), com.hihonor.iap.core.res.R.string.coupon_deduct_error);
            }
            checking.set(false);
        }
    }

    /**
     * Runs when rebateObservable is subscribed. Without retention it emits at once, so the zip
     * then depends only on the coupon result.
     */
    private void subscribeRebate(Object o, ObservableEmitter<Object> emitter) throws Throwable {
        if (needRetention) {
            PaymentRetentionManager.getInstance(viewModel.getTradeNo2()).addArrivalListener(hashCode(), () -> onRebateArrived(emitter, o));
        } else {
            emitter.onNext(o);
            emitter.onComplete();
        }
    }

    /**
     * Both sources share one marker object, which the zip passes through. The check-result and
     * preprocess-error observers are tied to the view lifecycle, so this must run after viewModel
     * is set, as the last step of onViewCreated.
     */
    public final void initObservers() {
        Object o = new Object();
        couponObservable = Observable.create(emitter -> observeCouponResult(o, emitter));
        rebateObservable = Observable.create(emitter -> subscribeRebate(o, emitter));
        viewModel.checkCouponsResult.observe(getViewLifecycleOwner(), (Observer<CheckCouponsUseResp>) this::onCheckCouponsUseSucceed);
        viewModel.preprocessError.observe(getViewLifecycleOwner(), (Observer<ErrorDataBean>) this::onCheckCouponsUseError);
    }

    public final void initRecyclerView() {
        // Split-screen devices get a two-column staggered grid, and all others a single vertical
        // list.
        if (ColumnSystemUtils.isNeedSplitScreen(getContext())) {
            //分栏设备
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        // 关闭recyclerView的刷新动画
        if (binding.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            binding.recyclerView.getItemAnimator().setChangeDuration(0);
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The adapter takes the view model's overlay switch at creation, so viewModel must already
        // be set.
        adapter = new CouponListAdapter(getContext(), viewModel.isOverlayCouponsSwitch);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Worked out again for each item, so the offsets follow the current split-screen
                // state.
                boolean isNeedSplitScreen = ColumnSystemUtils.isNeedSplitScreen(getContext());
                int position;
                if (isNeedSplitScreen) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                            .getLayoutParams();
                    // In the grid, position holds the column index rather than the adapter
                    // position, and every item gets small side margins and a middle bottom margin.
                    position = layoutParams.getSpanIndex();
                    outRect.right = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_small);
                    outRect.left = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_small);
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle);
                } else {
                    position = parent.getChildLayoutPosition(view);
                }

                // Items at or before firstPosition get no top offset. In list mode, position 0
                // gets none, and a later item of type 1 gets the list-card top gap.
                int firstPosition = isNeedSplitScreen ? 1 : 0;
                if (position > firstPosition) {
                    // 类型为1的条目是列表标题
                    boolean isListTitle = position > 0 && position < adapter.items.size()
                            && ((DataItemBean) adapter.items.get(position)).getType() == 1;
                    if (isListTitle) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.magic_dimens_listcard_middle);
                    } else if (adapter.isMoreItem(position)) {
                        outRect.top = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_middle);
                    }
                }
            }

        });

        // 关闭所有条目动画
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        // Every item animation duration is set to zero, so list refreshes after each check redraw
        // without motion.
        if (animator != null) {
            animator.setAddDuration(0);
            animator.setChangeDuration(0);
            animator.setMoveDuration(0);
            animator.setRemoveDuration(0);
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
        }
        // Item taps go through onCouponItemClick, which checks the network before anything
        // changes.
        binding.recyclerView.setOnItemClickListener(this::onCouponItemClick);
        // Views inside the adapter's items report through the same id switch as the dialog's own
        // buttons.
        adapter.clickListener = new ActionClickListener();
    }

    public final boolean onCouponItemClick(View view, int position, long id) {
        // Returns true, so the click counts as handled at once; the real work waits for the
        // network LiveData to call onItemClick.
        viewModel.observeNetworkConnected().observe(this, isNetworkAvailable -> onItemClick(view, position, id, isNetworkAvailable));
        return true;
    }

    /**
     * 更新优惠券文案提示
     */
    public final void updateTipsText() {
        // Nothing is changed when there is no context or the selection is null.
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (selectedCoupons == null) {
            return;
        }
        int selectedCount = selectedCoupons.size();
        binding.titleText.setVisibility(View.VISIBLE);
        // With nothing selected, select_0_coupon gets "0" and an empty amount.
        if (selectedCount == 0) {
            binding.titleText.setText(StringUtils.buildCouponTipsStyleSpan(com.hihonor.iap.core.res.R.string.select_0_coupon, context, "0", ""));
        } else {
            // The currency symbol comes from the first selected coupon only.
            String currencySymbol = selectedCoupons.get(0).getCurrencySymbol();
            // The order follows LayoutDirectionUtils.isRtl(); when it is false, "¥" and "5.00"
            // give "¥5.00".
            String formattedDiscountAmount = LayoutDirectionUtils.isRtl() ? discountAmount + currencySymbol : currencySymbol + discountAmount;

            // The wording depends on whether the user changed coupons in this view model and on
            // whether one or several are selected. For example, 2 coupons that were not changed by
            // the user give selected_multiple_discount_coupons with "2".
            if (viewModel.userChangedCoupon) {
                if (selectedCount == 1) {
                    binding.titleText.setText(StringUtils.buildCouponTipsStyleSpan(com.hihonor.iap.core.res.R.string.use_one_coupon_discount, context, String.valueOf(selectedCount), formattedDiscountAmount));
                } else {
                    binding.titleText.setText(StringUtils.buildCouponTipsStyleSpan(com.hihonor.iap.core.res.R.string.use_multiple_coupons_discount, context, String.valueOf(selectedCount), formattedDiscountAmount));
                }
            } else {
                if (selectedCount == 1) {
                    binding.titleText.setText(StringUtils.buildCouponTipsStyleSpan(com.hihonor.iap.core.res.R.string.selected_one_discount_coupon, context, String.valueOf(selectedCount), formattedDiscountAmount));
                } else {
                    binding.titleText.setText(StringUtils.buildCouponTipsStyleSpan(com.hihonor.iap.core.res.R.string.selected_multiple_discount_coupons, context, String.valueOf(selectedCount), formattedDiscountAmount));
                }
            }
        }
    }

    /**
     * Unselects every coupon, marks each one overlay-usable, redraws, empties the selection in
     * place and refreshes the tip. discountAmount and the checking flag are left as they are.
     */
    public final void clearCouponSelection() {
        for (int i = 0; i < couponInfoList.size(); i++) {
            CouponInfo item = couponInfoList.get(i);
            item.setCouponSelected(false);
            item.setOverlayUsageFlag(true);
            couponInfoList.set(i, item);
        }
        adapter.setCoupons(couponInfoList);
        selectedCoupons.clear();
        updateTipsText();
    }

    /**
     * Keeps only the coupon at selectedPosition selected and writes isMultiUse into every coupon's
     * overlay flag. For example, with selectedPosition 2 and four coupons, the selection becomes
     * [coupon 2].
     */
    public final void resetSelectedCoupons(boolean isMultiUse) {
        ArrayList<CouponInfo> selectedCoupon = new ArrayList<>();
        for (int i = 0; i < couponInfoList.size(); i++) {
            CouponInfo item = couponInfoList.get(i);
            item.setOverlayUsageFlag(isMultiUse);
            if (i == selectedPosition) {
                item.setCouponSelected(true);
                selectedCoupon.add(item);
            } else {
                item.setCouponSelected(false);
            }
            couponInfoList.set(i, item);
        }
        adapter.setCoupons(couponInfoList);
        // The field gets a new list object, so lists handed out earlier, such as the one given to
        // CheckCouponsUseObserver, keep their old contents.
        selectedCoupons = selectedCoupon;
        updateTipsText();
    }

    /**
     * requestLoading shows the activity's loading over the content layout, and waitingEnabled puts
     * the action button into its waiting state. Either way the dialog becomes non-cancelable until
     * hideLoading or onCouponUseComplete.
     */
    public final void setLoadingState(boolean requestLoading, boolean waitingEnabled) {
        FragmentActivity activity = getActivity();
        if (requestLoading && activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).showRequestLoading(binding.contentLayout);
        }
        if (waitingEnabled) {
            binding.actionButton.setWaitingEnable(true, null);
        }
        setCancelable(false);
    }

    public final class ActionClickListener extends OnFastClickListener {
        @Override
        public final void onClicked(View v) {
            // Marked on every click, whichever view was hit.
            viewModel.couponDialogClicked = true;
            if (v.getId() == com.hihonor.iap.core.ui.inside.R.id.rl_close) {
                dismiss();
            } else if (v.getId() == com.hihonor.iap.core.ui.inside.R.id.view_item_unused_coupon) {
                IapLogUtils.printlnDebug(TAG, "view_item_unused_coupon ");
                clearCouponSelection();
                couponChanged = true;
                setLoadingState(true, false);
                requestCheckCouponsUse(null);
            } else if (v.getId() == com.hihonor.iap.core.ui.inside.R.id.btn_confirm) {
                // loaded records whether anything is selected; onConfirmNetworkChecked reads it
                // next, and onViewCreated reads it again when the dialog is opened later.
                boolean hasSelected = selectedCoupons != null && !selectedCoupons.isEmpty();
                viewModel.payDataModel.loaded = hasSelected;
                observeNetworkForConfirm();
            }
        }
    }

    public final void observeNetworkForConfirm() {
        viewModel.observeNetworkConnected().observe(this, this::onConfirmNetworkChecked);
    }

    /**
     * When offline, it shows the error dialog and closes. When the view model has no coupon data,
     * it does nothing. With an empty selection, it re-checks the network before confirming.
     */
    public final void onConfirmNetworkChecked(Boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            IapLogUtils.printlnError(TAG, "callCouponResultByCheckNetwork , not network");
            showNetworkErrorDialog((BaseIapActivity) getActivity());
            dismiss();
            return;
        }
        if (viewModel.payDataModel.getCouponPointsData() != null) {
            CashierDataModel payDataModel = viewModel.payDataModel;
            if (!payDataModel.loaded) {
                observeNetworkForUseSelect();
            } else {
                String orderPrice = payDataModel.getCouponPointsData().getTradeAmount();
                // Only a single selected coupon is compared. Face amount and trade amount are read
                // with stringToDouble and a default of 0.0.
                if (selectedCoupons != null && selectedCoupons.size() == 1) {
                    // 付款金额小于券面额时提示确认
                    CouponInfo couponInfo = selectedCoupons.get(0);
                    double amount = StringUtils.stringToDouble(couponInfo.getFaceAmount(), 0.0);
                    // For example, trade "3.00", face "5.00" and coupon type 1 open the
                    // confirmation; a different type, or two coupons, goes straight to
                    // confirmCouponUse.
                    if (StringUtils.stringToDouble(orderPrice, 0.0) < amount && couponInfo.getCouponType() == 1) {
                        showExceedAmountDialog();
                        return;
                    }
                }
                confirmCouponUse();
            }
        }
    }

    public final void observeNetworkForUseSelect() {
        viewModel.observeNetworkConnected().observe(this, this::onUseSelectNetworkChecked);
    }

    /**
     * The last network check before confirming; when offline, it shows a toast and closes without
     * saving.
     */
    private void onUseSelectNetworkChecked(Boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            IapLogUtils.printlnError(TAG, "useSelectCouponByCheckNetwork , not network");
            ToastUtils.showShort(context, getString(com.hihonor.iap.core.res.R.string.network_error));
            dismiss();
        } else {
            confirmCouponUse();
        }
    }

    /**
     * The positive button re-checks the network and then confirms. The negative button closes only
     * this alert, so the coupon dialog stays open for another choice.
     */
    public final void showExceedAmountDialog() {
        IapLogUtils.printlnInfo(TAG, "showCouponExceedTradeAmountDialog");
        AlertDialog.Builder sureTipDialog = UiUtil.createAlertDialog(context);
        sureTipDialog.setMessage(com.hihonor.iap.core.res.R.string.cashier_use_tips_message)
                .setTitle(com.hihonor.iap.core.res.R.string.cashier_use_tips)
                .setPositiveButton(com.hihonor.iap.core.res.R.string.cashier_sure_use, this::onSureUseClicked)
                .setNegativeButton(com.hihonor.iap.core.res.R.string.cashier_change_coupon, (dialog, which) -> dialog.dismiss());
        sureTipDialog.show();
    }

    private void onSureUseClicked(final DialogInterface dialogInterface, int which) {
        observeNetworkForUseSelect();
    }

    public final void confirmCouponUse() {
        // 状态没变更不发起优惠券适配
        if (viewModel.payDataModel.getCouponPointsData() != null && couponChanged) {
            IapLogUtils.printlnInfo(TAG, "useSelectCoupon");
            // zip emits once both sources have emitted, and the marker value is ignored.
            // AutoDispose ends the subscription with the fragment's lifecycle.
            Observable.zip(couponObservable, rebateObservable, (o, o2) -> o)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                    .subscribe(o -> onCouponUseComplete(o));
            setLoadingState(false, true);
            // Writes the dialog's own copy of the list, with its flags, back into the shared page
            // data.
            viewModel.payDataModel.getCouponPointsData().setCouponInfoList(couponInfoList);
            viewModel.setSelectedCoupons(selectedCoupons);
            viewModel.requestCouponsWithAmount(discountAmount);
        } else {
            IapLogUtils.printlnDebug(TAG, "Coupon not change.");
            dismiss();
        }
    }

    /**
     * Runs when the zip emits. It undoes the waiting state from confirmCouponUse and closes the
     * dialog.
     */
    public final void onCouponUseComplete(Object o) throws Throwable {
        binding.actionButton.setWaitingEnable(false, null);
        setCancelable(true);
        dismiss();
    }

    /**
     * checkCouponsUse回调成功
     */
    public final void onCheckCouponsUseSucceed(CheckCouponsUseResp rspBean) {
        // Stores the channel coupon and the new discount sum. A zero sum clears everything, a
        // non-stacking answer keeps only the tapped coupon, and a stacking answer rebuilds every
        // coupon's flags.
        hideLoading();
        if (rspBean != null) {
            viewModel.setChannelCouponInfo(rspBean.getChannelCouponInfo());
            discountAmount = rspBean.getCouponDiscountAmountSum();
            // The comparison is on text: only exactly "0" clears the selection, while "0.00", or a
            // null sum read as "null", goes on to the other branches.
            if (String.valueOf(discountAmount).equals(BigDecimal.ZERO.toPlainString())) {
                clearCouponSelection();
            } else {
                if (!rspBean.isOverlayCoupons()) {
                    // Keeps only the coupon at selectedPosition selected and makes every coupon
                    // non-overlay.
                    resetSelectedCoupons(false);
                } else {
                    List<String> multiUseCoupons = rspBean.getCanMultiUseCoupons();
                    List<CouponInfo> selected = selectedCoupons;
                    List<CouponInfo> updatedCouponList = couponInfoList;
                    if (selected == null) {
                        selected = new ArrayList<>(0);
                    }
                    if (updatedCouponList == null) {
                        updatedCouponList = new ArrayList<>(0);
                    }
                    if (multiUseCoupons == null) {
                        multiUseCoupons = new ArrayList<>(0);
                    }
                    // Both maps work as sets keyed by coupon number, and null numbers are skipped.
                    Map<String, String> selectedNos = new HashMap<>(selected.size());
                    Map<String, String> multiUseNos = new HashMap<>(multiUseCoupons.size());
                    for (CouponInfo coupon : selected) {
                        if (coupon != null && coupon.getCouponNo() != null) {
                            selectedNos.put(coupon.getCouponNo(), coupon.getCouponNo());
                        }
                    }
                    for (String couponNo : multiUseCoupons) {
                        if (couponNo == null) {
                            continue;
                        }
                        multiUseNos.put(couponNo, couponNo);
                    }
                    // 已选券保持选中，其余券仅在可叠加或未选任何券时可用
                    for (CouponInfo coupon : updatedCouponList) {
                        if (coupon != null && coupon.getCouponNo() != null) {
                            if (selectedNos.containsKey(coupon.getCouponNo())) {
                                coupon.setOverlayUsageFlag(true);
                                coupon.setCouponSelected(true);
                                continue;
                            }
                            coupon.setCouponSelected(false);
                            coupon.setOverlayUsageFlag(multiUseNos.containsKey(coupon.getCouponNo()) || selectedNos.isEmpty());
                        }
                    }
                    // Assigned back so that a null list becomes an empty one; otherwise it is the
                    // same list, changed in place.
                    couponInfoList = updatedCouponList;

                    IapLogUtils.printlnDebug(TAG, "onCheckCouponsUse succeed size:" + couponInfoList.size());
                    adapter.setCoupons(couponInfoList);
                    updateTipsText();
                }
            }
        }

        // Cleared for every response, including a null one, so taps work again.
        checking.set(false);
    }

    /**
     * Builds the request from the coupon numbers in selectedCoupons, plus the view model's channel
     * coupon when there is one, which also sets useChannelCoupon. The call runs on the io
     * scheduler, and CheckCouponsUseObserver gets its result on the main thread together with the
     * view model, the selection list and the tapped coupon.
     */
    public final void requestCheckCouponsUse(CouponInfo lastSelected) {
        IapLogUtils.printlnInfo(TAG, "checkCouponsUse " + selectedCoupons.size());
        ArrayList<CouponInfo> selected = selectedCoupons;
        ArrayList<String> couponNos = new ArrayList<>();
        for (CouponInfo coupon : selected) {
            couponNos.add(coupon.getCouponNo());
        }
        boolean useChannelCoupon;
        if (viewModel.getChannelCouponInfo() != null && viewModel.getChannelCouponInfo().getCouponNo() != null) {
            IapLogUtils.printlnDebug("CashierPayViewModel",
                    "getChannelCouponInfo CouponNo=" + viewModel.getChannelCouponInfo().getCouponNo());
            couponNos.add(viewModel.getChannelCouponInfo().getCouponNo());
            useChannelCoupon = true;
        } else {
            useChannelCoupon = false;
        }
        CashierDataModel payDataModel = viewModel.payDataModel;
        // The headers stay empty when there is no page data or header bundle.
        Map<String, String> headers = new HashMap<>();
        CashierPageData pageData = payDataModel.pageData;
        Bundle headerBundle;
        if (pageData != null) {
            headerBundle = pageData.getHeaderBundle();
        } else {
            headerBundle = null;
        }
        if (headerBundle != null) {
            headers = IapUtils.bundleToMap(headerBundle);
            BusinessChecker.addHeader(headerBundle, headers);
            // The fingerprint is looked up for the package named in the header bundle.
            headers.put("x-iap-certFingerprint", IapUtils.getCertFingerprint(headerBundle.getString("x-iap-packageName")));
        }
        CheckCouponsUseReq req = new CheckCouponsUseReq();
        req.setPayOrderNo(payDataModel.getCashierData2().getBizOrderNo());
        req.setCouponNos(couponNos);
        req.setUseChannelCoupon(useChannelCoupon);
        String bizOrderNo = payDataModel.getCashierData2().getBizOrderNo();
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(bizOrderNo).getValidCardInfo();
        int selectState = EnjoyCardManager.getInstance(bizOrderNo).getRequestCode();
        // The card's coupon package id is sent only when a valid card exists and its request code
        // is 1.
        if (enjoyCardInfo != null && selectState == 1) {
            req.setCouponPackageId(enjoyCardInfo.getCouponPackageId());
        }
        ServiceLocator.getDefault().getOrNull(IAP.class).checkCouponsUse(headers, req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CheckCouponsUseObserver(viewModel, selected, lastSelected));
    }

    /**
     * Reverses setLoadingState: hides the activity loading, stops the button's waiting state and
     * makes the dialog cancelable again.
     */
    public final void hideLoading() {
        // 关闭全屏loading
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseIapActivity) {
            ((BaseIapActivity) activity).dismissRequestLoading();
        }
        binding.actionButton.setWaitingEnable(false, null);
        setCancelable(true);
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards the dismissal to the listener held by the base dialog, passing the current
        // Dialog.
        if (dismissListener != null) {
            dismissListener.onDismiss(getDialog());
        }
    }

    /**
     * 横竖屏设置弹框宽高
     *
     * @param newConfig 配置
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the orientation-dependent layout to the two dividers and the action button.
        setScreenOrientation(binding.bottomDivider, binding.topDivider, binding.actionButton);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the coupon layout and keeps its data binding, which every later view access
        // needs.
        View view = inflater.inflate(com.hihonor.iap.core.ui.inside.R.layout.cashier_dialog_coupon_layout, container, false);
        binding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity, it returns before viewModel, the adapter and the lists are set.
        if (getActivity() == null) {
            return;
        }
        viewModel = new ViewModelProvider(getActivity()).get(CashierPayViewModel.class);

        setScreenOrientation(binding.bottomDivider, binding.topDivider, binding.actionButton);
        ActionClickListener clickListener = new ActionClickListener();
        binding.bottomLayout.setOnClickListener(clickListener);
        binding.actionButton.setOnClickListener(clickListener);
        initRecyclerView();
        CouponPointsUIDataBean couponPointsUIDataBean = viewModel.payDataModel.getCouponPointsData();
        if (couponPointsUIDataBean != null) {
            // The retention decision is made once here and used for the dialog's whole life.
            needRetention = viewModel.canUseCoupons(couponPointsUIDataBean);
            IapLogUtils.printlnDebug("isNeedRequestRetention", String.valueOf(needRetention));
            discountAmount = couponPointsUIDataBean.getCouponDiscountAmountSum();
            // 复制一份优惠券列表，并恢复选中状态
            String json = JsonUtil.toJson(couponPointsUIDataBean.getCouponInfoList());
            IapLogUtils.printlnDebug("CashierPayViewModel", "Src Data:" + json);
            List<CouponInfo> parsedList = (List<CouponInfo>) JsonUtil.parse(json, new CouponInfoListToken().getType());
            if (parsedList == null) {
                IapLogUtils.printlnDebug("CashierPayViewModel", "data is null");
                parsedList = new ArrayList<>();
            } else {
                List<CouponInfo> lastSelected = viewModel.getSelectedCouponList();
                if (lastSelected == null) {
                    lastSelected = new ArrayList<>(0);
                }
                Map<String, CouponInfo> lastSelectedMap = new HashMap<>(lastSelected.size());
                for (CouponInfo coupon : lastSelected) {
                    if (coupon != null && coupon.getCouponNo() != null) {
                        lastSelectedMap.put(coupon.getCouponNo(), coupon);
                    }
                }
                // For each coupon, one that is not valid becomes unavailable. Then, if nothing was
                // confirmed (loaded false), nothing is selected; if the user never changed
                // coupons, the recommended ones are selected; otherwise the coupons confirmed last
                // time are selected.
                for (CouponInfo coupon : parsedList) {
                    if (coupon == null) {
                        continue;
                    }
                    if (!coupon.isValid()) {
                        coupon.setAvailable(false);
                    }
                    if (!viewModel.payDataModel.loaded) {
                        coupon.setCouponSelected(false);
                        continue;
                    }
                    if (!viewModel.userChangedCoupon) {
                        coupon.setCouponSelected(coupon.isRecommendUse());
                        continue;
                    }
                    coupon.setCouponSelected(lastSelectedMap.containsKey(coupon.getCouponNo()));
                }
            }
            couponInfoList = parsedList;
        }

        // The selection is rebuilt from the selected flags; when there was no coupon data, it
        // stays empty.
        selectedCoupons = new ArrayList<>();
        if (couponInfoList != null) {
            for (CouponInfo point : couponInfoList) {
                if (point.isCouponSelected()) {
                    selectedCoupons.add(point);
                }
            }
        }

        adapter.collapsed = true;
        List<CouponInfo> coupons = viewModel.getSelectedCouponList();
        // The "unused" row shows as chosen when the view model holds no confirmed selection.
        boolean isUnusedSelected = coupons == null || coupons.isEmpty();
        adapter.unusedSelected = isUnusedSelected;
        adapter.setCoupons(couponInfoList);

        updateTipsText();
        // Registered last, once viewModel, the adapter and the lists exist.
        initObservers();
    }
}
