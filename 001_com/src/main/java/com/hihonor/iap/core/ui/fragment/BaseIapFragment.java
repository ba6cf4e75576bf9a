/*
 * Gives fragments a shared loading-dialog facility driven by a main-thread Handler, plus guarded
 * activity launching, alert dialogs and lifecycle tracking hooks. The Handler created in onCreate
 * carries the delayed show (MSG_SHOW_LOADING) and timed dismiss (MSG_DIS_LOADING) messages.
 * showLoadingDelay queues a show, createLoadingDialog can queue a dismiss, and dismissLoading
 * cancels both before closing the dialog. The loadingDialog field is the one dialog all these
 * paths check and replace. onDestroy clears every pending message and closes the dialog, so
 * nothing queued fires after the fragment is gone.
 */
package com.hihonor.iap.core.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdario.fido.asmapi.DialogHelper3;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.utils.BaseUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Subclasses inherit lifecycle callbacks that wrap the super calls in instrumentation begin/end
 * hooks. The show and dismiss helpers post their dialog work to the activity's UI thread through
 * runOnUiThread.
 */
@NBSInstrumented
public abstract class BaseIapFragment extends Fragment {
    /**
     * tag
     */
    protected static final String TAG = "BaseIapFragment";

    /**
     * Handler 消息： 显示 进度条
     */
    public static final int MSG_SHOW_LOADING = 1;

    /**
     * Handler 消息： 关闭 进度条
     */
    public static final int MSG_DIS_LOADING = 1001;

    /**
     * 进度条
     */
    public AlertDialog loadingDialog = null;

    /**
     * Handler
     */
    public Handler messageHandler;

    /**
     * onCreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IapLogUtils.printlnDebug(TAG, "onCreate " + this.hashCode());
        // Built with a callback and no Looper argument, so it binds to the thread running onCreate
        // (the main thread), and messages reach handleMessage there.
        messageHandler = new Handler(this::handleMessage);
    }

    /**
     * onCreateView
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View results = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return results;
    }

    /**
     * onViewCreated
     *
     * @param view View
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        IapLogUtils.printlnDebug(TAG, "onViewCreated - " + this.hashCode());
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // A null token removes every queued message and callback, so a pending delayed show
            // cannot open a dialog after destruction.
            messageHandler.removeCallbacksAndMessages(null);
        }
        // Closes a dialog left open, for example when dismissLoading returned early because the
        // activity was already finishing.
        dismissLoadingDialog();
    }

    /**
     * 用于接收FragmentManager的hide和show操作
     *
     * @param hidden 是否隐藏改页面
     */
    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    /**
     * 用于接收ViewPager的页面事件
     *
     * @param isVisibleToUser 该页面是否可见
     */
    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * onStart
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * onPause
     */
    @NBSInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * 打开页面
     *
     * @param intent intent
     * @param options options
     */
    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        try {
            // Any failure to launch, such as no matching activity, is logged instead of thrown;
            // the caller gets no signal that nothing opened.
            super.startActivity(intent, options);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, TextUtils.isEmpty(e.getMessage()) ? "Start Activity Error." : e.getMessage());
        }
    }

    /**
     * startActivity
     *
     * @param intent intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Delegates so both overloads share the exception guard.
        startActivity(intent, null);
    }

    /**
     * 打开页面
     *
     * @param intent intent
     * @param requestCode requestCode
     * @param options options
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, TextUtils.isEmpty(e.getMessage()) ? "Start Activity Error." : e.getMessage());
        }
    }

    /**
     * 打开页面
     *
     * @param intent intent
     * @param requestCode requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Delegates so both overloads share the exception guard.
        startActivityForResult(intent, requestCode, null);
    }

    public boolean isFinishing() {
        // True both when detached (no activity) and when the activity is finishing; the dialog and
        // loading helpers use this as their guard.
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    public void showDialog(String title, String message) {
        // With no message, the title decides. The network-error title shows a dedicated dialog and
        // stops. The coupon-system-error title gets the i_known text, and any other title gets the
        // create-account text.
        if (TextUtils.isEmpty(message)) {
            if (TextUtils.equals(getString(R.string.network_error), title)) {
                DialogHelper3.showNetworkErrorDialog(getActivity(), null, null);
                return;
            } else if (TextUtils.equals(getString(R.string.coupon_system_error), title)) {
                message = getString(R.string.i_known);
            } else {
                message = getString(R.string.iap_are_create_account_sure);
            }
        }
        Dialog pwdDialog = UiUtil
            .createAlertDialog(getContext(), title, "", message, this::onDialogButtonClick)
            .create();
        // Not cancelable, so only its button, which dismisses it, closes it. The dialog is built
        // even when the activity is finishing, but is shown only otherwise.
        pwdDialog.setCancelable(false);
        UiUtil.setDialogCutoutMode(pwdDialog);
        if (!isFinishing()) {
            pwdDialog.show();
        }
    }

    /**
     * onDialogButtonClick
     *
     * @param dialog  dialog fragment
     * @param which  The button that was clicked (ex. { BUTTON_POSITIVE} or the position of the item clicked)
     */
    private void onDialogButtonClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returning false lets Handler's own handleMessage run as well. MSG_SHOW_LOADING shows a
     * dialog with the default text, cancelable unless arg1 is 1.
     */
    private boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_SHOW_LOADING:
                // arg1 comes from showLoadingDelay: isCancelable false writes 1, giving
                // showLoading(false); true writes 0, giving showLoading(true).
                showLoading(message.arg1 != 1);
                break;
            case MSG_DIS_LOADING:
                dismissLoading();
                break;
            default:
        }
        return false;
    }

    public void showLoading(boolean isNeedKeyBack) {
        // Uses the please-wait text with no auto-dismiss timeout.
        showLoadingDialog(isNeedKeyBack, R.string.please_wait);
    }

    public void showLoadingDialog(boolean isCancelable, int progressDialogMessage) {
        // A loadingTime of 0 means no timed dismiss; the dialog stays until dismissLoading or
        // onDestroy.
        showLoadingDialog(isCancelable, progressDialogMessage, 0);
    }

    public void showLoadingDialog(boolean isCancelable, int progressDialogMessage, int loadingTime) {
        // Returns when detached or finishing, so getActivity below is non-null at the time of the
        // check.
        if (isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(() -> createLoadingDialog(progressDialogMessage, isCancelable, loadingTime));
    }

    private void createLoadingDialog(int progressDialogMessage, boolean isCancelable, int loadingTime) {
        AlertDialog loadingDialog = this.loadingDialog; // 创建一个变量保存 this.loadingDialog
        // If a dialog is already showing, the call does nothing: the existing dialog keeps its
        // text and cancelable flag, and no new timeout is scheduled.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            this.loadingDialog =
                DialogHelper3.createProgressDialog(getActivity(), getString(progressDialogMessage));
            this.loadingDialog.setCancelable(isCancelable);
            this.loadingDialog.show();
            if (messageHandler != null) {
                // Cancels a timed dismiss left from an earlier dialog so it cannot close this new
                // one early.
                messageHandler.removeMessages(MSG_DIS_LOADING);
            }
            // Example: a loadingTime of 3000 queues MSG_DIS_LOADING 3000 ms later, which runs
            // dismissLoading; 0 or a negative value leaves the dialog up.
            if (loadingTime > 0) {
                if (messageHandler != null && !isFinishing()) {
                    messageHandler.removeMessages(MSG_DIS_LOADING);
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_DIS_LOADING;
                    messageHandler.sendMessageDelayed(msg, loadingTime);
                }
            }
        }
    }

    public void showLoadingDelay(boolean isCancelable) {
        // Uses a default delay of 1000 ms.
        showLoadingDelay(isCancelable, 1000);
    }

    public void showLoadingDelay(boolean isCancelable, int delay) {
        if (messageHandler != null && !isFinishing()) {
            // Drops any show still pending, so repeated calls restart the delay rather than
            // stacking messages. A dismissLoading within the delay cancels the show, so an
            // operation that finishes in time never shows a dialog.
            messageHandler.removeMessages(MSG_SHOW_LOADING);
            Message msg = messageHandler.obtainMessage();
            msg.what = MSG_SHOW_LOADING;
            msg.arg1 = isCancelable ? 0 : 1;
            messageHandler.sendMessageDelayed(msg, delay);
        }
    }

    public void showContentLoading(boolean isCancelable, int progressDialogMessage) {
        showLoadingDialog(isCancelable, progressDialogMessage);
    }

    public void showContentLoading(boolean isCancelable, int progressDialogMessage, int loadingTime) {
        showLoadingDialog(isCancelable, progressDialogMessage, loadingTime);
    }

    public void dismissLoading() {
        // When the activity is finishing, nothing is cancelled or closed here; onDestroy later
        // clears the messages and the dialog.
        if (isFinishing()) {
            return;
        }
        if (messageHandler != null) {
            // Both pending kinds are removed first, so a queued show cannot reopen the dialog
            // after this dismiss.
            messageHandler.removeMessages(MSG_SHOW_LOADING);
            if (messageHandler != null) {
                messageHandler.removeMessages(MSG_DIS_LOADING);
            }
        }
        getActivity().runOnUiThread(this::dismissLoadingDialog);
    }

    /**
     * showNetworkErrorDialog
     */
    public void showNetworkErrorDialog() {
        // Does nothing when the host activity is not a BaseIapActivity.
        if (getActivity() instanceof BaseIapActivity) {
            ((BaseIapActivity) getActivity())
                .showYesNoDialog(
                    getString(R.string.network_error),
                    getString(R.string.set_network),
                    getString(R.string.iap_cancel),
                    this::onNetworkSettingClick);
        }
    }

    private void onNetworkSettingClick(View view) {
        // Runs as the yes/no dialog's listener and hands off to BaseUtil.goToSettingNetwork with
        // this fragment's context.
        BaseUtil.goToSettingNetwork(getContext());
        NBSActionInstrumentation.onClickEventExit();
    }

    private void dismissLoadingDialog() {
        // The isShowing check means repeated calls from dismissLoading, the timer and onDestroy
        // dismiss at most once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * @title BackPressedListener
     * @brief BackPressedListener
     */
    public interface BackPressedListener {

        /**
         * onBackPressed
         *
         * @return 是否响应返回按钮 * true   不再响应返回按钮 * fale   响应返回按钮
         */
        boolean onBackPressed();
    }

}
