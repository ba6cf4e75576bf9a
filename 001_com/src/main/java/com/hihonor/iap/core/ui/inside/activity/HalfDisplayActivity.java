/*
 * Base for activities that show their content either in a half-screen bottom sheet or, in
 * split-screen, as a centred dialog-sized window. A subclass calls setupLayout, which picks
 * applyDialogLayout or initPortrait. initPortrait finds the sheet and locks it open through a
 * slide listener, then sizes the root view and the window. It either expands the sheet at once or
 * passes the heights to setupContentHeight, which in the shown subclass calls showBottomSheet.
 * onResume and onPause register and unregister a home-key listener that sends home and recent-apps
 * presses to onHomeKeyPressed, while mBottomSheet, sheetSlideListener and expandRunnable are
 * shared by setup, the listener and onDestroy.
 */
package com.hihonor.iap.core.ui.inside.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixdario.fido.asmapi.AnalyticsDataManager;
import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.ColumnSystemUtils;

import com.hihonor.iap.core.revicer.HomeKeyListener;
import com.hihonor.iap.core.ui.activity.BaseDisplayIapActivity;

import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetSlideListener;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;

public abstract class HalfDisplayActivity extends BaseDisplayIapActivity {

    private static final String TAG = "HalfDisplayActivity";

    /**
     * Delay in milliseconds before the slide listener forces the sheet back to EXPANDED after it
     * leaves that state.
     */
    public static final Integer expandDelayMillis = 500;

    public HomeKeyListener homeKeyListener;

    public HwBottomSheet mBottomSheet;

    public SheetSlideListener sheetSlideListener;

    /**
     * Pending re-expand task, kept so that a newer state change can cancel the older one and at
     * most one stays queued.
     */
    public Runnable expandRunnable;

    @Override
    public final int getBackgroundDrawableId() {
        // Returned to the base class as the background drawable id; final, so every half-screen
        // subclass keeps a transparent background.
        return android.R.color.transparent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        IapLogUtils.printlnDebug(TAG, "onCreate");
        // The theme is applied before super.onCreate because Android reads theme attributes when
        // the window and views are created, and setting it later would not affect them.
        setTheme(com.hihonor.iap.core.res.R.style.Theme_NoTitle);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mBottomSheet != null) {
            // Collapse the sheet, then detach the listener; the exception is caught and logged so
            // a failed removal does not stop super.onDestroy from running.
            mBottomSheet.collapse();

            try {
                mBottomSheet.removeSheetSlideListener(sheetSlideListener);
            } catch (Exception e) {
                IapLogUtils.printlnError(TAG, "removeSheetSlideListener fail");
            }

        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null if onResume has not run yet; each resume registers a new listener, so unregistering
        // here keeps registrations paired.
        if (homeKeyListener != null) {
            homeKeyListener.unregister();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener is made on every resume, and both home and recent-apps presses go to
        // the same onHomeKeyPressed callback.
        homeKeyListener = new HomeKeyListener(this);
        homeKeyListener.setHomeKeyCallback(this::onHomeKeyPressed);
        homeKeyListener.setRecentAppsCallback(this::onHomeKeyPressed);
        homeKeyListener.register();
        AnalyticsDataManager.resolveTopPackageName();
    }

    public final void showBottomSheet(ViewGroup fragmentContainerView) {
        IapLogUtils.printlnDebug(TAG, "expanded showBottomSheet");
        // Expansion is posted to the container's message queue so it runs after the current layout
        // work; mBottomSheet must already be set by initPortrait by then.
        fragmentContainerView.post(this::expandSheet);
    }

    /**
     * HwBottomSheet展开
     */
    private void expandSheet() {
        mBottomSheet.setSheetState(SheetState.EXPANDED);
    }

    public abstract void setupContentHeight(View rootView, int screenHeight, int maxHeight);

    public abstract void onHomeKeyPressed();

    public final void applyDialogLayout() {
        int childCount = 12;
        HwColumnSystem columnSystem = new HwColumnSystem(this, childCount);
        float widthPerColumn = columnSystem.getSingleColumnWidth();//每一栏的宽度
        int gutter = columnSystem.getGutter();//间距
        int[] screenWidthHeight = UiUtil.getScreenWidthHeight(this);
        int screenHeight = screenWidthHeight[1];

        int marginSize = getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_vertical_large_2);
        int topMargin = marginSize;
        int bottomMargin = marginSize;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //1 分栏做时宽度
        params.width = (int) (widthPerColumn * 7 + 6 * gutter);
        // The same large vertical margin is taken off the top and the bottom, so a 2400 px screen
        // with a 48 px margin gets a 2304 px high window, centred.
        params.height = screenHeight - (topMargin + bottomMargin);
        params.gravity = Gravity.CENTER;

        getWindow().setAttributes(params);
    }

    public final void initPortrait(boolean fixHeight) {
        mBottomSheet = findViewById(com.hihonor.iap.core.ui.inside.R.id.bottom_sheet);
        if (mBottomSheet == null) {
            IapLogUtils.printlnDebug(TAG, "initPortrait mBottomSheet is null");
            return;
        }
        // Touch is disabled and spring interpolation turned off, so the user cannot drag the sheet
        // and state changes run without the spring curve.
        mBottomSheet.setTouchEnabled(false);

        mBottomSheet.setNeedUpdateHeightInAnimation(false);
        mBottomSheet.springInterpolatorEnable(false);
        //禁用快速滑动动画曲线
        mBottomSheet.springInterpolatorEnable(false, false);

        sheetSlideListener = new SheetSlideListener() {

            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset) {

            }

            private void expandAfterDelay() {
                IapLogUtils.printlnWarn(TAG, "expanded after delay " + expandDelayMillis);
                mBottomSheet.setSheetState(SheetState.EXPANDED);
            }

            @Override
            public void onSheetFirstSlideIn(View bottomSheet, float slideOffset) {
                SheetSlideListener.super.onSheetFirstSlideIn(bottomSheet, slideOffset);
            }

            @Override
            public void onSheetStateChanged(View bottomSheet, SheetState oldState, SheetState newState) {
                IapLogUtils.printlnDebug(TAG, "onSheetStateChanged>>>" + oldState + ", " + newState);
                // DRAGGING and EXPANDED need no action; any other new state schedules a return to
                // EXPANDED after expandDelayMillis, which keeps the sheet open.
                if (newState == SheetState.DRAGGING || newState == SheetState.EXPANDED) {
                    return;
                }

                IapLogUtils.printlnInfo(TAG, "ANCHORED->EXPANDED");
                // A still-pending earlier task is cancelled first, so repeated state changes
                // within 500 ms leave only one expansion queued.
                if (expandRunnable != null) {
                    IapLogUtils.printlnInfo(TAG, "removeCallbacks expandRunnable");
                    mBottomSheet.removeCallbacks(expandRunnable);
                }
                expandRunnable = () -> expandAfterDelay();
                mBottomSheet.postDelayed(expandRunnable, expandDelayMillis);

            }

        };
        mBottomSheet.addSheetSlideListener(sheetSlideListener);

        View root = findViewById(com.hihonor.iap.core.ui.inside.R.id.root);
        int[] screenWidthHeight = UiUtil.getScreenWidthHeight(this);
        int screenHeight = screenWidthHeight[1];
        // The fixed height is the screen height minus 80 dp, cut to 80% on a twelve-column or
        // portrait-eight grid that is not landscape. For example, 2400 px at density 3 gives 2400
        // − 240 = 2160, then 1728 px. The sheet is then expanded straight away.
        if (fixHeight) {
            ViewGroup.LayoutParams rootLayoutParams = root.getLayoutParams();
            rootLayoutParams.height = screenHeight - UiUtil.dip2px(this, 80);
            if (ColumnSystemUtils.isTwelveOrPortraitEight(this) && !ColumnSystemUtils.isLandscapeScreen(this)) {
                rootLayoutParams.height = (int) ((float) rootLayoutParams.height * 0.8f);
            }
            root.setLayoutParams(rootLayoutParams);
            IapLogUtils.printlnDebug(TAG, "expanded with fix height");
            mBottomSheet.setSheetState(SheetState.EXPANDED);
        } else {
            int maxHeight;
            //展开时候高度设置
            if (ColumnSystemUtils.isTwelveOrPortraitEight(this) && !ColumnSystemUtils.isLandscapeScreen(this)) {
                // On those grids the content may use 80% of the screen and the sheet gets the
                // other 20% as a height gap, e.g. 1920 and 480 px on a 2400 px screen; elsewhere
                // only 8 dp is left free.
                maxHeight = (int) ((double) screenHeight * 0.8);
                int gap = (int) ((double) screenHeight * 0.2);
                mBottomSheet.setHeightGap(gap);
            } else {
                maxHeight = screenHeight - UiUtil.dip2px(this, 8);
            }

            // Integer two-thirds of the maximum, e.g. 1920 × 2 / 3 = 1280. It becomes the root's
            // minimum height and is passed with the maximum to setupContentHeight, which is
            // responsible for showing the sheet.
            int minHeight = maxHeight * 2 / 3;

            root.setMinimumHeight(minHeight);
            setupContentHeight(root, maxHeight, minHeight);
        }

        WindowManager.LayoutParams params = getWindow().getAttributes();

        //1 分栏做时宽度
        if (ColumnSystemUtils.isSquareLikeScreen(this) || ColumnSystemUtils.isTwelveOrPortraitEight(this)) {
            int childCount = -1;
            HwColumnSystem columnSystem = new HwColumnSystem(this, childCount);
            float widthPerColumn = columnSystem.getSingleColumnWidth();//每一栏的宽度
            float leftColumnCount = 6.0f;//可用的分栏数量
            int gutter = columnSystem.getGutter();//间距
            params.width = (int) (widthPerColumn * leftColumnCount + gutter * 5);
            params.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(params);

        // Without gesture navigation the window draws behind the system bars, and the insets
        // listener gives the room back: the content view's top margin takes the status-bar height
        // and the root's bottom padding takes the navigation-bar height.
        if (!BlurUtil.isGestureNavigationEnabled(this)) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
                if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
                    lp.topMargin = insets.top;
                    v.setLayoutParams(lp);
                }


                Insets navInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), navInsets.bottom);
                // The insets are returned unconsumed so child views still receive them.
                return windowInsets;
            });
        }
    }

    public final void setupLayout(boolean fixHeight, boolean isNeedSplitScreen) {
        // Split-screen uses the centred dialog window and never looks up the sheet, so
        // mBottomSheet stays null on that path.
        if (isNeedSplitScreen) {
            applyDialogLayout();
        } else {
            initPortrait(fixHeight);
        }
    }
}
