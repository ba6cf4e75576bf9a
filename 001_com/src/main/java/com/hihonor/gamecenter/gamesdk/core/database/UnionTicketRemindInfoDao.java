/*
 * Declares the Room data-access contract for ticket reminder records. Callers look up a row by
 * type, package name and openId, then insert, update or delete it. Rows whose reminder window has
 * passed can be purged by time.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.hihonor.gamecenter.gamesdk.core.bean.UnionTicketRemindInfoEntity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface UnionTicketRemindInfoDao {

    @Query("SELECT * FROM UnionTicketRemindInfoEntity WHERE type=:type AND gamePackageName=:gamePackageName AND openId=:openId")
    @Nullable
    UnionTicketRemindInfoEntity findOldTime(@NotNull String type, @NotNull String gamePackageName, @NotNull String openId);

    @Insert
    void insert(@NotNull UnionTicketRemindInfoEntity unionTicketRemindInfoEntity);

    @Update
    void update(@NotNull UnionTicketRemindInfoEntity unionTicketRemindInfoEntity);

    @Delete
    void delete(@NotNull UnionTicketRemindInfoEntity unionTicketRemindInfoEntity);

    /**
     * A row is purged when lastUpdateDate plus showRateLimit is strictly below the given time. For
     * example, 1000+500 is below 1600, so that row is deleted.
     */
    @Query("DELETE FROM UnionTicketRemindInfoEntity WHERE (lastUpdateDate+showRateLimit)<:currentTimeMillis")
    void deleteByEndTime(long currentTimeMillis);
}
