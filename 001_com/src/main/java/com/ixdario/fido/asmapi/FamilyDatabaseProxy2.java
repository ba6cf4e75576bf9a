/*
 * Serves a binder interface that reads and writes family, user and inner-biz data kept in a
 * per-user Room database, and it works only inside the core process. getInstance keeps one
 * instance per userId behind a weak reference and closes the previous user's database when the
 * userId changes. The constructor derives the database file name from the static userId. Each data
 * method checks isReady first and returns failResult when it fails; successful writes return a
 * Bundle with proxyResult "succeeded". The four membership methods return an empty Bundle without
 * touching the database.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.room.Room;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.id.family.data.entity.GroupPO;
import com.hihonor.id.family.data.entity.InnerBizPO;
import com.hihonor.id.family.data.entity.MembershipPO;
import com.hihonor.id.family.data.entity.UserPO;
import com.hihonor.id.family.data.source.database.FamilyDatabase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * This proxy object is used to interact with the Room database in core process.
 */
@Deprecated
public class FamilyDatabaseProxy2 extends FamilyDatabaseProxy.Stub {
    /**
     * Filled with proxyResult "failed" in the constructor and returned as the same object on every
     * failure, so any change made to it appears in all later failure results.
     */
    public final Bundle failResult = new Bundle();
    public final boolean coreProcess;
    public final Context context;
    public final String dbName;
    public final FamilyDatabase database;
    /**
     * Written by getInstance and queryAll and read by isReady, possibly on different binder
     * threads, hence volatile.
     */
    public volatile boolean closed = false;
    /**
     * The constructor reads this to name the database, so it must hold the target user before an
     * instance is built.
     */
    public static String userId = null;

    public static class InstanceHolder {
        /**
         * Runs the first time getInstance touches the holder, building an instance from whatever
         * userId is set at that moment.
         */
        public static WeakReference<FamilyDatabaseProxy2> instance = new WeakReference<>(new FamilyDatabaseProxy2());

        public static WeakReference<FamilyDatabaseProxy2> getInstance() {
            return instance;
        }

        public static WeakReference<FamilyDatabaseProxy2> setInstance(WeakReference<FamilyDatabaseProxy2> instance) {
            InstanceHolder.instance = instance;
            return instance;
        }
    }

    /**
     * A different userId always yields a new instance with its own database file, and the previous
     * instance's database is closed. The same userId reuses the cached instance while it is still
     * reachable and not closed, and rebuilds it otherwise.
     * Synchronized so userId and the holder change together.
     */
    public static synchronized FamilyDatabaseProxy2 getInstance(String userId) {
        // Example: the first call with "u1" loads the holder, which builds an instance for the old
        // userId. Because "u1" differs, that instance's database is closed, the static userId
        // becomes "u1", and a new instance is built and cached.
        FamilyDatabaseProxy2 inst = InstanceHolder.getInstance().get();
        if (!Objects.equals(userId, FamilyDatabaseProxy2.userId)) {
            if (inst != null && inst.database != null && !inst.closed) {
                inst.closed = true;
                inst.database.close();
            }
            // Must come before the constructor call below, since the constructor hashes this
            // static field into the file name.
            FamilyDatabaseProxy2.userId = userId;
            inst = new FamilyDatabaseProxy2();
            InstanceHolder.setInstance(new WeakReference<>(inst));
        } else if (inst == null || inst.closed) {
            inst = new FamilyDatabaseProxy2();
            InstanceHolder.setInstance(new WeakReference<>(inst));
        }
        return inst;
    }

    @Override
    public Bundle updateMembership(MembershipPO membershipPO) throws RemoteException {
        return new Bundle();
    }

    @Override
    public Bundle queryByKey(String key) {
        // A non-core process, a missing database or a closed instance all end here with the shared
        // failure Bundle.
        if (!isReady()) return failResult;
        List<InnerBizPO> innerBizSwitchStatusList = this.database.getInnerBizDao().queryByUserIdDigest(key);
        Bundle result = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList accepts only that
        // type.
        result.putParcelableArrayList("innerBizSwitchStatusList", new ArrayList<>(innerBizSwitchStatusList));
        return result;
    }

    @Override
    public Bundle saveInnerBizList(List<InnerBizPO> innerBizList) {
        if (!isReady()) return failResult;
        try {
            // The DAO takes an array, so the list is converted first; an SQLiteException is logged
            // and turned into failResult.
            this.database.getInnerBizDao().insertBizList(innerBizList.toArray(new InnerBizPO[0]));
            Bundle result = new Bundle();
            result.putString("proxyResult", "succeeded");
            return result;
        } catch (SQLiteException e) {
            LogX.e("FamilyDatabaseProxy", "Error occurred while saving statuses: " + e.getMessage(), true);
            return failResult;
        }
    }

    @Override
    public Bundle saveUserAndGroup(UserPO userPO, GroupPO groupPO) throws RemoteException {
        // Always answers with the failure Bundle and never writes the user or group.
        return failResult;
    }

    @Override
    public Bundle queryUser(String openId) {
        if (!isReady()) return failResult;
        // Returns the Bundle built by the database's getUserGroup for this openId unchanged.
        return this.database.getUserGroup(openId);
    }

    /**
     * Save both user data and family data.
     */
    @Override
    public Bundle saveAll(List<UserPO> userPO, List<MembershipPO> membershipPOS, List<GroupPO> groupPO) {
        if (!isReady()) return failResult;
        try {
            // replaceAllData receives all three lists in one call, and any SQLiteException it
            // raises is logged and turned into failResult.
            this.database.replaceAllData(userPO, membershipPOS, groupPO);
            Bundle result = new Bundle();
            result.putString("proxyResult", "succeeded");
            return result;
        } catch (SQLiteException e) {
            LogX.e("FamilyDatabaseProxy", "Error occurred while refreshing family: " + e.getMessage(), true);
            return failResult;
        }
    }

    /**
     * The checks run in a fixed order: process and database first, then the closed flag, and each
     * failure logs its own reason.
     */
    public final boolean isReady() {
        if (!this.coreProcess || this.database == null) {
            LogX.e("FamilyDatabaseProxy", "Invoking FamilyDatabaseProxy on non-core process or db not initialized. ", true);
            return false;
        }
        if (closed) {
            LogX.e("FamilyDatabaseProxy", "Invoking closed FamilyDatabase. ", true);
            return false;
        }
        return true;
    }

    @Override
    public Bundle queryMembership(MembershipPO membershipPO) throws RemoteException {
        return new Bundle();
    }

    @Override
    public Bundle queryAll() {
        // This closes and deletes the database instead of querying it. Afterwards every gated call
        // on this instance returns failResult. getInstance builds a new instance on its next call
        // instead of returning this closed one.
        if (!isReady()) return failResult;
        // Close the database and delete the file.
        closed = true;
        database.close();
        // The success Bundle is returned whether or not deleteDatabase reports a removed file;
        // only the log line depends on it.
        if (context.deleteDatabase(dbName)) {
            LogX.i("FamilyDatabaseProxy", "Database deleted. ", true);
        }
        Bundle result = new Bundle();
        result.putString("proxyResult", "succeeded");
        return result;
    }

    @Override
    public Bundle deleteMembership(MembershipPO membershipPO) throws RemoteException {
        return new Bundle();
    }

    @Override
    public Bundle deleteUser(String openId) {
        if (!isReady()) return failResult;
        // Returns the database's getGroupMembers result for this openId and deletes nothing
        // itself.
        return this.database.getGroupMembers(openId);
    }

    @Override
    public Bundle insertMembership(MembershipPO membershipPO) throws RemoteException {
        return new Bundle();
    }


    @Override
    public Bundle queryGroup(String openId) {
        if (!isReady()) return failResult;
        // Returns the Bundle from the database's getUserFamily for the given openId.
        return this.database.getUserFamily(openId);
    }

    public FamilyDatabaseProxy2() {
        // Filled before the process check, so an instance outside the core process still has a
        // valid failure result.
        this.failResult.putString("proxyResult", "failed");
        Context context = ApplicationContext.getInstance().getContext();
        // Outside the core process, or with no application context, all resources stay null, so
        // isReady rejects every gated call.
        if (context == null || !"com.hihonor.id:core".equals(ProcessUtil.getProcessName(context))) {
            // This proxy should only be used inside the core process.
            this.coreProcess = false;
            this.context = null;
            this.dbName = null;
            this.database = null;
        } else {
            this.coreProcess = true;
            this.context = context;
            // Hashing the userId gives each user a separate database file with the prefix family_.
            this.dbName = "family_" + Sha256Utils.sha256(userId);
            this.database = Room.databaseBuilder(this.context, FamilyDatabase.class, this.dbName)
                    .build();
        }
    }
}
