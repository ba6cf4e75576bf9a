/*
 * Drives a list of family group members filtered by status, with approve, reject, remove and
 * re-invite actions. onMembersLoaded receives the list type, the list and the group id from the
 * screen. Type 101 always refetches, type 102 without a group id first fetches the id and then the
 * members, and otherwise the given list is shown as is. Each action looks the member up in the
 * current membersLive list, shows loading and sends a request with that member's group id; three
 * handlers sort failures into dialog state, page state or the base error code. Reject and remove
 * successes drop the member from the local list and announce the change on FamilyRefreshEventBus.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.AccountIdHelper;
import com.ixdario.fido.asmapi.AccountRepository;
import com.ixdario.fido.asmapi.FamilyRefreshEventBus;
import com.ixdario.fido.asmapi.FamilyMemberRepository;
import com.ixdario.fido.asmapi.FamilyGroupInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.ixdario.fido.asmapi.PendingDialogState;
import com.ixdario.fido.asmapi.PendingPageState;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.domain.entity.MemberBO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 待审批成员列表ViewModel
 */
public class PendingMembersViewModel extends NetGreatlyViewModel {
    /**
     * True from construction until the first onMembersLoaded, so the pull-to-refresh indicator
     * shows during the initial load.
     */
    public final MutableLiveData<Boolean> refreshingLive = new MutableLiveData<>(false);

    /**
     * The third value is a dialog kind from 1 to 5 set by handleActionError, sometimes with a
     * userId. The first flag is raised after a successful re-invite, and the second for codes
     * 701100011 and 701100013.
     */
    public final MutableLiveData<PendingDialogState> dialogLive =
            new MutableLiveData<>(new PendingDialogState(false, false, 0));

    /**
     * Page-level outcome: 4 after an approval, 7 for an empty type-101 list, and the states from
     * handleApproveError otherwise; resetPageState returns it to 0.
     */
    public final MutableLiveData<PendingPageState> pageStateLive =
            new MutableLiveData<>(new PendingPageState(0));

    /**
     * Has no initial value, so findMember and removeLocalMember treat it as empty until a list
     * arrives.
     */
    public final MutableLiveData<List<MemberBO>> membersLive = new MutableLiveData<>();

    /**
     * Set by showFlag and cleared by hideFlagAndRefetch, which also reloads the members.
     */
    public final MutableLiveData<Boolean> flagLive = new MutableLiveData<>(false);

    /**
     * One of 100, 101 or 102; it chooses the filter in filterMembers and the load path in
     * onMembersLoaded.
     */
    public int listType;

    /**
     * Set by onMembersLoaded or by a fetched group id. hideFlagAndRefetch reloads with it, while
     * the actions use each member's own group id instead.
     */
    public String groupId;

    public String filterKey;

    public FamilyMemberRepository memberRepo;

    public AccountRepository groupRepo;

    /**
     * Set when type 102 arrives without a group id, so the id must be fetched first.
     */
    public boolean memberFetchPending = false;

    public PendingMembersViewModel() {
        refreshingLive.setValue(true);
    }

    /**
     * Approval leaves the list untouched and reports page state 4 instead.
     */
    private void onApproveSuccess(FamilyGroupInfo js) throws Throwable {
        hideLoading();
        pageStateLive.setValue(new PendingPageState(4));
    }

    /**
     * Loading is hidden for any failure, before the type check.
     */
    private void onApproveError(String userId, Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleApproveError(toErrorBundle((BizException) thr), userId);
        }
    }

    /**
     * The fetched group id is stored and shared through FamilyRefreshEventBus before the members
     * load, so later actions use it.
     */
    private void onGroupIdFetched(FamilyGroupInfo list) throws Throwable {
        hideLoading();
        groupId = list.getGroupId();
        FamilyRefreshEventBus.getInstance().setGroupId(this.groupId);
        loadMembers(this.groupId);
    }

    private void onFetchGroupIdError(Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleRequestError(toErrorBundle((BizException) thr));
        }
    }

    private void onMembersFetched(List<MemberBO> list) throws Throwable {
        hideLoading();
        filterMembers(list);
    }

    /**
     * Errors from loading the list go to the base handler, not to a dialog.
     */
    private void onMembersFetchError(Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleError(toErrorBundle((BizException) thr));
        }
    }

    /**
     * Reject and remove both end by dropping the member locally, so the list updates without a
     * refetch.
     */
    private void onRejectSuccess(String userId, FamilyGroupInfo response) throws Throwable {
        hideLoading();
        removeLocalMember(userId);
    }

    private void onRejectError(String userId, Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleActionError(toErrorBundle((BizException) thr), userId);
        }
    }

    private void onRemoveSuccess(String userId, FamilyGroupInfo response) throws Throwable {
        hideLoading();
        removeLocalMember(userId);
    }

    private void onRemoveError(String userId, Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleActionError(toErrorBundle((BizException) thr), userId);
        }
    }

    /**
     * Re-invite success only raises the first dialog flag; the list stays as it is.
     */
    private void onReinviteSuccess(FamilyGroupInfo response) throws Throwable {
        hideLoading();
        dialogLive.setValue(new PendingDialogState(true, false, 0));
    }

    private void onReinviteError(String userId, Throwable thr) throws Throwable {
        hideLoading();
        if (thr instanceof BizException) {
            handleActionError(toErrorBundle((BizException) thr), userId);
        }
    }

    /**
     * 审批群组成员
     */
    public void approveMember(String userId) {
        if (handleNoNetwork()) {
            return;
        }
        // The member must be in the current list, and its group id, not this.groupId, goes into
        // the request.
        final MemberBO bo = findMember(userId);
        if (bo == null) {
            LogX.i("PendingMembersViewModel", "member is not exit", true);
            return;
        }
        showLoading();
        // Sends the id from AccountIdHelper with the member's group id and an empty string.
        getGroupRepo().fetchAccount(
                        AccountIdHelper.getUserId(ApplicationContext.getInstance().getContext()), bo.getGroupID(), "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApproveSuccess, thr -> onApproveError(userId, thr));
    }

    public void resetPageState() {
        pageStateLive.setValue(new PendingPageState(0, ""));
    }

    public void resetDialog() {
        dialogLive.setValue(new PendingDialogState(false, false, 0));
    }

    public String getFilterKey() {
        return filterKey;
    }

    /**
     * 获取群组id
     */
    public final void fetchGroupId() {
        // Uses a new AccountRepository rather than the cached one from getGroupRepo; the id
        // arrives in onGroupIdFetched.
        Context c = ApplicationContext.getInstance().getContext();
        AccountRepository pendingAccountRepo = new AccountRepository(c);
        pendingAccountRepo.fetchList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGroupIdFetched, this::onFetchGroupIdError);
    }

    public LiveData<PendingPageState> getPageStateLive() {
        return pageStateLive;
    }

    public LiveData<PendingDialogState> getDialogLive() {
        return dialogLive;
    }

    /**
     * 获取GroupRepo
     */
    public final AccountRepository getGroupRepo() {
        // Created lazily on first use with the application context and reused by later actions.
        if (groupRepo == null) {
            groupRepo = new AccountRepository(ApplicationContext.getInstance().getContext());
        }
        return groupRepo;
    }

    public final FamilyMemberRepository getMemberRepo() {
        if (memberRepo == null) {
            memberRepo = new FamilyMemberRepository(ApplicationContext.getInstance().getContext());
        }
        return memberRepo;
    }

    /**
     * 获取群组下的某一个成员
     *
     * @return MemberBO
     */
    @Nullable
    public MemberBO findMember(String userId) {
        // Returns the first entry whose user id equals userId, skipping null entries. It returns
        // null for an empty id, a missing list or no match, and the actions then log and return.
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        List<MemberBO> members = membersLive.getValue();
        if (members == null || members.size() <= 0) {
            return null;
        }
        for (MemberBO m : members) {
            if (m == null) {
                continue;
            }
            if (userId.equals(m.getUserID())) {
                return m;
            }
        }
        return null;
    }

    public final void handleError(Bundle bundle) {
        handleRequestError(bundle);
    }

    public LiveData<Boolean> getFlagLive() {
        return flagLive;
    }

    public LiveData<List<MemberBO>> getMembersLive() {
        return membersLive;
    }

    public int getListType() {
        return listType;
    }

    public LiveData<Boolean> getRefreshingLive() {
        return refreshingLive;
    }

    /**
     * 处理成员操作错误，这里是处理弹窗形式
     */
    public final void handleActionError(@NonNull Bundle bundle, String userId) {
        // Maps failures of reject, remove and re-invite. Codes whose dialog names the member carry
        // userId. 701100015 removes the member locally, just as the reject and remove successes
        // do. 70111000 goes to page state 5, and unknown codes go to handleRequestError.
        if (bundle.getParcelable("requestError") == null) {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        int errorCode = errorStatus.getErrorCode();
        switch (errorCode) {
            case 70002009:
                dialogLive.setValue(new PendingDialogState(false, false, 4, userId));
                break;
            case 70110000:
            case 70110001:
                dialogLive.setValue(new PendingDialogState(false, false, 3, userId));
                break;
            case 70110005:
                dialogLive.setValue(new PendingDialogState(false, false, 2));
                break;
            case 70110006:
                dialogLive.setValue(new PendingDialogState(false, false, 1));
                break;
            case 701100011:
            case 701100013:
                dialogLive.setValue(new PendingDialogState(false, true, 0));
                break;
            case 701100015:
                removeLocalMember(userId);
                break;
            case 701100019:
                dialogLive.setValue(new PendingDialogState(false, false, 5, userId));
                break;
            case 70111000:
                pageStateLive.setValue(new PendingPageState(5, userId));
                break;
            default:
                handleRequestError(bundle);
                break;
        }
    }

    /**
     * 处理审批错误，这里是处理弹窗形式
     */
    public void handleApproveError(Bundle bundle, String userId) {
        if (bundle == null || bundle.getParcelable("requestError") == null) {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        int errorCode = errorStatus.getErrorCode();
        // Approval failures turn the same server codes into page states instead of dialogs; for
        // example, 70110006 gives page state 3 here but dialog kind 1 in handleActionError.
        switch (errorCode) {
            case 701100015:
                pageStateLive.setValue(new PendingPageState(1, userId));
                break;
            case 70110006:
                pageStateLive.setValue(new PendingPageState(3));
                break;
            case 70110001:
                pageStateLive.setValue(new PendingPageState(2));
                break;
            case 701100019:
                pageStateLive.setValue(new PendingPageState(6));
                break;
            case 70111000:
                pageStateLive.setValue(new PendingPageState(5, userId));
                break;
            default:
                handleRequestError(bundle);
                break;
        }
    }

    public void onMembersLoaded(int type, ArrayList<MemberBO> list, String groupId) {
        // 成功获取列表，隐藏下拉刷新
        refreshingLive.setValue(false);
        setListType(type);
        // Type 101 ignores the passed list and group id and loads with an empty group id.
        if (listType == 101) {
            loadMembers("");
            return;
        }
        // Type 102 with no group id starts a chain: fetchGroupId, then onGroupIdFetched stores the
        // id, then loadMembers, then filterMembers.
        if (TextUtils.isEmpty(groupId) && listType == 102) {
            memberFetchPending = true;
            fetchGroupId();
        } else {
            this.groupId = groupId;
            // The passed list is posted without going through filterMembers.
            membersLive.setValue(list);
        }
    }

    public boolean isMemberFetchPending() {
        return memberFetchPending;
    }

    /**
     * 显示标志
     */
    public void showFlag() {
        flagLive.setValue(true);
    }

    /**
     * 加载群组成员
     *
     * @param groupId groupID
     */
    public final void loadMembers(String groupId) {
        // Either callback hides loading; results go through filterMembers and errors through
        // handleError.
        showLoading();
        Context context = ApplicationContext.getInstance().getContext();
        FamilyMemberRepository familyMemberRepository = new FamilyMemberRepository(context);
        familyMemberRepository.getMembers(
                        AccountIdHelper.getUserId(context), groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMembersFetched, this::onMembersFetchError);
    }

    /**
     * 过滤群组成员
     */
    public final void filterMembers(List<MemberBO> list) {
        // A null or empty result changes page state only for type 101 (state 7); for other types
        // the previous list stays.
        if (list == null || list.size() <= 0) {
            LogX.i("PendingMembersViewModel", "no family members!!", true);
            if (listType == 101) {
                pageStateLive.setValue(new PendingPageState(7));
            }
            return;
        }
        if (listType == 101) {
            // The cast requires the repository to return an ArrayList; type 101 shows every entry
            // unfiltered.
            ArrayList<MemberBO> items = (ArrayList<MemberBO>) list;
            membersLive.setValue(items);
            return;
        }
        ArrayList<MemberBO> members = new ArrayList<>();
        for (MemberBO man : list) {
            if (man == null) {
                continue;
            }
            // Type 100 keeps status 1 and type 102 keeps status 0; any other type yields an empty
            // list. For example, statuses [1, 0, 1] give two entries for type 100 and one for type
            // 102.
            if (listType == 100) {
                if (man.getStatus() == 1) {
                    members.add(man);
                }
            } else if (listType == 102) {
                if (man.getStatus() == 0) {
                    members.add(man);
                }
            }
        }
        membersLive.setValue(members);
    }

    public void hideFlagAndRefetch() {
        flagLive.setValue(false);
        loadMembers(groupId);
    }

    /**
     * 设置筛选关键字
     *
     * @param key 筛选关键字
     */
    public void setFilterKey(String key) {
        this.filterKey = key;
    }

    /**
     * 设置分组列表类型
     *
     * @param type 类型
     */
    public void setListType(int type) {
        this.listType = type;
    }

    /**
     * 拒绝群组成员
     */
    public void rejectMember(String userId) {
        if (handleNoNetwork()) {
            return;
        }
        final MemberBO bo = findMember(userId);
        if (bo == null) {
            LogX.i("PendingMembersViewModel", "member is not exit", true);
            return;
        }
        showLoading();
        // Reject goes through groupRepo with the AccountIdHelper id and the member's group id.
        getGroupRepo().updateRecord(
                        AccountIdHelper.getUserId(ApplicationContext.getInstance().getContext()), bo.getGroupID(), "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signInStatusVo -> onRejectSuccess(userId, signInStatusVo),
                        thr -> {
                            onRejectError(userId, thr);
                        });
    }

    /**
     * 剔除群组成员
     */
    public void removeMember(@NonNull String userId) {
        if (handleNoNetwork()) {
            return;
        }
        final MemberBO bo = findMember(userId);
        if (bo == null) {
            LogX.i("PendingMembersViewModel", "member is not exit", true);
            return;
        }
        showLoading();
        // Remove sends the member's own user id and group id through memberRepo.
        getMemberRepo().leaveGroup(bo.getUserID(), bo.getGroupID())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signInStatusVo -> onRemoveSuccess(userId, signInStatusVo),
                        thr -> {
                            onRemoveError(userId, thr);
                        });
    }

    /**
     * 从群组列表中移除成员
     *
     * @param userId userID
     */
    public void removeLocalMember(String userId) {
        // Edits the list held by membersLive in place and removes only the first match, then sets
        // the same list again so observers are notified.
        List<MemberBO> list = membersLive.getValue();
        if (list == null || list.size() <= 0) {
            return;
        }
        Iterator<MemberBO> it = list.iterator();
        while (it.hasNext()) {
            MemberBO item = it.next();
            if (item == null) {
                continue;
            }
            if (Objects.equals(userId, item.getUserID())) {
                it.remove();
                break;
            }
        }
        // Runs even when no entry matched, so the list is republished and the event posted; only a
        // missing or empty list returns early.
        membersLive.setValue(list);
        String action = "remove_member";
        // Other screens learn of the removal through FamilyRefreshEventBus.
        FamilyRefreshEventBus.getInstance().post("PendingMembersViewModel", action);
    }

    /**
     * 重新邀请成员
     */
    public void reinviteMember(String userId) {
        if (handleNoNetwork()) {
            return;
        }
        final MemberBO bo = findMember(userId);
        if (bo == null) {
            LogX.i("PendingMembersViewModel", "member is not exit", true);
            return;
        }
        showLoading();
        // Re-invite sends empty strings for the account and its type, unlike the invite in the
        // detail screen.
        getMemberRepo().updateMember(bo.getUserID(), bo.getGroupID(), "", "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onReinviteSuccess, thr -> onReinviteError(userId, thr));
    }
}
