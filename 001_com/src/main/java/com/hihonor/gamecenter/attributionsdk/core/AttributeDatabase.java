/*
 * Process-wide entry point to the SDK's SQLite database. A lazily created singleton wraps
 * DatabaseHelper, hands out readable or writable handles, and builds a per-app-key
 * AttributeTrackDao whose table it creates right away. A failing writable open is reported through
 * HiAnalyticsManager2 and turned into null, which the DAO methods check before touching the
 * database.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

public class AttributeDatabase {
    private static final String TAG = "AttributeDatabase";

    private static DatabaseHelper dbHelper;
    private String packageName = "";
    private static volatile AttributeDatabase instance;

    public static AttributeDatabase getInstance() {
        // The helper reference is refreshed on every call, even after the instance exists.
        dbHelper = DatabaseHelper.getInstance();
        if (instance == null) {
            synchronized (AttributeDatabase.class) {
                if (instance == null) {
                    instance = new AttributeDatabase();
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getReadableDatabase() {
        return dbHelper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        try {
            return dbHelper.getWritableDatabase();
        } catch (Exception e) {
            LinkedHashMap<String, String> exMap = new LinkedHashMap<>();
            exMap.put("message", e.getMessage() + "");
            exMap.put("data", "");
            HiAnalyticsManager2.getInstance().reportEvent(
                    "886100000101", exMap, packageName);
        }
        return null;
    }

    private void setPackageName(String packageName) {
        // Underscores become dots, so the app key com_example_game is reported as
        // com.example.game. The last createTrackDao call decides the name that getWritableDatabase
        // uses in its reports.
        this.packageName = packageName.replace("_", ".");
    }

    /**
     * createTrackDao
     *
     * @param appKey param
     * @return AttributeTrackDao
     */
    public AttributeTrackDao createTrackDao(String appKey) {
        setPackageName(appKey);
        AttributeTrackDaoImpl attributeTrackDaoImpl = new AttributeTrackDaoImpl(packageName, appKey);
        attributeTrackDaoImpl.createTable();
        return attributeTrackDaoImpl;
    }
}
