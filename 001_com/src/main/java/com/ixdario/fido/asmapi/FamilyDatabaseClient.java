/*
 * Gives per-user access to a Room family database that exists only in the core process. forUser
 * hands out one shared client held through a soft reference. It builds a fresh client when the
 * user ID changes, when the old client was reclaimed, or after close. Every query and save first
 * runs checkOpen, then forwards to FamilyDatabase and passes SQLite or IllegalStateException
 * failures to FamilyDbErrors. The static currentUserId sets the database file name, so it must be
 * assigned before a client is constructed.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import androidx.room.Room;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;
import com.hihonor.id.family.data.source.database.FamilyDatabase;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FamilyDatabaseClient {
    /**
     * Written by forUser and read by the constructor; each client built afterwards names its file
     * from this value.
     */
    public static String currentUserId;
    public final Context appContext;
    /**
     * Set by close and read by forUser, which then replaces the client.
     */
    public volatile boolean closed;
    public final String databaseName;
    public final FamilyDatabase database;
    public final boolean isCoreProcess;

    /**
     * The soft reference lets the garbage collector drop an idle client, and forUser treats a
     * cleared reference like a closed one. The first instance is built when this holder class
     * initializes, using whatever currentUserId holds at that moment.
     */
    public static class InstanceHolder {
        public static SoftReference<FamilyDatabaseClient> instance = new SoftReference<>(new FamilyDatabaseClient());

        public static SoftReference<FamilyDatabaseClient> getInstance() {
            return instance;
        }

        public static SoftReference<FamilyDatabaseClient> setInstance(SoftReference<FamilyDatabaseClient> softReference) {
            instance = softReference;
            return softReference;
        }
    }

    /**
     * With the same ID as before, the cached client is reused unless it was reclaimed or closed;
     * Objects.equals treats two nulls as equal. With a different ID, for example the first call
     * while the stored ID is still null, the cached database is closed and currentUserId is
     * updated. Only then is the new client built, because its constructor derives the file name
     * from currentUserId.
     */
    public static synchronized FamilyDatabaseClient forUser(String userID) {
        FamilyDatabaseClient familyDatabaseClient;
        synchronized (FamilyDatabaseClient.class) {
            familyDatabaseClient = InstanceHolder.getInstance().get();
            if (Objects.equals(userID, currentUserId)) {
                if (familyDatabaseClient == null || familyDatabaseClient.closed) {
                    familyDatabaseClient = new FamilyDatabaseClient();
                    InstanceHolder.setInstance(new SoftReference<>(familyDatabaseClient));
                    LogX.i("FamilyDatabaseClient", "FamilyDatabaseClient refreshed. ", true);
                }
            } else {
                currentUserId = userID;
                if (familyDatabaseClient != null && familyDatabaseClient.database != null) {
                    familyDatabaseClient.database.close();
                }
                familyDatabaseClient = new FamilyDatabaseClient();
                InstanceHolder.setInstance(new SoftReference<>(familyDatabaseClient));
                LogX.i("FamilyDatabaseClient", "FamilyDatabaseClient for another userID. ", true);
            }
        }
        return familyDatabaseClient;
    }

    /**
     * Closing is destructive: after the Room database is closed, the file named databaseName is
     * deleted through the context. checkOpen runs first, so closing an already closed client goes
     * to FamilyDbErrors.
     */
    public synchronized void close() throws BizException {
        checkOpen();
        this.closed = true;
        this.database.close();
        if (this.appContext.deleteDatabase(this.databaseName)) {
            LogX.i("FamilyDatabaseClient", "Database deleted. ", true);
        }
    }

    /**
     * Checks run in a fixed order: non-core process, then a missing database, then the closed
     * flag. Outside the core process the database is also null, so the not-on-core-process error
     * is the one reported.
     */
    public final void checkOpen() throws BizException {
        if (!this.isCoreProcess) {
            LogX.e("FamilyDatabaseClient", "Invoking FamilyDatabaseProxy on non-core process or db not initialized. ", true);
            FamilyDbErrors.throwNotOnCoreProcessError();
        }
        if (this.database == null) {
            LogX.e("FamilyDatabaseClient", "Invoking FamilyDatabaseProxy on non-core process or db not initialized. ", true);
            FamilyDbErrors.throwDbNotInitializedError();
        }
        if (this.closed) {
            LogX.e("FamilyDatabaseClient", "Invoking closed FamilyDatabase. ", true);
            FamilyDbErrors.throwDbClosedError();
        }
    }

    /**
     * Both exception types are handed to FamilyDbErrors with their message, and the
     * IllegalStateException message is prefixed to say the database may be closed. The empty list
     * after that call is returned only if the call comes back normally.
     */
    public List<InnerBizPO> queryInnerBizList(String userID) throws BizException {
        checkOpen();
        try {
            return this.database.getInnerBizList(userID);
        } catch (SQLiteException sqliteEx) {
            FamilyDbErrors.throwSaveMembersError(sqliteEx.getMessage());
            return new ArrayList<>(0);
        } catch (IllegalStateException illEx) {
            FamilyDbErrors.throwSaveMembersError("database may be closed: " + illEx.getMessage());
            return new ArrayList<>(0);
        }
    }

    public GroupPO queryGroup(String userID) throws BizException {
        checkOpen();
        try {
            // getUserGroup yields a Bundle, and the group is read from its "group" key; an absent
            // key gives null.
            return this.database.getUserGroup(userID).getParcelable("group");
        } catch (SQLiteException sqliteEx) {
            FamilyDbErrors.throwGroupInfoError(sqliteEx.getMessage());
            return null;
        } catch (IllegalStateException illEx) {
            FamilyDbErrors.throwGroupInfoError("database may be closed: " + illEx.getMessage());
            return null;
        }
    }

    /**
     * Returns the Bundle from getGroupMembers unchanged; failures follow the queryInnerBizList
     * pattern, with null after the error call.
     */
    public Bundle queryBundle(String userID) throws BizException {
        checkOpen();
        try {
            return this.database.getGroupMembers(userID);
        } catch (SQLiteException sqliteEx) {
            FamilyDbErrors.throwGroupMembersError(sqliteEx.getMessage());
            return null;
        } catch (IllegalStateException illEx) {
            FamilyDbErrors.throwGroupMembersError("database may be closed: " + illEx.getMessage());
            return null;
        }
    }

    /**
     * All three lists go to replaceAllData in one call; nothing is returned, so a failure shows
     * only through FamilyDbErrors.
     */
    public void saveFamilyData(List<UserPO> users, List<MembershipPO> members, List<GroupPO> groups) throws BizException {
        checkOpen();
        try {
            this.database.replaceAllData(users, members, groups);
        } catch (SQLiteException sqliteEx) {
            FamilyDbErrors.throwSaveMembersError(sqliteEx.getMessage());
        } catch (IllegalStateException illEx) {
            FamilyDbErrors.throwSaveMembersError("database may be closed: " + illEx.getMessage());
        }
    }

    public void saveInnerBiz(InnerBizPO innerBiz) throws BizException {
        checkOpen();
        try {
            this.database.saveInnerBiz(innerBiz);
        } catch (SQLiteException sqliteEx) {
            FamilyDbErrors.throwSaveMembersError(sqliteEx.getMessage());
        } catch (IllegalStateException illEx) {
            FamilyDbErrors.throwSaveMembersError("database may be closed: " + illEx.getMessage());
        }
    }

    /**
     * Without an application context or outside the core process, every field is left null and
     * isCoreProcess is false, so each later call stops in checkOpen. Otherwise the file name is
     * "family_" followed by the SHA-256 of currentUserId, which gives each user a separate
     * database file.
     */
    public FamilyDatabaseClient() {
        this.closed = false;
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null || !ProcessUtil.isCoreProcess(context)) {
            this.isCoreProcess = false;
            this.appContext = null;
            this.databaseName = null;
            this.database = null;
            return;
        }
        this.isCoreProcess = true;
        this.appContext = context;
        this.databaseName = "family_" + Sha256Utils.sha256(currentUserId);
        this.database = Room.databaseBuilder(context, FamilyDatabase.class, this.databaseName).build();
    }
}
