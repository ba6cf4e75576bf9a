/*
 * Shows a content view inside a bubble-shaped dialog window placed above a clicked view, with the
 * bubble's arrow ("look") pointed at that view's horizontal centre. Callers set the clicked view,
 * content and maximum width before the dialog is created. onCreate then wraps the content in a
 * BubbleLayout, measures it, and positions the window. A global-layout callback positions it again
 * once the real size is known. An orientation listener writes static landscape flags shared by
 * every instance; these decide whether a notch width enters the arrow offset, and the listener
 * runs between construction or show and dismiss.
 */
package com.ixdario.fido.asmapi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.bubble.BubbleLayout;

public class BubbleDialog extends Dialog {

    private static final String TAG = "BubbleDialogAuthor";

    /**
     * Static, so one orientation listener's readings apply to all dialogs; when both flags are
     * false the device counts as upright.
     */
    public static boolean sLeftLandscape;

    public static boolean sRightLandscape;

    /**
     * The bubble width is mMaxWidth minus twice mHorizontalMargin, so this must be set before
     * onCreate.
     */
    public int mMaxWidth = 0;

    public int mHorizontalMargin;

    public int mVerticalMargin;

    public View mContent;

    public BubbleLayout mBubbleLayout;

    public View mClickedView;

    private OrientationListener mOrientationListener;

    public static class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Readings from 0 to 30 or 330 and up mean upright, 230 to 310 means left landscape,
            // and 31 to 94 means right landscape. Any other reading, including
            // OrientationEventListener's -1 for unknown, leaves both flags as they were.
            if ((orientation >= 0 && orientation <= 30) || orientation >= 330) {
                sRightLandscape = false;
                sLeftLandscape = false;
            } else if (orientation >= 230 && orientation <= 310) {
                sLeftLandscape = true;
                sRightLandscape = false;
            } else if (orientation > 30 && orientation < 95) {
                sLeftLandscape = false;
                sRightLandscape = true;
            }
        }
    }

    @Override
    public void dismiss() {
        // Stops sensor updates while the dialog is hidden; show enables them again.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.dismiss();
    }

    public BubbleDialog(Context context) {
        super(context, R.style.bubble_dialog);
        setCancelable(true);
        // Starts the listener at construction, so the landscape flags are current by the time
        // onCreate reads them.
        enableOrientationListener(context);
        getWindow();
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.mClickedView = clickedView;
        // Captures the view's screen position at call time; later movement of the view is not
        // reflected. This must be called before the dialog is shown, because updateLayout reads
        // both the location and the view's width.
        clickedView.getLocationOnScreen(mClickedLocation);
        return this;
    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
    }

    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public BubbleDialog setContent(View content) {
        this.mContent = content;
        return this;
    }

    /**
     * Removes the dimming behind the dialog; does nothing if there is no window.
     */
    public BubbleDialog disableDim() {
        if (getWindow() == null) {
            return this;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(savedInstanceState);
        // Both margins are converted to whole pixels from dimension resources.
        mHorizontalMargin = (int) getContext().getResources()
                .getDimension(R.dimen.cs_12_dp);
        mVerticalMargin = (int) getContext().getResources()
                .getDimension(R.dimen.cs_8_dp);
        // The bubble is created only if none exists yet.
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        if (mContent != null) {
            mBubbleLayout.addView(mContent);
        }
        // The bubble must be attached as the content view first. updateLayout casts its layout
        // params to FrameLayout.LayoutParams and measures it, and initBubble then corrects the
        // position after the first real layout.
        setContentView(mBubbleLayout);
        updateLayout();
        initBubble();
    }

    public final void enableOrientationListener(Context context) {
        // Disabling the old listener before replacing it keeps at most one listener per dialog
        // registered with the sensor.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationListener(
                context);
        mOrientationListener.enable();
    }

    @Override
    public void show() {
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
        super.show();
    }

    public final void updateWindowPosition() {
        Window window = getWindow();
        if (window == null) {
            LogX.e(TAG, "window is null.", true);
            return;
        }

        if (mClickedView == null) {
            LogX.e(TAG, "mClickedView is null.", true);
            return;
        }

        window.setGravity(Gravity.TOP | Gravity.START);

        // 设置Window属性
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Puts the bubble's bottom edge mVerticalMargin above the clicked view, using the bubble's
        // actual laid-out height. Example: view top 900, bubble height 200, status bar 80, margin
        // 24 gives y = 596.
        layoutParams.y = mClickedLocation[1]
                - mBubbleLayout.getHeight() - BaseUtil.getStatusBarHeight(getContext())
                - mVerticalMargin;

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);
    }

    public final void initBubble() {
        LogX.i(TAG, "initBubble", true);
        mBubbleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        LogX.i(TAG, "addOnGlobalLayoutListener", true);
                        // The width stays 0 until the first real layout, so the work waits until
                        // then. The listener removes itself so it runs once, reapplies the width
                        // and repositions using the real height.
                        if (mBubbleLayout.getWidth() > 0) {
                            mBubbleLayout.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBubbleLayout
                                    .getLayoutParams();
                            layoutParams.width = mMaxWidth
                                    - mHorizontalMargin * 2;
                            mBubbleLayout.setLayoutParams(layoutParams);
                            refreshPosition(BubbleDialog.this);
                        }
                    }
                });
    }

    /**
     * Computes the window position before layout: it measures the bubble to get a height, centres
     * it horizontally, places it above the clicked view and sets the arrow offset.
     */
    public final void updateLayout() {
        // The notch width only matters while the device is held in landscape
        if ((sLeftLandscape || sRightLandscape)
                && NotchUtils.hasNotch(getContext())) {
            // Outside this branch mNotchWidth keeps whatever value it last had, starting at 0.
            mNotchWidth = NotchUtils.getNotchWidth(getContext());
        }

        FrameLayout.LayoutParams bubbleLayoutParams = (FrameLayout.LayoutParams) mBubbleLayout
                .getLayoutParams();
        bubbleLayoutParams.width = mMaxWidth - mHorizontalMargin * 2;
        mBubbleLayout.setLayoutParams(bubbleLayoutParams);
        int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(
                bubbleLayoutParams.width, View.MeasureSpec.AT_MOST);
        int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(
                bubbleLayoutParams.height, View.MeasureSpec.AT_MOST);
        // The measured height stands in for the real height, because the bubble has not been laid
        // out yet.
        mBubbleLayout.measure(measureSpecWidth, measureSpecHeight);
        int layoutHeight = mBubbleLayout.getMeasuredHeight();

        LogX.i(TAG, "notchInScreenWidth==" + mNotchWidth, true);
        // 2.设置Window属性
        int[] clickViewLocation = mClickedLocation;
        int dialogX = clickViewLocation[0];
        // Centres the bubble on the screen. Example: a 1080-pixel-wide display and a 1000-pixel
        // bubble give startX = 40.
        int startX = (getContext().getResources().getDisplayMetrics().widthPixels - bubbleLayoutParams.width) / 2;

        if (getWindow() != null) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = startX;
            // In right landscape the notch width is cleared, so it is left out of the arrow offset
            // below and stays 0 until a left-landscape update sets it again.
            if (sRightLandscape) {
                mNotchWidth = 0;
            }
            LogX.i(TAG, "clickedViewLocation[1]==" + clickViewLocation[1],
                    true);
            LogX.i(TAG, "clickedViewLocation0==" + dialogX, true);
            LogX.i(TAG, "layoutParams.x==" + layoutParams.x, true);
            layoutParams.y = clickViewLocation[1] - layoutHeight
                    - BaseUtil.getStatusBarHeight(getContext()) - mVerticalMargin;
            getWindow().setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.TOP | Gravity.START);
            // Arrow position inside the bubble equals the view's x relative to the window, minus
            // the notch, plus half the view width, minus half the arrow width. Example: 500 - 40 -
            // 0 + 100/2 - 40/2 = 490.
            int lookOffset = dialogX - layoutParams.x - mNotchWidth
                    + mClickedView.getWidth() / 2 - mBubbleLayout.getLookWidth()
                    / 2;
            mBubbleLayout.setLookPosition(lookOffset);
            mBubbleLayout.invalidate();
            // Attributes are applied after gravity is set to TOP | START, so x and y count from
            // the top-left corner.
            getWindow().setAttributes(layoutParams);
        }
    }

    public static BubbleLayout getBubbleLayout(BubbleDialog bubbleDialog) {
        return bubbleDialog.mBubbleLayout;
    }

    public static int getMaxWidth(BubbleDialog bubbleDialog) {
        return bubbleDialog.mMaxWidth;
    }

    public static int getHorizontalMargin(BubbleDialog bubbleDialog) {
        return bubbleDialog.mHorizontalMargin;
    }

    /**
     * The global-layout callback uses this to reposition the dialog once the bubble has its real
     * height.
     */
    public static void refreshPosition(BubbleDialog bubbleDialog) {
        bubbleDialog.updateWindowPosition();
    }

    /**
     * Writes the shared static flag and returns the value just stored.
     */
    public static boolean setLeftLandscape(boolean leftLandscape) {
        sLeftLandscape = leftLandscape;
        return sLeftLandscape;
    }

    public static boolean setRightLandscape(boolean rightLandscape) {
        sRightLandscape = rightLandscape;
        return sRightLandscape;
    }

    /**
     * Screen x and y of the clicked view, filled by setClickedView; both are 0 until then.
     */
    public int[] mClickedLocation = new int[2];

    /**
     * Notch width in pixels, subtracted when computing the arrow offset.
     */
    public int mNotchWidth = 0;
}
