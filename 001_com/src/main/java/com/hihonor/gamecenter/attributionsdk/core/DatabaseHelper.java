/*
 * Lazily creates one SQLiteOpenHelper for the SDK's database file at version 1, using the context
 * held by ContextProvider. onCreate and onUpgrade do nothing, so the file starts with no tables.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database file, AttributionSdk.db. Its tables (one per app key) are made by the DAOs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "AttributionSdk.db";

    private static final int DB_VERSION = 1;

    private static volatile DatabaseHelper instance;

    private DatabaseHelper() {
        // The context is read only once, at first creation. ContextProvider.init has to run before
        // the first getInstance, or the helper is built without a context.
        super(ContextProvider.getInstance().getContext(), DB_NAME, null, DB_VERSION);
    }

    public static DatabaseHelper getInstance() {
        // Double-checked locking on a volatile field: only the first caller that takes the lock
        // builds the helper.
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
