/*
 * Holds the state of a family group detail screen: member lists in LiveData, a display step,
 * loading, refreshing and error flags, and configured user info. refresh either resolves the group
 * through AccountRepository or uses a known family ID. It then loads members through
 * FamilyMemberRepository and user info through InnerBizRepository, adding every subscription to
 * requests and observing results on the main thread. Loaded members go through applyMembers, which
 * sorts and splits them, sets hasAdmin and memberCount and posts a refresh event, after which
 * updateStepByCount picks the step. Errors reach handleRequestError or set errorState.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AccountIdHelper;
import com.ixdario.fido.asmapi.AccountRepository;
import com.ixdario.fido.asmapi.FamilyGroupUtils;
import com.ixdario.fido.asmapi.FamilyMemberRepository;
import com.ixdario.fido.asmapi.FamilyGroupInfo;
import com.ixdario.fido.asmapi.InnerBizRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import com.ixdario.fido.asmapi.MemberBOUtils;
import com.ixdario.fido.asmapi.ParamConfig;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.domain.entity.MemberBO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * family detail viewModel
 */
public class FamilyDetailViewModel extends NetGreatlyViewModel {
    private static final String TAG = "FamilyDetailViewModel";

    /**
     * Holds only the entries MemberBOUtils.isChildMember accepts, not the full group;
     * updateStepByCount, findMemberById and isMembersEmpty all work on this filtered list.
     */
    public final MutableLiveData<List<MemberBO>> members = new MutableLiveData<>();

    /**
     * Filled with status-1 and status-0 members respectively, and only when applyMembers finds a
     * self member.
     */
    public final MutableLiveData<ArrayList<MemberBO>> primaryMembers = new MutableLiveData<>();

    public final MutableLiveData<ArrayList<MemberBO>> secondaryMembers = new MutableLiveData<>();

    /**
     * Starts at 1; updateStepByCount and toggleStep move it among 1, 2 and 3.
     */
    public final MutableLiveData<Integer> step = new MutableLiveData<>(1);

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData(false);

    public final MutableLiveData<Boolean> refreshingState = new MutableLiveData(false);

    public final MutableLiveData<Integer> errorState = new MutableLiveData<>(0);

    public final MutableLiveData<List<ParamConfig>> userInfoList = new MutableLiveData<>();
    /**
     * Set by applyMembers when any member passes MemberBOUtils.isSelfMember.
     */
    public boolean hasAdmin = false;

    public String familyId;
    /**
     * Size of the last non-empty list given to applyMembers, counting null entries and non-child
     * members too.
     */
    public int memberCount;

    /**
     * The requests that are running; their results are dropped after cancelRequests.
     */
    public final CompositeDisposable requests = new CompositeDisposable();

    public FamilyDetailViewModel() {
        // Starts in the loading state; refresh clears it.
        loadingState.setValue(true);
    }

    public final void updateMembers(List<MemberBO> members) {
        // Order matters: updateStepByCount reads the members LiveData that applyMembers has just
        // set.
        applyMembers(members);
        updateStepByCount();
    }

    /**
     * toggleStep
     */
    public void toggleStep() {
        // Swaps only between 2 and 3; at step 1 nothing changes.
        if (Objects.equals(step.getValue(), 3)) {
            step.setValue(2);
        } else if (Objects.equals(step.getValue(), 2)) {
            step.setValue(3);
        }
    }

    /**
     * loadUserInfo
     *
     * @param familyId familyId
     */
    public void loadUserInfo(String familyId) {
        // Errors are only logged, so userInfoList keeps its previous value when the load fails.
        requests.add(InnerBizRepository.getInstance()
                .getInnerBizList(true, familyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUserInfoLoaded,
                        FamilyDetailViewModel::logLoadError));
    }

    public final void updateStepByCount() {
        List<MemberBO> memberList = members.getValue();
        // More than six filtered members moves step 1 to 3 but keeps 2 or 3 as they are; six or
        // fewer always forces 1. For example, 7 members at step 1 gives 3, toggleStep then gives
        // 2, and a later update with 7 members keeps 2.
        if (memberList != null && memberList.size() > 6) {
            if (Objects.equals(step.getValue(), 1)) {
                step.setValue(3);
            }
        } else {
            step.setValue(1);
        }
    }

    private void onUserInfoLoaded(List accountInfoList) {
        // FamilyGroupUtils.convertAndSort turns the raw list into the ParamConfig entries the UI
        // observes.
        List<ParamConfig> paramConfigList = FamilyGroupUtils.convertAndSort(accountInfoList);
        userInfoList.setValue(paramConfigList);
    }

    public static void logLoadError(Throwable exception) {
        LogX.e(TAG, exception.getMessage(), true);
    }

    public LiveData<Integer> getStepLiveData() {
        return step;
    }

    public LiveData<List<MemberBO>> getMembersLiveData() {
        return members;
    }

    /**
     * find member by account id
     *
     * @param accountId accountId
     * @return MemberBO
     */
    @Nullable
    public MemberBO findMemberById(String accountId) {
        // Returns null for an empty ID or when no non-null member of the filtered list has an
        // equal user ID; the first match wins.
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        List<MemberBO> memberList = members.getValue();
        if (memberList != null && memberList.size() > 0) {
            for (MemberBO memberBO : memberList) {
                if (memberBO == null) {
                    continue;
                }
                String userId = memberBO.getUserID();
                if (accountId.equals(userId)) {
                    return memberBO;
                }
            }
        }
        return null;
    }

    public LiveData<ArrayList<MemberBO>> getPrimaryLiveData() {
        return primaryMembers;
    }

    public LiveData<ArrayList<MemberBO>> getSecondaryLiveData() {
        return secondaryMembers;
    }

    public LiveData<List<ParamConfig>> getRefreshingOrUserInfo() {
        return userInfoList;
    }

    /**
     * get memberCount
     *
     * @return int
     */
    public int getMemberCount() {
        return memberCount;
    }

    public int getMaxInviteCount() {
        String maxMembers =
                SiteCountryDataManager.getInstance()
                        .getFamilyShareConfig("maximum-number-of-family-members");
        int maxEnableCount;
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for bad text, so a
            // missing setting also falls back to 6. One is subtracted from the result: "8" gives
            // 7, and a missing or bad value gives 5.
            maxEnableCount = Integer.parseInt(maxMembers);
        } catch (NumberFormatException e) {
            LogX.e(TAG, e.getMessage(), true);
            maxEnableCount = 6;
        }
        return maxEnableCount - 1;
    }

    public LiveData<Boolean> getLoadingLiveData() {
        return loadingState;
    }

    public LiveData<Boolean> getRefreshingLiveData() {
        return refreshingState;
    }

    /**
     * isMembersEmpty
     *
     * @return boolean
     */
    public boolean isMembersEmpty() {
        // Empty when no family ID is known or when the filtered member list is null or has no
        // entries.
        return TextUtils.isEmpty(familyId)
                || members.getValue() == null
                || members.getValue().size() <= 0;
    }

    /**
     * hasAdminMember
     *
     * @return boolean
     */
    public boolean hasAdminMember() {
        return hasAdmin;
    }

    /**
     * resetState
     */
    public void resetState() {
        // Clears all three member lists and raises the refreshing flag; step, hasAdmin and
        // memberCount keep their values.
        refreshingState.setValue(true);
        members.setValue(new ArrayList<>());
        primaryMembers.setValue(new ArrayList<>());
        secondaryMembers.setValue(new ArrayList<>());
    }

    /**
     * refresh
     *
     * @param familyId familyId
     */
    public void refresh(String familyId) {
        // Both flags are cleared before any request starts, so the initial loading state ends at
        // once, even if the load fails.
        loadingState.setValue(false);
        refreshingState.setValue(false);

        // With no ID passed and none stored, the group is looked up from the account first.
        if (TextUtils.isEmpty(familyId) && TextUtils.isEmpty(this.familyId)) {
            loadAccountInfo();
            return;
        }

        // An empty argument falls back to the stored ID, but user info is then not reloaded:
        // refresh(null) with stored ID "g1" reloads only members of g1, while refresh("g2")
        // reloads both for g2.
        String loadFamilyId = TextUtils.isEmpty(familyId) ? this.familyId : familyId;
        loadFamilyDetail(loadFamilyId);

        if (!TextUtils.isEmpty(familyId)) {
            loadUserInfo(familyId);
        }
    }

    public LiveData<Integer> getErrorLiveData() {
        return errorState;
    }

    public final void loadAccountInfo() {
        Context context = ApplicationContext.getInstance().getContext();
        requests.add(new AccountRepository(context)
                .fetchList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccountInfoLoaded, this::onAccountInfoError));
    }

    private void onAccountInfoLoaded(FamilyGroupInfo groupInfo) {
        // A null result or one without a group ID sets error 8 and stops before any further
        // request.
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.getGroupId())) {
            errorState.setValue(8);
            return;
        }
        String groupId = groupInfo.getGroupId();
        loadFamilyDetail(groupId);
        loadUserInfo(groupId);
    }

    /**
     * BizException is passed on; any other error is logged and sets error 8.
     */
    private void onAccountInfoError(Throwable throwable) {
        if (throwable instanceof BizException) {
            notifyAccountError(toErrorBundle((BizException) throwable));
        } else {
            logLoadError(throwable);
            errorState.setValue(8);
        }
    }

    public final void notifyAccountError(Bundle errorBundle) {
        handleRequestError(errorBundle);
    }

    public final void loadFamilyDetail(String familyId) {
        // Stored and passed to FamilyRefreshEventBus before the request starts, so getFamilyId and
        // isMembersEmpty see the new ID even if loading fails.
        this.familyId = familyId;
        FamilyRefreshEventBus.getInstance().setGroupId(this.familyId);
        Context context = ApplicationContext.getInstance().getContext();
        requests.add(new FamilyMemberRepository(context)
                .getMembers(AccountIdHelper.getUserId(context), familyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFamilyMembersLoaded, this::onFamilyInfoError));
    }

    private void onFamilyMembersLoaded(List<MemberBO> memberList) {
        updateMembers(memberList);
    }

    public String getFamilyId() {
        return familyId;
    }

    private void onFamilyInfoError(Throwable throwable) {
        // Only a BizException is turned into an error bundle; any other throwable leaves every
        // state unchanged.
        if (throwable instanceof BizException) {
            notifyFamilyError(toErrorBundle((BizException) throwable));
        }
    }

    public final void notifyFamilyError(Bundle errorBundle) {
        handleRequestError(errorBundle);
    }

    public final void applyMembers(List<MemberBO> memberList) {
        // Null or empty input changes nothing, so every LiveData and memberCount keep their
        // previous values.
        if (memberList == null || memberList.size() <= 0) {
            LogX.i(TAG, "no family members!!", true);
            return;
        }

        // Sorts the caller's list in place.
        Collections.sort(memberList, FamilyDetailViewModel::compareMembers);
        // Reset before the scan so a self member from an earlier load does not carry over; the
        // loop stops at the first match.
        hasAdmin = false;
        for (MemberBO memberBO : memberList) {
            if (memberBO == null) {
                continue;
            }

            if (MemberBOUtils.isSelfMember(memberBO)) {
                hasAdmin = true;
                break;
            }
        }

        ArrayList<MemberBO> members = new ArrayList<>(memberList.size());
        ArrayList<MemberBO> primaryList = new ArrayList<>(0);
        ArrayList<MemberBO> secondaryList = new ArrayList<>(0);
        for (MemberBO memberBO : memberList) {
            if (memberBO == null) {
                continue;
            }

            if (MemberBOUtils.isChildMember(memberBO)) {
                members.add(memberBO);
            }

            // admin Account
            if (hasAdmin) {
                // A member whose status is neither 1 nor 0 goes into neither list.
                int memberStatus = memberBO.getStatus();
                if (memberStatus == 1) {
                    primaryList.add(memberBO);
                } else if (memberStatus == 0) {
                    secondaryList.add(memberBO);
                }
            }
        }

        memberCount = memberList.size();
        // Without a self member the primary and secondary LiveData are left untouched and keep
        // their earlier contents.
        if (hasAdmin) {
            primaryMembers.setValue(primaryList);
            secondaryMembers.setValue(secondaryList);
        }
        this.members.setValue(members);
        // Report Push Event
        FamilyRefreshEventBus.getInstance()
                .post(TAG, "refresh_user_info");
    }

    public static int compareMembers(MemberBO first, MemberBO second) {
        // Owner members sort first, then the current user; every other pair compares equal, and
        // Collections.sort is stable, so those keep their order.
        if (MemberBOUtils.isOwnerMember(first)) {
            return -1;
        }
        if (MemberBOUtils.isOwnerMember(second)) {
            return 1;
        }
        if (MemberBOUtils.isCurrentUser(first)) {
            return -1;
        }
        if (MemberBOUtils.isCurrentUser(second)) {
            return 1;
        }
        return 0;
    }

    public void resetErrorState() {
        errorState.setValue(0);
    }

    /**
     * Drops the results of the requests still running.
     */
    public void cancelRequests() {
        // clear disposes the running requests but leaves the container usable for later loads,
        // unlike dispose in onCleared, after which any added request is disposed at once.
        requests.clear();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        requests.dispose();
    }
}
