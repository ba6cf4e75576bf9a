/*
 * Shows a non-cancelable loading dialog tied to a host lifecycle. init registers the wrapper as a
 * lifecycle observer, creates a main-looper handler and builds the dialog. Every show, delayed
 * dismiss and timeout goes through that handler, so before init they do nothing. A show sizes the
 * window to an anchor view, re-centres the loading group on that view once the dialog is visible,
 * and arms a 10000 ms timeout. onDestroy dismisses the dialog and then marks the wrapper
 * finishing.
 */
package com.hihonor.iap.core.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 请求支付中动画的dialog
 *
 */
@Keep
public class RequestLoadingDialogWrapper implements DefaultLifecycleObserver {
    private static final String TAG = "ReqLoadingDlg";
    /**
     * Serves as the handler's message code for the timeout, not as a delay; the delay is
     * DELAY_DISMISS_REQ_DLG_TIME times 50, which is also 10000 ms.
     */
    static final int LOADING_DLG_TIME_OUT = 10000;
    private static final int DELAY_DISMISS_REQ_DLG_TIME = 200;

    /**
     * Null until it is created and again after each dismiss, so the next show builds a fresh
     * dialog.
     */
    private Dialog mRequestLoadingDlg = null;
    private Handler mHandler;
    /**
     * Set by onDestroy and cleared by init and onCreate; while it is set, dismissLoading does
     * nothing.
     */
    private boolean mFinishing;
    private View mCllLoadingGroup;

    private void cancelLoadingTimeOut() {
        if (mHandler != null) {
            mHandler.removeMessages(LOADING_DLG_TIME_OUT);
        }
    }

    /**
     * True when the dialog or its window attributes are unusable, or the loading group was never
     * found; callers then skip window changes.
     */
    private boolean checkDialogNull(Dialog dialog) {
        if (dialog == null || mCllLoadingGroup == null || dialog.getWindow() == null ||
                dialog.getWindow().getAttributes() == null) {
            return true;
        }
        return false;
    }

    /**
     * Builds the dialog only when none exists; it cannot be cancelled by an outside touch or by
     * back.
     */
    private void createReqLoadingDialog(Context context) {
        if (mRequestLoadingDlg == null) {
            View reqLoadingDlg = View.inflate(context, R.layout.iap_req_loading_layout, null);
            Dialog dialog = new Dialog(context, com.hihonor.iap.core.res.R.style.LoadingDialog);
            dialog.setContentView(reqLoadingDlg);
            mRequestLoadingDlg = dialog;
            mRequestLoadingDlg.setCanceledOnTouchOutside(false);
            mRequestLoadingDlg.setCancelable(false);
            mCllLoadingGroup = reqLoadingDlg.findViewById(R.id.cll_loading_group);
        }
    }

    /**
     * dismissLoading
     */
    final void dismissLoading() {
        // Any failure is logged rather than thrown, since this runs from the handler and lifecycle
        // callbacks.
        try {
            if (isFinishing()) {
                return;
            }
            if (mRequestLoadingDlg != null && mRequestLoadingDlg.isShowing()) {
                mRequestLoadingDlg.dismiss();
            }
            // The reference is dropped even if the dialog was not showing, so the next show
            // creates a new one.
            mRequestLoadingDlg = null;
        } catch (Throwable e) {
            IapLogUtils.printlnError(TAG, "dismissLoading - " + e.getMessage());
        }
    }

    private int[] getViewLocationOnScreen(View viewTmp) {
        // Returns {-1, -1} for a missing or zero-width view instead of a screen position.
        if (viewTmp == null || viewTmp.getWidth() == 0) {
            return new int[]{-1, -1};
        }
        int[] pos = new int[2];
        viewTmp.getLocationOnScreen(pos);
        return pos;
    }

    /**
     * 判断宿主activity销毁状态
     *
     * @return
     */
    private boolean isFinishing() {
        return mFinishing;
    }

    /**
     * 设置dialog 显示回调监听，并处理dialog要显示位置到目标View的位置
     *
     * @param loadingDialog 要显示的dialog
     * @param showAnimTgtView 目标View
     */
    private void setAndHandlerDlgOnShow(final Dialog loadingDialog, final View showAnimTgtView) {
        loadingDialog.setOnShowListener(dialog -> {
            if (mCllLoadingGroup == null || showAnimTgtView == null || loadingDialog == null) {
                return;
            }
            // Runs once: the listener removes itself, so later shows of this dialog do not shift
            // the group again.
            loadingDialog.setOnShowListener(null);
            // 获取目标View的中心点在屏幕中的位置
            int[] dialogTrgLocation = getViewLocationOnScreen(showAnimTgtView);
            dialogTrgLocation[0] += showAnimTgtView.getWidth() / 2;
            dialogTrgLocation[1] += showAnimTgtView.getHeight() / 2;

            // 获取dialog 中心点在屏幕中的位置
            int[] dialogLocationInScreen = getViewLocationOnScreen(mCllLoadingGroup);
            dialogLocationInScreen[0] += mCllLoadingGroup.getWidth() / 2;
            dialogLocationInScreen[1] += mCllLoadingGroup.getHeight() / 2;

            // Moves the group so that its centre lands on the anchor's centre. For example, an
            // anchor at (100, 400) sized 200x80 has its centre at (200, 440), and a group at (180,
            // 300) sized 40x40 has its centre at (200, 320), giving a translation of (0, 120).
            mCllLoadingGroup.setTranslationX(dialogTrgLocation[0] - dialogLocationInScreen[0]);
            mCllLoadingGroup.setTranslationY(dialogTrgLocation[1] - dialogLocationInScreen[1]);
            setLoadViewVisib(View.VISIBLE);
        });
    }

    /**
     * setDialogBgSizeAndDefaultParam
     *
     * @param pDialog pDialog
     */
    private void setDialogBgSizeAndDefaultParam(Dialog pDialog) {
        if (checkDialogNull(pDialog)) {
            return;
        }
        Window dialogWindow = pDialog.getWindow();
        // The cs_40_dp dimension, truncated to whole pixels, sizes a square window centred on the
        // screen.
        final int dlgWH = (int) pDialog.getContext().getResources().getDimension(
                com.hihonor.iap.core.res.R.dimen.cs_40_dp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = dlgWH;
        lp.height = dlgWH;
        lp.gravity = Gravity.CENTER;
        lp.y = 0;
        lp.x = 0;
    }

    /**
     * 供外部传入view来设置dialog位置
     *
     * @param locationView 要设置的view位置
     * @param pDialog pDialog
     */
    private void setDialogLocationAndParam(View locationView, Dialog pDialog) {
        // Falls back to the centred square window when the dialog cannot be adjusted, no anchor is
        // given, or the anchor has no height yet.
        if (checkDialogNull(pDialog) || locationView == null) {
            setDialogBgSizeAndDefaultParam(pDialog);
            IapLogUtils.printlnDebug(TAG, "setDlgLocation finish,");
            return;
        }
        if (locationView.getHeight() == 0) {
            setDialogBgSizeAndDefaultParam(pDialog);
            return;
        }
        // 设置开始时dialog中动画图片不可见
        setLoadViewVisib(View.INVISIBLE);
        setDialogBgSizeAndDefaultParam(pDialog);

        // 添加dialog显示回调监听，处理dialog要显示位置到目标View的位置
        setAndHandlerDlgOnShow(pDialog, locationView);

        int[] tagOnScreen = getViewLocationOnScreen(locationView);
        // 设置锚框dialog使用的位置
        Window dialogWindow = pDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With top-start gravity, x and y count from the top-left corner, which places the window
        // over the anchor's screen rectangle.
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.width = locationView.getWidth();
        lp.height = locationView.getHeight();
        // 设置绘制位置为目标View的位置
        lp.x = tagOnScreen[0];
        lp.y = tagOnScreen[1];
        pDialog.getWindow().setAttributes(lp);
    }

    /**
     * setLoadingViewVisibility
     *
     * @param visibility
     */
    private void setLoadViewVisib(int visibility) {
        if (mCllLoadingGroup != null) {
            mCllLoadingGroup.setVisibility(visibility);
        }
    }

    private void startCheckLoadingTimeOut() {
        if (mHandler != null) {
            // Re-arming replaces any earlier timeout, so the 10000 ms count (200 × 50) restarts on
            // each show.
            mHandler.removeMessages(LOADING_DLG_TIME_OUT);
            mHandler.sendEmptyMessageDelayed(LOADING_DLG_TIME_OUT, DELAY_DISMISS_REQ_DLG_TIME * 50);
        }
    }

    private void postDelayed(Runnable runnable) {
        if (mHandler != null) {
            mHandler.postDelayed(runnable, DELAY_DISMISS_REQ_DLG_TIME);
        }
    }

    /**
     * Remove all callbacks and messages of Handler
     */
    private void removeCallbacksAndMessages() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    /**
     * 关闭请求支付菊花
     */
    public void dismissRequestLoading() {
        // Waits 200 ms, then clears every pending message and callback on the handler, including a
        // queued show, before dismissing.
        postDelayed(() -> {
            cancelLoadingTimeOut();
            removeCallbacksAndMessages();
            dismissLoading();
        });
    }

    /**
     * 初始化
     * @param context
     * @param lifecycle 生命周期
     */
    public void init(Context context, Lifecycle lifecycle) {
        mFinishing = false;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        // The handler is created once and reused; it runs on the main looper, so posted work runs
        // on the UI thread.
        if (mHandler == null) {
            mHandler = new LoadingTimeoutHandler(this, Looper.getMainLooper());
        }
        createReqLoadingDialog(context);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        mFinishing = false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dismisses before setting mFinishing, because dismissLoading returns early once the flag
        // is set.
        dismissLoading();
        mFinishing = true;
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mHandler != null) {
            // Drops any pending timeout, delayed dismiss or queued show so that none of them runs
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    /**
     * 开启菊花停留在中心
     * @param context context宿主activity
     * @param showAnimTgtView 菊花停留中心点的锚框
     */
    public void showRequestLoadingInCenter(Context context, View showAnimTgtView) {
        createReqLoadingDialog(context);
        if (mRequestLoadingDlg != null && !mRequestLoadingDlg.isShowing()) {
            runOnUiThread(() -> {
                try {
                    // Checked again inside the posted task, since the dialog may have been shown
                    // or dismissed after the task was posted.
                    if (mRequestLoadingDlg != null && !mRequestLoadingDlg.isShowing()) {
                        startCheckLoadingTimeOut();
                        setDialogLocationAndParam(showAnimTgtView, mRequestLoadingDlg);
                        mRequestLoadingDlg.show();
                    }
                } catch (Throwable e) {
                    IapLogUtils.printlnError(TAG, "showRequestLoading - " + e.getMessage());
                }
            });
        }
    }
}
