/*
 * Builds the family-group request named dismissGroup, carrying the user id and the group id as its
 * two fields.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Dismisses the user's family group (the group owner's request).
 */
public class DismissGroupRequest extends FamilyGroupRequest {
    public DismissGroupRequest(String userId, String groupId) {
        super("dismissGroup", "groupID");
        fields.put("userID", userId);
        fields.put("groupID", groupId);
    }

    /**
     * Bundle keys that are missing become empty strings rather than null.
     */
    public DismissGroupRequest(Bundle bundle) {
        this(bundle.getString("userID", ""), bundle.getString("groupID", ""));
    }
}
