/*
 * Gives account-level access to family group operations through the shared FamilyRepository
 * singleton. Each method passes its arguments to one repository method and returns that method's
 * RxJava Single or Completable unchanged, so subscribing, threading and error handling are left to
 * the caller. Methods that need the current user read its id from AccountIdHelper with the stored
 * Context at call time, not at construction.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public final class AccountRepository {
    public final Context context;
    public final FamilyRepository repository;

    public AccountRepository(@NonNull Context context) {
        this.context = context;
        this.repository = FamilyRepository.getInstance();
    }

    public Single<FamilyGroupInfo> fetchAccount(String groupId, String memberId, String phone) {
        return this.repository.acceptInvitationAsync(groupId, memberId, phone);
    }

    public Single<FamilyGroupInfo> fetchCurrentAccount() {
        return this.repository.createFamilyAsync(AccountIdHelper.getUserId(this.context));
    }

    public Completable fetchItem(String keys) {
        return this.repository.dismissFamilyGroupAsync(AccountIdHelper.getUserId(this.context), keys);
    }

    public Completable fetchDetail(String groupId, String userId) {
        return this.repository.exitFamilyAsync(groupId, userId);
    }

    /**
     * Reads the group info for the current user id, while fetchCurrentAccount above calls the
     * repository's create method with the same id.
     */
    public Single<FamilyGroupInfo> fetchList() {
        String userId = AccountIdHelper.getUserId(this.context);
        return this.repository.getMyFamilyGroupInfoAsync(userId);
    }

    public Single<FamilyGroupInfo> updateRecord(String groupId, String memberId, String fences) {
        return this.repository.rejectInvitationAsync(groupId, memberId, fences);
    }
}
