/*
 * Group subclass that adds the member role and nickname, written to the parcel after every Group
 * field, with the nickname check delegated to TextChecker.
 */
package com.huawei.familygrp.logic.io;

import android.os.Parcel;

import lib.modules.family.util.TextChecker;

/**
 * <pre>
 * 用户群组信息
 * </pre>
 */
public class UserGroupInfo extends Group {
    public int memberRole = -1;
    public String nickname = "";

    public UserGroupInfo() {
    }

    public boolean isNicknameValid() {
        return TextChecker.isValid(this.nickname, 1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(memberRole);
        dest.writeString(nickname);
    }
}
