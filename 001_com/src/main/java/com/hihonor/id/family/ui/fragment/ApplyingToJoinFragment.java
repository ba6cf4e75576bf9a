/*
 * Shows a dialog whose message comes from the arguments, with allow and reject buttons that pass
 * the "applyUserID" argument to a ProcessApplicationViewModel shared with the host activity. The
 * fragment observes that view model's UI state through the activity's lifecycle. It turns each
 * result code into a follow-up message or group-full dialog, and then cleans up its own dialog.
 * Closing a follow-up dialog by button or back key resets the view model state. A DismissListener
 * must be set before onCreate. A dismissal with the arguments intact posts the push type to
 * FamilyRefreshEventBus and calls the listener.
 */
package com.hihonor.id.family.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.LabeledItem;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.CustomAlertDialog;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;
import com.hihonor.id.family.R;
import com.hihonor.id.family.ui.viewmodel.ProcessApplicationViewModel;

/**
 * 成员加入家庭组申请
 */
public class ApplyingToJoinFragment extends BaseShowDialogFragment {
    private static final String TAG = "ApplyingToJoinFragment";

    /**
     * Must be set before onCreate; when it is null, dismissIfIllegalStatus removes the fragment
     * there and the view model is never set up.
     */
    public DismissListener dismissListener;

    /**
     * Obtained from the activity's ViewModelProvider; stays null when onCreate returns early,
     * which is why onDestroy checks it.
     */
    public ProcessApplicationViewModel viewModel;

    /**
     * The dialog built in onCreateDialog; follow-up message dialogs are not stored here, so
     * isDialogShowing and cleanupDialog2 only ever see this one.
     */
    public AlertDialog dialog;

    /**
     * Kept in a field so that the same instance is passed to removeObserver in onDestroy; a new
     * method reference there would not match the registered observer.
     */
    private final Observer<LabeledItem> uiStateObserver = this::handleApplyUIStatus;

    public interface DismissListener {
        void onDismiss();
    }

    public final boolean isActivityInactive(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns early when the view model already reports this fragment's hash code as subscribed.
     * The observer is bound to the host activity's lifecycle and removed in onDestroy.
     */
    public final void initObserver() {
        if (viewModel.checkRequestToken(hashCode())) {
            LogX.i(TAG, "has subscribed handleApplyUIStatus", true);
            return;
        }
        Activity activity = getActivity();
        if (isActivityInactive(activity) && !(activity instanceof LifecycleOwner)) {
            LogX.i(TAG, "initObserver->activity is inactive", true);
            return;
        }
        // LiveData hands its latest value to a newly active observer, so a state already set on
        // the shared view model is handled right after subscribing.
        viewModel.getUiState().observe((LifecycleOwner) activity, uiStateObserver);
    }

    /**
     * isDialogShowing
     *
     * @return boolean
     */
    public boolean isDialogShowing() {
        return isAdded() && null != dialog && dialog.isShowing();
    }

    /**
     * Maps the view model's result code to a follow-up dialog: codes 9, 1, 2 and 6 show a message
     * only when the state is enabled, codes 3, 5 and 4 always show one, and 0 or any other code
     * shows nothing.
     */
    private void handleApplyUIStatus(LabeledItem state) {
        if (state == null) {
            LogX.i(TAG, "handleApplyUIStatus is null", true);
            return;
        }
        int code = state.getCode();
        boolean enabled = state.isEnabled();
        switch (code) {
            case 9:
                if (enabled) {
                    showMessageDialog(
                            BaseUtil.getString(R.string.hnid_familygrp_tips_invitation_has_expired));
                }
                break;
            case 1:
                if (enabled) {
                    showCommonDialog(BaseUtil.getString(R.string.hnid_familygrp_title_account_not_exist),
                            BaseUtil.getString(R.string.hnid_familygrp_tips_account_not_exist),
                            null);
                }
                break;
            case 2:
                if (enabled) {
                    showMessageDialog(
                            BaseUtil.getString(R.string.hnid_familygrp_tips_invite_member_cannot_joined));
                }
                break;
            case 3:
                showMessageDialog(
                        BaseUtil.getString(
                                R.string.hnid_familygrp_member_has_joined_current_group));
                break;
            case 6:
                if (enabled) {
                    showMessageDialog(
                            BaseUtil.getString(R.string.hnid_familygrp_member_not_exit_current_group));
                }
                break;
            case 5:
                showMessageDialog(BaseUtil.getString(R.string.hnid_familygrp_has_already_disband));
                break;
            case 4:
                // Code 4 gets the two-button dialog whose positive action finishes the host
                // activity.
                showGroupFullDialog();
                break;
            default:
                break;
        }

        // Any non-zero code, including one that showed nothing, cleans up the stored dialog with
        // extend set to true; for example code 3 shows its message and then cleans up, while code
        // 0 leaves the dialog alone.
        if (code != 0
                && null != dialog
                && isAdded()) {
            LogX.i(TAG, "destroy application pop-up window", true);
            this.cleanupDialog2(true);
        }
    }

    /**
     * showMessageDialog
     *
     * @param message message
     */
    public void showMessageDialog(String message) {
        showCommonDialog(null, message, null);
    }

    /**
     * showCommonDialog
     *
     * @param title title
     * @param message message
     * @param callback callback
     */
    public void showCommonDialog(String title, String message, ConfirmCallback callback) {
        Activity activity = getActivity();
        if (isActivityInactive(activity)) {
            LogX.i(TAG, "showCommonDialog->activity is inactive", true);
            return;
        }

        // One-button dialog whose confirm goes through handleDialogConfirm; nothing is built when
        // the host activity is null, finishing or destroyed.
        AlertDialog.Builder builder =
                DialogHelper2.createMessageButtonDialog(
                        activity,
                        message,
                        title,
                        activity.getString(com.hihonor.hnid.R.string.CS_i_known),
                        (dialog, which) -> handleDialogConfirm(callback, dialog, which));

        AlertDialog dialog = builder.create();
        if (dialog != null) {
            // The back key resets the view model state; returning false leaves the normal back
            // handling in place, so the dialog still closes.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> onApplyKeyDown(dialog1, keyCode, event));
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
        }
    }

    public static void dispatchCallback(ApplyingToJoinFragment applyingToJoinFragment,
            ConfirmCallback confirmCallback, DialogInterface dialog, int position) {
        applyingToJoinFragment.handleDialogConfirm(confirmCallback, dialog, position);
    }

    private void handleDialogConfirm(ConfirmCallback callback, DialogInterface dialog, int position) {
        // Dismisses, runs the optional callback, then resets the view model; the reset happens on
        // every confirm, with or without a callback.
        dialog.dismiss();
        if (null != callback) {
            callback.onConfirm();
        }
        viewModel.resetState();
    }

    private boolean onApplyKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.resetState();
        }
        return false;
    }

    /**
     * showGroupFullDialog
     */
    public void showGroupFullDialog() {
        Activity activity = getActivity();
        if (isActivityInactive(activity)) {
            LogX.i(TAG, "showGroupFullDialog->activity is inactive", true);
            return;
        }

        // Cannot be closed by an outside touch but can be cancelled; the later button and the back
        // key reset the view model state, while the settings button finishes the host activity.
        Dialog familyDialog =
                new HnIDDialogBuilder.PositiveBuilder(activity)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setButtonAntiQuickClick(true)
                        .setMessage(activity.getString(R.string.hnid_familygrp_tips_familygrp_is_full))
                        .setPositiveButton(
                                activity.getString(R.string.CS_go_settings),
                                (dialog, which) -> finishActivity(activity, dialog, which))
                        .setNegativeButton(
                                activity.getString(R.string.hnid_choose_later),
                                (dialog, which) -> onChooseLater(dialog, which))
                        .create();

        if (familyDialog != null) {
            familyDialog.setOnKeyListener((dialog, keyCode, event) -> onFullDialogKeyDown(dialog, keyCode, event));
            DialogHelper2.enableDialogCutoutMode(familyDialog);
            familyDialog.show();
        }
    }

    private boolean onFullDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.resetState();
        }
        return false;
    }

    private void onChooseLater(DialogInterface dialog, int id) {
        viewModel.resetState();
    }

    /**
     * Finishes the activity captured when the dialog was built; the dialog and button id are not
     * used.
     */
    public static void finishActivity(Activity activity, DialogInterface dialog, int id) {
        activity.finish();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @NonNull
    public static ApplyingToJoinFragment newInstance(@NonNull Bundle args) {
        // The arguments are read for "applyUserID" and "content" in onCreateDialog and for
        // "homeSharePushType" in onDismiss.
        ApplyingToJoinFragment fragment = new ApplyingToJoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void dismiss() {
        // Clearing the arguments makes any later onDismiss call return before posting to the event
        // bus or calling the listener.
        super.dismiss();
        setArguments(null);
        dismissAllowingStateLoss();
    }

    public final boolean dismissIfIllegalStatus() {
        // A missing listener counts as an invalid state: the arguments are cleared, the fragment
        // is removed allowing state loss, and true tells onCreate to stop.
        if (null == dismissListener) {
            LogX.i(TAG, "Status Illegal", true);
            setArguments(null);
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dismissIfIllegalStatus()) {
            return;
        }
        // Scoped to the activity, so this fragment shares one view model instance with everything
        // else in that activity that asks for ProcessApplicationViewModel.
        viewModel =
                new ViewModelProvider((ViewModelStoreOwner) getActivity())
                        .get(ProcessApplicationViewModel.class);
        initObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Removal is needed because the observer is bound to the activity, which can outlive
            // this fragment.
            viewModel.getUiState().removeObserver(uiStateObserver);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null arguments mark a dismissal through dismiss or dismissIfIllegalStatus, which must
        // skip both the report and the listener.
        if (getArguments() == null) {
            return;
        }
        if (null != dismissListener) {
            LogX.i(TAG, "onDismiss", true);
            // Report Push Event
            FamilyRefreshEventBus.getInstance()
                    .post(TAG, getArguments().getString("homeSharePushType"));
            dismissListener.onDismiss();
        }
    }

    /**
     * click "i know"
     */
    public interface ConfirmCallback {
        /**
         * onConfirm
         */
        void onConfirm();
    }

    public final void cleanupDialog2(boolean extend) {
        // Only a CustomAlertDialog is cleaned up; any other dialog type, or null, is left as it
        // is.
        if (dialog instanceof CustomAlertDialog) {
            ((CustomAlertDialog) dialog).cleanupDialog(extend);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments there is nothing to show, so the default dialog is returned and the
        // dialog field is not assigned.
        if (bundle == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Activity activity = getActivity();
        String applyUserID = bundle.getString("applyUserID");
        // create custom alert dialog
        dialog =
                new HnIDDialogBuilder.PositiveBuilder(activity)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(true)
                        .setButtonAntiQuickClick(true)
                        .setMessage(bundle.getString("content"))
                        .setPositiveButton(
                                getString(com.hihonor.hnid.R.string.Social_allow),
                                (dialog, position) -> onAcceptClick(applyUserID, dialog, position))
                        .setNegativeButton(
                                getString(com.hihonor.hnid.R.string.hnid_familygrp_bt_invite_reject),
                                (dialog, position) -> onRejectClick(applyUserID, dialog, position))
                        .create();
        return dialog;
    }

    private void onAcceptClick(String applyUserID, DialogInterface dialog, int position) {
        // Accept and reject both clean up the dialog with extend false before handing the user ID
        // to the view model: accept calls loadApplication and reject calls submitApplication.
        cleanupDialog2(false);
        viewModel.loadApplication(applyUserID);
    }

    private void onRejectClick(String applyUserID, DialogInterface dialog, int position) {
        cleanupDialog2(false);
        viewModel.submitApplication(applyUserID);
    }
}
