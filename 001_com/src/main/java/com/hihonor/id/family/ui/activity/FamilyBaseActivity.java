/*
 * Base screen for family-sharing pages that turns push messages into UI. onCreate obtains
 * FamilyPushMsgViewModel and observes its push LiveData. It also ties the push listener to the
 * lifecycle, registering it on ON_RESUME and unregistering it on ON_PAUSE. A pending push's bundle
 * is routed by homeSharePushType: join requests open ApplyingToJoinFragment, and other types open
 * a non-cancelable tips dialog whose button resets the push, then acts on the type. Public fields
 * and hooks such as bindViewModel and onPreDialogShow are shared with subclasses.
 */
package com.hihonor.id.family.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.PushMessageState;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.BaseComponentActivity;
import com.hihonor.id.family.ui.fragment.ApplyingToJoinFragment;
import com.hihonor.id.family.ui.viewmodel.FamilyPushMsgViewModel;
import com.hihonor.id.family.ui.viewmodel.ProcessApplicationViewModel;

public class FamilyBaseActivity extends BaseComponentActivity {
    private static final String TAG = "FamilyBaseActivity";

    public FamilyPushMsgViewModel pushMsgViewModel;
    public ApplyingToJoinFragment applyingToJoinFragment;
    public ProcessApplicationViewModel processApplicationViewModel;

    /**
     * This hook has an empty body here; initProcessApplicationViewModel calls it with the newly
     * obtained view model so a subclass can observe it.
     */
    public void bindViewModel(@NonNull ViewModel viewModel) {}

    /**
     * The null check makes this idempotent: the provider lookup and bindViewModel run only on the
     * first call per activity instance.
     */
    public void initProcessApplicationViewModel() {
        if (processApplicationViewModel == null) {
            processApplicationViewModel = new ViewModelProvider(this).get(ProcessApplicationViewModel.class);
            bindViewModel(processApplicationViewModel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPushMsgObservers();
    }

    /**
     * Dismisses a join fragment that is still held, so it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (applyingToJoinFragment != null) {
            applyingToJoinFragment.dismiss();
        }
    }

    public final void initPushMsgObservers() {
        pushMsgViewModel = new ViewModelProvider(this).get(FamilyPushMsgViewModel.class);
        pushMsgViewModel.getPushLiveData().observe(this, this::handleFamilyPushMsgStatus);
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> this.handleLifecycleEvent(source, event));
    }

    private void handleFamilyPushMsgStatus(PushMessageState familyPushMsgUIStatus) {
        if (familyPushMsgUIStatus == null) {
            LogX.i(TAG, "familyPushMsgUIStatus is null", true);
            return;
        }
        // The bundle is read only while the push is pending. A null bundle is logged and dropped.
        if (familyPushMsgUIStatus.isPending()) {
            Bundle bundleMsg = familyPushMsgUIStatus.getBundle();
            if (bundleMsg == null) {
                LogX.i(TAG, "bundleMsg is null", true);
                return;
            }
            handlePushBundle(bundleMsg);
        }
    }

    /**
     * Pairs register on ON_RESUME with unregister on ON_PAUSE, so pushes are listened for only
     * between resume and pause; other events are ignored.
     */
    private void handleLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            pushMsgViewModel.registerPushListener();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            pushMsgViewModel.unregisterPushListener();
        }
    }

    /**
     * Only HOME_SHARE_APPLY_JOIN_GROUP takes the fragment path. Every other value, including one
     * with no branch in handlePushTips, becomes a tips dialog built from the bundle's title and
     * content.
     */
    public void handlePushBundle(@NonNull Bundle bundle) {
        String pushType = bundle.getString("homeSharePushType");
        if ("HOME_SHARE_APPLY_JOIN_GROUP".equals(pushType)) {
            showApplyingToJoinFragment(bundle);
        } else {
            showPushDialog(pushType, bundle.getString("title"), bundle.getString("content"));
        }
    }

    public void onPreDialogShow() {
    }

    /**
     * Managed dialogs are cleaned up before the new dialog is shown and registered with
     * addManagedDialog, so this dialog is not part of that cleanup. Blocking cancel and outside
     * touch leaves the button, and so onTipsDialogClick, as the way to close it.
     */
    public final void showPushDialog(@NonNull String pushType, String title, String content) {
        AlertDialog.Builder builder = UIUtil.createAlertDialog(this, content, title,
                getString(R.string.hnid_string_iknow), (dialog, which) -> this.onTipsDialogClick(pushType, dialog, which));
        cleanUpAllDialogs();
        onPreDialogShow();
        Dialog pushDialog = UIUtil.showAlertDialog(builder);
        if (pushDialog != null) {
            pushDialog.setCanceledOnTouchOutside(false);
            pushDialog.setCancelable(false);
            addManagedDialog(pushDialog);
        }
    }

    /**
     * Resets the push state first, so the view model is already reset when handlePushTips may
     * finish the activity.
     */
    private void onTipsDialogClick(String pushType, DialogInterface dialog, int which) {
        pushMsgViewModel.resetPush();
        handlePushTips(pushType);
    }

    /**
     * Subclasses that override this must call super. For example, HOME_SHARE_MEMBER_EXIT_GROUP
     * posts "remove_member", while HOME_SHARE_REMOVE_MEMBER posts "disband_group" and finishes.
     * HOME_SHARE_AGREE_APPLICATION leaves via goBackToHome, and unlisted types only log.
     */
    @CallSuper
    public void handlePushTips(@NonNull String pushType) {
        Log.i(TAG, "handlePushTips pushType = " + pushType);
        if ("HOME_SHARE_MEMBER_ADD_GROUP".equals(pushType) || "HOME_SHARE_MEMBER_REFUSE_GROUP".equals(pushType)
                || "HOME_SHARE_MEMBER_EXIT_GROUP".equals(pushType)) {
            String actionData = ("HOME_SHARE_MEMBER_ADD_GROUP".equals(pushType) ? "add_member" : "remove_member");
            FamilyRefreshEventBus.getInstance().post("handlePushTips", actionData);
        } else if ("HOME_SHARE_DISSOLVE_GROUP".equals(pushType) || "HOME_SHARE_REMOVE_MEMBER".equals(pushType)) {
            FamilyRefreshEventBus.getInstance().post("handlePushTips", "disband_group");
            finish();
        } else if ("HOME_SHARE_AGREE_APPLICATION".equals(pushType)) {
            goBackToHome();
        }
    }

    /**
     * Returns early when the bundle has no applyUserID or a join dialog is already showing, so a
     * second join push does not stack another fragment. Otherwise it sets ignore-join-push before
     * showing, and the dismiss listener resets the push once the fragment closes.
     */
    public final void showApplyingToJoinFragment(@NonNull Bundle bundle) {
        String applyUserID = bundle.getString("applyUserID");
        if (TextUtils.isEmpty(applyUserID)) {
            LogX.i(TAG, "applyUserID is empty", true);
            return;
        }
        if (applyingToJoinFragment != null && applyingToJoinFragment.isDialogShowing()) {
            LogX.i(TAG, "mFragment is showing", true);
            return;
        }
        pushMsgViewModel.setIgnoreJoinPush(true);
        cleanUpAllDialogs();
        onPreDialogShow();
        applyingToJoinFragment = ApplyingToJoinFragment.newInstance(bundle);
        applyingToJoinFragment.setDismissListener(() -> this.onApplyingDismissed());
        initProcessApplicationViewModel();
        applyingToJoinFragment.show(getFragmentManager(), ApplyingToJoinFragment.class.getSimpleName());
    }

    private void onApplyingDismissed() {
        pushMsgViewModel.resetPush();
    }

    /**
     * finish runs whether or not startActivity succeeded; a missing target is only logged.
     */
    public void goBackToHome() {
        Intent intent = AccountIntentFactory.getInnerCenterIntent();
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, e.getMessage(), true);
        }
        finish();
    }

    @Override
    public int getHwScrollbarViewId() {
        return R.id.scrollbar_family;
    }
}
