package com.ixdario.fido.asmapi;

/**
 * The family group that a family request answers with: the group id (empty when the account has
 * no family group, or when the request answers nothing about the group).
 */
public class FamilyGroupInfo {
    public String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
