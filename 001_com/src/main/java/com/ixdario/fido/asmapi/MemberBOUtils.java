/*
 * Static helpers that derive display text from a family member record and classify the member by
 * role number or by account identity. Role 0 is tested as owner, role 3 as both child and pending,
 * and role 4 as invited. isCurrentUser compares the member's user id with the signed-in account
 * held in the in-memory cache.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.id.family.domain.entity.MemberBO;

public final class MemberBOUtils {
    /**
     * The fallback order is nickname, then mobile account, then email. The email is returned even
     * when it is empty or null.
     */
    public static String getMemberName(@NonNull MemberBO member) {
        String memberName = member.getNickName();
        if (TextUtils.isEmpty(memberName)) {
            memberName = member.getMobileAccount();
            if (TextUtils.isEmpty(memberName)) {
                return member.getEmailAccount();
            }
            return memberName;
        }
        return memberName;
    }

    /**
     * The account prefers mobile over email. With a nickname, the result is the formatted resource
     * built from the nickname and the account, even when the account is empty. Without a nickname,
     * it is the account, or the "account not exist" string when both are empty.
     */
    public static String getMemberDisplayText(@NonNull MemberBO member) {
        String account = member.getMobileAccount();
        if (TextUtils.isEmpty(account)) {
            account = member.getEmailAccount();
        }
        String nickName = member.getNickName();
        if (TextUtils.isEmpty(nickName)) {
            if (TextUtils.isEmpty(account)) {
                return ApplicationContext.getInstance().getContext().getString(R.string.hnid_familygrp_title_account_not_exist);
            }
            return account;
        }
        return ApplicationContext.getInstance().getContext().getString(R.string.hnid_familygrp_member_info, nickName, account);
    }

    public static boolean isInvitedMember(@NonNull MemberBO member) {
        return 4 == member.getRole();
    }

    public static boolean isCurrentUser(@NonNull MemberBO memberBO) {
        HnAccount account = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        String memberUserId = memberBO.getUserID();
        // This returns false when no account is cached or the member has no user id, so members
        // without an id never match.
        if (account == null || TextUtils.isEmpty(memberUserId)) {
            return false;
        }
        return TextUtils.equals(memberUserId, account.getUserIdByAccount());
    }

    /**
     * True only for a role-0 member whose user id equals the cached account's id.
     */
    public static boolean isSelfMember(@NonNull MemberBO memberBO) {
        return isOwnerMember(memberBO) && isCurrentUser(memberBO);
    }

    public static boolean isChildMember(@NonNull MemberBO memberBO) {
        return 3 == memberBO.getRole();
    }

    /**
     * Uses the same role-3 test as isChildMember, so the two methods always agree.
     */
    public static boolean isPendingMember(@NonNull MemberBO member) {
        return 3 == member.getRole();
    }

    public static boolean isOwnerMember(@NonNull MemberBO member) {
        return member.getRole() == 0;
    }

    /**
     * A null member counts as empty. So does a member with a user id but no mobile account, email
     * or nickname.
     */
    public static boolean isEmptyMember(MemberBO member) {
        if (member == null) {
            return true;
        }
        return TextUtils.isEmpty(member.getMobileAccount()) && TextUtils.isEmpty(member.getEmailAccount()) && TextUtils.isEmpty(member.getNickName());
    }
}
