/*
 * Infers soft-keyboard show and hide from changes in the window's visible height. A global-layout
 * callback on the activity's decor view compares each new visible height with the last recorded
 * one. Drops or rises of more than 300 pixels are reported to an optional listener. The recorded
 * height is the only state shared between callbacks, and the first layout only seeds it.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.hihonor.hnid.common.util.log.LogX;

public class SoftKeyBoardListener {
    private static final String TAG = "SoftKeyBoardListener";
    private View rootView;// activity的根视图
    /**
     * Zero means not yet measured. After that it changes only on a reported show or hide, so
     * smaller changes are always measured against the old baseline.
     */
    int rootViewVisibleHeight;// 纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                LogX.i(TAG, "visibleHeight = " + visibleHeight, true);
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以不用处理
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Positive when the visible area shrank. Example: a baseline of 2000 and a visible
                // height of 1600 give 400, which is above 300, so keyBoardShow(400) fires and 1600
                // becomes the baseline. A 150-pixel shrink would be ignored and 2000 kept.
                int alterHeight = rootViewVisibleHeight - visibleHeight;
                LogX.i(TAG, "alterHeight = " + alterHeight, true);
                //根视图显示高度变小超过300，可以看作软键盘显示了
                if (alterHeight > 300) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(alterHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过300，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 300) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * Keeps no reference to the new instance, so the caller cannot later swap the listener. The
     * layout callback stays registered on the decor view's tree.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(softKeyBoardChangeListener);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);

    }

}
