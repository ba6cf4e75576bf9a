/*
 * Holds an account's user id, phone, email and session token as public mutable fields, with a
 * validity check and a pipe-joined text form.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

/**
 * AccountSession 保存账号的相关信息
 *
 */
public class AccountSession  {
    public String userId;

    public String phone;

    public String email;

    public String sessionToken;

    /**
     * Valid when a user id is set together with a phone or an email.
     */
    public boolean isValid() {
        // A missing userId, or both contact fields missing, gives false; e.g. userId "u1" with
        // only phone set is valid.
        if ((TextUtils.isEmpty(email) && TextUtils.isEmpty(phone)) || TextUtils.isEmpty(userId)) {
            return false;
        }
        return true;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The session token is left out; a null field is appended as the text "null", e.g.
        // "u1|null|a@b".
        stringBuilder.append(this.userId).append("|").append(this.phone).append("|")
                .append(this.email);
        return stringBuilder.toString();
    }
}
