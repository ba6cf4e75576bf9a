/*
 * Bottom sheet that lists the coupons passed in its arguments and lets the user pick one or choose
 * to use none. Selection is tracked in two places: the CouponAdapter index and the CouponInfo
 * selected flags, plus a "not used" checkbox. Only two coupons show at first, and a More/Less row
 * toggles the full list. On confirm the choice is written into the host CashierPayActivity, its
 * payments and amount fragments, and IpsManagerInstance. A type 1 coupon worth more than the trade
 * amount first asks for confirmation. Sheet width and height are recomputed from the column system
 * and screen size when the view is created and on configuration changes. Closing without
 * confirming puts the flags back to how they were when the sheet opened.
 */
package com.hihonor.it.ips.cashier.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixdario.fido.asmapi.DisplayConfig;
import com.hihonor.iap.core.utils.MagicUtil;
import com.ixdario.fido.asmapi.ClickGuard;
import com.ixdario.fido.asmapi.UiUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.ixdario.fido.asmapi.ScreenTypeUtils;
import com.ixdario.fido.asmapi.LogUtils2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hihonor.iap.sdk.bean.CouponInfo;
import com.hihonor.it.ips.cashier.api.databean.IpsManagerInstance;
import com.hihonor.it.ips.cashier.api.ui.CashierPayActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

/**
 * Bottom sheet for choosing a coupon on the cashier page.
 */
@SuppressLint("NotifyDataSetChanged")
public class CouponChooseDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Shared instance from newInstance; it is created once and reused, so later calls only replace
     * its arguments.
     */
    public static CouponChooseDialog sInstance;

    /**
     * Set in onCreateView and cleared in onDetach; used for resources, screen type checks and the
     * column system.
     */
    public Context mContext;

    public CashierPayActivity payActivity;

    /**
     * Read from the couponDtoList argument and handed to the adapter; item clicks change the
     * selected flags inside it, and onDismiss resets them.
     */
    public List<CouponInfo> coupons;

    /**
     * When false, the "not used" row is hidden and confirm only closes the sheet.
     */
    public boolean isAvailableCoupon = false;

    /**
     * Whether a coupon was in use when the sheet opened; setCouponResult updates it, and onStart
     * and onDismiss read it.
     */
    public boolean isUseCoupon = false;

    /**
     * Index selected when the sheet opened; it is replaced by the adapter's index only when a
     * coupon is applied.
     */
    public int mSelectCouponPosition;

    /**
     * Stays null when the tradeAmount argument is empty. An unparsable value keeps the previous
     * value, which is null on a new instance. When empty by ValidationUtils, it switches off both
     * amount comparisons.
     */
    public BigDecimal mTradeAmount;

    public HwRecyclerView mRvCoupons;

    public HwCheckBox mCouponUnused;

    public HwColumnLinearLayout mLlMore;

    public HwButton mBtnConfirm;

    public HwColumnRelativeLayout mRlClose;

    public HwColumnRelativeLayout mRlNotUseCoupon;

    public View mRootView;

    /**
     * screenWidth and screenHeight are the default display size in pixels, recorded by
     * adjustSheetWidth and used by updateContentHeight.
     */
    public int screenWidth;

    public int screenHeight;

    public HwColumnLinearLayout mLlLess;

    public CouponAdapter couponAdapter;

    /**
     * Returns the shared instance, applying the given arguments if there are any.
     *
     * @param args dialog arguments, may be null
     * @return CouponChooseDialog
     */
    public static synchronized CouponChooseDialog newInstance(Bundle args) {
        if (null == sInstance) {
            sInstance = new CouponChooseDialog();
        }
        // Null args keep whatever arguments the shared instance already had.
        if (null != args) {
            sInstance.setArguments(args);
        }
        return sInstance;
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog is built on the host activity stored in onAttach, using the shared bottom
        // sheet style; its window background is a thin mask color.
        BottomSheetDialog dialog = new BottomSheetDialog(payActivity,
            com.hihonor.it.ips.cashier.api.R.style.commonBottomSheetDialog);
        if (dialog.getWindow() != null) {
            int color = ContextCompat.getColor(getContext(), com.hihonor.uikit.hwresources.R.color.magic_mask_thin);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            dialog.getWindow().setBackgroundDrawable(colorDrawable);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        LogUtils2.logDebugChunks("onCreateView");
        mContext = getContext();
        mRootView = inflater.inflate(R.layout.ips_coupon_choose_layout, container, false);
        // This height is temporary; updateContentHeight replaces it for the current screen type.
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayConfig.getInstance().maxWidth));
        mRvCoupons = mRootView.findViewById(R.id.rv_coupons);
        HwColumnRelativeLayout rlCoupon = mRootView.findViewById(R.id.rv_coupon);

        mCouponUnused = mRootView.findViewById(R.id.coupon_unused);

        mLlMore = mRootView.findViewById(R.id.ll_more);
        mLlLess = mRootView.findViewById(R.id.ll_less);
        mBtnConfirm = mRootView.findViewById(R.id.btn_confirm);
        HwImageView mIvClose = mRootView.findViewById(R.id.iv_close);
        mRlClose = mRootView.findViewById(R.id.rl_close);
        mRlNotUseCoupon = mRootView.findViewById(R.id.rl_not_use_coupon);
        mRlNotUseCoupon.setOnClickListener(this);
        mLlMore.setOnClickListener(this);
        mLlLess.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        mRlClose.setOnClickListener(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            coupons = (List<CouponInfo>) arguments.getSerializable("couponDtoList");
            isAvailableCoupon = arguments.getBoolean("isAvailableCoupon");
            isUseCoupon = arguments.getBoolean("isUseCoupon");
            mSelectCouponPosition = arguments.getInt("couponPosition");
            // For example, "12.50" parses to 12.50. A malformed value is only logged.
            if (!TextUtils.isEmpty(arguments.getString("tradeAmount"))) {
                try {
                    mTradeAmount = new BigDecimal(arguments.getString("tradeAmount"));
                } catch (NumberFormatException nfe) {
                    LogUtils2.logChunks("initData NumberFormatException: " + nfe.getMessage());
                }
            }
            LogUtils2.logDebugChunks("initData mIsUseCoupon = " + isUseCoupon);
            LogUtils2.logDebugChunks("initData mIsAvailableCoupon = " + isAvailableCoupon);
            LogUtils2.logDebugChunks("initData mSelectCouponPosition = " + mSelectCouponPosition);
        }

        // With no coupons the sheet closes at once and no adapter is created, so the adapter-based
        // setup below must be skipped.
        if (coupons == null || coupons.isEmpty()) {
            dismiss();
            return mRootView;
        }
        initRecyclerView();
        if (isAvailableCoupon) {
            mRlNotUseCoupon.setVisibility(View.VISIBLE);
            // The stored position is marked in the adapter only when coupons are available.
            couponAdapter.setSelectedPosition(mSelectCouponPosition);
        } else {
            mRlNotUseCoupon.setVisibility(View.GONE);
        }

        // When no coupon was in use, the selection is cleared and the "not used" box is checked,
        // overriding the position marked just above.
        if (!isUseCoupon) {
            LogUtils2.logDebugChunks("initData mIsUseCoupon = false");
            couponAdapter.clearSelection();
            mCouponUnused.setChecked(true);
        } else {
            LogUtils2.logDebugChunks("initData mIsUseCoupon = true");
            mCouponUnused.setChecked(false);
        }
        // The collapsed list shows two items: with 5 coupons itemCount is 2 and the More row is
        // shown; with 2 or fewer, all are shown and More is hidden.
        if (coupons.size() > 2) {
            mLlMore.setVisibility(View.VISIBLE);
            couponAdapter.itemCount = 2;
            couponAdapter.notifyDataSetChanged();
        } else {
            mLlMore.setVisibility(View.GONE);
            couponAdapter.itemCount = coupons.size();
            couponAdapter.notifyDataSetChanged();
        }
        updateContentHeight();
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            // The sheet goes straight from expanded to hidden when dragged down, with no collapsed
            // stop in between.
            behavior.setSkipCollapsed(true);
        }
        return mRootView;
    }

    public final void initRecyclerView() {
        // This layout manager never scrolls vertically, so how many rows are shown is set only by
        // the adapter's itemCount.
        LinearLayoutManager layoutManager = new NonScrollLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCoupons.setLayoutManager(layoutManager);
        couponAdapter = new CouponAdapter(coupons);
        mRvCoupons.setAdapter(couponAdapter);
        mRvCoupons.setHasFixedSize(true);
        mRvCoupons.setNestedScrollingEnabled(false);

        mRvCoupons.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds the list-card middle spacing above every row except the first.
                if (parent.getChildLayoutPosition(view) > 0) {
                    outRect.top = payActivity.getResources().getDimensionPixelSize(
                        com.hihonor.uikit.hwrecyclerview.R.dimen.magic_dimens_listcard_middle);
                }
            }
        });

        // Item animations are set to zero duration and change animations are turned off, so
        // selection changes redraw at once.
        RecyclerView.ItemAnimator itemAnimator = mRvCoupons.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setAddDuration(0);
            itemAnimator.setChangeDuration(0);
            itemAnimator.setMoveDuration(0);
            itemAnimator.setAddDuration(0);
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
        }
        mRvCoupons.setOnItemClickListener((itemView, position, id)
            -> onCouponItemClick(itemView, position, id));
    }

    /**
     * Returns false and changes nothing when the tapped row is already the adapter's selection
     * while a coupon is in use, or when the coupon is unavailable. Otherwise it moves the flag
     * from the adapter's current index to the tapped one, redraws both rows, stores the new index
     * and unchecks "not used". For example, with index 0 and a tap on available row 2, coupon 0
     * loses its flag, coupon 2 gains it, and rows 0 and 2 are redrawn.
     */
    private boolean onCouponItemClick(View view, int position, long id) {
        if (position == couponAdapter.ensureSelectedPosition() && !mCouponUnused.isChecked()) {
            return false;
        }
        if (coupons != null && coupons.get(position) != null) {
            if (!coupons.get(position).isAvailable()) {
                return false;
            }
            // The old index must be read before setSelectedPosition below changes it; otherwise
            // the old row would not be cleared and redrawn.
            coupons.get(couponAdapter.ensureSelectedPosition()).setCouponSelected(false);
            coupons.get(position).setCouponSelected(true);
            couponAdapter.notifyItemChanged(couponAdapter.ensureSelectedPosition());
            couponAdapter.notifyItemChanged(position);
            couponAdapter.setSelectedPosition(position);
            mCouponUnused.setChecked(false);
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint("CutPasteId")
    public void onStart() {
        super.onStart();
        LogUtils2.logDebugChunks("onStart");
        try {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog == null) {
                return;
            }
            // Outside taps do not cancel the sheet. The Material bottom sheet container gets a
            // transparent background and is forced to the expanded state.
            dialog.setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            int id = com.google.android.material.R.id.design_bottom_sheet;
            window.findViewById(id).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            if ((FrameLayout) dialog.getDelegate().findViewById(id) != null) {
                FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(id);
                BottomSheetBehavior<FrameLayout> behavior =
                    BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            LogUtils2.logDebugChunks("onStart mCouponUnused isChecked : " + mCouponUnused.isChecked());
            // Each time the fragment starts, the box is reset from isUseCoupon, so an unconfirmed
            // toggle is not kept across a restart.
            mCouponUnused.setChecked(!isUseCoupon);
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CashierPayActivity) {
            payActivity = (CashierPayActivity) activity;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        LogUtils2.logDebugChunks("onDetach");
        // The host is released because the static shared instance outlives it.
        payActivity = null;
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View fields are cleared because the shared instance outlives its views; onCreateView
        // builds them again.
        mRootView = null;
        mRvCoupons = null;
        mCouponUnused = null;
        mLlMore = null;
        mLlLess = null;
        mBtnConfirm = null;
        mRlClose = null;
        mRlNotUseCoupon = null;
        couponAdapter = null;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils2.logDebugChunks("onConfigurationChanged");
        // After rotation or a window resize, both width and height are recomputed.
        updateContentHeight();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.logDebugChunks("onViewCreated");
        updateContentHeight();
    }

    /**
     * adjustSheetWidth sets the width and records the screen size; the height is then chosen by
     * layout type. Large-column or expanded screens get two thirds of the screen height, landscape
     * gets screen height minus DisplayConfig spacing, and everything else gets DisplayConfig
     * maxWidth. The division happens first, so a height of 2400 gives 1600, and 2000 gives 666 * 2
     * = 1332.
     */
    public final void updateContentHeight() {
        adjustSheetWidth();
        Window window;
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (null == dialog) {
            // With no dialog yet, the fullscreen flag goes on the host activity window.
            // adjustSheetWidth has then left screenWidth and screenHeight at their earlier values.
            window = payActivity.getWindow();
        } else {
            window = dialog.getWindow();
        }
        UiUtils.applyFullscreenFlag(getContext(), window);
        boolean isLargeColumnLayout = ScreenTypeUtils.isLargeColumnLayout(mContext);
        boolean isLargeColumnExtendLayout = ScreenTypeUtils.isExpandScreen(mContext);
        if (isLargeColumnLayout || isLargeColumnExtendLayout) {
            int maxHeight = screenHeight / 3 * 2;
            ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
            layoutParams.height = maxHeight;
            mRootView.setLayoutParams(layoutParams);
        } else {
            if (UiUtils.isLandscape(mContext)) {
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.height = screenHeight - DisplayConfig.getInstance().spacing;
                mRootView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
                layoutParams.height = DisplayConfig.getInstance().maxWidth;
                mRootView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Restores the coupon selection flags to the state the dialog was opened with.
     *
     * @param dialog dialog
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        if (coupons == null || coupons.isEmpty()) {
            super.onDismiss(dialog);
            return;
        }
        // For example, opened with a coupon in use at position 1 of 3, the flags become false,
        // true, false, which undoes any taps that were not confirmed. After applyCoupon has run,
        // the confirmed index is the one kept.
        for (int i = 0; i < coupons.size(); i++) {
            if (isUseCoupon) {
                coupons.get(i).setCouponSelected(i == mSelectCouponPosition);
            } else {
                coupons.get(i).setCouponSelected(false);
            }
        }
        super.onDismiss(dialog);
    }

    /**
     * Records the screen size and sizes the bottom sheet to the current column layout.
     */
    public final void adjustSheetWidth() {
        // Any exception, including a missing dialog, is caught and leaves the earlier sizes in
        // place.
        try {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            HwColumnSystem sys = new HwColumnSystem(mContext);
            int column = sys.getTotalColumnCount();
            int margin = sys.getMargin();
            int gutter = sys.getGutter();
            float singleColumnWidth = sys.getSingleColumnWidth();
            WindowManager wm = dialog.getWindow().getWindowManager();
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The screen size is stored before the sheet lookup, so it is recorded even when the
            // sheet is not found.
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet == null) {
                return;
            }
            CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Width depends on the column count. With 4 columns the sheet is the full screen
            // width. With 8, two column widths, two gutters and two margins are subtracted. With
            // 12, six column widths, six gutters and two margins are subtracted. Any other count
            // keeps the current width. For example, 8 columns, screen 1600, column 150, gutter 24
            // and margin 48 give 1600 - 300 - 48 - 96 = 1156.
            if (column == 4) {
                int left = 0;
                int bottomSheetWidth = screenWidth - left;
                layoutParams.width = bottomSheetWidth;
            } else {
                if (column == 8) {
                    int left = (int) (singleColumnWidth * 2);
                    int bottomSheetWidth = screenWidth - left - gutter * 2 - margin * 2;
                    layoutParams.width = bottomSheetWidth;
                } else {
                    if (column == 12) {
                        int left = (int) (singleColumnWidth * 6);
                        int bottomSheetWidth = screenWidth - left - gutter * 6 - margin * 2;
                        layoutParams.width = bottomSheetWidth;
                    }
                }
            }
            bottomSheet.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.getMessage();
            LogUtils2.debugEnabled.booleanValue();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_not_use_coupon) {
            // Choosing "not used" only changes the sheet; nothing reaches the host until confirm.
            couponAdapter.clearSelection();
            mCouponUnused.setChecked(true);
        } else if (v.getId() == R.id.ll_more) {
            mLlMore.setVisibility(View.GONE);
            mLlLess.setVisibility(View.VISIBLE);
            // More shows every coupon, and Less goes back to the first two.
            couponAdapter.itemCount = coupons.size();
            couponAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.ll_less) {
            mLlMore.setVisibility(View.VISIBLE);
            mLlLess.setVisibility(View.GONE);
            couponAdapter.itemCount = 2;
            couponAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.btn_confirm) {
            // Taps that ClickGuard judges too quick are ignored, so the result is not applied
            // twice.
            if (ClickGuard.isFastDoubleClick()) {
                return;
            }
            // When no coupon can be used, confirm just closes the sheet without touching the host.
            if (!isAvailableCoupon) {
                dismiss();
                return;
            }
            setCouponResult();
        } else if (v.getId() == R.id.rl_close) {
            dismiss();
        }
    }

    /**
     * Reads the choice from the "not used" box. When a coupon is chosen, its face amount is
     * parsed; if parsing fails, the error is logged and the sheet stays open. The coupon may need
     * confirmation first (see below); otherwise it is applied at once. When no coupon is chosen,
     * the host's coupon state is reset, the payments fragment is told, and the amount display goes
     * back to the page amount.
     */
    public final void setCouponResult() {
        isUseCoupon = !mCouponUnused.isChecked();
        LogUtils2.logDebugChunks("setCouponResult mIsUseCoupon = " + isUseCoupon);
        if (isUseCoupon) {
            CouponInfo couponDto = couponAdapter.coupons.get(couponAdapter.ensureSelectedPosition());
            BigDecimal couponFaceAmount;
            try {
                couponFaceAmount = new BigDecimal(couponDto.getFaceAmount());
            } catch (Exception ex) {
                LogUtils2.logChunks("setCouponResult Exception: " + ex.getMessage());
                return;
            }
            // For example, with trade 30.00, a type 1 coupon with face 50.00 gives 30 < 50, so the
            // warning is shown; with face 20.00 the coupon is applied directly. If either amount
            // is empty by ValidationUtils, the warning is skipped.
            if (!(ValidationUtils.isEmpty(mTradeAmount) || ValidationUtils.isEmpty(couponFaceAmount))
                    && mTradeAmount.compareTo(couponFaceAmount) < 0
                    && couponDto.getCouponType() == 1) {
                String message = mContext.getResources().getString(R.string.ips_use_tips_message);
                String title = mContext.getResources().getString(R.string.ips_use_tips);
                String positiveButtonText = mContext.getResources().getString(R.string.ips_sure_use);
                String negativeButtonText = mContext.getResources().getString(R.string.ips_change_coupon);
                AlertDialog dialog = UiUtils.buildAlertDialog(mContext, message, title,
                        positiveButtonText, negativeButtonText,
                        (dialogInterface, which) -> onUseTipsConfirm(couponFaceAmount, couponDto,
                                dialogInterface, which)).create();
                dialog.show();
                TextView posBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView negBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                posBtn.setAllCaps(false);
                negBtn.setAllCaps(false);
                posBtn.setTextColor(ContextCompat.getColor(getContext(),
                    com.hihonor.uikit.hwresources.R.color.magic_functional_red));
                // The negative button is tinted only when MagicUtil reports an OS version of 40 or
                // more.
                boolean tintNegativeButton = MagicUtil.getMagicOSVersion() >= 40;
                if (tintNegativeButton) {
                    negBtn.setTextColor(ContextCompat.getColor(getContext(),
                        com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text));
                }
                // Returns with the sheet open; the dialog's listener applies the coupon later.
                return;
            }
            applyCoupon(couponFaceAmount, couponDto.getCouponType());
        } else {
            payActivity.mIsUseCoupon = false;
            payActivity.isCouponFree = false;
            payActivity.selectedCoupon = null;
            // -1 marks that the host has no selected coupon.
            payActivity.mSelectCouponPosition = -1;
            payActivity.paymentsFragment.chooseCouponCallBack(false, -1);
            payActivity.amountFragment.setOriginalPriceShow(payActivity.mIsUseCoupon);
            payActivity.amountFragment.setAmountAndCurrency(payActivity.cashierData.getPageAmountAndCurrencyShow());
            dismiss();
        }
    }

    /**
     * Ignores which button was pressed and applies the coupon.
     */
    private void onUseTipsConfirm(BigDecimal couponFaceAmount, CouponInfo couponDto,
            DialogInterface dialogInterface, int i) {
        applyCoupon(couponFaceAmount, couponDto.getCouponType());
    }

    public final void applyCoupon(BigDecimal couponFaceAmount, int couponType) {
        // isCouponFree is true only when both amounts are present, the face amount is at least the
        // trade amount, and the type is 1 or 4. For example, trade 30 with a type 4 face of 30
        // gives true, while a face of 29 gives false.
        payActivity.isCouponFree = !(ValidationUtils.isEmpty(mTradeAmount) || ValidationUtils.isEmpty(couponFaceAmount))
                && mTradeAmount.compareTo(couponFaceAmount) <= 0
                && (couponType == 1 || couponType == 4);
        payActivity.mIsUseCoupon = true;
        payActivity.mSelectCouponPosition = couponAdapter.ensureSelectedPosition();
        // The index is copied to both the host and the sheet, so onDismiss keeps this coupon
        // flagged instead of restoring the old one.
        mSelectCouponPosition = couponAdapter.ensureSelectedPosition();
        payActivity.couponDtoList = couponAdapter.coupons;
        payActivity.selectedCoupon = payActivity.couponDtoList.get(couponAdapter.ensureSelectedPosition());
        // Passes the selected coupon's discount and the first coupon's discount as plain strings,
        // along with the fixed value 10001.
        IpsManagerInstance.getInstance().obtainCouponAndPointInfo(
            payActivity.iapOrderBundle,
            payActivity.cashierData.getBizOrderNo(),
            couponAdapter.coupons.get(couponAdapter.ensureSelectedPosition()).getDiscountAmount().toPlainString(),
            coupons.get(0).getDiscountAmount().toPlainString(),
            10001
            );
        dismiss();
    }
}
