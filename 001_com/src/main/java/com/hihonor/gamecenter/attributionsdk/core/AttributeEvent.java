/*
 * Row model and schema for one tracked attribution event. The string constants name the columns,
 * and createTableSql turns them into a CREATE TABLE statement for a given table. The getters and
 * setters carry values between a row and ContentValues or a Cursor in the DAO.
 */
package com.hihonor.gamecenter.attributionsdk.core;

/**
 * AttributeEvent实体类(表结构)
 */
public class AttributeEvent {
    public static final String TIME_KEY = "time";

    public static final String EVENT_KEY = "event";

    public static final String TRACKING_TYPE_KEY = "trackingType";

    public static final String PRIORITY_KEY = "priority";

    public static final String EXTRA_KEY = "extra";

    /**
     * primary key
     */
    public static final String ID_KEY = "id";

    /**
     * Public, unlike the other fields. The DAO leaves it out of writes so SQLite assigns it on
     * insert, and sets it only when reading rows back.
     */
    public long id;
    private long time = 0;
    private String event = "";
    private int trackingType = 0;
    private int priority = 0;
    private String extra = "";


    public String getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }

    public long getTime() {
        return time;
    }

    public int getTrackingType() {
        return trackingType;
    }

    /**
     * createTableSql
     *
     * @param tableName param
     * @return info
     */
    public static String createTableSql(String tableName) {
        // For table Attribute_abc this yields CREATE TABLE IF NOT EXISTS Attribute_abc(id INTEGER
        // PRIMARY KEY AUTOINCREMENT,time INTEGER,event TEXT,trackingType INTEGER,priority
        // INTEGER,extra TEXT). IF NOT EXISTS makes repeat calls harmless.
        String sb = "CREATE TABLE IF NOT EXISTS " +
                tableName +
                "(" +
                ID_KEY +
                " INTEGER PRIMARY KEY AUTOINCREMENT," +
                TIME_KEY +
                " INTEGER," +
                EVENT_KEY +
                " TEXT," +
                TRACKING_TYPE_KEY +
                " INTEGER," +
                PRIORITY_KEY +
                " INTEGER," +
                EXTRA_KEY +
                " TEXT" +
                ")";
        return sb;
    }

    public void setTrackingType(int trackingType) {
        this.trackingType = trackingType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
