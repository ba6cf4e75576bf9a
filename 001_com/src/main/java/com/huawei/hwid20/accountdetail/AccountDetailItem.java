/*
 * Holds the data for one row of AccountDetailAdapter, with each constructor fixing which row type
 * it is. The adapter reads the package-private fields when binding and, for birthday rows, writes
 * the bound title view into mRootView. A layout-change listener uses mRootView's window position
 * to place tipView below the status bar, and dismissPopWindow hides contentView and detaches that
 * listener.
 */
package com.huawei.hwid20.accountdetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

public class AccountDetailItem {
    private static String TAG = "AccountDetailItem";

    int type;

    String title;

    String status;

    Drawable contentImag;

    Bitmap headImg;

    /**
     * Visibility fields store View constants (GONE, VISIBLE) and are handed unchanged to
     * setVisibility by the adapter.
     */
    int redPoint = View.GONE;

    int loadingView = View.VISIBLE;

    int realnameView = View.GONE;

    /**
     * Set by the adapter for birthday rows; while null the layout listener does nothing.
     */
    View mRootView;

    Base20Activity mActivity;

    private ScrollView contentView;

    private LinearLayout tipView;

    View.OnClickListener mItemListener;

    private FrameLayout.LayoutParams layoutParams;

    boolean isBirthdayItem = false;

    boolean isHidden = false;

    int rightArrow = View.VISIBLE;

    boolean mIsRealNameItem = false;

    private boolean isPoped = false;

    /**
     * Places tipView's top margin at mRootView's window y minus the status bar height and the
     * BaseUtil.dip2px value for 24, clamped at 0.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            if (mRootView != null) {
                int[] localtion = new int[2];
                mRootView.getLocationInWindow(localtion);
                // For example, a y of 300 with a 60 px status bar and a 72 px offset gives 168; a
                // y of 100 gives a negative value, which becomes 0.
                int localY = localtion[1] - getStatusBarHeight() - BaseUtil.dip2px(mActivity, 24.0F);
                layoutParams.topMargin = localY < 0 ? 0 : localY;
                // The new layout params are applied in a task posted to the main looper, not
                // inside the layout callback itself.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        tipView.setLayoutParams(layoutParams);
                    }
                });
            }
        }
    };

    /**
     * Default text row: type becomes TYPE_ITEM, the only type the adapter can hide for birthday
     * items.
     */
    AccountDetailItem(String title, String status) {
        this.title = title;
        this.status = status;
        this.type = AccountDetailAdapter.TYPE_ITEM;
    }

    // for headImg
    AccountDetailItem(String status) {
        this.status = status;
        this.type = AccountDetailAdapter.TYPE_ITEM_HEAD;
    }

    AccountDetailItem(String title, Drawable image) {
        this.title = title;
        this.contentImag = image;
        this.type = AccountDetailAdapter.TYPE_ITEM_CODE;
    }

    AccountDetailItem(String title, String status, int loadingView) {
        this.title = title;
        this.status = status;
        this.loadingView = loadingView;
        this.type = AccountDetailAdapter.TYPE_ITEM_LOADING;
    }

    AccountDetailItem(String title, String status,boolean realnName) {
        this.title = title;
        this.status = status;
        this.mIsRealNameItem = realnName;
        this.type = AccountDetailAdapter.TYPE_ITEM_REALNAME;
        LogX.i(TAG,"mIsRealNameItem=="+mIsRealNameItem,true);
    }

    void setHeadImg(Bitmap image) {
        this.headImg = image;
    }

    void setOnClickListener(View.OnClickListener listener) {
        this.mItemListener = listener;
    }

    /**
     * Clears the popped flag even when contentView is null; when it exists, the view is hidden and
     * the layout listener is removed so it stops moving tipView.
     */
    public void dismissPopWindow() {
        isPoped = false;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            contentView.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Resolves the theme's actionBarSize attribute into pixels, or returns 0 when the theme does
     * not define it.
     */
    protected int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (mActivity.getTheme().resolveAttribute(
                android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, mActivity.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Looks up the platform status_bar_height dimension; any exception is logged and the height
     * counts as 0, so the tip offset then ignores the status bar.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        try {
            Resources res = mActivity.getResources();
            int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
            result = res.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return result;
    }

    public boolean isHidden() {
        return isHidden;
    }

}
