// Stand-in for the outside account kit's signed-in account: the ids, token and profile the sign-in handed back.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;

    private final String unionId;

    private final String accessToken;

    private final String displayName;

    private final String avatarUriString;

    private final String email;

    public AuthAccount(String openId, String unionId, String accessToken, String displayName,
            String avatarUriString, String email) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
        this.email = email;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public String getEmail() {
        return email;
    }
}
