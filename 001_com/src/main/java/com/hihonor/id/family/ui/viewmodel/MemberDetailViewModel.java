/*
 * Backs a family-group member detail screen. init reads the launching Intent, builds a
 * MemberDetailInfo for the header, publishes it on detailLive and stores the ids that later
 * requests need. deleteGroup, removeUserFromGroup and inviteUserToGroup each check the network,
 * show loading through the base class, then run a repository call whose callbacks are moved to the
 * main thread. Success callbacks post a fixed result code on resultLive, and BizException failures
 * become an error bundle that handleRequestError3 maps to its own result codes or passes to the
 * base handler. init must run before any request, because it sets the context, both repositories
 * and the ids.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AccountRepository;
import com.ixdario.fido.asmapi.FamilyMemberRepository;
import com.ixdario.fido.asmapi.FamilyGroupInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.MemberDetailInfo;
import com.ixdario.fido.asmapi.MemberDialogState;
import com.ixdario.fido.asmapi.OperationResult;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.R;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.domain.entity.UserBO;

/**
 * 成员详情{@link ViewModel}类
 */
public class MemberDetailViewModel extends NetGreatlyViewModel {
    /**
     * Starts with jumpFromType 4097 and no text, and keeps this value if init returns early
     * because the member object is missing.
     */
    public final MutableLiveData<MemberDetailInfo> detailLive =
            new MutableLiveData<>(new MemberDetailInfo(4097, null, null, null, null));

    /**
     * Holds three dialog flags; each setter below turns on at most one of them, and hideDialog
     * turns them all off.
     */
    public final MutableLiveData<MemberDialogState> actionLive =
            new MutableLiveData<>(new MemberDialogState(false, false, false));

    /**
     * The result code the screen reacts to; 0 means nothing is pending, and clearResult restores
     * it after handling.
     */
    public final MutableLiveData<Integer> resultLive = new MutableLiveData<>(0);

    /**
     * Replaces the base message stream: getMessageLive and clearMessage are overridden to use this
     * field instead of the base messageLive.
     */
    public final MutableLiveData<OperationResult> messageLive2 =
            new MutableLiveData<>(new OperationResult(false, ""));

    /**
     * Id of the member shown, sent together with groupId on remove and invite requests.
     */
    public String memberId;

    public String memberAccount;

    public String displayName;

    public String phoneNumber;

    public String groupId;

    /**
     * Entry mode read in init (4097 when the extra is absent); it chooses how init parses the
     * bundle and which request removeUserFromGroup sends.
     */
    public int jumpFromType;

    /**
     * Set only from a MemberBO; init maps it to a subtitle.
     */
    public int role;

    /**
     * Set by init and used for toasts and string lookups.
     */
    public Context context;

    public AccountRepository groupRepo;

    public FamilyMemberRepository memberRepo;

    /**
     * userAccount and accountType come from the bundle only on the 4097 path, and both are sent by
     * inviteUserToGroup.
     */
    public String userAccount;

    public String accountType;

    public UserBO userBO;

    public MemberBO memberBO;

    public HnAccount account;

    /**
     * The subscription observes on the main thread, so setting loading and the result here is
     * allowed; this path posts result 11.
     */
    private void onDelGroupSuccess() throws Throwable {
        hideLoading();
        notifyGroupDeleted();
    }

    /**
     * Only a BizException is converted here; it becomes an error bundle for the dialog handler and
     * is followed by an analytics event tagged with the failed operation.
     */
    private void onDelGroupError(Throwable thr) throws Throwable {
        if (thr instanceof BizException) {
            hideLoading();
            handleRequestError3(toErrorBundle((BizException) thr));
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019",
                    "0", "FAMILY_GROUP_DEL_GROUP");
        }
    }

    /**
     * The returned group info is not read; only completion matters.
     */
    private void onDelUserSuccess(FamilyGroupInfo response) throws Throwable {
        hideLoading();
        notifyUserRemoved();
    }

    private void onDelUserError(Throwable thr) throws Throwable {
        if (thr instanceof BizException) {
            hideLoading();
            handleRequestError3(toErrorBundle((BizException) thr));
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019",
                    "0", "FAMILY_GROUP_DEL_USER");
        }
    }

    /**
     * Success path of the 4100 branch of removeUserFromGroup, which ends in result 12.
     */
    private void onExitGroupSuccess() throws Throwable {
        hideLoading();
        notifyGroupExited();
    }

    private void onExitGroupError(Throwable thr) throws Throwable {
        if (thr instanceof BizException) {
            hideLoading();
            handleRequestError3(toErrorBundle((BizException) thr));
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019",
                    "0", "FAMILY_GROUP_EXIT_GROUP");
        }
    }

    /**
     * Ends in result 9 through notifyInviteSent.
     */
    private void onInviteSuccess(FamilyGroupInfo response) throws Throwable {
        hideLoading();
        notifyInviteSent();
    }

    private void onInviteError(Throwable thr) throws Throwable {
        if (thr instanceof BizException) {
            hideLoading();
            handleRequestError3(toErrorBundle((BizException) thr));
            HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019",
                    "0", "FAMILY_GROUP_INVITE_USER");
        }
    }

    /**
     * 检查网络，无网络时提示
     *
     * @return 有网络时返回true
     */
    public final boolean checkNetwork() {
        // Shows a toast and returns false without touching loading, so callers return before
        // showLoading and no spinner is left shown.
        if (!BaseUtil.networkIsAvaiable(context)) {
            DialogHelper2.showToast(context, context.getString(R.string.CS_network_connect_error));
            return false;
        }
        return true;
    }

    /**
     * 删除好友，通知类型为10，空闲为0
     */
    public void notifyUserRemoved() {
        postResult(10);
    }

    public void notifyGroupDeleted() {
        postResult(11);
    }

    /**
     * 删除群组
     */
    public void deleteGroup() {
        // Deletes the group held in groupId; success posts result 11, and a BizException code is
        // mapped by handleRequestError3.
        LogX.i("MemberDetailViewModel", "executeDelGroup start.", true);
        if (!checkNetwork()) {
            return;
        }
        showLoading();
        groupRepo.fetchItem(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelGroupSuccess, this::onDelGroupError);
    }

    /**
     * 删除好友
     */
    public void removeUserFromGroup() {
        LogX.i("MemberDetailViewModel", "executeDelUserFromGroup start.", true);
        if (!checkNetwork()) {
            return;
        }
        // Loading is shown before the branch. 4099 removes the member through memberRepo and ends
        // in result 10; 4100 calls groupRepo and ends in result 12 through the exit callbacks.
        showLoading();
        switch (jumpFromType) {
            case 4099:
                memberRepo.removeMember(memberId, groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onDelUserSuccess, this::onDelUserError);
                break;
            case 4100:
                groupRepo.fetchDetail(memberId, groupId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onExitGroupSuccess, this::onExitGroupError);
                break;
            default:
                break;
        }
    }

    /**
     * 邀请用户加入群组
     */
    public void inviteUserToGroup() {
        LogX.i("MemberDetailViewModel", "executeInviteUserToGroup start.", true);
        if (!checkNetwork()) {
            return;
        }
        showLoading();
        // Sends memberId and groupId together with the account values read from the bundle in
        // init.
        memberRepo.updateMember(memberId, groupId, userAccount, accountType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInviteSuccess, this::onInviteError);
    }

    public LiveData<MemberDialogState> getActionLive() {
        return actionLive;
    }

    public LiveData<Integer> getResultLive() {
        return resultLive;
    }

    public LiveData<MemberDetailInfo> getDetailLive() {
        return detailLive;
    }

    /**
     * 处理服务错误，这里是处理弹窗形式
     */
    public void handleRequestError3(Bundle bundle) {
        // Loading is hidden first, so every error path, including the early return, leaves the
        // spinner off.
        hideLoading();
        if (bundle == null || bundle.getParcelable("requestError") == null) {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        int errorCode = errorStatus.getErrorCode();
        String errorMsg = errorStatus.getErrorReason();
        // Group-specific codes become result codes (for example, 70110006 posts 1 through
        // notifyMemberLimit). Two codes show a toast whose string is formatted with the value 24.
        // Any other code falls to the base handleRequestError, which sets errorCodeLive or
        // messageLive instead.
        switch (errorCode) {
            case 70110000:
            case 70110001:
                notifyNoPermission();
                break;
            case 70110005:
                notifyNotFound();
                break;
            case 70110006:
                notifyMemberLimit();
                break;
            case 701100011:
            case 701100013:
                DialogHelper2.showToast(context,
                        context.getString(R.string.user_request_is_overlimit_in_one_day, 24));
                break;
            case 701100019:
                notifyDailyLimit();
                break;
            case 70110101:
                notifyNotInGroup();
                break;
            case 70001106:
                notifyNotLoggedIn();
                break;
            case 70001107:
                notifyLoginRequired();
                break;
            default:
                // Unmapped codes are also logged together with their reason.
                handleRequestError(bundle);
                LogX.i("MemberDetailViewModel", "errorCode is " + errorCode + "errorMsg is " + errorMsg, true);
                break;
        }
    }

    /**
     * 号码处理
     */
    public String normalizeAccount(String input) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(input)) {
            return input;
        }
        String result = input;
        // Strips one leading country prefix: "0086123" gives "123" (index 0 plus 4), and "+86123"
        // gives "123". The result is then passed through BaseUtil.handleReverseOrderValue with the
        // application context.
        if (input.startsWith("0086")) {
            result = result.substring(result.indexOf("0086") + 4);
        } else if (input.startsWith("+86")) {
            result = result.substring(3);
        }
        result = BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), result);
        return result;
    }

    /**
     * 初始化界面值
     */
    public void init(Context context, Intent it, HnAccount account) {
        String subTitle;
        this.context = context;
        this.account = account;
        // The repositories are created here, so every request method depends on init having run.
        groupRepo = new AccountRepository(context);
        memberRepo = new FamilyMemberRepository(this.context);
        // For 4097, init parses a UserBO and also reads groupID, userAccount and accountType from
        // the bundle. For any other value, it parses a MemberBO that carries its own group id and
        // role.
        jumpFromType = it.getIntExtra("jumpFromType", 4097);
        Bundle bundle = it.getBundleExtra("groupMemberInfoBundle");
        if (jumpFromType == 4097) {
            userBO = bundle.getParcelable("groupMemberInfo");
            // A missing member object returns before detailLive is set, which leaves the initial
            // 4097 value with null fields.
            if (userBO == null) {
                return;
            }
            memberId = userBO.getUserID();
            memberAccount = userBO.getHeadPictureUrl();
            this.displayName = userBO.getNickName();
            // The display name falls back to the normalized account when the nickname is empty.
            phoneNumber = normalizeAccount(userBO.getUserAccount());
            this.displayName = TextUtils.isEmpty(this.displayName) ? phoneNumber : this.displayName;
            groupId = bundle.getString("groupID");
            userAccount = bundle.getString("userAccount");
            accountType = bundle.getString("accountType");
            subTitle = "";
        } else {
            memberBO = bundle.getParcelable("groupMemberInfo");
            if (memberBO == null) {
                return;
            }
            memberId = memberBO.getUserID();
            groupId = memberBO.getGroupID();
            memberAccount = memberBO.getHeadPictureUrl();
            // The mobile account is preferred, and the email is used when mobile is empty; that
            // value then backs the display name.
            phoneNumber = TextUtils.isEmpty(memberBO.getMobileAccount()) ? memberBO.getEmailAccount()
                    : memberBO.getMobileAccount();
            this.displayName = TextUtils.isEmpty(memberBO.getNickName()) ? phoneNumber : memberBO.getNickName();
            subTitle = "";
            role = memberBO.getRole();
            // Roles 1 and 2 share one subtitle. Roles 3 and 4 use plural strings with the age as
            // both the quantity and the format argument. Any other role keeps the empty subtitle.
            if (role == 0) {
                subTitle = this.context.getString(R.string.hnid_familygrp_role_constitutor);
            } else if (role == 1 || role == 2) {
                subTitle = this.context.getString(R.string.hnid_familygrp_role_family);
            } else if (role == 3) {
                subTitle = this.context.getResources().getQuantityString(
                        com.hihonor.hnid.R.plurals.hnid_familygrp_role_family_underage_with_age,
                        memberBO.getAge(), memberBO.getAge());
            } else if (role == 4) {
                subTitle = this.context.getResources().getQuantityString(
                        com.hihonor.hnid.R.plurals.hnid_familygrp_role_family_children_with_age,
                        memberBO.getAge(), memberBO.getAge());
            }
        }
        MemberDetailInfo info = new MemberDetailInfo(
                jumpFromType, memberAccount, this.displayName,
                phoneNumber, subTitle);
        // LiveData.setValue requires the main thread, so init must be called there.
        detailLive.setValue(info);
    }

    public void notifyInviteSent() {
        postResult(9);
    }

    public void notifyGroupExited() {
        postResult(12);
    }

    public void hideDialog() {
        actionLive.setValue(new MemberDialogState(false, false, false));
    }

    public void clearResult() {
        postResult(0);
    }

    /**
     * Every result code goes through here. setValue must run on the main thread, and the request
     * callbacks reach it through observeOn(AndroidSchedulers.mainThread()).
     */
    public final void postResult(int code) {
        resultLive.setValue(code);
    }

    public void showTipDialog() {
        actionLive.setValue(new MemberDialogState(false, false, true));
    }

    public void notifyMemberLimit() {
        postResult(1);
    }

    /**
     * Both permission codes, 70110000 and 70110001, lead here.
     */
    public void notifyNoPermission() {
        postResult(3);
    }

    public void notifyNotFound() {
        postResult(2);
    }

    public void notifyNotLoggedIn() {
        postResult(7);
    }

    /**
     * Resets the overriding stream, not the base messageLive.
     */
    @Override
    public void clearMessage() {
        messageLive2.setValue(new OperationResult(false, ""));
    }

    /**
     * Each dialog setter replaces the state with exactly one flag on: loading here, confirm in
     * showConfirmDialog or tip in showTipDialog.
     */
    public void showLoading3() {
        actionLive.setValue(new MemberDialogState(true, false, false));
    }

    public void showConfirmDialog() {
        actionLive.setValue(new MemberDialogState(false, true, false));
    }

    @Override
    public LiveData<OperationResult> getMessageLive() {
        return messageLive2;
    }

    public void notifyNotInGroup() {
        postResult(5);
    }

    public void notifyDailyLimit() {
        postResult(8);
    }

    public void notifyLoginRequired() {
        postResult(6);
    }
}
