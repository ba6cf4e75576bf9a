package com.hihonor.id.family.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.asmapi.ButtonClickAction;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.PendingPageState;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.PendingDialogState;
import com.ixdario.fido.asmapi.ItemClickAction;
import com.ixdario.fido.asmapi.LabeledItem;
import com.ixdario.fido.asmapi.MemberBOUtils;
import com.ixdario.fido.asmapi.PendingMemberItem;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.id.family.R;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.ui.adapter.PendingMembersCardAdapter;
import com.hihonor.id.family.ui.viewmodel.PendingMembersViewModel;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 待处理列表页面
 */
@SuppressWarnings({
    "PMD.TooManyMethods", "PMD.GodClass", "PMD.ExcessivePublicCount", "PMD.CouplingBetweenObjects"
})
@NBSInstrumented
public class PendingMembersActivity extends FamilyBaseNetGreatlyActivity {
    private static final String TAG = "PendingMembersActivity";

    // Minimum bottom spacing in pixels for the list decoration.
    private static final int MIN_SPACE_PX = 24;

    // List types: invitations sent, invitations awaiting a reply, pending join applications
    private static final int TYPE_INVITED = 100;

    private static final int TYPE_AWAITING_INVITATION = 101;

    private static final int TYPE_PENDING_APPLICATIONS = 102;

    // Request code for the guardian password screen, checked in onActivityResult.
    private static final int REQUEST_CODE_FOR_PARENT_PWD = 1128;

    // Result code for guardian verification interrupted by a push. It carries a push bundle.
    private static final int RESULT_CODE_INTERRUPT_PARENTAL_VERIFICATION = 100001;

    public HwRecyclerView recyclerView;

    public PendingMembersCardAdapter adapter;

    public PendingMembersViewModel viewModel;

    // This list is cleared and rebuilt on every bind and handed to the adapter as is.
    public final List<PendingMemberItem> cardItems = new ArrayList<>();

    // Opens a detail screen only for the invited and awaiting-invitation lists. Taps in the
    // pending-applications list, or on a user id the view model cannot find, do nothing.
    public final ItemClickAction memberClickListener = (view, userId) -> {
        final MemberBO member = viewModel.findMember(userId);
        if (member == null) {
            return;
        }
        final Bundle filterBundle = new Bundle();
        filterBundle.putParcelable("groupMemberInfo", member);
        int listType = viewModel.getListType();
        if (listType == TYPE_INVITED) {
            try {
                final Intent intent = MemberDetailActivity.createIntent(this, 4101, filterBundle);
                startActivity(intent);
            } catch (Exception exception) {
                LogX.e(TAG, "Exception : " + exception.getClass().getSimpleName(), true);
            }
        } else if (listType == TYPE_AWAITING_INVITATION) {
            // The filter key is stored before launching so that the result for request 10000 can
            // remove this same member when the invitation screen returns result 2.
            viewModel.setFilterKey(userId);
            try {
                final Intent intent = FamilyInvitationActivity.createIntent(this, filterBundle);
                startActivityForResult(intent, 10000);
            } catch (Exception exception) {
                LogX.e(TAG, "Exception : " + exception.getClass().getSimpleName(), true);
            }
        }
    };

    public final ButtonClickAction actionListener =
        (view, userId, eventType) -> handleMemberEvent(view, userId, eventType);

    private void onGroupDisbanded() {
        FamilyRefreshEventBus.getInstance().post("processApplication", "disband_group");
        finish();
    }

    private void handleGroupStatus(PendingPageState groupStatus) {
        if (groupStatus == null) {
            return;
        }
        // Codes 1, 5 (awaiting list) and 7 affect a single member or the page. Code 5 on other
        // lists means the group is gone, so it notifies listeners and closes.
        switch (groupStatus.getCode()) {
            case 1:
                showConfirmDialog(null, getString(R.string.hnid_familygrp_tips_invitation_has_expired),
                    () -> onInvitationExpiredConfirm(groupStatus));
                break;
            case 2:
                showAccountHaveGroupDialog();
                break;
            case 3:
                showErrorDialog8(getString(R.string.hnid_familygrp_tips_group_is_full_or_disbanded));
                break;
            case 4:
                goBackToHome();
                break;
            case 5:
                if (viewModel.getListType() == TYPE_AWAITING_INVITATION) {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_tips_group_is_full_or_disbanded),
                        () -> onGroupFullConfirm(groupStatus));
                } else {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_has_already_disband),
                        () -> onGroupDisbanded());
                }
                break;
            case 6:
                showConfirmDialog(null,
                    getString(R.string.hnid_familygrp_joined_the_current_group),
                    this::goBackToHome);
                break;
            case 7:
                showConfirmDialog(null,
                    getString(R.string.hnid_familygrp_has_canceled_invitation),
                    this::finish);
                // The refresh event is posted right away, not when the dialog is confirmed.
                FamilyRefreshEventBus.getInstance().post(TAG, "refresh_user_info");
                break;
            default:
                break;
        }
    }

    private void handleRefreshEvent(String eventID) {
        LogX.i(TAG, "Receive data refresh event :" + eventID, true);
        if (eventID == null) {
            return;
        }
        refreshOnGroupEvent(eventID);
    }

    private void handleReloadFlag(Boolean flag) {
        if (flag != null && flag) {
            viewModel.hideFlagAndRefetch();
        }
    }

    private void onInvitationExpiredConfirm(PendingPageState groupStatus) {
        viewModel.removeLocalMember(groupStatus.getMemberId());
    }

    private void onGroupFullConfirm(PendingPageState groupStatus) {
        viewModel.removeLocalMember(groupStatus.getMemberId());
    }

    private void handleApplyUIStatus(LabeledItem labeledItem) {
        if (labeledItem == null) {
            LogX.i(TAG, "handleApplyUIStatus is null", true);
            return;
        }
        int code = labeledItem.getCode();
        boolean dialog = labeledItem.isEnabled();
        switch (code) {
            case 1:
                // The enabled flag decides between asking the user first and removing the member
                // silently.
                if (dialog) {
                    showConfirmDialog(getString(R.string.hnid_familygrp_title_account_not_exist),
                        getString(R.string.hnid_familygrp_tips_account_not_exist),
                        () -> handleAccountNotExistConfirm(labeledItem));
                } else {
                    viewModel.removeLocalMember(labeledItem.getLabel());
                }
                break;
            case 2:
                if (dialog) {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_tips_invite_member_cannot_joined),
                        () -> handleCannotJoinConfirm(labeledItem));
                } else {
                    viewModel.removeLocalMember(labeledItem.getLabel());
                }
                break;
            case 3:
                showConfirmDialog(null, getString(R.string.hnid_familygrp_member_has_joined_current_group),
                    () -> handleAlreadyJoinedConfirm(labeledItem));
                break;
            case 4:
                showGroupFullDialog();
                break;
            case 5:
                showConfirmDialog(null, getString(R.string.hnid_familygrp_has_already_disband),
                    () -> onDisbandConfirmed());
                break;
            case 6:
                if (dialog) {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_member_not_exit_current_group),
                        () -> handleNotInGroupConfirm(labeledItem));
                } else {
                    viewModel.removeLocalMember(labeledItem.getLabel());
                }
                break;
            case 7:
                List<MemberBO> members = viewModel.getMembersLive().getValue();
                // When the last member is being handled while a fetch is pending, the page goes
                // home. The local member is still removed afterward.
                if (members != null && members.size() == 1 && viewModel.isMemberFetchPending()) {
                    goBackToHome();
                }
                viewModel.removeLocalMember(labeledItem.getLabel());
                break;
            case 8:
                viewModel.removeLocalMember(labeledItem.getLabel());
                break;
            case 9:
                if (dialog) {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_tips_invitation_has_expired),
                        () -> handleInvitationExpiredConfirm(labeledItem));
                } else {
                    viewModel.removeLocalMember(labeledItem.getLabel());
                }
                break;
            default:
                break;
        }
    }

    private void handleAccountNotExistConfirm(LabeledItem labeledItem) {
        viewModel.removeLocalMember(labeledItem.getLabel());
    }

    private void handleCannotJoinConfirm(LabeledItem labeledItem) {
        viewModel.removeLocalMember(labeledItem.getLabel());
    }

    private void handleAlreadyJoinedConfirm(LabeledItem labeledItem) {
        viewModel.removeLocalMember(labeledItem.getLabel());
    }

    private void onDisbandConfirmed() {
        FamilyRefreshEventBus.getInstance().post("processApplication", "disband_group");
        finish();
    }

    private void handleNotInGroupConfirm(LabeledItem labeledItem) {
        viewModel.removeLocalMember(labeledItem.getLabel());
    }

    private void handleInvitationExpiredConfirm(LabeledItem labeledItem) {
        viewModel.removeLocalMember(labeledItem.getLabel());
    }

    private void handleMemberEvent(View view, String userId, int eventType) {
        // The member may be null here. Only event types 1 and 5 check for an empty member before
        // acting.
        MemberBO member = viewModel.findMember(userId);
        switch (eventType) {
            case 1:
                if (MemberBOUtils.isEmptyMember(member)) {
                    ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_title_account_not_exist));
                    return;
                }
                viewModel.reinviteMember(userId);
                break;
            case 2:
                viewModel.removeMember(userId);
                break;
            case 3:
                // Accepting an invitation may need guardian verification first, so approval is not
                // always immediate.
                inviteMember(userId);
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport(
                    "881802010019", "1",
                    "FAMILY_GROUP_INVITE_REPLY");
                break;
            case 4:
                viewModel.rejectMember(userId);
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport(
                    "881802010019", "0",
                    "FAMILY_GROUP_INVITE_REPLY");
                break;
            case 5:
                if (MemberBOUtils.isEmptyMember(member)) {
                    ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_title_account_not_exist));
                    return;
                }
                processApplicationViewModel.loadApplication(userId);
                break;
            case 6:
                processApplicationViewModel.submitApplication(userId);
                break;
            default:
                LogX.i(TAG, "unknown eventType = " + eventType, true);
                break;
        }
    }

    private void onLoadFlagChanged(Boolean isLoading) {
        if (isLoading == null) {
            return;
        }
        if (isLoading) {
            loadPendingList();
        }
    }

    private void onInviteCannotJoinConfirm(PendingDialogState inviteResult) {
        viewModel.removeLocalMember(inviteResult.getMemberId());
    }

    private void onInviteAccountNotExistConfirm(PendingDialogState inviteResult) {
        viewModel.removeLocalMember(inviteResult.getMemberId());
    }

    private void handleInviteResult(PendingDialogState inviteResult) {
        if (inviteResult == null) {
            return;
        }
        if (inviteResult.isSuccess()) {
            ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_tips_invitation_sent));
            // Success clears the dialog state so the same result is not handled again.
            viewModel.resetDialog();
            return;
        }
        if (inviteResult.isOverLimit()) {
            ToastManager.showLongToast(this,
                getString(R.string.user_request_is_overlimit_in_one_day, 24));
            return;
        }
        switch (inviteResult.getCode()) {
            case 1:
                showGroupFullDialog();
                break;
            case 2:
                showErrorDialog8(getString(R.string.hnid_familygrp_tips_invite_count_limit));
                break;
            case 3:
                showConfirmDialog(null, getString(R.string.hnid_familygrp_tips_invite_member_cannot_joined),
                    () -> onInviteCannotJoinConfirm(inviteResult));
                break;
            case 4:
                showConfirmDialog(getString(R.string.hnid_familygrp_title_account_not_exist),
                    getString(R.string.hnid_familygrp_tips_account_not_exist),
                    () -> onInviteAccountNotExistConfirm(inviteResult));
                break;
            case 5:
                // For the awaiting list this means the user already joined, so the page goes home.
                // Other lists drop that member locally.
                if (viewModel.getListType() == TYPE_AWAITING_INVITATION) {
                    showConfirmDialog(null, getString(R.string.hnid_familygrp_joined_the_current_group),
                        this::goBackToHome);
                } else {
                    ToastManager.showLongToast(this,
                        getString(R.string.hnid_familygrp_member_has_joined_current_group));
                    viewModel.removeLocalMember(inviteResult.getMemberId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginResultOk() {
        super.onLoginResultOk();
        LogX.i(TAG, "onAccountAvailable", true);
        // Reloads the current list type with no preset members and an empty group id.
        viewModel.onMembersLoaded(viewModel.getListType(), null, "");
    }

    @Override
    public void onLoginResultCanceled() {
        super.onLoginResultCanceled();
        LogX.i(TAG, "onAccountUnavailable", true);
        // Only a low-login-level user is sent away when login is canceled.
        if (isLowLoginLevelUser()) {
            finish();
        }
    }

    @Override
    public void onNetworkRestored() {
        super.onNetworkRestored();
        LogX.i(TAG, "onNetworkIsAvailable", true);
        viewModel.onMembersLoaded(viewModel.getListType(), null, "");
    }

    public void showErrorDialog8(String message) {
        showConfirmDialog(null, message, null);
    }

    public final void refreshOnGroupEvent(@NonNull String eventID) {
        // The awaiting-invitation list ignores group push events. Only the three listed event ids
        // raise the flag, and handleReloadFlag then hides it and refetches.
        if (viewModel.getListType() == TYPE_AWAITING_INVITATION) {
            return;
        }
        boolean isRefresh = "HOME_SHARE_MEMBER_ADD_GROUP".equals(eventID)
                || "HOME_SHARE_MEMBER_REFUSE_GROUP".equals(eventID)
                || "HOME_SHARE_APPLY_JOIN_GROUP".equals(eventID);
        if (isRefresh) {
            viewModel.showFlag();
        }
    }

    public final void inviteMember(String userId) {
        // Without a context the method returns before the filter key is set, so no approval or
        // verification is started.
        if (mHnIDContext == null) {
            return;
        }
        // Stored before the child-account check because the guardian verification result approves
        // whatever user id the filter key holds, not a value carried in the result intent.
        viewModel.setFilterKey(userId);
        HnAccount account = mHnIDContext.getHnAccount();
        UserInfo userInfo = mHnIDContext.getUserInfo();
        // A child account needs the guardian to confirm joining the group
        if (account == null || userInfo == null
            || !"2".equals(userInfo.getAgeGroupFlag())) {
            viewModel.approveMember(userId);
            return;
        }
        String guardianUserId = userInfo.getGuardianUserID();
        String guardianAccount = userInfo.getGuardianAccount();
        String guardianAccountAnonymous = userInfo.getGuardianAcctAnonymous();
        // If any of the three guardian fields is empty, the method returns without approving and
        // without starting verification.
        if (TextUtils.isEmpty(guardianUserId)
            || TextUtils.isEmpty(guardianAccount)
            || TextUtils.isEmpty(guardianAccountAnonymous)) {
            return;
        }
        startGuardianVerification(guardianAccount, guardianAccountAnonymous,
            guardianUserId, account.getUserIdByAccount(), account.getAccountName());
    }

    public final void resetPendingState() {
        viewModel.resetDialog();
        viewModel.resetPageState();
        if (processApplicationViewModel != null) {
            processApplicationViewModel.resetState();
        }

    }

    public final void bindMemberCards(List<MemberBO> members) {
        // A null or empty member list closes the page instead of showing an empty list.
        if (members == null || members.size() <= 0) {
            LogX.i(TAG, "no family members!!", true);
            finish();
            return;
        }
        cardItems.clear();
        // The index counts members, not list items. Each member adds two items with the same
        // index: a type 1 name row and a type 2 button row. Three members give six items with
        // indexes 0, 0, 1, 1, 2, 2. Null members are skipped and do not advance the index.
        int index = 0;
        for (MemberBO member : members) {
            if (member == null) {
                continue;
            }
            String subtitle;
            int listType = viewModel.getListType();
            if (listType == TYPE_AWAITING_INVITATION) {
                subtitle = getString(com.hihonor.hnid.R.string.hnid_familygrp_invite_invitation_honorific);
            } else if (listType == TYPE_PENDING_APPLICATIONS) {
                subtitle = getString(com.hihonor.hnid.R.string.hnid_familygrp_subtitle_pending_applications);
            } else {
                subtitle = "";
            }
            PendingMemberItem nameItem = new PendingMemberItem.Builder(1,
                member.getUserID())
                .setIndex(index)
                .setName(MemberBOUtils.getMemberDisplayText(member))
                .setSubtitle(subtitle)
                .setAvatarUrl(member.getHeadPictureUrl())
                .setClickListener(memberClickListener)
                .build();
            cardItems.add(nameItem);

            int primaryColor = R.color.magic_color_text_primary;
            int secondaryColor = R.color.magic_functional_red;
            String primaryButtonText;
            String secondaryButtonText;
            // The invited list shows re-invite and remove buttons. The other two lists show allow
            // and reject.
            if (viewModel.getListType() == TYPE_INVITED) {
                primaryButtonText = getString(com.hihonor.hnid.R.string.hnid_familygrp_bt_re_invite);
                secondaryButtonText = getString(com.hihonor.hnid.R.string.hnid_familgrp_remove_invitation_btn);
            } else {
                primaryButtonText = getString(com.hihonor.hnid.R.string.Social_allow);
                secondaryButtonText = getString(com.hihonor.hnid.R.string.hnid_familygrp_bt_invite_reject);
            }
            PendingMemberItem buttonItem = new PendingMemberItem.Builder(2,
                member.getUserID())
                .setIndex(index)
                .setPrimaryColor(primaryColor)
                .setSecondaryColor(secondaryColor)
                .setPrimaryButtonText(primaryButtonText)
                .setSecondaryButtonText(secondaryButtonText)
                .setButtonListener(actionListener)
                .build();
            cardItems.add(buttonItem);
            index++;
        }
        if (adapter != null) {
            adapter.setDataWithMode(cardItems, viewModel.getListType());
        }
    }

    // A null title is allowed. The dialog is not shown if it could not be created or if the
    // activity is finishing.
    public void showConfirmDialog(String title, String message, final Callback2 callback) {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this, message, title,
            getString(com.hihonor.hnid.R.string.CS_i_known),
            (dialog2, which) -> onDismissWithCallback(callback, dialog2, which))
            .create();
        if (dialog == null || isFinishing()) {
            return;
        }
        // The back key behaves like the button: the callback runs, then pending state is reset.
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> runCallbackAndRefresh(callback));
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();

        addManagedDialog(dialog);
    }

    // The callback runs before resetPendingState, so it sees the view model state from before the
    // reset.
    private void onDismissWithCallback(Callback2 callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        if (callback != null) {
            callback.run();
        }
        resetPendingState();
    }

    private void runCallbackAndRefresh(Callback2 callback) {
        if (callback != null) {
            callback.run();
        }
        resetPendingState();
    }

    public void showGroupFullDialog() {
        Dialog groupFullDialog = new HnIDDialogBuilder.PositiveBuilder(this).setCanceledOnTouchOutside(false)
            .setCancelable(true)
            .setButtonAntiQuickClick(true).setMessage(getString(R.string.hnid_familygrp_tips_familygrp_is_full))
            .setPositiveButton(getString(R.string.CS_go_settings),
                (dialog, which) -> onGoSettingsFullGroup(dialog, which))
            .setNegativeButton(getString(R.string.hnid_choose_later),
                (dialog, which) -> onLaterFullGroup(dialog, which))
            .create();
        if (groupFullDialog == null || isFinishing()) {
            return;
        }
        // Back press on the group-full dialog resets state and keeps the page open. "Go settings"
        // resets only the dialog state and closes the page.
        HistoryAccountDialogUtils.setBackPressListener(groupFullDialog, this::resetPendingState);
        DialogHelper2.enableDialogCutoutMode(groupFullDialog);
        groupFullDialog.show();

        addManagedDialog(groupFullDialog);
    }

    private void onGoSettingsFullGroup(DialogInterface dialog, int which) {
        viewModel.resetDialog();
        finish();
    }

    private void onLaterFullGroup(DialogInterface dialog, int which) {
        resetPendingState();
    }

    public final void startGuardianVerification(String guardianAccount, String guardianAccountAnonymous,
                                                String guardianUserId, String userId, String userAccount) {
        try {
            final Intent intent = new Intent();
            intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
            intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
            // userId and userName describe the signed-in child account, not the guardian.
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userAccount);
            intent.putExtra("guardianaccount", guardianAccount);
            intent.putExtra("guardianUserid", guardianUserId);
            intent.putExtra("guardianInfoFromSns", false);
            intent.putExtra("isFromChildJoinGroup", true);
            intent.putExtra("guardianAcctAnonymous", guardianAccountAnonymous);
            intent.putExtra("callingpackage", mCallingPackageName);
            startActivityForResult(intent, REQUEST_CODE_FOR_PARENT_PWD);
        } catch (Exception exception) {
            LogX.e(TAG, "Exception : " + exception.getClass().getSimpleName(), true);
        }
    }

    public void showAccountHaveGroupDialog() {
        Dialog haveGroupDialog = new HnIDDialogBuilder.PositiveBuilder(this).setCanceledOnTouchOutside(false)
            .setCancelable(true)
            .setButtonAntiQuickClick(true)
            .setMessage(getString(R.string.hnid_familygrp_tips_account_have_group))
            .setPositiveButton(getString(R.string.CS_go_settings), (dialog, which) ->
                onGoSettingsAccountHaveGroup(dialog, which))
            .setNegativeButton(getString(R.string.hnid_choose_later),
                (dialog, which) -> onLaterAccountHaveGroup(dialog, which))
            .create();
        if (haveGroupDialog == null || isFinishing()) {
            return;
        }
        // Every exit from this dialog resets only the page state, and only "go settings" leaves
        // for home.
        HistoryAccountDialogUtils.setBackPressListener(haveGroupDialog, this::onDismissAccountHaveGroup);
        DialogHelper2.enableDialogCutoutMode(haveGroupDialog);
        haveGroupDialog.show();

        addManagedDialog(haveGroupDialog);
    }

    private void onGoSettingsAccountHaveGroup(DialogInterface dialog, int which) {
        viewModel.resetPageState();
        goBackToHome();
    }

    private void onLaterAccountHaveGroup(DialogInterface dialog, int which) {
        viewModel.resetPageState();
    }

    private void onDismissAccountHaveGroup() {
        viewModel.resetPageState();
    }

    public final void loadPendingList() {
        final Intent intent = getIntent();
        ArrayList<MemberBO> members = new ArrayList<>(0);
        int listType;
        String familyId = "";
        if (intent == null) {
            listType = TYPE_AWAITING_INVITATION;
        } else {
            // List type is resolved in this order: the "pending_list_flag" bundle with its own
            // type, members and group id; then the apply-join extra; otherwise awaiting
            // invitation. A missing intent also means awaiting invitation.
            Bundle bundle = intent.getBundleExtra("pending_list_flag");
            if (bundle != null) {
                listType = bundle.getInt("pending_list_type", TYPE_AWAITING_INVITATION);
                // getParcelableArrayList returns null when the key is absent, so members can reach
                // onMembersLoaded as null.
                members = bundle.getParcelableArrayList("pending_list_data");
                familyId = bundle.getString("groupID");
            } else if ("HOME_SHARE_APPLY_JOIN_GROUP".equals(
                intent.getStringExtra("apply_join"))) {
                listType = TYPE_PENDING_APPLICATIONS;
            } else {
                listType = TYPE_AWAITING_INVITATION;
            }
        }
        // The title is set from the resolved type before the view model knows it, because
        // updateTitle(0) would still read the old type.
        updateTitle(listType);
        if (listType == TYPE_PENDING_APPLICATIONS) {
            // The application view model is prepared only for the pending-applications list. Event
            // types 5 and 6 depend on it.
            initProcessApplicationViewModel();
        }
        // While the upgrade login runs, only the list type is recorded and no members are pushed to the
        // view model.
        if (startLoginUpgradeIfNeeded()) {
            viewModel.setListType(listType);
        } else {
            // On an expanded column screen, the awaiting-invitation list only records its type
            // here. onEnterAnimationComplete does the load if the refreshing flag is still set.
            if (listType == TYPE_AWAITING_INVITATION
                && PadUtil.isColumnScreenExpand(this)) {
                viewModel.setListType(listType);
            } else {
                viewModel.onMembersLoaded(listType, members, familyId);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void handlePushTips(@NonNull String tips) {
        // The list refresh check runs before the base class handles the same tips.
        refreshOnGroupEvent(tips);
        super.handlePushTips(tips);
    }

    @Override
    public void initProcessApplicationViewModel() {
        super.initProcessApplicationViewModel();
        // This method can run from both observeViewModel and loadPendingList. The request token
        // check keeps the UI state from being observed twice by the same activity.
        if (processApplicationViewModel.checkRequestToken(this.hashCode())) {
            LogX.i(TAG, "has subscribed handleApplyUIStatus", true);
        } else {
            processApplicationViewModel.getUiState().observe(this, item -> handleApplyUIStatus(item));
        }
    }

    public final void initView() {
        recyclerView = findViewById(com.hihonor.hnid.R.id.family_pending_members_rv);
        // 0 means "use the list type already in the view model".
        updateTitle(0);
        setupRecyclerView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 comes from the awaiting-invitation list. Result 1 returns home, and result
        // 2 removes the member held in the filter key.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            final int result = data.getIntExtra("accept_to_gtoup_result", 0);
            if (result == 1) {
                goBackToHome();
            } else if (result == 2) {
                viewModel.removeLocalMember(viewModel.getFilterKey());
            }
        } else if (requestCode == REQUEST_CODE_FOR_PARENT_PWD) {
            // Successful guardian verification approves the member saved in the filter key by
            // inviteMember.
            if (resultCode == RESULT_OK) {
                LogX.i(TAG, "Parent password verification successful", true);
                viewModel.approveMember(viewModel.getFilterKey());
            } else if (resultCode == RESULT_CODE_INTERRUPT_PARENTAL_VERIFICATION) {
                if (data == null) {
                    return;
                }
                LogX.i(TAG, "Interrupt parental verification", true);
                Bundle bundle = data.getBundleExtra("FLAG_OF_PUSH_INTERRUPT_VERIFICATION");
                if (bundle != null) {
                    handlePushBundle(bundle);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(com.hihonor.hnid.R.layout.activity_family_pending_members);
        // The view model must exist before initView, because updateTitle(0) reads its list type.
        viewModel = new ViewModelProvider(this).get(PendingMembersViewModel.class);
        bindViewModel(viewModel);
        initView();
        // Observers are attached after the recycler view and adapter exist, so the first member
        // list can be bound.
        observeViewModel();
        setAppBarBackground();
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        // This is the deferred load for awaiting invitations on expanded column screens. It runs
        // only while the refreshing flag is true.
        Boolean isRefresh = viewModel.getRefreshingLive().getValue();
        if (viewModel.getListType() == TYPE_AWAITING_INVITATION
            && isRefresh != null && isRefresh && PadUtil.isColumnScreenExpand(this)) {
            viewModel.onMembersLoaded(viewModel.getListType(), null, "");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onPreDialogShow() {
        super.onPreDialogShow();
        // Pending dialog and page state is cleared whenever another dialog is about to be shown.
        resetPendingState();
    }

    public final void updateTitle(int listType) {
        int type = listType;
        // An unknown type gives an empty title.
        if (type == 0) {
            type = viewModel.getListType();
        }
        String title;
        if (type == TYPE_INVITED) {
            title = getString(R.string.hnid_familygrp_title_invited);
        } else if (type == TYPE_AWAITING_INVITATION) {
            title = getString(R.string.hnid_familygrp_title_awaiting_invitation);
        } else if (type == TYPE_PENDING_APPLICATIONS) {
            title = getString(R.string.hnid_familygrp_title_pending_processing_applications);
        } else {
            title = "";
        }
        setTitle(title);
    }

    public final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.enableOverScroll(false);
        recyclerView.enablePhysicalFling(false);
        adapter = new PendingMembersCardAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomSafeSpaceDecoration(MIN_SPACE_PX));
        HwScrollbarView scrollbarView = findViewById(R.id.scrollbar_family);
        bindRecyclerView(recyclerView, scrollbarView);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The themed content view is used only when the Magic 4 theme is supported.
        if (BaseUtil.isSupportMagicFourTheme()) {
            setMagicFourContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    public final void observeViewModel() {
        viewModel.getRefreshingLive().observe(this, this::onLoadFlagChanged);
        viewModel.getMembersLive().observe(this, this::bindMemberCards);
        viewModel.getDialogLive().observe(this, this::handleInviteResult);
        viewModel.getPageStateLive().observe(this, this::handleGroupStatus);
        FamilyRefreshEventBus.getInstance().getRefreshEvent()
            .observeSticky(PendingMembersActivity.this, eventID -> handleRefreshEvent(eventID));
        viewModel.getFlagLive().observe(PendingMembersActivity.this, this::handleReloadFlag);
        if (viewModel.getListType() == TYPE_PENDING_APPLICATIONS) {
            initProcessApplicationViewModel();
        }
    }

    // Run once after a confirm dialog's button or back press, before pending state is reset.
    public interface Callback2 {
        void run();
    }
}
