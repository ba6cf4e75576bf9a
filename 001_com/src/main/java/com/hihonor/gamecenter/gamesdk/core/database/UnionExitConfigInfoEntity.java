/*
 * Holds one stored exit-configuration row, tied to a game package name and an openId, and mapped
 * by Room to the table named after this class. Room uses the no-argument constructor and the
 * setters when it rebuilds rows from the database. The five-argument constructor builds a new row
 * from an ExitDataBean plus caller-supplied index, openId, package name and valid time. In doing
 * so it turns the bean's button list into one JSON string and starts the remaining count at the
 * expose count. String fields default to empty strings and their setters reject null, so every one
 * of them fits the NOT NULL TEXT columns in the schema.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitDataBean;
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil;

import org.jetbrains.annotations.NotNull;

/**
 * No tableName is given, so Room uses the class name as the table name, which matches the
 * UnionExitConfigInfoEntity table created in UnionSDKDatabase_Impl.
 */
@Entity
public final class UnionExitConfigInfoEntity {

    /**
     * With autoGenerate, an insert that leaves this at 0 lets SQLite assign the next id. Because
     * the column is AUTOINCREMENT, ids freed by deleted rows are not handed out again.
     */
    @PrimaryKey(autoGenerate = true)
    private int autoGrowthId;

    @ColumnInfo
    @NotNull
    private String backgroundImage = "";

    @ColumnInfo
    @NotNull
    private String link = "";

    @ColumnInfo
    @NotNull
    private String id = "";

    @ColumnInfo
    private int exposeCount;

    @ColumnInfo
    @NotNull
    private String version = "";

    /**
     * Stored as a single TEXT value holding JSON text, not as a list. Code that reads it back must
     * parse it again.
     */
    @ColumnInfo
    @NotNull
    private String buttons = "";

    @ColumnInfo
    private int configIndex;

    /**
     * Stored apart from exposeCount: the bean constructor gives both the same start value, and
     * afterwards each can be changed through its own setter without touching the other.
     */
    @ColumnInfo
    private int remainCount;

    @ColumnInfo
    @NotNull
    private String gamePackageName = "";

    @ColumnInfo
    @NotNull
    private String openId = "";

    @ColumnInfo
    private long validTime;

    @ColumnInfo
    @NotNull
    private String extendData = "";

    /**
     * Leaves every field at its default (0 or an empty string); each value is then filled in
     * through the setters.
     */
    public UnionExitConfigInfoEntity() {
    }

    public final int getAutoGrowthId() {
        return autoGrowthId;
    }

    @NotNull
    public final String getBackgroundImage() {
        return backgroundImage;
    }

    @NotNull
    public final String getButtons() {
        return buttons;
    }

    public final int getConfigIndex() {
        return configIndex;
    }

    public final int getExposeCount() {
        return exposeCount;
    }

    @NotNull
    public final String getExtendData() {
        return extendData;
    }

    @NotNull
    public final String getGamePackageName() {
        return gamePackageName;
    }

    @NotNull
    public final String getId() {
        return id;
    }

    @NotNull
    public final String getLink() {
        return link;
    }

    @NotNull
    public final String getOpenId() {
        return openId;
    }

    public final int getRemainCount() {
        return remainCount;
    }

    public final long getValidTime() {
        return validTime;
    }

    @NotNull
    public final String getVersion() {
        return version;
    }

    public final void setAutoGrowthId(int autoGrowthId) {
        this.autoGrowthId = autoGrowthId;
    }

    /**
     * Every String setter throws when given null, so a null can never be written into one of the
     * NOT NULL text columns.
     */
    public final void setBackgroundImage(@NotNull String backgroundImage) {
        Intrinsics.checkNotNullParameter(backgroundImage, "<set-?>");
        this.backgroundImage = backgroundImage;
    }

    public final void setButtons(@NotNull String buttons) {
        Intrinsics.checkNotNullParameter(buttons, "<set-?>");
        this.buttons = buttons;
    }

    public final void setConfigIndex(int configIndex) {
        this.configIndex = configIndex;
    }

    public final void setExposeCount(int exposeCount) {
        this.exposeCount = exposeCount;
    }

    public final void setExtendData(@NotNull String extendData) {
        Intrinsics.checkNotNullParameter(extendData, "<set-?>");
        this.extendData = extendData;
    }

    public final void setGamePackageName(@NotNull String gamePackageName) {
        Intrinsics.checkNotNullParameter(gamePackageName, "<set-?>");
        this.gamePackageName = gamePackageName;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setLink(@NotNull String link) {
        Intrinsics.checkNotNullParameter(link, "<set-?>");
        this.link = link;
    }

    public final void setOpenId(@NotNull String openId) {
        Intrinsics.checkNotNullParameter(openId, "<set-?>");
        this.openId = openId;
    }

    public final void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public final void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public final void setVersion(@NotNull String version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    /**
     * Lists all thirteen columns, including autoGrowthId, and puts single quotes around the string
     * values so empty strings are visible.
     */
    @Override
    @NotNull
    public String toString() {
        return "UnionExitConfigInfoEntity(autoGrowthId=" + this.autoGrowthId + ", backgroundImage='" + this.backgroundImage + "', link='" + this.link + "', id='" + this.id + "', exposeCount=" + this.exposeCount + ", version='" + this.version + "', buttons='" + this.buttons + "', configIndex=" + this.configIndex + ", remainCount=" + this.remainCount + ", gamePackageName='" + this.gamePackageName + "', openId='" + this.openId + "', validTime=" + this.validTime + ", extendData='" + this.extendData + "')";
    }

    /**
     * Copies the display fields from the bean and takes configIndex, openId, gamePackageName and
     * validTime from the caller. autoGrowthId stays 0 so that the first insert assigns it. All
     * three object parameters are checked for null before any field is set.
     */
    public UnionExitConfigInfoEntity(int configIndex, @NotNull String openId, @NotNull String gamePackageName, long validTime, @NotNull ExitDataBean exitConfigBean) {
        this();
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(gamePackageName, "gamePackageName");
        Intrinsics.checkNotNullParameter(exitConfigBean, "exitConfigBean");
        this.backgroundImage = exitConfigBean.getBackgroundImage();
        this.link = exitConfigBean.getLink();
        this.id = exitConfigBean.getId();
        this.exposeCount = exitConfigBean.getExposeCount();
        this.version = exitConfigBean.getVersion();
        // Flattens the bean's button list into JSON through GsonUtil, so that it fits the single
        // TEXT column.
        this.buttons = GsonUtil.INSTANCE.toJson(exitConfigBean.getButtons());
        this.configIndex = configIndex;
        // Starts the remaining count at the bean's expose count. For example, a bean with
        // exposeCount 3 gives a row with exposeCount 3 and remainCount 3.
        this.remainCount = exitConfigBean.getExposeCount();
        this.gamePackageName = gamePackageName;
        this.openId = openId;
        this.validTime = validTime;
        this.extendData = exitConfigBean.getExtendData();
    }
}
