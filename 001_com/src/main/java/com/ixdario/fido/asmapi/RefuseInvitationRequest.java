/*
 * Builds the refuse-invitation request from the bundle's user id, group id and invite code; a
 * missing key is sent as "".
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The invited user refuses a family group's invitation.
 */
public class RefuseInvitationRequest extends FamilyGroupRequest {
    public RefuseInvitationRequest(Bundle bundle) {
        super("refuseInvitation");
        fields.put("userID", bundle.getString("userID", ""));
        fields.put("groupID", bundle.getString("groupID", ""));
        fields.put("inviteCode", bundle.getString("inviteCode", ""));
    }
}
