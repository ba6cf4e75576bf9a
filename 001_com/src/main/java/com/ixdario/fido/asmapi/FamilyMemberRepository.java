/*
 * Thin facade over the FamilyRepository singleton for family-group actions. Each method forwards
 * its arguments to one repository call and returns that call's Single unchanged, so subscribing,
 * threading and error handling stay with the caller. approveJoin and rejectJoin first report an
 * analytics event with the same event id and key, differing only in the value "1" or "0". These
 * events are sent when the method is called, even if the returned Single is never subscribed. The
 * stored context is used only to look up the current user id for listMembers.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.id.family.domain.entity.MemberBO;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public final class FamilyMemberRepository {
    public final FamilyRepository service;
    public final Context context;

    public FamilyMemberRepository(@NonNull Context context) {
        this.context = context;
        this.service = FamilyRepository.getInstance();
    }

    /**
     * The argument order is swapped here: uid goes first and groupId second to the repository
     * call.
     */
    public Single<FamilyGroupInfo> queryGroup(String groupId, String uid) {
        return service.applyToGroupByQRCodeAsync(uid, groupId);
    }

    public Single<FamilyGroupInfo> approveJoin(String ticket, String groupId) {
        // 同意加入家庭组埋点
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_QRCODE_APPROVE");
        return service.approveUserFromQRCodeAsync(ticket, groupId);
    }

    public Single<ArrayList<MemberBO>> listMembers(String groupId) {
        return service.parseInvitationCodeAsync(AccountIdHelper.getUserId(context), groupId);
    }

    public Single<List<MemberBO>> getMembers(String groupId, String memberId) {
        return service.getFamilyMembersAsync(groupId, memberId);
    }

    public Single<StringPair> getMemberDetail(String groupId, String memberId) {
        return service.fetchQrCode(groupId, memberId);
    }

    public Single<FamilyGroupInfo> updateMember(String groupId, String memberId, String role, String nickName) {
        return service.inviteMemberAsync(groupId, memberId, role, nickName);
    }

    public Single<FamilyGroupInfo> rejectJoin(String ticket, String groupId) {
        // 拒绝加入家庭组埋点
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "0", "FAMILY_GROUP_QRCODE_APPROVE");
        return service.rejectUserFromQRCodeAsync(ticket, groupId);
    }

    public Single<FamilyGroupInfo> removeMember(String member, String groupId) {
        return service.removeMemberAsync(member, groupId);
    }

    public Single<FamilyGroupInfo> leaveGroup(String groupId, String memberId) {
        return service.removeInvitedMemberAsync(groupId, memberId);
    }
}
