/*
 * Converts family-group member data between three shapes: a Bundle whose "groupMemberList" holds
 * GroupMember objects, MemberBO lists, and a Bundle of UserPO, MembershipPO and GroupPO lists.
 * parseGroupMembers maps each GroupMember straight to a MemberBO. toMemberBundle splits each
 * member into the three record kinds, linked by SHA-256 digests of the user and group IDs, with
 * the user ID itself encrypted. parseMemberBundle goes the other way: it reads a single GroupPO
 * under "group", joins each user to its role and status by user digest, and decrypts the user ID.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.GroupMember;
import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;
import com.hihonor.id.family.domain.entity.MemberBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class MemberBundleMapper {
    /**
     * 家庭成员列表 -> BO 转换
     */
    public static List<MemberBO> parseGroupMembers(@Nullable Bundle data) {
        List<MemberBO> result = new ArrayList<>();
        // A null Bundle or a missing list gives an empty list, never null.
        if (data == null) {
            return result;
        }

        ArrayList<GroupMember> list = data.getParcelableArrayList("groupMemberList");
        if (list == null) {
            return result;
        }

        for (GroupMember gm : list) {
            result.add(new MemberBO(gm.getGroupID(), gm.getUserID(), gm.getHeadPictureUrl(), gm.getNickName(),
                    gm.getMobileAccount(), gm.getEmailAccount(), gm.getRole(), gm.getStatus(), gm.getAge()));
        }
        return result;
    }

    /**
     * 家庭成员列表 -> PO Bundle 转换
     */
    @NonNull
    public static Bundle toMemberBundle(@Nullable Bundle data) {
        Bundle result = new Bundle();

        // 准备接收数据的列表
        /*个人数据，包括加密后的用户ID*/
        ArrayList<UserPO> users = new ArrayList<>();
        /*成员与家庭的关系，包括用户ID摘要、群组ID摘要等*/
        ArrayList<MembershipPO> memberships = new ArrayList<>();
        /*群组数据，包括群组ID*/
        ArrayList<GroupPO> groups = new ArrayList<>();

        // The three keys are always present in the result, holding empty lists when an early
        // return is taken.
        result.putParcelableArrayList("users", users);
        result.putParcelableArrayList("memberships", memberships);
        result.putParcelableArrayList("groups", groups);

        Context context = ApplicationContext.getInstance().getContext();
        // Without input data or an application context the lists stay empty.
        if (data == null || context == null) {
            return result;
        }

        ArrayList<GroupMember> oriGroupMemberList = data.getParcelableArrayList("groupMemberList");
        if (oriGroupMemberList == null) {
            return result;
        }

        for (GroupMember gm : oriGroupMemberList) {
            // 创建 digest
            String userIDDigest = Sha256Utils.sha256(gm.getUserID());
            String groupIDDigest = Sha256Utils.sha256(gm.getGroupID());
            // One timestamp per member serves as both creation and update time.
            Date now = new Date();

            // ---- user ----
            UserPO user = new UserPO();
            user.userID = HnIdEncrypter.encryptDefault(context, gm.getUserID());
            user.userIDDigest = userIDDigest;
            user.avatarUrl = gm.getHeadPictureUrl();
            user.nickName = gm.getNickName();
            user.age = gm.getAge();
            String account = TextUtils.isEmpty(gm.getEmailAccount()) ? null : gm.getEmailAccount();
            // Mobile wins over email. Email "a@b" with an empty mobile gives "a@b", both set gives
            // the mobile value, and both empty gives null.
            account = TextUtils.isEmpty(gm.getMobileAccount()) ? account : gm.getMobileAccount();
            user.account = account;
            user.createdTime = now;
            user.updatedTime = now;
            users.add(user);

            // ---- membership ----
            MembershipPO membership = new MembershipPO();
            membership.userIDDigest = userIDDigest;
            membership.groupIDDigest = groupIDDigest;
            membership.role = gm.getRole();
            membership.status = gm.getStatus();
            membership.createdTime = now;
            membership.updatedTime = now;
            memberships.add(membership);

            // ---- group ----
            GroupPO group = new GroupPO();
            group.groupIDDigest = groupIDDigest;
            group.groupID = gm.getGroupID();
            group.createdTime = now;
            group.updatedTime = now;
            groups.add(group);
        }
        return result;
    }

    /**
     * PO Bundle -> BO 转换
     */

    public static List<MemberBO> parseMemberBundle(@Nullable Bundle ori) {
        List<MemberBO> result = new ArrayList<>();
        Context context = ApplicationContext.getInstance().getContext();
        if(ori == null || context == null) {
            return result;
        }
        // 获取 GroupPO
        GroupPO group = ori.getParcelable("group");

        // 获取 MembershipPO 列表
        ArrayList<MembershipPO> memberships = ori.getParcelableArrayList("memberships");
        // 获取 UserPO 列表
        ArrayList<UserPO> users = ori.getParcelableArrayList("users");

        // Any missing group, membership list or user list gives an empty result.
        if (group == null || memberships == null || users == null) {
            return result;
        }
        HashMap<String, Integer> memberStatusMap =  new HashMap<String, Integer>();
        HashMap<String, Integer> memberRolesMap =  new HashMap<String, Integer>();
        // Keyed by user digest; when two memberships share a digest, the later one wins.
        for (MembershipPO membership : memberships) {
            memberStatusMap.put(membership.userIDDigest, membership.status);
            memberRolesMap.put(membership.userIDDigest, membership.role);
        }

        for (UserPO user : users) {
            // One MemberBO per user, all carrying the single group's ID. The stored account fills
            // both the mobile and email slots, and a user with no matching membership gets null
            // role and status from the maps.
            result.add(new MemberBO(group.groupID,
                    HnIdEncrypter.decryptDefault(context, user.userID),
                    user.avatarUrl,
                    user.nickName,
                    user.account,
                    user.account,
                    memberRolesMap.get(user.userIDDigest),
                    memberStatusMap.get(user.userIDDigest),
                    user.age
            ));
        }
        return result;
    }
}
