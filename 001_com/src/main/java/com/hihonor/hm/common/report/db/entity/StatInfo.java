package com.hihonor.hm.common.report.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 运营数据
 */
@Keep
@Entity(tableName = "stat_info")
public class StatInfo {
    /**
     * Tells how statValue combines across matching records. Only COUNT and SUM have factories in
     * this class.
     */
    public enum StatMethod {
        /**
         * 次数，
         * 每一个记录表示一次事件
         */
        COUNT,
        /**
         * 求和
         */
        SUM,
        /**
         * 最大值
         */
        MAX,
        /**
         * 最小值
         */
        MIN
    }

    /**
     * 生成次数统计
     * @param serviceTag Tag
     * @param eventId 事件ID
     * @param statObj 对象
     * @return bean
     */
    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String statObj) {
        // The dimension is null, and isSame still matches it against other null-dimension records.
        return newCount(serviceTag, eventId, null, statObj);
    }

    /**
     * 生成次数统计
     * @param serviceTag Tag
     * @param eventId 事件ID
     * @param dimension 维度
     * @param statObj 对象
     * @return bean
     */
    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String dimension, String statObj) {
        // id stays null so Room's autoGenerate assigns it on insert. date already holds the
        // creation time.
        StatInfo statInfo = new StatInfo(serviceTag, eventId);
        statInfo.dimension = dimension;
        statInfo.statObj = statObj;
        statInfo.statMethod = StatMethod.COUNT;
        // Each COUNT record stands for exactly one occurrence, so its value is fixed at 1. Three
        // matching COUNT records add up to 3.
        statInfo.statValue = 1L;
        return statInfo;
    }

    /**
     * 生成求和统计
     * @param serviceTag Tag
     * @param eventId 事件ID
     * @param statObj 对象
     * @param statValue 值
     * @return bean
     */
    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String statObj, long statValue) {
        return newSum(serviceTag, eventId, null, statObj, statValue);
    }

    /**
     * 生成求和统计
     * @param serviceTag Tag
     * @param eventId 事件ID
     * @param dimension 维度
     * @param statObj 对象
     * @param statValue 值
     * @return bean
     */
    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String dimension, String statObj, long statValue) {
        StatInfo statInfo = new StatInfo(serviceTag, eventId);
        statInfo.dimension = dimension;
        statInfo.statObj = statObj;
        statInfo.statMethod = StatMethod.SUM;
        statInfo.statValue = statValue;
        return statInfo;
    }

    /**
     * 自增ID
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @NonNull
    public Long id;

    /**
     * 业务标签
     */
    @ColumnInfo(name = "serviceTag")
    @NonNull
    public String serviceTag;

    /**
     * 事件ID
     */
    @ColumnInfo(name = "eventId")
    @NonNull
    public String eventId;

    /**
     * 事件维度
     */
    @Nullable
    @ColumnInfo(name = "dimension")
    public String dimension;

    /**
     * 统计对象
     */
    @ColumnInfo(name = "statObj")
    @NonNull
    public String statObj;

    /**
     * 统计的方法
     */
    @ColumnInfo(name = "statMethod")
    @NonNull
    public StatMethod statMethod;

    /**
     * 统计的值
     */
    @ColumnInfo(name = "statValue")
    @NonNull
    public Long statValue;

    /**
     * 事件记录日期
     */
    @ColumnInfo(name = "date", typeAffinity = ColumnInfo.TEXT)
    @NonNull
    public Date date = new Date();

    /**
     * Only the tag and event are set here. statObj, statMethod and statValue stay null until a
     * factory fills them, although they are marked NonNull.
     */
    public StatInfo(String serviceTag, String eventId) {
        this.serviceTag = serviceTag;
        this.eventId = eventId;
    }

    @NonNull
    public String getDateStr() {
        // The English locale keeps the digits ASCII whatever the device locale, and the default
        // time zone decides the day. A new formatter per call means no SimpleDateFormat instance
        // is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /**
     * Records match on serviceTag, eventId, dimension and statObj only. statMethod, statValue,
     * date and id are not compared, so a caller merging records must check those itself. Two null
     * dimensions count as equal; a null and a non-null dimension do not.
     */
    public boolean isSame(@NonNull StatInfo other) {
        return serviceTag.equals(other.serviceTag)
                && eventId.equals(other.eventId)
                && ((dimension == null && other.dimension == null) || (dimension != null && dimension.equals(other.dimension)))
                && statObj.equals(other.statObj);
    }
}
