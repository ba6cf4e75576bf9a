/*
 * Shows a cancelable dialog whose content sits inside a bubble placed above a clicked view, with
 * the bubble's pointer lined up with that view's horizontal center. Callers first set the clicked
 * view, which records its screen position at once, then the content view and the dialog width,
 * because onCreate reads all three. onCreate measures the bubble and places the window from that
 * estimate. A one-shot layout listener then redoes the vertical position with the real laid-out
 * height. An orientation listener writes static flags shared by all instances, and these decide
 * whether a notch width shifts the pointer.
 */
package com.huawei.hwid20.bubble;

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

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class BubbleDialogAuthor extends Dialog {
    /**
     * Degree bounds that onOrientationChanged uses to sort the device rotation; TWO halves widths
     * and sizes the location array.
     */
    private static final int NINETY_FIVE = 95;
    private static final int TWO_HUNDRED_THIRTY = 230;
    private static final int THREE_HUNDRED_TEN = 310;
    private static final int THIRTY = 30;
    private static final int TWO = 2;
    private static final int THREE_HUNDRED_THIRTY = 330;
    private static final String TAG = "BubbleDialogAuthor";
    /**
     * Static so the static listener class can set them and every dialog reads the last rotation
     * seen; both false means portrait or no reading yet.
     */
    private static boolean isLeftLandscape;
    private static boolean isRightLandscape;
    private View mAddView;
    private View mClickedView;
    private BubbleLayout mBubbleLayout;
    private int mMargin;
    private int mMarginTop;
    /**
     * Screen x and y of the clicked view, filled by setClickedView.
     */
    private int[] clickedViewLocation = new int[TWO];

    /**
     * Subtracted from the pointer offset; it changes only inside initLocation, so a value set
     * earlier can remain.
     */
    private int notchInScreenWidth = 0;

    /**
     * The bubble is given this width minus twice mMargin, so it has to be set before onCreate
     * runs.
     */
    private int dialogViewWidth = 0;

    private MyOrientationEventListener mOrientationEventListener;

    public BubbleDialogAuthor(Context context) {
        super(context, R.style.bubble_dialog);
        setCancelable(true);
        // The listener is enabled here and again in show, so rotation is tracked before the dialog
        // first appears.
        addListener(context);
        if (getWindow() == null) {
            return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        LogX.i(TAG, "onCreate", true);
        super.onCreate(bundle);
        mMargin = (int) getContext().getResources().getDimension(R.dimen.cs_12_dp);
        mMarginTop = (int) getContext().getResources().getDimension(R.dimen.cs_8_dp);
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        // The content view is added to the bubble once, when the dialog is created.
        if (mAddView != null) {
            mBubbleLayout.addView(mAddView);
        }
        setContentView(mBubbleLayout);
        // initLocation places the window from a measured height; initBubble fixes the y once a
        // real layout height exists.
        initLocation();
        initBubble();
    }

    private void initLocation() {
        if ((isLeftLandscape || isRightLandscape) && NotchScreenUtil.hasNotchInScreenAtHuawei(getContext())) {
            notchInScreenWidth = NotchScreenUtil.getNotchSizeAtHuawei(getContext());
        }
        // Assumes the bubble's parent gives it FrameLayout.LayoutParams; any other type fails this
        // cast.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBubbleLayout.getLayoutParams();
        params.width = dialogViewWidth - mMargin * TWO;
        mBubbleLayout.setLayoutParams(params);
        int lookTranslateX;//the translate of look
        int distance;
        int width;
        int statusBarHeight;

        // AT_MOST measuring yields a height estimate before any layout pass has run.
        int widthMS = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.AT_MOST);
        int heightMS = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.AT_MOST);
        mBubbleLayout.measure(widthMS, heightMS);
        int viewHeight = mBubbleLayout.getMeasuredHeight();

        lookTranslateX = clickedViewLocation[0];
        LogX.i(TAG,"notchInScreenWidth=="+notchInScreenWidth,true);
        width = getContext().getResources().getDisplayMetrics().widthPixels;
        //防止图层顶到边上，留12dp
        distance = (width - params.width) / TWO;

        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.x = distance;

            statusBarHeight = BaseUtil.getStatusBarHeight(getContext());
            // In right landscape the notch offset is dropped, so it applies only in left
            // landscape.
            if (isRightLandscape) {
                notchInScreenWidth = 0;
            }
            LogX.i(TAG,"clickedViewLocation[1]=="+clickedViewLocation[1],true);

            LogX.i(TAG,"clickedViewLocation0=="+ lookTranslateX,true);
            LogX.i(TAG,"layoutParams.x=="+layoutParams.x,true);
            // Puts the bubble's bottom mMarginTop above the clicked view, e.g. 800 - 200 - 60 - 24
            // = 516.
            layoutParams.y = clickedViewLocation[1] - viewHeight - statusBarHeight - mMarginTop;
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.TOP | Gravity.START);
            // mClickedView must be set before the dialog is created. Example: 500 - 40 - 0 + 100/2
            // - 30/2 = 495, the pointer's left offset inside the bubble.
            int leftMargin = lookTranslateX - layoutParams.x
                    -notchInScreenWidth
                    + mClickedView.getWidth() / TWO
                    - mBubbleLayout.getLookWidth() / TWO;
            mBubbleLayout.setLookPosition(leftMargin);
            mBubbleLayout.invalidate();
            getWindow().setAttributes(layoutParams);
        }
    }

    private void initBubble() {
        LogX.i(TAG, "initBubble", true);
        mBubbleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LogX.i(TAG, "addOnGlobalLayoutListener", true);
                        int width = mBubbleLayout.getWidth();
                        // Runs only after a layout pass gives a width, then removes itself so the
                        // resize happens once.
                        if (width > 0) {
                            mBubbleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            FrameLayout.LayoutParams params =
                                    (FrameLayout.LayoutParams) mBubbleLayout.getLayoutParams();
                            params.width = dialogViewWidth - mMargin * TWO;
                            mBubbleLayout.setLayoutParams(params);
                            dealSetSize();
                        }
                    }
                });

    }

    /**
     * Recomputes only y from the real height; the x set in initLocation stays.
     */
    private void dealSetSize() {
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
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Same formula as initLocation but with the laid-out height instead of the measured
        // estimate.
        layoutParams.y = clickedViewLocation[1] - mBubbleLayout.getHeight()
                - BaseUtil.getStatusBarHeight(getContext()) - mMarginTop;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setAttributes(layoutParams);
    }

    private void addListener(Context context) {
        mOrientationEventListener = new MyOrientationEventListener(
                context);
        mOrientationEventListener.enable();
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Stops orientation updates while hidden; show enables them again.
        mOrientationEventListener.disable();
    }

    @Override
    public void setCancelable(boolean cancel) {
        super.setCancelable(cancel);
    }

    public BubbleDialogAuthor setClickedView(View view) {
        this.mClickedView = view;
        // The position is taken at call time, so later movement of the view is not followed.
        this.mClickedView.getLocationOnScreen(clickedViewLocation);
        return this;
    }

    /**
     * stop dimming the content behind the dialog
     *
     * @return dialog
     */
    public BubbleDialogAuthor setTransParentBackground() {
        if (getWindow() == null) {
            return this;
        }
        // Without the dim flag, the content behind the dialog stays undimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    public void setDialogViewWidth(int dialogViewWidth) {
        this.dialogViewWidth = dialogViewWidth;
    }

    /**
     * Only stored here; onCreate puts it into the bubble.
     */
    public BubbleDialogAuthor addContentView(View view) {
        this.mAddView = view;
        return this;
    }

    @Override
    public void show() {
        mOrientationEventListener.enable();
        super.show();
    }

    static class MyOrientationEventListener extends OrientationEventListener {

        public MyOrientationEventListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Example: 20 gives portrait, 270 gives left landscape and 60 gives right landscape;
            // 95 to 229, 311 to 329 and negative readings leave the flags unchanged.
            if ((orientation >= 0) && (orientation <= THIRTY) || (orientation >= THREE_HUNDRED_THIRTY)) {
                isLeftLandscape = false;
                isRightLandscape = false;
            } else if (orientation >= TWO_HUNDRED_THIRTY && orientation <= THREE_HUNDRED_TEN) {
                isLeftLandscape = true;
                isRightLandscape = false;
            } else if (orientation > THIRTY && orientation < NINETY_FIVE) {
                isLeftLandscape = false;
                isRightLandscape = true;
            }
        }
    }

}
