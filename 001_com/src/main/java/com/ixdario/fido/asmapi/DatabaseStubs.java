/*
 * Stub database helpers: isSupported reports false for any database, and execSql throws
 * UnsupportedOperationException without running the statement.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseStubs {

    /**
     * Returns false whatever database is passed, including null.
     */
    public static boolean isSupported(SupportSQLiteDatabase supportSQLiteDatabase) {
        return false;
    }

    public static void execSql(
            SupportSQLiteDatabase supportSQLiteDatabase,
            @NonNull String sql,
            @SuppressLint("ArrayReturn") @Nullable Object[] params) {
        throw new UnsupportedOperationException();
    }

}
