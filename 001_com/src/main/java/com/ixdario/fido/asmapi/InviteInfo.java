package com.ixdario.fido.asmapi;

/**
 * The family group id that the introduction screen receives once a family is created.
 */
public class InviteInfo {
    public final String groupId;

    public InviteInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
