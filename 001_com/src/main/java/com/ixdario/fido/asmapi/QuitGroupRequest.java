/*
 * Builds the quit-group request from a bundle; a missing user or group id is sent as "".
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * The user leaves the family group.
 */
public class QuitGroupRequest extends FamilyGroupRequest {
    public QuitGroupRequest(Bundle bundle) {
        super("quitGroup", "groupID");
        fields.put("userID", bundle.getString("userID", ""));
        fields.put("groupID", bundle.getString("groupID", ""));
    }
}
