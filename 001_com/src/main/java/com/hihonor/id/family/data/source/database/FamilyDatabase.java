/*
 * Keeps a local copy of family groups in Room (users, groups, memberships and inner-biz rows) and
 * answers lookups by a user's digest as Bundles. Each lookup starts from createResultBundle, which
 * marks the result failed. It then adds Parcelable lists or a single group and sets the marker to
 * succeeded only as its last step, so an early return on a null digest or a missing row yields a
 * failed Bundle. The lookups run as Room transactions, as does replaceAllData, which swaps the
 * user, group and membership tables as a whole; inner-biz rows are read and saved per digest and
 * are not part of that swap.
 */
package com.hihonor.id.family.data.source.database;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;
import androidx.room.TypeConverters;

import com.ixdario.fido.asmapi.GroupDao;
import com.ixdario.fido.asmapi.InnerBizDao;
import com.ixdario.fido.asmapi.MembershipDao;
import com.ixdario.fido.asmapi.TimeConverter;
import com.ixdario.fido.asmapi.UserDao;
import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;

import java.util.ArrayList;
import java.util.List;

/**
 * The entity list sets the four tables that FamilyDatabase_Impl creates and validates, and the
 * version 1 used there must match this annotation; TimeConverter applies to every entity and DAO
 * of this database.
 */
@Database(entities = {UserPO.class, GroupPO.class, MembershipPO.class, InnerBizPO.class},
        version = 1,
        exportSchema = true
)
@TypeConverters({TimeConverter.class})
public abstract class FamilyDatabase extends RoomDatabase {
    // Bundle keys and marker values; proxyResult is present in every Bundle these methods return,
    // holding either failed or succeeded.
    private static final String KEY_PROXY_RESULT = "proxyResult";
    private static final String PROXY_RESULT_FAILED = "failed";
    private static final String PROXY_RESULT_SUCCEEDED = "succeeded";
    private static final String KEY_USERS = "users";
    private static final String KEY_GROUPS = "groups";
    private static final String KEY_GROUP = "group";
    private static final String KEY_MEMBERSHIPS = "memberships";

    public abstract UserDao getUserDao();

    public abstract GroupDao getGroupDao();

    public abstract MembershipDao getMembershipDao();

    public abstract InnerBizDao getInnerBizDao();


    // Because every result starts as failed, any method can bail out with a plain return; a method
    // must set succeeded only after all its data entries are in.
    @NonNull
    public final Bundle createResultBundle() {
        Bundle result = new Bundle();
        result.putString(KEY_PROXY_RESULT, PROXY_RESULT_FAILED);
        return result;
    }

    // A null or empty digest returns null without a query, so a null result does not mean that no
    // rows are stored.
    @Nullable
    public List<InnerBizPO> getInnerBizList(String userIdDigest) {
        if (TextUtils.isEmpty(userIdDigest)) {
            return null;
        }
        return getInnerBizDao().queryByUserIdDigest(userIdDigest);
    }

    // One transaction keeps the membership, group and user reads consistent with each other, so
    // replaceAllData cannot run between them. Users come from every group the caller belongs to,
    // and memberships are the rows of those groups (the DAO has no query of the caller's own rows
    // alone).
    @Transaction
    @NonNull
    public Bundle getUserFamily(@Nullable String userIdDigest) {
        Bundle result = createResultBundle();
        if (userIdDigest == null) {
            return result;
        }

        // These are the caller's own rows, at most one per group because the primary key pairs the
        // group and user digests. A null list ends with the failed Bundle, while an empty one goes
        // on to query with empty id lists.
        List<MembershipPO> memberships = getMembershipDao().findAllGroupsByUser(userIdDigest);
        if (memberships == null) {
            return result;
        }
        List<String> groupIdDigests = new ArrayList<>();
        for (MembershipPO membership : memberships) {
            groupIdDigests.add(membership.groupIDDigest);
        }

        List<GroupPO> groups = getGroupDao().findByGroupIdDigests(groupIdDigests);
        if (groups == null) {
            return result;
        }

        List<MembershipPO> groupMemberships = getMembershipDao().findByGroupIds(groupIdDigests);
        List<String> userIdDigests = new ArrayList<>();
        for (MembershipPO groupMembership : groupMemberships) {
            userIdDigests.add(groupMembership.userIDDigest);
        }

        // A digest appears once for each shared group, so a user who is in two of the caller's
        // groups is passed twice.
        List<UserPO> users = getUserDao().findByUserIDDigests(userIdDigests);

        // Copied into ArrayList because putParcelableArrayList accepts only that type, whatever
        // list the DAOs return.
        result.putParcelableArrayList(KEY_USERS, new ArrayList<>(users));
        result.putParcelableArrayList(KEY_GROUPS, new ArrayList<>(groups));
        // These are the rows of the caller's groups as first read, not groupMemberships.
        result.putParcelableArrayList(KEY_MEMBERSHIPS, new ArrayList<>(memberships));
        result.putString(KEY_PROXY_RESULT, PROXY_RESULT_SUCCEEDED);
        return result;
    }

    @Transaction
    @NonNull
    public Bundle getUserGroup(@Nullable String userIdDigest) {
        Bundle result = createResultBundle();
        result.putString(KEY_PROXY_RESULT, PROXY_RESULT_FAILED);
        if (userIdDigest == null) {
            return result;
        }
        // Only the row from findActiveMembership is used; a null row returns the failed Bundle.
        MembershipPO membership = getMembershipDao().findActiveMembership(userIdDigest);
        if (membership == null) {
            return result;
        }
        // If no group row matches, the group entry is null, yet the result still reads succeeded.
        GroupPO group = getGroupDao().findByGroupIdDigest(membership.groupIDDigest);
        result.putParcelable(KEY_GROUP, group);
        result.putString(KEY_PROXY_RESULT, PROXY_RESULT_SUCCEEDED);
        return result;
    }

    @Transaction
    @NonNull
    public Bundle getGroupMembers(@Nullable String userIdDigest) {
        Bundle result = createResultBundle();
        if (userIdDigest == null) {
            return result;
        }
        MembershipPO membership = getMembershipDao().findActiveMembership(userIdDigest);
        if (membership == null) {
            return result;
        }
        // The member list query depends on the caller's role in the group
        List<MembershipPO> memberships;
        // For example, a caller whose row has role 0 gets every row findAllGroupsByUser returns,
        // while role 1 or any other value gets findActiveGroupsByUser instead; a null or empty
        // list then fails.
        if (membership.role == 0) {
            memberships = getMembershipDao().findAllGroupsByUser(userIdDigest);
        } else {
            memberships = getMembershipDao().findActiveGroupsByUser(userIdDigest);
        }
        if (memberships == null || memberships.size() == 0) {
            return result;
        }

        // The group comes from the first row only, so if the list spans several groups, users from
        // all of them are returned but only that one group.
        GroupPO group = getGroupDao().findByGroupIdDigest(memberships.get(0).groupIDDigest);
        List<String> userIdDigests = new ArrayList<>();
        for (MembershipPO groupMembership : memberships) {
            userIdDigests.add(groupMembership.userIDDigest);
        }
        List<UserPO> users = getUserDao().findByUserIDDigests(userIdDigests);
        result.putParcelableArrayList(KEY_USERS, new ArrayList<>(users));
        result.putParcelable(KEY_GROUP, group);
        result.putParcelableArrayList(KEY_MEMBERSHIPS, new ArrayList<>(memberships));
        result.putString(KEY_PROXY_RESULT, PROXY_RESULT_SUCCEEDED);
        return result;
    }

    // Deletes then inserts inside runInTransaction, so the @Transaction readers above see either
    // the old data or the new, and an exception in any insert rolls back the deletes as well. A
    // null list leaves its table empty rather than unchanged, and t_inner_biz is left alone.
    @Transaction
    public void replaceAllData(List<UserPO> newUserPO,
                               List<MembershipPO> newMembershipPO,
                               List<GroupPO> newGroupPO) {
        runInTransaction(() -> {
            getGroupDao().deleteAll();
            getMembershipDao().deleteAll();
            getUserDao().deleteAll();
            if (newUserPO != null) {
                getUserDao().insertAndReturnIds(newUserPO.toArray(new UserPO[]{}));
            }
            if (newMembershipPO != null) {
                getMembershipDao().insertAll(newMembershipPO.toArray(new MembershipPO[]{}));
            }
            if (newGroupPO != null) {
                getGroupDao().insert(newGroupPO.toArray(new GroupPO[]{}));
            }
        });
    }

    // A null row is dropped silently; otherwise the single row goes to insertBizList.
    public void saveInnerBiz(InnerBizPO innerBiz) {
        if (innerBiz == null) {
            return;
        }
        getInnerBizDao().insertBizList(innerBiz);
    }

}
