package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Each method forwards to one FamilyRepository call, and the method names here do not follow the
 * called operation.
 */
public final class AccountRepository {
    public final Context context;
    public final FamilyRepository repository;

    public AccountRepository(@NonNull Context context) {
        this.context = context;
        this.repository = FamilyRepository.getInstance();
    }

    public ResultTask<FamilyGroupResult> fetchAccount(String groupId, String memberId, String phone) {
        // Accepts a family invitation.
        return this.repository.acceptInvitationAsync(groupId, memberId, phone);
    }

    public ResultTask<FamilyGroupResult> fetchCurrentAccount() {
        // Creates a family for the current user id.
        return this.repository.createFamilyAsync(AccountIdUtil.getUserId(this.context));
    }

    public ActionTask fetchItem(String keys) {
        // Dismisses the group of the current user.
        return this.repository.dismissFamilyGroupAsync(AccountIdUtil.getUserId(this.context), keys);
    }

    public ActionTask fetchDetail(String groupId, String userId) {
        // Exits a family group.
        return this.repository.exitFamilyAsync(groupId, userId);
    }

    public ResultTask<FamilyGroupResult> fetchList() {
        String userId = AccountIdUtil.getUserId(this.context);
        return this.repository.getMyFamilyGroupInfoAsync(userId);
    }

    public ResultTask<FamilyGroupResult> updateRecord(String groupId, String memberId, String fences) {
        // Rejects an invitation.
        return this.repository.rejectInvitationAsync(groupId, memberId, fences);
    }
}
