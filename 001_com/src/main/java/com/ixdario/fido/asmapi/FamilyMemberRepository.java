package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.id.family.domain.entity.MemberBO;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every call to the FamilyRepository singleton with arguments unchanged. Only approveJoin
 * and rejectJoin add an analytics report first.
 */
public final class FamilyMemberRepository {
    public final FamilyRepository service;
    public final Context context;

    public FamilyMemberRepository(@NonNull Context context) {
        this.context = context;
        this.service = FamilyRepository.getInstance();
    }

    public AsyncResult<FamilyResult> queryGroup(String groupId, String uid) {
        return service.queryGroup(groupId, uid);
    }

    public AsyncResult<FamilyResult> approveJoin(String ticket, String groupId) {
        // 同意加入家庭组埋点
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "1", "FAMILY_GROUP_QRCODE_APPROVE");
        return service.approveJoin(ticket, groupId);
    }

    public AsyncResult<ArrayList<MemberBO>> listMembers(String groupId) {
        // listMembers is the only call that uses the stored context, to build the request
        // parameters.
        return service.listMembers(RequestParamUtil.fromContext(context), groupId);
    }

    public AsyncResult<List<MemberBO>> getMembers(String groupId, String memberId) {
        return service.getMembers(groupId, memberId);
    }

    public AsyncResult<StringPair> getMemberDetail(String groupId, String memberId) {
        return service.getMemberDetail(groupId, memberId);
    }

    public AsyncResult<FamilyResult> updateMember(String groupId, String memberId, String role, String nickName) {
        return service.updateMember(groupId, memberId, role, nickName);
    }

    public AsyncResult<FamilyResult> rejectJoin(String ticket, String groupId) {
        // 拒绝加入家庭组埋点
        HiAnalyticsUtil.getInstance().onFamilyShareEventReport("881802010019", "0", "FAMILY_GROUP_QRCODE_APPROVE");
        return service.rejectJoin(ticket, groupId);
    }

    public AsyncResult<FamilyResult> removeMember(String member, String groupId) {
        return service.removeMember(member, groupId);
    }

    public AsyncResult<FamilyResult> leaveGroup(String groupId, String memberId) {
        return service.leaveGroup(groupId, memberId);
    }
}
