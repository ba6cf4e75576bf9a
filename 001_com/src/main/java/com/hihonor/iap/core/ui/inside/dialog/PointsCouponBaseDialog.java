/*
 * Base bottom-sheet dialog fragment for the points and coupon sheets, with sizing and margin
 * helpers that adapt to the screen shape and to split screen. onAttach stores the context that
 * onCreateDialog and the screen-shape checks read, so these helpers assume the fragment is
 * attached. onStart looks up the sheet behavior lazily, expands it with zero peek height and swaps
 * in a fresh BottomSheetDismissCallback. Subclasses call setScreenOrientation once their views
 * exist, and again after configuration changes, to size the content view, two inner views and the
 * confirm button margins. The other overrides forward lifecycle events to instrumentation
 * tracking.
 */
package com.hihonor.iap.core.ui.inside.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.BottomSheetDismissCallback;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hihonor.iap.core.res.R;

import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.IapBottomSheetDialog;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 积分弹窗基类
 */
@NBSInstrumented
public class PointsCouponBaseDialog extends BottomSheetDialogFragment {
    private static final String TAG = "PointsCouponBaseDialog";
    /**
     * Set in onAttach and read by onCreateDialog and the column-system checks, so it is null
     * before the fragment is attached.
     */
    public Context context;

    // 底部弹窗布局
    public BottomSheetBehavior bottomSheetBehavior;

    // 底部弹窗回调
    public BottomSheetDismissCallback bottomSheetCallback;

    // 关闭弹窗回调
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Caches the behavior after the first successful lookup; while the dialog or its
     * design_bottom_sheet view is absent it returns null and tries again on the next call.
     */
    public final BottomSheetBehavior getBottomSheetBehavior() {
        if (null != bottomSheetBehavior) {
            return bottomSheetBehavior;
        }
        if (null != getDialog()) {
            View bottomSheet = getDialog().findViewById(
                    com.google.android.material.R.id.design_bottom_sheet);
            if (null != bottomSheet) {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            }
        }
        return bottomSheetBehavior;
    }

    /**
     * 设置doubleListview高度
     *
     * @param firstList 第一个list
     * @param secondList 第二个list
     * @param firstHeight 第一个list高度
     * @param secondHeight 第二个list高度
     */
    public final void setViewHeights(View firstList, View secondList, int firstHeight, int secondHeight) {
        // Both ids are dimension resources, and getDimension gives pixels as a float that is
        // truncated to int here; the changed params are set back so the views lay out again.
        ViewGroup.LayoutParams layoutRefund = firstList.getLayoutParams();
        layoutRefund.height = (int) getContext().getResources().getDimension(firstHeight);
        firstList.setLayoutParams(layoutRefund);
        ViewGroup.LayoutParams layoutRefundType = secondList.getLayoutParams();
        // 设置高度；
        layoutRefundType.height = (int) getContext().getResources().getDimension(secondHeight);
        secondList.setLayoutParams(layoutRefundType);
    }

    /**
     * 设置dialog显示的兼容方案
     *
     * @param firstList firstList
     * @param secondList secondList
     * @param confirmButton confirmButton
     */
    public final void setScreenOrientation(View firstList, View secondList, HwButton confirmButton) {
        // Relies on onCreateDialog having created an IapBottomSheetDialog, since the fragment's
        // dialog is cast to that type.
        IapBottomSheetDialog dialog = (IapBottomSheetDialog) getDialog();
        if (null == dialog) {
            IapLogUtils.printlnError(TAG, "setScreenOrientation dialog null ");
            return;
        }

        // Button margins are applied before the window check, so they still change when the window
        // is null.
        setButtonMargins(confirmButton);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Adds a raw flag bit to the current window attributes before writing them back.
        layoutParams.flags |= 0x80000000;
        window.getDecorView().setSystemUiVisibility(View.VISIBLE);

        window.setAttributes(layoutParams);
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // The height budget for the sheet is the default display's height in pixels.
        int dialogMaxHeight = dm.heightPixels;
        boolean isFoldMate = ColumnSystemUtils.isTwelveOrPortraitEight(context);
        boolean isLandFullFold = ColumnSystemUtils.isSquareLikeScreen(context);
        View coinDetailLayout = getView();
        ViewGroup.LayoutParams coinDetailLayoutParams = coinDetailLayout.getLayoutParams();
        // There are three layouts: portrait foldables and square-like screens get two thirds of
        // the display height, split screen gets a column-based width and height, and every other
        // case gets the display height minus the cs_156_dp dimension. Example: heightPixels 2400
        // gives 2400 / 3 * 2 = 1600, and because division comes first, 1000 gives 333 * 2 = 666.
        if ((isFoldMate && !UiUtil.isLandscapeScreen(context)) || isLandFullFold) {
            coinDetailLayoutParams.height = dialogMaxHeight / 3 * 2;
            setViewHeights(
                    firstList, secondList, R.dimen.cs_16_dp, R.dimen.cs_16_dp);
        } else if (ColumnSystemUtils.isNeedSplitScreen(context)) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds in this mode.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // 配置高度和宽度
            applyColumnLayout(coinDetailLayoutParams);
            setViewHeights(
                    firstList, secondList, R.dimen.cs_8_dp, R.dimen.cs_12_dp);
        } else {
            // Example: a 2400px display with cs_156_dp resolving to 468px gives a height of
            // 1932px.
            coinDetailLayoutParams.height = (int) (dialogMaxHeight
                    - getContext().getResources().getDimension(R.dimen.cs_156_dp));
            setViewHeights(
                    firstList, secondList, R.dimen.cs_16_dp, R.dimen.cs_16_dp);
        }
        // Only the height is changed, plus the width in split screen, and setting the params back
        // applies the new size.
        coinDetailLayout.setLayoutParams(coinDetailLayoutParams);
    }

    /**
     * 配置高度和宽度
     *
     * @param coinDetailLayoutParams coinDetailLayoutParams
     */
    public final void applyColumnLayout(ViewGroup.LayoutParams coinDetailLayoutParams) {
        // Builds a 12-column grid for the current context, whose column and gutter sizes drive the
        // sheet width.
        HwColumnSystem mColumnSystem = new HwColumnSystem(getContext(), 12);
        float width = mColumnSystem.getSingleColumnWidth();
        int gutter = mColumnSystem.getGutter();
        // The second entry of getScreenWidthHeight serves as the screen height, and the sheet
        // fills it minus a large vertical spacing.
        int screenHeight = UiUtil.getScreenWidthHeight(getContext())[1];
        int bottomMargin =
                getResources().getDimensionPixelSize(
                        com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_vertical_large_2);
        // The sheet spans 7 columns plus the 6 gutters between them. Example: 40px columns and
        // 24px gutters give 7 * 40 + 6 * 24 = 424px.
        coinDetailLayoutParams.width = (int) ((7 * width) + (6 * gutter));
        coinDetailLayoutParams.height = screenHeight - bottomMargin;
    }

    /**
     * 网络异常提示框
     *
     * @param activity activity
     */
    public final void showNetworkErrorDialog(BaseIapActivity activity) {
        // Shows a yes/no prompt whose click lambda opens the network settings through BaseUtil.
        activity.showYesNoDialog(getString(R.string.network_error),
                getString(R.string.set_network), getString(R.string.iap_cancel), view -> {
                    BaseUtil.goToSettingNetwork(activity);
                    NBSActionInstrumentation.onClickEventExit();
                });
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for onCreateDialog and the screen-shape checks in the sizing helpers.
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        IapLogUtils.printlnInfo(TAG, "onConfigurationChanged");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Always supplies an IapBottomSheetDialog, which setScreenOrientation depends on when it
        // casts getDialog().
        return new IapBottomSheetDialog(context);
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each tracking override calls the framework method first and then reports the event to
        // the instrumentation helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after super.onStart so that the dialog and its sheet view exist for the lookup; if
        // no behavior is found, the sheet keeps its default state and no callback is added.
        BottomSheetBehavior behavior = getBottomSheetBehavior();
        if (null == behavior) {
            IapLogUtils.printlnError(TAG, "setDialogStateAndNoSlidingClose, Behavior null");
            return;
        }
        // Expanding with peek height 0 shows the sheet fully and leaves it no half-open resting
        // height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(0);

        // Removing the previous callback first keeps only one registered when onStart runs again,
        // for example on returning to the foreground.
        if (null != bottomSheetCallback) {
            behavior.removeBottomSheetCallback(bottomSheetCallback);
        }
        bottomSheetCallback = new BottomSheetDismissCallback(this, behavior);
        behavior.addBottomSheetCallback(bottomSheetCallback);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IapLogUtils.printlnInfo(TAG, "onViewCreated");
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 设置底部各个button的margin
     */
    public final void setButtonMargins(HwButton button) {
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        boolean isLandFullFold = ColumnSystemUtils.isSquareLikeScreen(context);
        // Margins change only when the parent gives MarginLayoutParams, and for any other layout
        // the button is left as it is.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // 获取左右边距像素值
            float marginStart;
            float marginEnd;

            // Split screen and square-like screens use the same extra-large horizontal spacing on
            // both sides, while other screens use the separate maximum start and end dimensions.
            if (ColumnSystemUtils.isNeedSplitScreen(context) || isLandFullFold) {
                marginStart = getResources()
                        .getDimension(
                                com.hihonor.uikit.hnbubble.R.dimen.magic_dimens_element_horizontal_xxlarge);
                marginEnd = getResources()
                        .getDimension(
                                com.hihonor.uikit.hnbubble.R.dimen.magic_dimens_element_horizontal_xxlarge);
            } else {
                marginStart = getResources()
                        .getDimension(com.hihonor.uikit.hnbubble.R.dimen.magic_dimens_max_start);
                marginEnd = getResources()
                        .getDimension(com.hihonor.uikit.hnbubble.R.dimen.magic_dimens_max_end);
            }
            // The pixel values are truncated to int before they are set as margins.
            mlParams.setMarginStart((int) marginStart);
            mlParams.setMarginEnd((int) marginEnd);
            button.setLayoutParams(mlParams);
        }
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
