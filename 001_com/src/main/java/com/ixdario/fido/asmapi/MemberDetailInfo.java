package com.ixdario.fido.asmapi;

/**
 * What the member detail screen shows of a member, and the one action its button offers, by the
 * screen it was opened from: 4097 an account found for an invitation (invite), 4098 the manager on
 * themselves (dismiss the group), 4099 the manager on another member (move out), 4100 a member on
 * themselves (exit), 4101 an invited member, 4102 a member on another member (no action).
 */
public class MemberDetailInfo {
    public final int jumpFromType;
    public final String avatarUrl;
    public final String memberName;
    public final String account;
    public final String roleText;

    public MemberDetailInfo(int jumpFromType, String avatarUrl, String memberName, String account, String roleText) {
        this.jumpFromType = jumpFromType;
        this.avatarUrl = avatarUrl;
        this.memberName = memberName;
        this.account = account;
        this.roleText = roleText;
    }

    public boolean isCanInvite() {
        return jumpFromType == 4097;
    }

    public boolean isCanDismiss() {
        return jumpFromType == 4098;
    }

    public boolean isCanMoveOut() {
        return jumpFromType == 4099;
    }

    public boolean isCanExit() {
        return jumpFromType == 4100;
    }

    public boolean isInvited() {
        return jumpFromType == 4101;
    }

    public boolean isLayoutHidden() {
        return jumpFromType == 4101 || jumpFromType == 4102;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAccount() {
        return account;
    }

    public String getRoleText() {
        return roleText;
    }
}
