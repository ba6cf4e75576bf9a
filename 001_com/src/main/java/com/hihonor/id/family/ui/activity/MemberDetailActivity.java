/*
 * Shows the details of one family-group member or invitee and drives a single bottom button that
 * invites, dismisses the group, moves the member out or exits. onCreate builds the views, creates
 * the view model from the launch intent and observes four LiveData streams. Detail updates set the
 * can* flags and the button label, and the click handler reads the same flags in the same order.
 * Action states become confirm dialogs that call back into the view model, and integer result
 * codes become toasts, info dialogs or a RESULT_OK finish with a refresh event. A child account
 * that exits must first pass a guardian password check.
 */
package com.hihonor.id.family.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.BlurBitmapTransform;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.MemberDialogState;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.MemberDetailInfo;
import com.ixdario.fido.asmapi.OperationResult;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.id.family.R;
import com.hihonor.id.family.ui.viewmodel.MemberDetailViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwlistpattern.widget.HwAutoPreferenceLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.squareup.picasso.Picasso;

/**
 * 家庭组成员与被邀请成员的信息详情页面
 */
@NBSInstrumented
public class MemberDetailActivity extends FamilyBaseNetGreatlyActivity {
    /**
     * Log tag, also used as the sender name for every FamilyRefreshEventBus post on this page.
     */
    private static final String TAG = "MemberDetailActivity";

    private LinearLayout btnLayout;

    private HwButton btnDetail;

    private HwImageView groupMemberHeadImage;

    private HwTextView groupMemberName;

    private View viewLine;

    private HwAutoPreferenceLayout layoutAccount;

    private HwTextView accountTitle;

    private HwTextView accountDetail;

    private HwAutoPreferenceLayout layoutRole;

    private HwTextView roleTitle;

    private HwTextView roleDetail;

    private MemberDetailViewModel viewModel;

    /**
     * Action flags copied from the latest MemberDetailInfo. The click handler tests them in the
     * order invite, dismiss, move out, exit, so only the first true one runs. All stay false until
     * detail data arrives.
     */
    private boolean canInvite;

    private boolean canDismiss;

    private boolean canMoveOut;

    private boolean canExit;

    /**
     * True for an invitee: the role row and divider are hidden and the invited title is used.
     */
    private boolean isInvited;

    /**
     * When true, the whole button area is hidden, whatever the action flags say.
     */
    private boolean isLayoutHidden;

    /**
     * Read from the shared context in initData. Both stay null when the intent lacks the member
     * bundle, and the guardian check then stops early.
     */
    private HnAccount hnAccount;

    private UserInfo userInfo;

    /**
     * Name from the last bound details, substituted into the move-out confirmation text.
     */
    private String memberName;
    // ------------------------------------------------------------------
    // 页面初始化
    // ------------------------------------------------------------------

    /**
     * 创建 Intent
     */
    public static Intent createIntent(Context context, int jumpFromType, Bundle groupMemberInfoBundle) {
        // initData returns early when the groupMemberInfoBundle extra is missing, so callers must
        // pass a non-null bundle for the page to load anything.
        Intent intent = new Intent(context, MemberDetailActivity.class);
        intent.putExtra("groupMemberInfoBundle", groupMemberInfoBundle);
        intent.putExtra("jumpFromType", jumpFromType);
        return intent;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // initView runs first because the data observers and the click listener both use the view
        // fields it fills.
        initView();
        initData();
        initListeners();
        setMagic10StatusBarColor();
        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Portrait, or any orientation on a large-screen device, gets the regular layout; only
        // landscape on other devices gets the land variant. The choice is made once per creation.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(com.hihonor.hnid.R.layout.activity_member_detail);
        } else {
            setContentView(com.hihonor.hnid.R.layout.activity_member_detail_land);
        }
        btnLayout = findViewById(com.hihonor.hnid.R.id.btn_layout);
        btnDetail = findViewById(com.hihonor.hnid.R.id.btn_detail);
        groupMemberHeadImage = findViewById(com.hihonor.hnid.R.id.group_member_head_image);
        groupMemberName = findViewById(com.hihonor.hnid.R.id.group_member_name);
        viewLine = findViewById(com.hihonor.hnid.R.id.view_line);
        layoutAccount = findViewById(com.hihonor.hnid.R.id.layout_account);
        // Both preference rows reuse the same child ids, so title and detail are looked up inside
        // each row rather than on the activity.
        accountTitle = layoutAccount.findViewById(com.hihonor.hnid.R.id.hwlistpattern_title);
        accountDetail = layoutAccount.findViewById(com.hihonor.hnid.R.id.hwlistpattern_detail);
        layoutRole = findViewById(com.hihonor.hnid.R.id.layout_role);
        roleTitle = layoutRole.findViewById(com.hihonor.hnid.R.id.hwlistpattern_title);
        roleDetail = layoutRole.findViewById(com.hihonor.hnid.R.id.hwlistpattern_detail);
        // Zeroes the horizontal padding of each row while keeping its top and bottom padding.
        layoutAccount.setPadding(0, layoutAccount.getPaddingTop(), 0, layoutAccount.getPaddingBottom());
        layoutRole.setPadding(0, layoutRole.getPaddingTop(), 0, layoutRole.getPaddingBottom());
        bindScrollView(findViewById(R.id.hnid_hwscrollview), findViewById(R.id.scrollbar_family));
    }

    @Override
    public boolean isSetScrollbarBottomMargin() {
        return false;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    private void initData() {
        // ViewModelProvider scopes the view model to this activity. bindViewModel runs before the
        // intent check, so it is bound even when no member data follows.
        viewModel = new ViewModelProvider(this).get(MemberDetailViewModel.class);
        bindViewModel(viewModel);
        Intent intent = getIntent();
        // Without the member bundle nothing is initialised or observed: the account fields stay
        // null, all flags stay false, and a button tap only logs.
        if (intent == null || intent.getBundleExtra("groupMemberInfoBundle") == null) {
            return;
        }
        hnAccount = mHnIDContext.getHnAccount();
        userInfo = mHnIDContext.getUserInfo();
        // The whole intent and the current account are handed to the view model.
        viewModel.init(this, intent, hnAccount);
        // Details rebind the page, action states open confirm dialogs, integer codes go to
        // handleStatusEvent, and operation results may open the network dialog.
        viewModel.getDetailLive().observe(this, this::onMemberInfoChanged);
        viewModel.getActionLive().observe(this, this::showQuitGroupDialog);
        viewModel.getResultLive().observe(this, this::handleStatusEvent);
        viewModel.getMessageLive().observe(this, this::showNetworkErrorDialog);
    }

    private void initListeners() {
        btnDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("MemberDetailActivity", "mBtnDetail OnClickListener", true);
                int viewId = view.getId();
                // A repeated tap on the same view id is dropped. The instrumentation exit call is
                // still made before returning, keeping enter and exit paired.
                if (ClickUtils.isDoubleClick(viewId)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Same priority as the label chosen in bindMemberInfo, so the action run matches
                // the visible text. For example, with canDismiss and canExit both true the button
                // reads dismiss and the dismiss tip opens.
                if (canInvite) {
                    viewModel.inviteUserToGroup();
                } else if (canDismiss) {
                    viewModel.showTipDialog();
                } else if (canMoveOut) {
                    viewModel.showConfirmDialog();
                } else if (canExit) {
                    verifyGuardianOrProceed();
                } else {
                    LogX.i("MemberDetailActivity", "GroupMember check Other Member", true);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void verifyGuardianOrProceed() {
        // Only child accounts go through the guardian password check. For any other account,
        // showLoading3 is called on the view model and the method returns.
        if (!viewModel.isChildAccount()) {
            viewModel.showLoading3();
            return;
        }
        // A child exit needs both the account and the user info; if either is missing the tap is
        // only logged.
        if (hnAccount == null || userInfo == null) {
            LogX.i("MemberDetailActivity", "userInfo == null", true);
            return;
        }
        String guardianUserID = userInfo.getGuardianUserID();
        // fromSns is false here. The outcome returns through onActivityResult.
        startGuardianPasswordCheck(
                userInfo.getGuardianAccount(),
                userInfo.getGuardianAcctAnonymous(),
                guardianUserID,
                hnAccount.getUserIdByAccount(),
                hnAccount.getAccountName(),
                false
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1127 is the request code used by startGuardianPasswordCheck. RESULT_OK means the
        // guardian check passed, so the child is removed through removeUserFromGroup rather than
        // the exit confirmation.
        if(requestCode == 1127) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.removeUserFromGroup();
            } else if (resultCode == 100001) {
                if(data == null) {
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

    public void startGuardianPasswordCheck(String guardianAccount, String guardianAnonymous, String guardianUserID, String userId, String accountName, boolean fromSns) {
        Intent intent = new Intent();
        // Explicit intent by class name inside the package named by HNID_APPID.
        // isFromChildQuitGroup is always true from this page, and the calling package held by the
        // base activity is forwarded.
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
        intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", accountName);
        intent.putExtra("guardianaccount", guardianAccount);
        intent.putExtra("guardianUserid", guardianUserID);
        intent.putExtra("guardianInfoFromSns", fromSns);
        intent.putExtra("isFromChildQuitGroup", true);
        intent.putExtra("guardianAcctAnonymous", guardianAnonymous);
        intent.putExtra("callingpackage", this.mCallingPackageName);
        // This request code must stay equal to the value tested in onActivityResult, or the
        // guardian result is ignored.
        startActivityForResult(intent, 1127);
    }

    // ------------------------------------------------------------------
    // UI展示
    // ------------------------------------------------------------------

    private void onMemberInfoChanged(MemberDetailInfo item) {
        // Each detail emission rebinds the whole page from scratch.
        bindMemberInfo(item);
    }

    @SuppressLint("ResourceAsColor")
    private void bindMemberInfo(MemberDetailInfo item) {
        // The flags are stored before any view work because the button setup below and every later
        // click read them.
        canInvite = item.isCanInvite();
        canDismiss = item.isCanDismiss();
        canMoveOut = item.isCanMoveOut();
        canExit = item.isCanExit();
        isInvited = item.isInvited();
        isLayoutHidden = item.isLayoutHidden();

        // 底部按钮
        if (canInvite) {
            // Exactly one label is chosen: the invite button is blue, and the dismiss, move-out
            // and exit buttons are red. With no action allowed, the button is hidden.
            setBottomButton(R.string.CS_invite, R.color.magic_functional_blue);
        } else if (canDismiss) {
            setBottomButton(R.string.hnid_familygrp_bt_dismiss_group, R.color.magic_functional_red);
        } else if (canMoveOut) {
            setBottomButton(R.string.hnid_familygrp_bt_move_out_of_group, R.color.magic_functional_red);
        } else if (canExit) {
            setBottomButton(R.string.hnid_familygrp_bt_exit_group, R.color.magic_functional_red);
        } else {
            // A later emission that allows an action shows the button again through
            // setBottomButton.
            btnDetail.setVisibility(View.GONE);
        }

        // 可邀请或已邀请时隐藏角色
        layoutRole.setVisibility((canInvite || isInvited) ? View.GONE : View.VISIBLE);
        // The divider follows the role row, so no stray line is left when the role is hidden.
        viewLine.setVisibility((canInvite || isInvited) ? View.GONE : View.VISIBLE);

        // Hidden separately from the button, so isLayoutHidden true hides the action even when a
        // flag made the button visible.
        btnLayout.setVisibility(isLayoutHidden ? View.GONE : View.VISIBLE);
        setTitle(getString(isInvited
                ? com.hihonor.hnid.R.string.hnid_familygrp_title_invited
                : com.hihonor.hnid.R.string.hnid_familygrp_title_member_details));

        // 头像加载
        Context context = ApplicationContext.getInstance().getContext();
        // The default avatar, found with the application context, is shown for an empty URL and
        // used as placeholder and error image for a remote one.
        int defaultAvatar = AccountAvatarUtil.getDefaultAvatarResId(context);
        if (TextUtils.isEmpty(item.getAvatarUrl())) {
            groupMemberHeadImage.setImageResource(defaultAvatar);
        } else {
            // Picasso loads asynchronously through the blur transform, so the default avatar stays
            // until the image arrives or stays for good if the load fails.
            Picasso.get()
                    .load(item.getAvatarUrl())
                    .transform(new BlurBitmapTransform("MemberDetailActivity"))
                    .placeholder(defaultAvatar)
                    .error(defaultAvatar)
                    .into(groupMemberHeadImage);
        }

        memberName = item.getMemberName();
        groupMemberName.setText(memberName);
        // Row titles are fixed strings set on every bind; only the detail texts come from the
        // member data.
        accountTitle.setText(getString(R.string.hnid_familygrp_member_details_account));
        accountDetail.setText(item.getAccount());
        roleTitle.setText(getString(R.string.hnid_familygrp_member_details_role));
        roleDetail.setText(item.getRoleText());
    }

    private void setBottomButton(int textRes, int colorRes) {
        // The color is resolved through ContextCompat for the current theme, and VISIBLE undoes an
        // earlier GONE.
        btnDetail.setText(getString(textRes));
        btnDetail.setTextColor(ContextCompat.getColor(this, colorRes));
        btnDetail.setVisibility(View.VISIBLE);
    }

    // ------------------------------------------------------------------
    // 对话框与状态反馈
    // ------------------------------------------------------------------

    private void showQuitGroupDialog(MemberDialogState block) {
        // Only the first true block flag is handled, in the order exit, move out, dismiss; with
        // none true, no dialog opens. The confirm button clears the dialog state before starting
        // the request, and the not-allow button only clears it.
        if (block.isExitBlocked()) {
            showConfirmDialog(
                    getString(R.string.hnid_familygrp_tips_exit_group),
                    null,
                    getString(R.string.hnid_not_allow),
                    getString(R.string.CS_quit_hnid),
                    (d, w) -> {
                        viewModel.hideDialog();
                        viewModel.removeUserFromGroup();
                    },
                    (d, w) -> viewModel.hideDialog()
            );
        } else if (block.isMoveOutBlocked()) {
            // Moving a member out and exiting both end in removeUserFromGroup; only the text and
            // the button label differ.
            showConfirmDialog(
                    getString(R.string.hnid_familygrp_tips_move_out_of_group, memberName),
                    null,
                    getString(R.string.hnid_not_allow),
                    getString(R.string.hnid_familygrp_bt_move_out),
                    (d, w) -> {
                        viewModel.hideDialog();
                        viewModel.removeUserFromGroup();
                    },
                    (d, w) -> {
                        viewModel.hideDialog();
                    }
            );
        } else if (block.isDismissBlocked()) {
            showConfirmDialog(
                    getString(R.string.hnid_familygrp_tips_dismiss_group),
                    null,
                    getString(R.string.hnid_not_allow),
                    getString(R.string.hnid_familygrp_bt_dismiss_group),
                    (d, w) -> {
                        viewModel.hideDialog();
                        // Dismissing the whole group uses deleteGroup instead.
                        viewModel.deleteGroup();
                    },
                    (d, w) -> viewModel.hideDialog()
            );
        }
    }

    private void handleStatusEvent(Integer statusNum) {
        // Codes 9, 10, 11 and 12 clear the result, finish with RESULT_OK, post a refresh event and
        // report analytics; 12 shows no toast. Codes 2, 3, 5, 7 and 8 open info dialogs that clear
        // the result. Any code not listed is ignored.
        switch (statusNum) {
            case 1:
                // Code 1 opens the family-full dialog. Its positive button runs onInviteConfirmed,
                // which ends the same way as code 9.
                showFamilyFullDialog(this, this::onInviteConfirmed);
                break;
            case 9:
                // Clearing first keeps LiveData from handing the same code to a new observer,
                // which would repeat the toast and the finish.
                viewModel.clearResult();
                ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_tips_invitation_sent));
                exit(Activity.RESULT_OK, null);
                FamilyRefreshEventBus.getInstance().post(TAG, "add_member");
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_INVITE_USER");
                break;
            case 2:
                showInfoDialog(
                        getString(R.string.hnid_familygrp_tips_invite_count_limit),
                        null,
                        (d, w) -> viewModel.clearResult()
                );
                break;
            case 3:
                showInfoDialog(
                        getString(R.string.hnid_familygrp_tips_invite_member_cannot_joined),
                        null,
                        (d, w) -> viewModel.clearResult()
                );
                break;
            case 10:
                viewModel.clearResult();
                ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_toast_move_out_of_group));
                FamilyRefreshEventBus.getInstance().post(TAG, "remove_member");
                exit(Activity.RESULT_OK, null);
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_DEL_USER");
                break;
            case 11:
                viewModel.clearResult();
                exit(Activity.RESULT_OK, null);
                ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_toast_dismiss_group));
                FamilyRefreshEventBus.getInstance().post(TAG, "disband_group");
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_DEL_GROUP");
                break;
            case 12:
                viewModel.clearResult();
                exit(Activity.RESULT_OK, null);
                FamilyRefreshEventBus.getInstance().post(TAG, "quit_group");
                HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_EXIT_GROUP");
                break;
            case 7:
                showInfoDialog(
                        getString(R.string.hnid_familygrp_invitees_has_reached_the_limit),
                        null,
                        (d, w) -> viewModel.clearResult()
                );
                break;
            case 8:
                showInfoDialog(
                        getString(R.string.hnid_familygrp_member_has_joined_current_group),
                        null,
                        (d, w) -> viewModel.clearResult()
                );
                break;
            case 5:
                showInfoDialog(
                        getString(R.string.hnid_familygrp_member_not_exit_current_group),
                        null,
                        (d, w) -> viewModel.clearResult()
                );
                // Posted as soon as the dialog is shown, not from its button, so the member list
                // refreshes even if the user never taps.
                FamilyRefreshEventBus.getInstance().post(TAG, "remove_member");
                break;
            case 6:
                // Code 6 offers to open PendingMembersActivity with pending_list_type 102 in the
                // pending_list_flag bundle. This page stays open, and both buttons clear the
                // result.
                showConfirmDialog(
                        getString(R.string.hnid_familygrp_already_send_apply),
                        null,
                        getString(R.string.hnid_not_allow),
                        getString(R.string.hnid_familygrp_go_to_deal),
                        (d, w) -> {
                            viewModel.clearResult();
                            Bundle flag = new Bundle();
                            flag.putInt("pending_list_type", 102);
                            Intent intent = new Intent();
                            intent.putExtra("pending_list_flag", flag);
                            intent.setClass(MemberDetailActivity.this, PendingMembersActivity.class);
                            startActivity(intent);
                        },
                        (d, w) -> viewModel.clearResult()
                );
                break;
            default:
                break;
        }
    }

    private void showNetworkErrorDialog(OperationResult msg) {
        // A dialog appears only when isSuccess returns true; any other message is left as is. The
        // settings button opens network settings before clearing the message, and the other button
        // only clears it.
        if (msg.isSuccess()) {
            Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(
                    this,
                    msg.getMessage(),
                    "",
                    getString(R.string.hnid_CloudSetting_btn_network_setting),
                    getString(R.string.hnid_not_allow),
                    (d, w) -> {
                        BaseUtil.gotoNetSettings(this);
                        viewModel.clearMessage();
                    },
                    (d, w) -> viewModel.clearMessage()
            ).create();
            // No dialog is shown while the activity is finishing.
            if (dialog == null || isFinishing()) {
                return;
            }
            DialogHelper2.enableDialogCutoutMode(dialog);

            dialog.show();
            addManagedDialog(dialog);
        }
    }

    /**
     * The invite success path reached from the family-full dialog: finish with RESULT_OK, clear
     * the result, post add_member and report the invite event.
     */
    private void onInviteConfirmed(DialogInterface dialog, int which) {
        exit(Activity.RESULT_OK, null);
        viewModel.clearResult();
        FamilyRefreshEventBus.getInstance().post(TAG, "add_member");
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_INVITE_USER");
    }

    @Override
    public void onPreDialogShow() {
        // After the base handling, the pending action state, result code and message are all
        // cleared, so none of them comes back as another dialog.
        super.onPreDialogShow();
        viewModel.hideDialog();
        viewModel.clearResult();
        viewModel.clearMessage();
    }

    /**
     * Parameters list the left button first, but DialogHelper2 receives the right text and
     * listener ahead of the left ones. Every caller here passes not-allow as leftBtn and the
     * action as rightBtn.
     */
    public void showConfirmDialog(String title, String message, String leftBtn, String rightBtn,
                                  DialogInterface.OnClickListener rightClick,
                                  DialogInterface.OnClickListener leftClick) {
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(
                this, title, message, rightBtn, leftBtn, rightClick, leftClick
        ).create();
        // A back press calls hideDialog, the same as the not-allow button.
        HistoryAccountDialogUtils.setBackPressListener(dialog, this::onDialogDismissed);
        if (dialog == null) {
            return;
        }
        // A dialog is never shown on a finishing activity; the builder result is then dropped.
        if (isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);

        dialog.show();
        addManagedDialog(dialog);
    }

    private void onDialogDismissed() {
        viewModel.hideDialog();
    }


    /**
     * One button labelled with the CS_i_known string. Callers pass clearResult as its listener,
     * and a back press clears the result too through onNetErrorDismissed.
     */
    public void showInfoDialog(String title, String message, DialogInterface.OnClickListener rightClick) {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(
                this, title, message, getString(com.hihonor.hnid.R.string.CS_i_known), rightClick
        ).create();
        HistoryAccountDialogUtils.setBackPressListener(dialog, this::onNetErrorDismissed);
        if (dialog == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);

        dialog.show();
        addManagedDialog(dialog);
    }

    private void onNetErrorDismissed() {
        viewModel.clearResult();
    }

    public void showFamilyFullDialog(Context context, DialogInterface.OnClickListener okButtonClickListener) {
        // Touching outside does not close it, but back does and clears the result. The positive
        // button is guarded against quick repeat taps and runs the given listener; the negative
        // one only clears the result.
        Dialog dialog = new HnIDDialogBuilder.PositiveBuilder(this)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setButtonAntiQuickClick(true)
                .setMessage(getString(R.string.hnid_familygrp_tips_familygrp_is_full))
                .setPositiveButton(getString(R.string.CS_go_settings), okButtonClickListener)
                .setNegativeButton(getString(R.string.hnid_choose_later), this::onLaterClicked)
                .create();
        // A back press clears the stored code so code 1 is not delivered again.
        HistoryAccountDialogUtils.setBackPressListener(dialog, this::onFullDialogDismissed);
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);

        dialog.show();
        addManagedDialog(dialog);
    }

    private void onFullDialogDismissed() {
        viewModel.clearResult();
    }

    private void onLaterClicked(DialogInterface dialog, int which) {
        viewModel.clearResult();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch event goes to gesture instrumentation before normal dispatch; the super
        // result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded by instrumentation, then handled by the base class as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override only wraps the super call in instrumentation begin and end
        // calls; onStop records a single event before calling super.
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
}
