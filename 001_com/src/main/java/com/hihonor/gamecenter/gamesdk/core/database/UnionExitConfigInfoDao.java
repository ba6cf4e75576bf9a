/*
 * Stores and reconciles exit configurations in Room, with every row scoped by game package name
 * and openId. updateExitConfigs merges a remote list into the local rows: it deletes local ids
 * that are absent remotely, replaces rows whose version changed, refreshes buttons on unchanged
 * rows and resets their count on a new day, inserts new ids, and then writes each remote
 * configIndex. getCurrentExitConfig reads the result back as the lowest-indexed row that still has
 * a nonzero remainCount. The reset queries refill remainCount from each row's own exposeCount.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.collections.CollectionsKt;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DAO for {@link UnionExitConfigInfoEntity}.
 */
@Dao
public interface UnionExitConfigInfoDao {

    /**
     * No onConflict is given, so Room's default ABORT strategy applies; this is why a version
     * change deletes the stored row before inserting the new one.
     */
    @Insert
    void insert(@NotNull UnionExitConfigInfoEntity exitConfigInfoEntity);

    default void updateExitConfigs(@NotNull List<UnionExitConfigInfoEntity> remoteExitConfigs,
            @NotNull String gamePackageName,
            @NotNull String openId,
            long currentTime) {
        // A null result is treated as no local rows, so every remote entry goes down the plain
        // insert branch.
        List<String> localExitConfigs = getConfigIdList(gamePackageName, openId);
        if (localExitConfigs == null) {
            localExitConfigs = CollectionsKt.emptyList();
        }
        List<String> remoteExitConfigIds = new ArrayList<>();
        for (UnionExitConfigInfoEntity remoteExitConfig : remoteExitConfigs) {
            remoteExitConfigIds.add(remoteExitConfig.getId());
        }
        // 删除本地推荐位
        for (String localExitConfig : localExitConfigs) {
            // Example: local ids [a, b] and remote ids [b, c] delete a here, send b down the
            // existing-row branch, and insert c.
            if (!remoteExitConfigIds.contains(localExitConfig)) {
                deleteExitConfigById(gamePackageName, openId, localExitConfig);
                CoreLog.INSTANCE.d("Exit", "delete:" + localExitConfig);
            }
        }
        // configIndex is written after every branch, including fresh inserts, so the local order
        // always follows the remote list's values.
        for (UnionExitConfigInfoEntity remoteExitConfig : remoteExitConfigs) {
            UnionExitConfigInfoEntity localExitConfig;
            // This checks the id snapshot taken before the deletions; those removed ids are absent
            // remotely, so the stale snapshot cannot match them.
            if (localExitConfigs.contains(remoteExitConfig.getId())) {
                // 本地存在该配置
                localExitConfig =
                        getConfigByIdAndVersion(remoteExitConfig.getId(), remoteExitConfig.getVersion(),
                                remoteExitConfig.getGamePackageName(), remoteExitConfig.getOpenId());
                // getConfigByIdAndVersion only returns a row whose stored version differs from the
                // remote one, so non-null means the version changed and the remote row replaces it
                // entirely, including its counts.
                if (localExitConfig != null) {
                    // 版本变化
                    deleteExitConfigById(localExitConfig.getGamePackageName(), localExitConfig.getOpenId(),
                            localExitConfig.getId());
                    insert(remoteExitConfig);
                    CoreLog.INSTANCE.i("Exit", "version update:" + remoteExitConfig.getId());
                } else {
                    // When the version is the same, only the buttons column is overwritten; the
                    // stored remainCount and validTime are kept.
                    updateButtons(remoteExitConfig.getButtons(), remoteExitConfig.getId(), gamePackageName, openId);
                    // 已存在该推荐位，跨天时重置剩余展示次数
                    localExitConfig = getConfigById(remoteExitConfig.getId(), gamePackageName, openId);
                    // A nonzero day difference between now and the stored validTime triggers a
                    // reset. Example: validTime yesterday, remainCount 0, exposeCount 3 gives
                    // remainCount 3 and validTime now.
                    if (localExitConfig != null
                            && TimeUtils.INSTANCE.differentDays(currentTime, localExitConfig.getValidTime()) != 0) {
                        resetConfigRemainCount(remoteExitConfig.getId(), currentTime, gamePackageName, openId);
                        CoreLog.INSTANCE.d("Exit",
                                "reset:" + remoteExitConfig.getId() + " today");
                    }
                    CoreLog.INSTANCE.d("Exit",
                            "update:" + remoteExitConfig.getId() + ",index:" + remoteExitConfig.getConfigIndex());
                }
            } else {
                // 本地无该配置
                insert(remoteExitConfig);
                CoreLog.INSTANCE.d("Exit", "add:" + remoteExitConfig.getId());
            }
            // 更新排序
            updateConfigIndex(remoteExitConfig.getConfigIndex(), remoteExitConfig.getId(),
                    remoteExitConfig.getGamePackageName(), remoteExitConfig.getOpenId());
        }
    }

    @Query("SELECT id FROM UnionExitConfigInfoEntity WHERE gamePackageName=:gamePackageName AND openId=:openId")
    @Nullable
    List<String> getConfigIdList(
            @NotNull String gamePackageName, @NotNull String openId);

    @Query("SELECT * FROM UnionExitConfigInfoEntity WHERE id = :id  AND gamePackageName=:gamePackageName AND openId=:openId LIMIT 1")
    @Nullable
    UnionExitConfigInfoEntity getConfigById(
            @NotNull String id, @NotNull String gamePackageName, @NotNull String openId);

    /**
     * Rows with remainCount 0 are skipped, and a negative count also passes the filter. Example:
     * index 0 with count 0 and index 1 with count 2 returns index 1. The result is null when no
     * row qualifies.
     */
    @Query("SELECT * FROM UnionExitConfigInfoEntity WHERE gamePackageName=:gamePackageName AND openId=:openId "
            + "AND remainCount != 0 ORDER BY configIndex ASC LIMIT 1")
    @Nullable
    UnionExitConfigInfoEntity getCurrentExitConfig(
            @NotNull String gamePackageName, @NotNull String openId);

    /**
     * The match is on a version that differs from the given one, not an equal one.
     */
    @Query("SELECT * FROM UnionExitConfigInfoEntity WHERE id = :id AND version != :version  AND gamePackageName=:gamePackageName AND openId=:openId LIMIT 1")
    @Nullable
    UnionExitConfigInfoEntity getConfigByIdAndVersion(
            @NotNull String id, @NotNull String version, @NotNull String gamePackageName, @NotNull String openId);

    @Query("UPDATE UnionExitConfigInfoEntity SET configIndex=:configIndex WHERE gamePackageName=:gamePackageName AND "
            + "openId=:openId AND id=:id")
    void updateConfigIndex(
            int configIndex, @NotNull String id, @NotNull String gamePackageName, @NotNull String openId);

    @Query("UPDATE UnionExitConfigInfoEntity SET buttons=:buttons WHERE gamePackageName=:gamePackageName AND "
            + "openId=:openId AND id=:id")
    void updateButtons(
            @NotNull String buttons, @NotNull String id, @NotNull String gamePackageName, @NotNull String openId);

    /**
     * This writes an absolute count rather than decrementing in SQL, so the caller supplies the
     * new value.
     */
    @Query("UPDATE UnionExitConfigInfoEntity SET remainCount=:remainCount WHERE gamePackageName=:gamePackageName AND "
            + "openId=:openId AND id=:id")
    void updateRemainCount(
            int remainCount, @NotNull String id, @NotNull String gamePackageName, @NotNull String openId);

    /**
     * remainCount is copied from the same row's exposeCount column, and validTime becomes the
     * given time.
     */
    @Query("UPDATE UnionExitConfigInfoEntity SET validTime=:validTime, remainCount=exposeCount WHERE "
            + "id=:id AND gamePackageName=:gamePackageName AND openId=:openId")
    void resetConfigRemainCount(
            @NotNull String id, long validTime, @NotNull String gamePackageName, @NotNull String openId);

    /**
     * This is the same reset, applied to every row of this game and account with no day check.
     */
    @Query("UPDATE UnionExitConfigInfoEntity SET validTime=:validTime, remainCount=exposeCount WHERE "
            + "gamePackageName=:gamePackageName AND openId=:openId")
    void resetAllConfigRemainCount(long validTime, @NotNull String gamePackageName, @NotNull String openId);

    @Query("DELETE FROM UnionExitConfigInfoEntity WHERE gamePackageName=:gamePackageName AND openId=:openId")
    void deleteExitConfigs(@NotNull String gamePackageName, @NotNull String openId);

    @Query("DELETE FROM UnionExitConfigInfoEntity WHERE gamePackageName=:gamePackageName AND openId=:openId AND id=:id")
    void deleteExitConfigById(
            @NotNull String gamePackageName, @NotNull String openId, @NotNull String id);
}
