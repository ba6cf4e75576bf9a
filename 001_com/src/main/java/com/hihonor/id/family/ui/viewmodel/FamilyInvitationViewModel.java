/*
 * Drives the page where a user looks at a family-group invitation and then applies to join or
 * accepts a member. Member details come either from the intent bundle in init or from
 * getInviteInfo by invite code; both paths set memberId, displayName and accountType and then
 * publish them through updateMemberLiveData. applyToGroup and acceptUserToGroup run repository
 * requests and observe the results on the main thread. They turn each result into one of the
 * integer state constants in stateLiveData, and server error codes go through handleRequestError2.
 * init must run before any request, because it stores the context used by checkNetwork and creates
 * both repositories.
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
import com.ixdario.fido.asmapi.DialogHelper2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import com.ixdario.fido.asmapi.InviteInfoState;
import com.ixdario.fido.asmapi.BooleanHolder;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.R;
import com.hihonor.id.family.domain.entity.MemberBO;

import java.util.ArrayList;

/**
 * 家庭邀请页面viewModel
 *
 */
public class FamilyInvitationViewModel extends NetGreatlyViewModel {
    private static final String TAG = "MemberDetailViewModel";

    /**
     * State codes for stateLiveData. DEFAULT is the starting value and is restored by resetState;
     * each other code is set by exactly one show* method.
     */
    public static final int DEFAULT = 0x00;
    public static final int ERROR_NETWORK = 0x01;
    public static final int ERROR_EXPIRED = 0x02;
    public static final int ERROR_IS_EXISTED_GROUP = 0x03;
    public static final int ERROR_LIMIT = 0x04;
    public static final int ERROR_HAS_JOIN0FFICIAL_GROUP = 0x05;
    public static final int NOT_ALLOW = 0x06;
    public static final int ALREADYMEMBER = 0x07;
    public static final int JOINGROUP = 0x08;
    public static final int APPLY = 0x09;

    /**
     * Written with setValue, so every writer must be on the main thread. This is why each network
     * result is moved to AndroidSchedulers.mainThread() before its handler runs.
     */
    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>(DEFAULT);
    /**
     * Starts with its first flag false and an empty name and type. updateMemberLiveData replaces
     * it with an instance whose flag is true.
     */
    public final MutableLiveData<InviteInfoState> memberLiveData = new MutableLiveData<>(
            new InviteInfoState(false, "", ""));
    /**
     * A page loader kept apart from the inherited showLoading/hideLoading. The constructor
     * switches it on at once, and only hideLoading2 switches it off.
     */
    public final MutableLiveData<BooleanHolder> loadingLiveData = new MutableLiveData<>(
            new BooleanHolder(false));
    /**
     * Target group for acceptUserToGroup, set by init.
     */
    public String groupId;

    /**
     * Taken from MemberBO.getGroupID() and sent as the member id in the accept requests.
     */
    public String memberId;

    public String displayName;

    /**
     * Holds the member's nick name, copied from MemberBO.getNickName(), and is shown alongside
     * displayName.
     */
    public String accountType;

    public FamilyMemberRepository inviteRepo;

    public AccountRepository groupRepo;

    public Context context;

    public LiveData<BooleanHolder> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    public LiveData<InviteInfoState> getMemberLiveData() {
        return memberLiveData;
    }

    /**
     * The loader starts visible, so the page shows loading until member info has been applied and
     * hideLoading2 runs.
     */
    public FamilyInvitationViewModel() {
        loadingLiveData.setValue(new BooleanHolder(true));
    }

    /**
     * Stores the context and builds both repositories before anything else, so later requests can
     * rely on them. If the bundle or its member is absent, no member fields are filled and the
     * loader stays visible.
     */
    public void init(Context context, Intent intent, String groupId) {
        this.context = context;
        this.groupId = groupId;
        groupRepo = new AccountRepository(this.context);
        inviteRepo = new FamilyMemberRepository(this.context);
        Bundle bundleExtra = intent.getBundleExtra("groupMemberInfoBundle");
        if (bundleExtra != null) {
            MemberBO memberBO = bundleExtra.getParcelable("groupMemberInfo");
            if (memberBO == null) {
                return;
            }
            memberId = memberBO.getGroupID();
            accountType = memberBO.getNickName();
            // Prefers the mobile account and falls back to the email account when the mobile is
            // empty.
            if (TextUtils.isEmpty(memberBO.getMobileAccount())) {
                displayName = memberBO.getEmailAccount();
            } else {
                displayName = memberBO.getMobileAccount();
            }
            updateMemberLiveData();
            hideLoading2();
        }
    }

    /**
     * Only the first member of the list is used. A null or empty list, or a null first entry, is
     * logged and leaves every field and the LiveData unchanged.
     */
    public void applyMemberInfo(ArrayList<MemberBO> groupMembers) {
        if (null == groupMembers || groupMembers.size() < 1 || null == groupMembers.get(0)) {
            LogX.i(TAG, "null == mGroupMembers || mGroupMembers.size() < 1 || null == "
                    + "mGroupMembers.get(0)", true);
            return;
        }

        MemberBO memberBO = groupMembers.get(0);
        memberId = memberBO.getGroupID();
        if (TextUtils.isEmpty(memberBO.getMobileAccount())) {
            displayName = memberBO.getEmailAccount();
        } else {
            displayName = memberBO.getMobileAccount();
        }
        accountType = memberBO.getNickName();

        updateMemberLiveData();
    }

    public void updateMemberLiveData() {
        // A new InviteInfoState is built on each call, so observers always receive a fresh value
        // made from the current fields.
        memberLiveData.setValue(new InviteInfoState(true, displayName, accountType));
    }

    public void hideLoading2() {
        loadingLiveData.setValue(new BooleanHolder(false));
    }

    public void showAcceptSuccess() {
        setState(JOINGROUP);
    }

    public void showApplySuccess() {
        setState(APPLY);
    }

    public final void setState(int state) {
        stateLiveData.setValue(state);
    }

    /**
     * Reads the numeric code from the ErrorStatus parcelable and maps six specific codes to page
     * states; any other code goes to the inherited handleRequestError. For example, 70110006 calls
     * showExpired, which sets stateLiveData to ERROR_EXPIRED (2). A null bundle or a missing
     * "requestError" returns without any change.
     */
    public void handleRequestError2(Bundle resultError) {
        if (resultError == null || resultError.getParcelable("requestError") == null) {
            return;
        }
        int errorCode = ((ErrorStatus) resultError.getParcelable("requestError")).c();
        switch (errorCode) {
            case 701100015:
                showAlreadyInGroup();
                break;
            case 70111000:
                showLimitReached();
                break;
            case 701100019:
                showAlreadyJoined();
                break;
            case 70110008:
                showNotAllowed();
                break;
            case 70110006:
                showExpired();
                break;
            case 70110001:
                showNetworkError();
                break;
            default:
                handleRequestError(resultError);
                break;
        }
    }


    public void showNetworkError() {
        setState(ERROR_NETWORK);
    }

    public void showExpired() {
        setState(ERROR_EXPIRED);
    }

    public void showAlreadyInGroup() {
        setState(ERROR_IS_EXISTED_GROUP);
    }

    public void showLimitReached() {
        setState(ERROR_LIMIT);
    }

    public void showAlreadyJoined() {
        setState(ERROR_HAS_JOIN0FFICIAL_GROUP);
    }

    public void showNotAllowed() {
        setState(NOT_ALLOW);
    }

    public void showAlreadyMember() {
        setState(ALREADYMEMBER);
    }

    public void resetState() {
        setState(DEFAULT);
    }

    /**
     * 申请家庭邀请
     *
     * @param groupId 申请用的groupId
     * @param code 申请用的code
     */
    public void applyToGroup(String groupId, String code) {

        // When offline, checkNetwork has already shown a toast and hidden the loader, so the
        // method just returns.
        if (!checkNetwork()) {
            return;
        }

        // Queries the group for the given id and code. Success moves the page to APPLY, and
        // failures go to onApplyError.
        inviteRepo.queryGroup(groupId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> onApplySuccess(apiResponse),
                        throwable -> onApplyError(throwable));
    }

    /**
     * The response body is not read; a successful reply only hides the loader and signals APPLY.
     */
    private void onApplySuccess(FamilyGroupInfo apiResponse) throws Throwable {
        hideLoading();
        showApplySuccess();
    }

    /**
     * Only BizException failures reach the UI. For those, the loader is hidden, a family-share
     * analytics event is reported, and the server code is mapped to a page state.
     */
    private void onApplyError(Throwable throwable) throws Throwable {
        if (throwable instanceof BizException) {
            hideLoading();
            HiAnalyticsUtil.getInstance()
                    .onFamilyShareEventReport("881802010019",
                            "0",
                            "FAMILY_GROUP_QRCODE_APPLY");
            handleRequestError2(toErrorBundle((BizException) throwable));
        }
    }

    /**
     * 检查网络
     *
     * @return 是否有网络
     */
    public final boolean checkNetwork() {
        // Depends on the context stored by init. When the network is down it shows a toast and
        // hides the inherited loader before returning false.
        if (!BaseUtil.networkIsAvaiable(context)) {
            DialogHelper2.showToast(context, context.getString(R.string.CS_network_connect_error));
            hideLoading();
            return false;
        }
        return true;
    }


    public void getInviteInfo(String code) {
        LogX.i(TAG, "executeGetInviteInfo start.", true);

        if (!checkNetwork()) {
            return;
        }

        // Fetches the invitation's members by code. The list is handed to onInviteInfoSuccess on
        // the main thread.
        inviteRepo.listMembers(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        groupMembers -> onInviteInfoSuccess(groupMembers),
                        throwable -> onInviteInfoError(throwable)
                );
    }

    /**
     * Clears both indicators, the inherited loader and loadingLiveData, because they are separate.
     * hideLoading2 runs even when applyMemberInfo returns early on an empty list.
     */
    private void onInviteInfoSuccess(ArrayList<MemberBO> groupMembers) throws Throwable {
        hideLoading();
        applyMemberInfo(groupMembers);
        hideLoading2();
    }

    /**
     * The inherited loader is hidden for every failure, but only BizException codes are mapped to
     * a state.
     */
    private void onInviteInfoError(Throwable throwable) throws Throwable {
        hideLoading();
        if (throwable instanceof BizException) {
            handleRequestError2(toErrorBundle((BizException) throwable));
        }
    }

    /**
     * position chooses the request: 3 calls fetchAccount and 2 calls updateRecord. The same value
     * later chooses the success state in onAcceptResponse. The request uses groupId from init and
     * memberId from the member info, so both should be set first.
     */
    public void acceptUserToGroup(int position, String memberUserDefinedName) {
        LogX.i(TAG, "executeAcceptUserToGroup start.", true);

        if (!checkNetwork()) {
            return;
        }
        showLoading();
        Single<FamilyGroupInfo> single = null;
        if (position == 3) {
            single = groupRepo.fetchAccount(groupId, memberId, memberUserDefinedName);
        } else if (position == 2) {
            single = groupRepo.updateRecord(groupId, memberId, memberUserDefinedName);
        }
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        apiResponse -> {
                            onAcceptResponse(position, apiResponse);
                        },
                        throwable -> {
                            onAcceptError(throwable);
                        }
                );
    }

    private void onAcceptResponse(int position, FamilyGroupInfo apiResponse) throws Throwable {
        hideLoading();
        // Mirrors the request choice: position 3 ends in ALREADYMEMBER (7) and position 2 ends in
        // JOINGROUP (8).
        if (position == 3) {
            showAlreadyMember();
        } else if (position == 2) {
            showAcceptSuccess();
        }
    }

    private void onAcceptError(Throwable throwable) throws Throwable {
        hideLoading();
        if (throwable instanceof BizException) {
            handleRequestError2(toErrorBundle((BizException) throwable));
        }
    }
}
