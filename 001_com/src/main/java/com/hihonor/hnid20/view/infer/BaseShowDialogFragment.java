/*
 * A dialog fragment base that can be shown and dismissed without the framework's saved-state
 * check, and that sends analytics events. show is routed to showAllowStateLoss, which sets
 * DialogFragment's private dismissed and shown flags by reflection and then adds the fragment in a
 * transaction committed with state loss allowed. The lifecycle overrides call super first and then
 * pass the same event to FragmentTrackHelper. startReport fills in the transaction id and calling
 * package if subclasses left them empty, then sends one event tagged with the runtime class name.
 */
package com.hihonor.hnid20.view.infer;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class BaseShowDialogFragment extends DialogFragment {

    private static final String TAG = "BaseShowDialogFragment";

    /**
     * Used only as a prefix in the reflection error log; it starts out equal to the tag.
     */
    private String mName = TAG;

    /**
     * Subclasses may set this field and the two below it. An empty string counts as unset and is
     * replaced when a report is sent.
     */
    protected String mTransID = "";

    protected String mRequestTokenType = "";

    protected String mCallingPackageName = "";

    /**
     * initReportParam
     *
     */
    private void initReportParam() {
        // A new transaction id is created once and kept in the field, so later reports from the
        // same fragment share it.
        if (TextUtils.isEmpty(mTransID)) {
            LogX.i(TAG, "mTransID is empty, create new one.", true);
            mTransID = BaseUtil.createNewTransID(ApplicationContext.getInstance().getContext());
        }
        // Fallback order for the calling package: the value already set, then the request token
        // type, then HnAccountConstants.HNID_APPID.
        if (TextUtils.isEmpty(mCallingPackageName)) {
            if (!TextUtils.isEmpty(mRequestTokenType)) {
                mCallingPackageName = mRequestTokenType;
            } else {
                LogX.i(TAG, "mCallingPackageName is empty, use default value.", true);
                mCallingPackageName = HnAccountConstants.HNID_APPID;
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            Dialog dialog = getDialog();
            // If the dialog is null, nothing happens and the fragment stays
            // attached. A NullPointerException from the dismiss path is logged and swallowed.
            if (dialog != null) {
                // Dismissing with state loss allowed avoids the IllegalStateException that a
                // normal dismiss throws after the host has saved its state.
                dismissAllowingStateLoss();
            }
        } catch (NullPointerException e) {
            LogX.e(TAG, "dismissAllowingStateLoss error: " + e.getMessage(), true);
        }
    }

    @Override
    @NBSInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @NBSInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @NBSInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @NBSInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Every show through this class skips the state check, so a show issued after
        // onSaveInstanceState may be lost if the host is recreated.
        showAllowStateLoss(manager, tag);
    }


    /**
     * showAllowStateLoss
     *
     * @param manager manager
     * @param tag tag
     */
    public void showAllowStateLoss(FragmentManager manager, String tag) {
        try {
            // Each field is set in its own try block, so a failure on the first flag still lets
            // the second be set; errors are logged and the show goes on.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        // The transaction below takes the place of the platform show, which would
                        // otherwise update mDismissed and mShownByMe itself.
                        Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
                        dismissed.setAccessible(true);
                        dismissed.set(BaseShowDialogFragment.this, false);
                    } catch (RuntimeException e) {
                        LogX.e(TAG,mName + " RuntimeException: " + e.getClass().getSimpleName(), true);
                    } catch (Exception e) {
                        LogX.i(TAG,"error = "+e.getClass().getSimpleName(), true);
                    }

                    try {
                        Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                        shownByMe.setAccessible(true);
                        shownByMe.set(BaseShowDialogFragment.this, true);
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(),
                            true);
                    } catch (Exception e){
                        LogX.i(TAG,"error = "+e.getClass().getSimpleName(), true);
                    }

                    return new Object();
                }
            });
        } catch (Exception e) {
            LogX.e(TAG, "Exception: "+e.getClass().getSimpleName(), true);
        }

        // The flags are already set when this check returns early, so a second call on an added
        // fragment only rewrites them and logs.
        if (this.isAdded()) {
            LogX.e(TAG, "Fragment isAdded", true);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Committing with state loss allowed means the add does not throw after the activity has
        // saved its state, but it may be dropped on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * startReport
     *
     * @param type type
     */
    public void startReport(String type){
        LogX.i(TAG, "startReport, type="+type, true);
        // Parameters are filled before use, so the event never carries an empty transaction id or
        // calling package.
        initReportParam();
        // getClass() yields the concrete subclass, so each dialog reports under its own simple
        // name.
        String []classNames = {getClass().getSimpleName()};
        // The scene description combines the isFromOOBE result with the calling package.
        HiAnalyticsUtil.getInstance().onEventReport(type, mTransID,
            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mCallingPackageName), true, classNames);
    }

}
