/*
 * Declares the family group calls as one contract. Every method takes the caller's access token
 * first and declares BizException. Most return a FamilyGroupInfo; the rest return nothing,
 * members, a user, inner business records or a StringPair for the group's QR code.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.domain.entity.MemberBO;
import com.hihonor.id.family.domain.entity.UserBO;

import java.util.ArrayList;
import java.util.List;

/**
 * The family group operations of the account's core repository (FamilyCoreRepository does them
 * against the family server and the local family database); every call blocks and fails with a
 * BizException.
 */
public interface FamilyApi {
    FamilyGroupInfo createFamily(String accessToken) throws BizException;

    /**
     * isFamily travels as a String, not a boolean, and is passed on unchanged.
     */
    FamilyGroupInfo inviteMember(String accessToken, String groupId, String userId, String isFamily)
            throws BizException;

    FamilyGroupInfo removeInvitedMember(String accessToken, String userId) throws BizException;

    FamilyGroupInfo removeMember(String accessToken, String userId) throws BizException;

    /**
     * Nothing is returned, so success means returning without a BizException; the same holds for
     * exitFamily and saveInnerBizInfo.
     */
    void dismissFamilyGroup(String accessToken, String groupId) throws BizException;

    FamilyGroupInfo getMyFamilyGroupInfo(String accessToken) throws BizException;

    List<MemberBO> getFamilyMembers(String accessToken, String groupId) throws BizException;

    /**
     * Declares a concrete ArrayList, unlike getFamilyMembers' List, so callers can rely on that
     * type.
     */
    ArrayList<MemberBO> parseInvitationCode(String accessToken, String invitation) throws BizException;

    FamilyGroupInfo acceptInvitation(String accessToken, String groupID, String invitationCode)
            throws BizException;

    FamilyGroupInfo rejectInvitation(String accessToken, String groupID, String invitationCode)
            throws BizException;

    void exitFamily(String accessToken, String userID) throws BizException;

    UserBO findUser(String accessToken, String userId, DeviceInfo info) throws BizException;

    /**
     * Takes the scanned QR content, while the approve and reject calls below take a url instead.
     */
    FamilyGroupInfo applyToGroupByQRCode(String accessToken, String qrContent) throws BizException;

    FamilyGroupInfo approveUserFromQRCode(String accessToken, String url) throws BizException;

    FamilyGroupInfo rejectUserFromQRCode(String accessToken, String url) throws BizException;

    void saveInnerBizInfo(String accessToken, InnerBizPO innerBizPO) throws BizException;

    List<InnerBizPO> getInnerBizInfo(String accessToken) throws BizException;

    StringPair getQrCode(String accessToken, String groupID) throws BizException;
}
