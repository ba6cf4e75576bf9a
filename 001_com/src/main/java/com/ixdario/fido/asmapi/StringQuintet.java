/*
 * A mutable value holder of five string fields with bean-style accessors. equals and hashCode both
 * use every field, compared null-safely, so two instances are equal only when each pair of fields
 * matches, both-null pairs included.
 */
package com.ixdario.fido.asmapi;

import java.util.Objects;

public class StringQuintet {
    public String userId;

    public String token;

    public String mobile;

    public String email;

    public String nickname;

    /**
     * Leaves every field null, which equals and hashCode both accept.
     */
    public StringQuintet() {
    }

    public StringQuintet(String userId, String token, String mobile, String email, String nickname) {
        this.userId = userId;
        this.token = token;
        this.mobile = mobile;
        this.email = email;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is compared instead of using instanceof, so an instance of a subclass never
        // equals a plain StringQuintet, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StringQuintet that = (StringQuintet) o;
        // Objects.equals treats two nulls as equal, so two instances built with the no-arg
        // constructor are equal.
        return Objects.equals(userId, that.userId) && Objects.equals(token, that.token)
                && Objects.equals(mobile, that.mobile) && Objects.equals(email, that.email)
                && Objects.equals(nickname, that.nickname);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal objects hash alike; since
        // every field has a setter, an instance must not change while it is a key in a hash-based
        // collection.
        return Objects.hash(userId, token, mobile, email, nickname);
    }
}
