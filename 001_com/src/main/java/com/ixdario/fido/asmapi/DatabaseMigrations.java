package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 用于处理数据库架构的升级
 */
public final class DatabaseMigrations {
    /**
     * 升级方法，可做数据转换
     */
    public static void migrate(AutoMigrationSpec autoMigrationSpec, @NonNull SupportSQLiteDatabase db) {
    }

}
