/*
 * Base fragment that gives subclasses one shared progress dialog, shown at once or after a delay,
 * and wraps its lifecycle callbacks in NBS tracing calls. Show requests are posted to the
 * activity's UI thread, where showDialog reuses a dialog that is already visible. Delayed shows go
 * through handler as a single pending message, which dismissLoading and onDestroy cancel. handler
 * exists only from onCreate on, so a delayed show requested before that does nothing.
 */
package com.hihonor.iap.core.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdario.fido.asmapi.ProgressDialogFactory;
import com.ixdario.fido.asmapi.Logger;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.res.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class BaseIapFragment extends Fragment {
    /**
     * The what-code of the one message kind that handler processes; its arg1 carries the
     * cancelable flag as 1 or 0.
     */
    private static final int MESSAGE_SHOW_LOADING_DELAY = 1;

    public static Logger logger = ServiceLocator.getDefault().getOrNull(Logger.class);
    public NBSTraceUnit _nbs_trace;
    public Handler handler;
    /**
     * The dialog currently or last shown; it is kept after dismissal and replaced only once it is
     * no longer showing.
     */
    public AlertDialog loadingDialog = null;

    /**
     * Handler callback for the delayed show: turns arg1 back into the cancelable flag and shows
     * the dialog. Returning false lets the Handler's own handleMessage run as well, under the
     * Handler.Callback contract.
     */
    private boolean handleLoadingMessage(Message msg) {
        if (msg.what == MESSAGE_SHOW_LOADING_DELAY) {
            showLoading(msg.arg1 != 0);
        }
        return false;
    }

    /**
     * The isShowing check means a null, never-shown or already dismissed dialog is left alone.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (isActivityGone()) {
            return;
        }

        // Cancels a pending delayed show before dismissing, so a show scheduled earlier cannot
        // bring the dialog back afterwards; for example, showLoadingDelay(true) followed by
        // dismissLoading at 600 ms means no dialog appears at 1000 ms.
        if (handler != null) {
            handler.removeMessages(MESSAGE_SHOW_LOADING_DELAY);
        }
        getActivity().runOnUiThread(this::dismissLoadingDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole callback is measured; the same
        // begin-before, end-after pattern wraps the other lifecycle overrides.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        logger.d("BaseIapFragment", "onCreate " + hashCode());
        // Created here, so handler is null before onCreate; the delayed-show and dismiss paths
        // check for that.
        handler = new Handler(this::handleLoadingMessage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment", container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment");
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null drops every queued message and callback, so no delayed show fires after
            // destruction; any visible dialog is then dismissed.
            handler.removeCallbacksAndMessages(null);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.d("BaseIapFragment", "onViewCreated - " + hashCode());
        super.onViewCreated(view, savedInstanceState);
    }

    public void showLoading(boolean cancelable) {
        showDialogOnUiThread(cancelable, R.string.please_wait);
    }

    public void showLoadingDelay(boolean cancelable) {
        // The delay defaults to 1000 ms.
        showLoadingDelay(cancelable, 1000);
    }

    public void showUnbinding(boolean cancelable) {
        showDialogOnUiThread(cancelable, R.string.unbinding);
    }

    public void showLoadingDelay(boolean cancelable, int delayMs) {
        if (handler == null || isActivityGone()) {
            return;
        }
        // Removing first keeps at most one pending show; a second call restarts the delay, and its
        // cancelable flag is the one used.
        handler.removeMessages(MESSAGE_SHOW_LOADING_DELAY);
        Message msg = handler.obtainMessage();
        msg.what = MESSAGE_SHOW_LOADING_DELAY;
        msg.arg1 = cancelable ? 1 : 0;
        handler.sendMessageDelayed(msg, delayMs);

    }

    /**
     * True when the fragment has no activity or its activity is finishing; each show and dismiss
     * entry point checks this first.
     */
    public final boolean isActivityGone() {
        return getActivity() == null || getActivity().isFinishing();
    }


    public final void showDialogOnUiThread(boolean cancelable, int messageId) {
        if (isActivityGone()) {
            return;
        }
        // The dialog is built on the UI thread, so this can be called from any thread.
        getActivity().runOnUiThread(() -> showDialog(messageId, cancelable));
    }

    private void showDialog(int messageId, boolean cancelable) {
        // A dialog is created only when none is showing; a call made while one is up changes
        // neither its message nor its cancelable setting, so showUnbinding does not replace an
        // open please-wait dialog.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ProgressDialogFactory.createProgressDialog(getActivity(), getString(messageId));
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.hihonor.iap.core.ui.activity.BaseIapFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
