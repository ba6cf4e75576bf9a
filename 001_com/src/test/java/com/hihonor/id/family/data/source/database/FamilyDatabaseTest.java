/*
 * Runs the family Room database in memory, fills it through replaceAllData and reads it back with
 * getGroupMembers. The returned Bundle carries a proxyResult string plus group, memberships and
 * users entries. Each test gets a fresh database from open and loses it in close, so no rows cross
 * tests. The first test checks that what a caller gets depends on its membership row. The second
 * checks that a replace that throws leaves the earlier rows readable.
 */
package com.hihonor.id.family.data.source.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import androidx.room.Room;

import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The family cache: what replaceAllData stores, getGroupMembers reads back through the Room DAOs. */
@RunWith(RobolectricTestRunner.class)
public class FamilyDatabaseTest {
    private FamilyDatabase database;

    @Before
    public void open() {
        // In-memory, so nothing outlives close. allowMainThreadQueries lets the test call the DAOs
        // directly on the Robolectric main thread, which Room otherwise refuses.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FamilyDatabase.class)
            .allowMainThreadQueries()
            .build();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Builds a user row keyed by its digest, with the id derived from it (user("owner") gets
     * userID id-owner) and a fixed creation time, so rows differ only by digest.
     */
    private static UserPO user(String digest) {
        UserPO user = new UserPO();
        user.userIDDigest = digest;
        user.userID = "id-" + digest;
        user.createdTime = new Date(1000L);
        return user;
    }

    private static MembershipPO membership(String group, String user, int role, int status) {
        MembershipPO membership = new MembershipPO();
        membership.groupIDDigest = group;
        membership.userIDDigest = user;
        membership.role = role;
        membership.status = status;
        return membership;
    }

    @Test
    public void membersOfTheCallersGroupDependOnItsRole() {
        GroupPO group = new GroupPO();
        group.groupIDDigest = "g1";
        group.groupID = "group-1";
        // Three g1 rows: owner (role 0) and member (role 1) both at status 3, pending at status 1.
        // The owner gets all three back, the member only the two at status 3, and pending none.
        List<MembershipPO> memberships = Arrays.asList(membership("g1", "owner", 0, 3),
            membership("g1", "member", 1, 3), membership("g1", "pending", 1, 1));
        database.replaceAllData(Arrays.asList(user("owner"), user("member"), user("pending")), memberships,
            Arrays.asList(group));

        Bundle asOwner = database.getGroupMembers("owner");
        assertEquals("succeeded", asOwner.getString("proxyResult"));
        assertEquals("group-1", ((GroupPO) asOwner.getParcelable("group")).groupID);
        // The owner's list includes the pending row, unlike the member's below.
        assertEquals(3, asOwner.getParcelableArrayList("memberships").size());

        // A member sees only the active rows of its group.
        Bundle asMember = database.getGroupMembers("member");
        ArrayList<MembershipPO> seen = asMember.getParcelableArrayList("memberships");
        assertEquals(2, seen.size());
        for (MembershipPO row : seen) {
            assertEquals(3, row.status);
        }
        // The users follow the memberships returned: two rows, two users.
        assertEquals(2, asMember.getParcelableArrayList("users").size());

        // No active membership: nothing is found.
        assertTrue("failed".equals(database.getGroupMembers("pending").getString("proxyResult")));
    }

    @Test
    public void aFailedReplaceKeepsTheOldRows() {
        GroupPO group = new GroupPO();
        group.groupIDDigest = "g1";
        // This first replace seeds the rows that must survive the failing one.
        database.replaceAllData(Arrays.asList(user("owner")), Arrays.asList(membership("g1", "owner", 0, 3)),
            Arrays.asList(group));

        // A group row without its digest breaks the NOT NULL key, so the last insert throws.
        assertThrows(SQLiteException.class, () -> database.replaceAllData(Arrays.asList(user("other")),
            Arrays.asList(membership("g2", "other", 0, 3)), Arrays.asList(new GroupPO())));

        // Reading after the throw still gives succeeded and group g1, so the failed replace did
        // not clear the first replace's rows.
        Bundle kept = database.getGroupMembers("owner");
        assertEquals("succeeded", kept.getString("proxyResult"));
        assertEquals("g1", ((GroupPO) kept.getParcelable("group")).groupIDDigest);
    }
}
