package com.ixdario.fido.asmapi;

/**
 * Asks for the sharing code of the user's family group (the QR code others scan to apply): the
 * reply's sharingCodeUrl and its expirationTime.
 */
public class QueryGroupMemberRequest extends FamilyGroupRequest {
    public QueryGroupMemberRequest(String userId, String groupId) {
        super("getSharingCode", "sharingCodeUrl", "expirationTime");
        fields.put("userID", userId);
        fields.put("groupID", groupId);
    }
}
