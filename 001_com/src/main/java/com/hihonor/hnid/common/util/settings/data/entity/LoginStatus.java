/*
 * Holds the login status and level as strings, the pair handed to ILoginStatusRepository.save.
 */
package com.hihonor.hnid.common.util.settings.data.entity;

import android.os.Parcel;

public class LoginStatus {

    private String isLogin;

    private String loginLevel = "-1";

    public LoginStatus(String isLogin, String loginLevel) {
        this.isLogin = isLogin;
        this.loginLevel = loginLevel;
    }

    /**
     * Reads isLogin and then loginLevel, so the writing side must put the two strings in that
     * order.
     */
    public LoginStatus(Parcel in) {
        isLogin = in.readString();
        loginLevel = in.readString();
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getLoginLevel() {
        return loginLevel;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setLoginLevel(String loginLevel) {
        this.loginLevel = loginLevel;
    }
}
