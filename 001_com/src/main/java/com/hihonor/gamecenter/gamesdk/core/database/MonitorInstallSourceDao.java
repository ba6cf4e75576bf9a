package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * dao for {@link MonitorInstallSourceEntity}
 */
@Dao
public interface MonitorInstallSourceDao {
    /**
     * query all the entity of {@link MonitorInstallSourceEntity}
     * @return List of {@link MonitorInstallSourceEntity}
     */
    @Query("SELECT * FROM monitorInstallSourceEntity")
    @NotNull
    List<MonitorInstallSourceEntity> loadAll();

    /**
     * query the entity of {@link MonitorInstallSourceEntity} by packageName
     * @param packageName current operation package
     * @return {@link MonitorInstallSourceEntity}
     */
    @Query("SELECT * FROM monitorInstallSourceEntity WHERE packageName=:packageName")
    @Nullable
    MonitorInstallSourceEntity findByPackageName(@NotNull String packageName);

    /**
     * insert the entity of {@link MonitorInstallSourceEntity}
     * @param monitorInstallSourceEntity entity of MonitorInstallSourceEntity
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MonitorInstallSourceEntity monitorInstallSourceEntity);

    /**
     * update the entity of {@link MonitorInstallSourceEntity}
     * @param monitorInstallSourceEntity entity of MonitorInstallSourceEntity
     */
    @Update
    void update(@NotNull MonitorInstallSourceEntity monitorInstallSourceEntity);

    /**
     * delete the entity of {@link MonitorInstallSourceEntity}
     * @param monitorInstallSourceEntity entity of MonitorInstallSourceEntity
     */
    @Delete
    void delete(@NotNull MonitorInstallSourceEntity monitorInstallSourceEntity);

    /**
     * delete data created before the given time
     * @param currentTimeMillis create time of entity
     */
    @Query("DELETE FROM monitorInstallSourceEntity WHERE createTime<:currentTimeMillis")
    void deleteByCreateTime(long currentTimeMillis);

    /**
     * delete the entity of {@link MonitorInstallSourceEntity} by packageName
     * @param packageName current operation package
     */
    @Query("DELETE FROM monitorInstallSourceEntity WHERE packageName=:packageName")
    void deleteByPackageName(@NotNull String packageName);

    /**
     * delete all
     */
    @Query("DELETE FROM monitorInstallSourceEntity")
    void deleteAll();
}
