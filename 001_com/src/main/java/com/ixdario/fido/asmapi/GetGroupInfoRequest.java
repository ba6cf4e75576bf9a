package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Asks for the family group of the user: the reply's groupID (none when the user has no group).
 */
public class GetGroupInfoRequest extends FamilyGroupRequest {
    public GetGroupInfoRequest(String userId) {
        super("getGroupInfo", "groupID");
        fields.put("userID", userId);
    }

    public GetGroupInfoRequest(Bundle bundle) {
        this(bundle.getString("userID", ""));
    }
}
