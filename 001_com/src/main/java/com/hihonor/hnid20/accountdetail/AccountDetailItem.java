/*
 * Holds one account-detail entry (key, title, icon, click handler, display flags) plus the views
 * of an optional scrolling panel. Once anchorView, activity, containerParams and contentLayout are
 * set, layoutListener recomputes the panel content's top margin from the anchor's window position
 * on every layout change. hide() collapses the panel and detaches that listener. The three
 * constructors differ mainly in the type code they assign.
 */
package com.hihonor.hnid20.accountdetail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public class AccountDetailItem {
    public static String TAG = "AccountDetailItem";
    public String key;
    public String title;
    public Drawable drawable;
    /**
     * Set by the constructors: 0 for key plus title, 2 for title only, 5 for the real-name form.
     */
    public int type;
    public int initialVisibility = View.GONE;
    public int status = 0;
    public int defaultVisibility = View.GONE;
    public boolean enabled = false;
    public View.OnClickListener clickListener;
    public boolean expanded = false;
    public int sortOrder = 0;

    public HwScrollView scrollView;
    public LinearLayout contentLayout;
    public View anchorView;
    public Base20Activity activity;
    public FrameLayout.LayoutParams containerParams;
    public boolean realNameItem = false;
    public boolean pending = false;
    public Bitmap icon;
    /**
     * activity, containerParams and contentLayout must be non-null whenever anchorView is.
     * Example: an anchor at window y 300 with a 72 px status bar gives topY 228. At density 3 the
     * 24 dp offset is 72 px, so topMargin is 156, and any topY below 72 clamps to 0.
     */
    public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            if (null != anchorView) {
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                int topY = location[1] - getStatusBarHeight();
                containerParams.topMargin =
                    Math.max(0, topY - BaseUtil.dip2px(activity, (float) 24));
                // Applying the params is posted to the main looper, so the new layout is requested
                // after this callback returns rather than inside it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        contentLayout.setLayoutParams(containerParams);
                    }
                });
            }
        }
    };

    public AccountDetailItem(String key, String title) {
        this.key = key;
        this.title = title;
        this.type = 0;
    }

    public AccountDetailItem(String title) {
        this.title = title;
        this.type = 2;
    }

    public AccountDetailItem(String key, String title, boolean isRealName) {
        this.key = key;
        this.title = title;
        this.realNameItem = isRealName;
        this.type = 5;
        LogX.i(TAG, "mIsRealNameItem==" + this.realNameItem, true);
    }

    public void hide() {
        // Cleared before the null check, so the flag resets even when no scroll view was attached.
        pending = false;
        if (null != scrollView) {
            scrollView.setVisibility(View.GONE);
            scrollView.removeOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * Reads the platform status_bar_height dimension. A null activity or a missing resource
     * throws, is caught and yields 0, so the margin is then measured from the window top.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            result = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return result;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
