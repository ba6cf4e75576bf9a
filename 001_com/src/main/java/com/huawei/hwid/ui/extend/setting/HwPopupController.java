/*
 * Wraps a PopupWindow that the caller supplies and sets its content view, size, animation and
 * touch behaviour, and dims the host activity's window. PopupParams gathers a view or layout id, a
 * size and a touchable flag. Its apply method passes them to a controller, which inflates or
 * attaches the content through installContent.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class HwPopupController {
    public Context mContext;
    public int mPopLayoutResId;
    public View mPopupView;
    public View mView;
    public Window mPopWindow;
    public PopupWindow hwPopupWindow;

    public HwPopupController(Context context, PopupWindow window) {
        mContext = context;
        hwPopupWindow = window;
    }

    /**
     * A non-zero layout id takes priority and is inflated with no parent; otherwise the stored
     * view is used. If neither is set, mPopupView keeps its previous value, which is set as the
     * content again.
     */
    private void installContent() {
        if (mPopLayoutResId != 0) {
            mPopupView = LayoutInflater.from(mContext).inflate(mPopLayoutResId, null);
        } else {
            if (mView != null) {
                mPopupView = mView;
            }

        }
        hwPopupWindow.setContentView(mPopupView);
    }

    public void setAnimationStyle(int res) {
        hwPopupWindow.setAnimationStyle(res);
    }

    /**
     * mContext must be an Activity or the cast throws. The alpha applies to the whole activity
     * window, so 0.5 makes it half transparent and 1.0 restores it.
     */
    public void setBackGroundLevel(float level) {

        mPopWindow = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = mPopWindow.getAttributes();
        params.alpha = level;
        mPopWindow.setAttributes(params);
    }

    /**
     * One flag controls both outside touches and focusability.
     */
    public void setOutSideTouchable(boolean touchable) {
        hwPopupWindow.setOutsideTouchable(touchable);
        hwPopupWindow.setFocusable(touchable);
    }

    /**
     * Clears the stored view so installContent inflates this layout.
     */
    public void setView(int PopLayoutResId) {
        mPopLayoutResId = PopLayoutResId;
        mView = null;
        installContent();
    }

    /**
     * Resets the layout id to 0 so installContent uses this view rather than inflating.
     */
    public void setView(View view) {
        mView = view;
        mPopLayoutResId = 0;
        installContent();
    }

    /**
     * Both values must be non-zero to be applied; otherwise both become WRAP_CONTENT, so (300, 0)
     * also wraps the width.
     */
    public void setWidthAndHeight(int width, int height) {
        if (width != 0 && height != 0) {
            hwPopupWindow.setWidth(width);
            hwPopupWindow.setHeight(height);
        } else {
            hwPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            hwPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Holds popup settings until apply; isTouchable starts as true and the size starts as 0 by 0,
     * which becomes wrap content.
     */
    static class PopupParams {
        public View mView;
        public int mLayoutResId;
        public int mWidth;
        public int mHeight;
        public boolean isTouchable = true;

        public PopupParams() {
        }

        /**
         * A view takes priority over a layout id. With neither set, it throws
         * IllegalArgumentException before size or touch settings are applied.
         */
        public void apply(HwPopupController controller) {
            if (mView != null) {
                controller.setView(mView);
            } else {
                if (mLayoutResId != 0) {
                    controller.setView(mLayoutResId);
                } else {
                    throw new IllegalArgumentException("popupwindow's contentView is null");
                }
            }

            controller.setWidthAndHeight(mWidth, mHeight);
            controller.setOutSideTouchable(isTouchable);
        }

        public void setView(int mLayoutResId) {
            this.mView = null;
            this.mLayoutResId = mLayoutResId;
        }

        public void setWidthAndHeight(int width, int height) {
            this.mWidth = width;
            this.mHeight = height;
        }

        public void setView(View mView) {
            this.mView = mView;
            this.mLayoutResId = 0;
        }
    }

}
