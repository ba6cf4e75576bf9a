package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@Entity
public final class UnionActivityInfoEntity {
    /**
     * 0 means not yet stored. The insert statement turns 0 into NULL so SQLite assigns the key,
     * and update and delete match rows only by this value.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoGrowthId;
    @ColumnInfo
    private int dailyLimit;
    @ColumnInfo
    private int dailyTimes;
    /**
     * Compared against a supplied time when expired rows are purged; only values above 0 and below
     * that time are removed.
     */
    @ColumnInfo
    private long endTime;
    @ColumnInfo
    private int totalLimit;
    @ColumnInfo
    private int totalTimes;
    /**
     * Not unique on its own; the DAO finds a row by this value together with the game package
     * name, openId and country code.
     */
    @ColumnInfo
    @NotNull
    private String id = "";
    /**
     * Defaults to -1, unlike the other int columns, which default to 0.
     */
    @ColumnInfo
    private int shieldLogic = -1;
    /**
     * Stored as plain text with no format check; an empty string is saved as-is.
     */
    @ColumnInfo
    @NotNull
    private String lastCheckDay = "";
    @ColumnInfo
    @NotNull
    private String gamePackageName = "";
    @ColumnInfo
    @NotNull
    private String openId = "";
    @ColumnInfo
    @NotNull
    private String countryCode = "";
    @ColumnInfo
    @NotNull
    private String lastShowDay = "";

    public final int getAutoGrowthId() {
        return this.autoGrowthId;
    }

    @NotNull
    public final String getCountryCode() {
        return this.countryCode;
    }

    public final int getDailyLimit() {
        return this.dailyLimit;
    }

    public final int getDailyTimes() {
        return this.dailyTimes;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    @NotNull
    public final String getGamePackageName() {
        return this.gamePackageName;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getLastCheckDay() {
        return this.lastCheckDay;
    }

    @NotNull
    public final String getLastShowDay() {
        return this.lastShowDay;
    }

    @NotNull
    public final String getOpenId() {
        return this.openId;
    }

    public final int getShieldLogic() {
        return this.shieldLogic;
    }

    public final int getTotalLimit() {
        return this.totalLimit;
    }

    public final int getTotalTimes() {
        return this.totalTimes;
    }

    public final void setAutoGrowthId(int autoGrowthId) {
        this.autoGrowthId = autoGrowthId;
    }

    public final void setCountryCode(@NotNull String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public final void setDailyTimes(int dailyTimes) {
        this.dailyTimes = dailyTimes;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setGamePackageName(@NotNull String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public final void setId(@NotNull String id) {
        this.id = id;
    }

    public final void setLastCheckDay(@NotNull String lastCheckDay) {
        this.lastCheckDay = lastCheckDay;
    }

    public final void setLastShowDay(@NotNull String lastShowDay) {
        this.lastShowDay = lastShowDay;
    }

    public final void setOpenId(@NotNull String openId) {
        this.openId = openId;
    }

    public final void setShieldLogic(int shieldLogic) {
        this.shieldLogic = shieldLogic;
    }

    public final void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public final void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }
}
