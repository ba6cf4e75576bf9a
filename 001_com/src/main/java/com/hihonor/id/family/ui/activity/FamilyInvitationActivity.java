package com.hihonor.id.family.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModelProvider;

import com.ixdario.fido.asmapi.BooleanHolder;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HistoryAccountDialogUtils;
import com.ixdario.fido.asmapi.InviteInfoState;
import com.ixdario.fido.asmapi.OperationResult;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.ToastManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.id.family.R;
import com.hihonor.id.family.ui.viewmodel.FamilyInvitationViewModel;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwscrollbarview.widget.HwScrollbarView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

@NBSInstrumented
public class FamilyInvitationActivity extends FamilyBaseNetGreatlyActivity {
    public HwTextView accountDetailView;
    public HnAccount account;
    public String inviteCode;
    public HwButton joinButton;
    public HwButton joinRightButton;
    public HwButton rejectButton;
    public HwButton rejectRightButton;
    public FamilyInvitationViewModel viewModel;
    public boolean fromQrCode = false;

    /**
     * The bundle travels under "groupMemberInfoBundle". The invite code and "fromQrCode" extras
     * are read separately in initData.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, FamilyInvitationActivity.class);
        intent.putExtra("groupMemberInfoBundle", bundle);
        return intent;
    }

    /**
     * Invalid invite info leaves the text unchanged. When the inviter account is present, the
     * shown name combines account and name.
     */
    private void showInviteInfo(InviteInfoState inviteInfo) {
        if (!inviteInfo.isValid()) {
            return;
        }
        String inviterName = inviteInfo.getInviterName();
        if (!TextUtils.isEmpty(inviteInfo.getInviterAccount())) {
            inviterName = getString(com.hihonor.hnid.R.string.hnid_familygrp_member_info, inviteInfo.getInviterAccount(), inviterName);
        }
        this.accountDetailView.setText(getString(R.string.hnid_familygrp_contents_received_familygrp_invitation_tips, inviterName));
    }

    /**
     * Each handled state calls resetState, either at once or when its dialog button is pressed, so
     * the same state value is not handled twice.
     */
    private void handleInviteState(Integer state) {
        if (state.intValue() == 1) {
            showJoinGroupDialog();
            return;
        }
        if (state.intValue() == 2) {
            showInfoDialog(getString(R.string.hnid_familygrp_tips_group_is_full_or_disbanded), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    FamilyInvitationActivity.this.viewModel.resetState();
                }
            });
            return;
        }
        // The expired dialog is non-cancelable and exits on confirm only when an invite code is
        // present. Without one, the user stays on the screen.
        if (state.intValue() == 3) {
            showInviteDialog(this.fromQrCode ? getString(R.string.hnid_familygrp_qr_code_out_time) : getString(R.string.hnid_familygrp_tips_invitation_has_expired), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    FamilyInvitationActivity.this.viewModel.resetState();
                    if (!TextUtils.isEmpty(FamilyInvitationActivity.this.inviteCode)) {
                        FamilyInvitationActivity.this.exit(-1, null);
                    }
                }
            }, true);
            return;
        }
        // From a QR code the user stays on the screen. Otherwise the screen exits with accept
        // result 2.
        if (state.intValue() == 4) {
            if (this.fromQrCode) {
                showInfoDialog(getString(R.string.hnid_familygrp_tips_group_is_full_or_disbanded), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        FamilyInvitationActivity.this.viewModel.resetState();
                    }
                });
                return;
            } else {
                showInfoDialog(getString(R.string.hnid_familygrp_tips_group_is_full_or_disbanded), null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        FamilyInvitationActivity.this.viewModel.resetState();
                        Intent intent = new Intent();
                        intent.putExtra("accept_to_gtoup_result", 2);
                        FamilyInvitationActivity.this.exit(-1, intent);
                    }
                });
                return;
            }
        }
        // The progress dialog shown by loadInvitation is dismissed here. Without an invite code
        // the caller receives result 1. With one, the family detail screen opens instead.
        if (state.intValue() == 7) {
            dismissProgressDialog();
            this.viewModel.resetState();
            if (TextUtils.isEmpty(this.inviteCode)) {
                Intent intent = new Intent();
                intent.putExtra("accept_to_gtoup_result", 1);
                exit(-1, intent);
            } else {
                startActivity(new Intent(this, FamilyDetailActivity.class));
                exit(-1, null);
            }
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_INVITE_REPLY");
            return;
        }
        // This path returns result 2, reports the reply with "0" instead of "1", and broadcasts
        // "refresh_user_info" after exiting.
        if (state.intValue() == 8) {
            dismissProgressDialog();
            this.viewModel.resetState();
            Intent intent = new Intent();
            intent.putExtra("accept_to_gtoup_result", 2);
            exit(-1, intent);
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "0", "FAMILY_GROUP_INVITE_REPLY");
            FamilyRefreshEventBus.getInstance().post(FamilyInvitationActivity.class.getSimpleName(), "refresh_user_info");
            return;
        }
        if (state.intValue() == 5) {
            showInfoDialog(getString(R.string.hnid_familygrp_joined_the_current_group), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    FamilyInvitationActivity.this.viewModel.resetState();
                }
            });
            return;
        }
        // The positive button opens the pending member list with type 101 and finishes this
        // screen. The negative button only resets the state.
        if (state.intValue() == 6) {
            showTwoButtonDialog(getString(R.string.hnid_familygrp_already_send_invite), null, getString(R.string.hnid_not_allow), getString(R.string.hnid_familygrp_go_to_deal), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    FamilyInvitationActivity.this.viewModel.resetState();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pending_list_type", 101);
                    Intent intent = new Intent();
                    intent.putExtra("pending_list_flag", bundle);
                    intent.setClass(FamilyInvitationActivity.this, PendingMembersActivity.class);
                    FamilyInvitationActivity.this.startActivity(intent);
                    FamilyInvitationActivity.this.finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    FamilyInvitationActivity.this.viewModel.resetState();
                }
            });
            return;
        }
        // Unlike the other branches, this state does not call resetState before exiting.
        if (state.intValue() == 9) {
            ToastManager.showLongToast(this, getString(R.string.hnid_familygrp_apply_send));
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_QRCODE_APPLY");
            exit(-1, null);
        }
    }

    /**
     * Loads only when the holder is true, so a false value does nothing.
     */
    private void handleRefreshState(BooleanHolder booleanHolder) {
        if (booleanHolder.getValue()) {
            loadInvitation();
        }
    }

    /**
     * The dialog appears only when isSuccess() is true. Both buttons and back press clear the
     * message, so it is not shown again.
     */
    private void showNetworkError(OperationResult operationResult) {
        if (operationResult.isSuccess()) {
            showNetworkErrorDialog(operationResult.getMessage(), "", getString(R.string.hnid_not_allow), getString(R.string.hnid_CloudSetting_btn_network_setting), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    BaseUtil.gotoNetSettings(FamilyInvitationActivity.this);
                    FamilyInvitationActivity.this.viewModel.clearMessage();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    FamilyInvitationActivity.this.viewModel.clearMessage();
                }
            });
        }
    }

    private void onAcceptDialogConfirm() {
        this.viewModel.resetState();
    }

    private void onQrDialogConfirm() {
        this.viewModel.resetState();
    }

    private void onGoSettingsClick(DialogInterface dialogInterface, int i) {
        this.viewModel.resetState();
        dialogInterface.dismiss();
        startActivity(new Intent(this, FamilyDetailActivity.class));
        finish();
    }

    private void onChooseLaterClick(DialogInterface dialogInterface, int i) {
        this.viewModel.resetState();
    }

    private void onGroupDialogDismiss() {
        this.viewModel.resetState();
    }

    private void onNetworkDialogDismiss() {
        this.viewModel.clearMessage();
    }

    private void onAccountNotExistConfirm(DialogInterface dialogInterface, int i) {
        exit(-1, null);
    }

    private void onAccountNotExistDismiss() {
        exit(-1, null);
    }

    /**
     * Takes negativeText before positiveText but passes them to the helper in the opposite order.
     * Back press clears the message.
     */
    public void showNetworkErrorDialog(String message, String title, String negativeText, String positiveText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(this, message, title, positiveText, negativeText, positiveListener, negativeListener).create();
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> onNetworkDialogDismiss());
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    public final void bindButtonListeners() {
        this.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Repeated clicks on the same button within 2000 ms are ignored.
                if (ClickUtils.isDoubleClick(FamilyInvitationActivity.this.rejectButton.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    // Reject sends 2 and join sends 3 to the same acceptUserToGroup call.
                    FamilyInvitationActivity.this.viewModel.acceptUserToGroup(2, FamilyInvitationActivity.this.inviteCode);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
        this.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (ClickUtils.isDoubleClick(FamilyInvitationActivity.this.joinButton.getId(), 2000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LogX.i(FamilyInvitationActivity.class.getSimpleName(), "joinBtn click", true);
                // A child account must first pass guardian verification. The join or apply then
                // happens in onActivityResult under request code 1128.
                if (FamilyInvitationActivity.this.viewModel.isChildAccount()) {
                    UserInfo synUserInfo = HnIDMemCache.getInstance(FamilyInvitationActivity.this.getApplicationContext()).getSynUserInfo();
                    // Without cached user info or an account, the click is dropped with only a log
                    // line.
                    if (synUserInfo == null || FamilyInvitationActivity.this.account == null) {
                        LogX.i(FamilyInvitationActivity.class.getSimpleName(), "userInfo == null || null == mHnAccount", true);
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    FamilyInvitationActivity.this.startGuardianVerify(synUserInfo.getGuardianAccount(), synUserInfo.getGuardianAcctAnonymous(), synUserInfo.getGuardianUserID(), FamilyInvitationActivity.this.account.getUserIdByAccount(), FamilyInvitationActivity.this.account.getAccountName(), false);
                } else if (!FamilyInvitationActivity.this.fromQrCode) {
                    FamilyInvitationActivity.this.viewModel.acceptUserToGroup(3, FamilyInvitationActivity.this.inviteCode);
                } else {
                    FamilyInvitationActivity.this.viewModel.applyToGroup(FamilyInvitationActivity.this.account.getUserIdByAccount(), FamilyInvitationActivity.this.inviteCode);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public final void initData() {
        FamilyInvitationViewModel familyInvitationViewModel = new ViewModelProvider(this).get(FamilyInvitationViewModel.class);
        this.viewModel = familyInvitationViewModel;
        bindViewModel(familyInvitationViewModel);
        this.account = this.mHnIDContext.getHnAccount();
        // With no account, no observers are registered and inviteCode stays null, so the screen
        // shows nothing and loadInvitation does nothing.
        if (getIntent() != null && this.account != null) {
            this.viewModel.init(this, getIntent(), this.account.getUserIdByAccount());
            String stringExtra = getIntent().getStringExtra("fromQrCode");
            // Any non-empty "fromQrCode" extra sets fromQrCode. inviteCode is filled only for the
            // two recognised values and stays null otherwise.
            if (!TextUtils.isEmpty(stringExtra)) {
                this.fromQrCode = true;
                if (stringExtra.equals("fromQrCode")) {
                    this.inviteCode = parseInviteCode(getIntent().getStringExtra("qrcode_intent_key"));
                } else if (stringExtra.equals("fromOutSideQrCode")) {
                    this.inviteCode = getIntent().getStringExtra("inviteCode");
                }
            } else {
                this.inviteCode = getIntent().getStringExtra("inviteCode");
            }
            updateButtons();
            this.viewModel.getMemberLiveData().observe(this, inviteInfo -> showInviteInfo(inviteInfo));
            this.viewModel.getStateLiveData().observe(this, state -> handleInviteState(state));
            // On pads the loading observer is not registered. onEnterAnimationComplete starts the
            // load instead, after the enter animation finishes.
            if (!DeviceUtils3.isPad(this)) {
                this.viewModel.getLoadingLiveData().observe(this, holder -> handleRefreshState(holder));
            }
            this.viewModel.getMessageLive().observe(this, result -> showNetworkError(result));
        }
    }

    /**
     * Fold screens always use the portrait layout. The landscape layout is used only for a
     * non-portrait, non-fold screen.
     */
    public final void initView() {
        if (!BaseUtil.isScreenOriatationPortrait(this) && !DeviceUtils3.isFoldScreen(this)) {
            setContentView(com.hihonor.hnid.R.layout.activity_family_invitation_land);
        } else {
            setContentView(com.hihonor.hnid.R.layout.activity_family_invitation);
        }
        this.accountDetailView = (HwTextView) findViewById(R.id.group_member_account_detail);
        this.rejectButton = (HwButton) findViewById(R.id.btn_reject_invite);
        this.joinButton = (HwButton) findViewById(R.id.btn_join_group);
        this.rejectRightButton = (HwButton) findViewById(R.id.btn_reject_invite_right);
        this.joinRightButton = (HwButton) findViewById(R.id.btn_join_group_right);
        bindScrollView((ScrollView) findViewById(R.id.hnid_hwscrollview), (HwScrollbarView) findViewById(R.id.scrollbar_family));
        ColumnLayoutUtil.layoutColumnsCentered(this, true, findViewById(R.id.hnid_column_group_member_account));
    }

    /**
     * Must run before bindButtonListeners, as onCreate does through initData, because it may
     * repoint joinButton and rejectButton at the right-side buttons, and listeners attach to
     * whatever those fields hold at bind time.
     */
    public final void updateButtons() {
        if (this.fromQrCode) {
            // For QR entry only one button shows: the right join button, relabelled "apply".
            // rejectButton keeps a listener but is hidden, so reject cannot be clicked.
            this.rejectButton.setVisibility(View.GONE);
            this.joinButton.setVisibility(View.GONE);
            HwButton applyButton = this.joinRightButton;
            this.joinButton = applyButton;
            applyButton.setVisibility(View.VISIBLE);
            this.joinButton.setText(R.string.hnid_familygrp_apply_join);
            return;
        }
        String joinText = getString(R.string.hnid_familygrp_bt_join_family);
        String declineText = getString(R.string.hnid_familygrp_bt_decline_invitation);
        if (TextUtils.isEmpty(joinText) || TextUtils.isEmpty(declineText)) {
            return;
        }
        // When the decline label is at least as long as the join label, the left-side pair stays
        // as laid out and the fields are not swapped.
        if (declineText.length() >= joinText.length()) {
            this.rejectButton.setVisibility(View.VISIBLE);
            this.rejectRightButton.setVisibility(View.GONE);
            this.joinButton.setVisibility(View.VISIBLE);
            return;
        }
        // The decline text is shorter than the join text: switch to the right-side button pair.
        this.joinRightButton.setVisibility(View.GONE);
        this.rejectButton.setVisibility(View.GONE);
        HwButton rightRejectButton = this.rejectRightButton;
        this.rejectButton = rightRejectButton;
        rightRejectButton.setVisibility(View.VISIBLE);
        this.joinButton.setVisibility(View.GONE);
        HwButton rightJoinButton = this.joinRightButton;
        this.joinButton = rightJoinButton;
        rightJoinButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    @Override
    public boolean isSetScrollbarBottomMargin() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result from the guardian check started by startGuardianVerify
        // continues the join. A cancelled check leaves the screen unchanged.
        if (requestCode == 1128 && resultCode == RESULT_OK) {
            if (this.fromQrCode) {
                HnAccount hnAccount = this.account;
                if (hnAccount != null) {
                    this.viewModel.applyToGroup(hnAccount.getUserIdByAccount(), this.inviteCode);
                    return;
                }
                return;
            }
            this.viewModel.acceptUserToGroup(3, this.inviteCode);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        initView();
        HnIDContext hnIDContext = this.mHnIDContext;
        // Overseas accounts get only a blocking dialog. initData and bindButtonListeners are
        // skipped, so viewModel stays null and the buttons have no listeners. The instrumentation
        // end call appears on both paths to keep begin and end paired.
        if (hnIDContext != null && PropertyUtils.isOverSeaAccount(hnIDContext.getHnAccount())) {
            showAccountNotExistDialog();
            NBSAppInstrumentation.activityCreateEndIns();
        } else {
            initData();
            bindButtonListeners();
            setMagic10StatusBarColor();
            setAppBarBackground();
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    /**
     * Reads the current loading value directly instead of observing it, which matches the pad
     * branch in initData.
     */
    @Override
    public void onEnterAnimationComplete() {
        super.onEnterAnimationComplete();
        if (DeviceUtils3.isPad(this) && this.viewModel != null && this.viewModel.getLoadingLiveData().getValue().getValue()) {
            loadInvitation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, keyEvent);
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

    /**
     * State is reset before any dialog shown through the base class.
     */
    @Override
    public void onPreDialogShow() {
        super.onPreDialogShow();
        this.viewModel.resetState();
    }

    @Override
    public void onLoginResultOk() {
        super.onLoginResultOk();
        loadInvitation();
    }

    /**
     * Only low-login-level users are sent away when login is cancelled. Others stay on the screen.
     */
    @Override
    public void onLoginResultCanceled() {
        super.onLoginResultCanceled();
        if (isLowLoginLevelUser()) {
            finish();
        }
    }

    public void showInfoDialog(String message, String title, DialogInterface.OnClickListener onClickListener) {
        showInviteDialog(message, title, onClickListener, false);
    }

    public void startGuardianVerify(String guardianAccount, String guardianAcctAnonymous, String guardianUserId, String userId, String userName, boolean guardianInfoFromSns) {
        try {
            Intent intent = new Intent();
            // The target is an explicit component in the package HNID_APPID, not an action
            // resolved by the system.
            intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid.europe.common.CheckGuarderPwdActivity");
            intent.putExtra("tokenType", HnAccountConstants.HNID_APPID);
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("guardianaccount", guardianAccount);
            intent.putExtra("guardianUserid", guardianUserId);
            intent.putExtra("guardianInfoFromSns", guardianInfoFromSns);
            intent.putExtra("isFromChildJoinGroup", true);
            intent.putExtra("guardianAcctAnonymous", guardianAcctAnonymous);
            intent.putExtra("callingpackage", this.mCallingPackageName);
            // The request code 1128 must match the one checked in onActivityResult. An activity
            // that cannot be started is caught and logged by exception class name only.
            startActivityForResult(intent, 1128);
        } catch (Exception e) {
            LogX.e(FamilyInvitationActivity.class.getSimpleName(), "showGuardianVerifyPwdDialog Exception : " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * If a login upgrade starts, loading stops here and resumes through onLoginResultOk. An empty
     * invite code shows no progress dialog and sends no request.
     */
    public final void loadInvitation() {
        if (startLoginUpgradeIfNeeded()) {
            return;
        }
        if (!TextUtils.isEmpty(this.inviteCode)) {
            showProgressDialog();
            this.viewModel.getInviteInfo(this.inviteCode);
        }
    }

    /**
     * Returns "" for an empty url and null when no inviteCode key is present. For example,
     * "x?a=1&inviteCode=ab%2Bc" gives "ab+c".
     */
    public final String parseInviteCode(String url) {
        if (!TextUtils.isEmpty(url)) {
            // With no "?", indexOf returns -1, so the substring starts at 0 and the whole string
            // is parsed as query parameters.
            String[] params = url.substring(url.indexOf("?") + 1, url.length()).split("&");
            HashMap map = new HashMap<>();
            for (String param : params) {
                // "inviteCode=" splits to one element and is skipped. "k=a=b" keeps only "a" as
                // the value.
                String[] pair = param.split("=");
                if (pair.length > 1) {
                    String value = null;
                    try {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LogX.e(FamilyInvitationActivity.class.getSimpleName(), "response decode error UnsupportedEncodingException", true);
                    } catch (IllegalArgumentException e) {
                        LogX.e(FamilyInvitationActivity.class.getSimpleName(), "response decode error IllegalArgumentException", true);
                    }
                    // A value that fails to decode is stored as null. If a key repeats, the last
                    // occurrence wins.
                    map.put(pair[0], value);
                }
            }
            return (String) map.get("inviteCode");
        }
        return "";
    }

    /**
     * The dialog cannot be cancelled or closed by an outside touch. Both its button and back press
     * exit the screen.
     */
    public final void showAccountNotExistDialog() {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this, getString(R.string.hnid_familygrp_tips_account_not_exist), null, getString(com.hihonor.hnid.R.string.CS_i_known), (dialogInterface, i) -> onAccountNotExistConfirm(dialogInterface, i)).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> onAccountNotExistDismiss());
        if (!isFinishing()) {
            DialogHelper2.enableDialogCutoutMode(dialog);
            dialog.show();
            addManagedDialog(dialog);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * When the dialog is not locked, back press resets the state the same way the confirm button
     * usually does.
     */
    public void showInviteDialog(String message, String title, DialogInterface.OnClickListener onClickListener, boolean nonCancelable) {
        Dialog dialog = DialogHelper2.createMessageButtonDialog(this, message, title, getString(com.hihonor.hnid.R.string.CS_i_known), onClickListener).create();
        // The dialog can be made non-cancelable only when an invite code exists. Otherwise
        // nonCancelable has no effect.
        if (!TextUtils.isEmpty(this.inviteCode) && nonCancelable) {
            dialog.setCancelable(false);
        } else {
            HistoryAccountDialogUtils.setBackPressListener(dialog, () -> onQrDialogConfirm());
        }
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    /**
     * Back press resets the state, the same as the negative button used by state 6.
     */
    public void showTwoButtonDialog(String message, String title, String negativeText, String positiveText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = DialogHelper2.createTwoButtonMessageDialog(this, message, title, positiveText, negativeText, positiveListener, negativeListener).create();
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> onAcceptDialogConfirm());
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }

    /**
     * Go-to-settings opens family detail and finishes this screen. "Later" or back press only
     * resets the state. Quick repeat clicks on the buttons are suppressed.
     */
    public void showJoinGroupDialog() {
        Dialog dialog = new HnIDDialogBuilder.PositiveBuilder(this).setCanceledOnTouchOutside(false).setCancelable(true).setButtonAntiQuickClick(true).setMessage(getString(R.string.hnid_familygrp_tips_account_have_group)).setPositiveButton(getString(R.string.CS_go_settings), (dialogInterface, i) -> onGoSettingsClick(dialogInterface, i)).setNegativeButton(getString(R.string.hnid_choose_later), (dialogInterface, i) -> onChooseLaterClick(dialogInterface, i)).create();
        HistoryAccountDialogUtils.setBackPressListener(dialog, () -> onGroupDialogDismiss());
        if (dialog == null || isFinishing()) {
            return;
        }
        DialogHelper2.enableDialogCutoutMode(dialog);
        dialog.show();
        addManagedDialog(dialog);
    }
}
