/*
 * Declares the Room queries for activity-info rows: single-row insert, update and delete matched
 * by the generated key, a lookup by four identifying fields, a full load, a full wipe, and expiry
 * of rows by end time.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UnionActivityInfoDao {
    @Delete
    void delete(@NotNull UnionActivityInfoEntity unionActivityInfoEntity);

    @Query("DELETE FROM unionActivityInfoentity")
    void deleteAll();

    /**
     * A row is removed only when its endTime is positive and earlier than the given time, so rows
     * left at endTime 0 are never cleared by this call.
     */
    @Query("DELETE FROM unionActivityInfoentity WHERE endTime<:currentTimeMillis AND endTime>0")
    void deleteByEndTime(long currentTimeMillis);

    /**
     * Returns null when no row matches. SQLite table names ignore case, so unionActivityInfoentity
     * names the same table as the entity.
     */
    @Query("SELECT * FROM unionActivityInfoentity WHERE id=:id AND gamePackageName=:gamePackageName AND openId=:openId AND countryCode=:countryCode")
    @Nullable
    UnionActivityInfoEntity findOldActivity(@NotNull String id, @NotNull String gamePackageName, @NotNull String openId, @NotNull String countryCode);

    @Insert
    void insert(@NotNull UnionActivityInfoEntity unionActivityInfoEntity);

    @Query("SELECT * FROM unionActivityInfoEntity")
    @NotNull
    List<UnionActivityInfoEntity> loadAll();

    @Update
    void update(@NotNull UnionActivityInfoEntity unionActivityInfoEntity);
}
