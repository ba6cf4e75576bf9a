/*
 * Declares the Room data-access operations on the unionAnnouncementInfoEntity table: single-row
 * lookups, list reads filtered by one column or unfiltered, insert/update/delete of one entity,
 * and two bulk deletes. Room supplies the implementation, and each operation runs as a blocking
 * call.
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
public interface UnionAnnouncementInfoDao {
    @Nullable
    @Query("SELECT * FROM unionAnnouncementInfoEntity WHERE id=:id")
    UnionAnnouncementInfoEntity findByPkgVerName(@NotNull String id);

    /**
     * Matches on all three columns at once. A null argument matches nothing, because a comparison
     * with NULL is never true in SQL.
     */
    @Nullable
    @Query("SELECT * FROM unionAnnouncementInfoEntity WHERE id=:id AND gamePackageName=:gamePackageName AND countryCode=:countryCode")
    UnionAnnouncementInfoEntity findOldAnnouncement(@NotNull String id, @NotNull String gamePackageName, @NotNull String countryCode);

    @Nullable
    @Query("SELECT * FROM unionAnnouncementInfoEntity WHERE endTime=:endTime")
    List<UnionAnnouncementInfoEntity> findAllByPkgName(@Nullable String endTime);

    @Nullable
    @Query("SELECT * FROM unionAnnouncementInfoEntity WHERE gamePackageName=:gamePackageName")
    List<UnionAnnouncementInfoEntity> findAllByReplaceTargetPackageName(@Nullable String gamePackageName);

    @Insert
    void insert(@NotNull UnionAnnouncementInfoEntity entity);

    @Delete
    void delete(@NotNull UnionAnnouncementInfoEntity entity);

    @Update
    void update(@NotNull UnionAnnouncementInfoEntity entity);

    @NotNull
    @Query("SELECT * FROM unionAnnouncementInfoEntity")
    List<UnionAnnouncementInfoEntity> loadAll();

    /**
     * Rows whose endTime is 0, negative or NULL are kept. Only positive end times earlier than the
     * given instant are removed.
     */
    @Query("DELETE FROM unionAnnouncementInfoEntity WHERE endTime<:currentTimeMillis AND endTime>0")
    void deleteByEndTime(@Nullable Long currentTimeMillis);

    @Query("DELETE FROM unionAnnouncementInfoEntity")
    void deleteAll();
}
