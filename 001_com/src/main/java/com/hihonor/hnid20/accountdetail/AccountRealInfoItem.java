/*
 * Holds one real-info entry's key, title, icon, click handler, sort order, indent and display
 * flags, plus the views of an optional scrolling panel. When anchorView is set, layoutListener
 * recomputes the panel content's top margin from the anchor's window position on each layout
 * change and applies it on the main thread. hide() clears loaded, hides the scroll view and stops
 * further margin updates by detaching the listener.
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

public class AccountRealInfoItem {
    public String key;
    public String title;
    public Drawable drawable;
    public int type;
    public int initialVisibility = View.GONE;
    public int status = 0;
    public int defaultVisibility = View.GONE;
    public boolean enabled = false;
    public View.OnClickListener clickListener;
    public boolean expanded = false;
    public int sortOrder = 0;
    public int indent = 0;

    public HwScrollView scrollView;
    public LinearLayout contentLayout;
    public View anchorView;
    public Base20Activity activity;
    public FrameLayout.LayoutParams containerParams;

    public boolean pending = false;
    public boolean loaded = false;
    public int badgeCount = 0;
    public Bitmap icon;

    public static String TAG = "AccountRealInfoItem";

    public View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                   int oldTop, int oldRight, int oldBottom) {
            // activity, containerParams and contentLayout must already be set whenever anchorView
            // is non-null, or this callback throws.
            if (null != anchorView) {
                int[] location = new int[2];
                anchorView.getLocationInWindow(location);
                int topY = location[1] - getStatusBarHeight();
                // Only a negative topY is clamped to 0. For example, topY 228 with a 72 px offset
                // (24 dp at density 3) gives 156.
                containerParams.topMargin = topY < 0 ? 0 : topY - BaseUtil.dip2px(activity, 24.0f);
                // Posting defers setLayoutParams until after this layout callback has returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        contentLayout.setLayoutParams(containerParams);
                    }
                });
            }
        }
    };

    public AccountRealInfoItem(String key, String title) {
        this.key = key;
        this.title = title;
        this.type = 0;
    }

    public AccountRealInfoItem(String title) {
        this.title = title;
        this.type = 2;
    }

    public void hide() {
        // Reset before the null check, so it clears even when no scroll view exists.
        loaded = false;
        if (null != scrollView) {
            scrollView.setVisibility(View.GONE);
            scrollView.removeOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * A null activity or a missing status_bar_height resource throws, is caught and returns 0.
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

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

}
