/*
 * Wraps each call on the monitor install-source table in a catch-all, so any Throwable the DAO
 * raises is logged under TAG instead of being thrown to the caller. Each method takes a
 * MonitorDatabase that may be null and asks it for a MonitorInstallSourceDao. If either one is
 * null, the work is skipped without notice. The two write paths turn null text fields into empty
 * strings and set createTime to the current clock. deleteOverdueMonitorInstallSource later
 * compares createTime against a 90-day cutoff. The singleton INSTANCE keeps no state, so the
 * methods can be called in any order.
 */
package com.hihonor.gamecenter.gamesdk.core.database;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * monitor database operation manager
 */
public final class MonitorInstallDaoBaseManager {
    @NotNull
    public static final String TAG = "MonitorInstallDaoBaseManager";
    /**
     * entries older than this (90 days in milliseconds) are overdue
     */
    public static final long TIME_INTERVAL = 7776000000L;
    /**
     * Single shared instance; the private constructor below blocks any other instance, and the
     * object has no fields to share between calls.
     */
    @NotNull
    public static final MonitorInstallDaoBaseManager INSTANCE = new MonitorInstallDaoBaseManager();

    private MonitorInstallDaoBaseManager() {
    }

    /**
     * find {@link MonitorInstallSourceEntity}
     * @param database the interface for database access operations
     * @param packageName packageName of app
     * @return {@link MonitorInstallSourceEntity}
     */
    @Nullable
    public final MonitorInstallSourceEntity queryMonitorInstallSource(@Nullable final MonitorDatabase database,
                                                                @NotNull final String packageName) {
        // This check runs before the try block, so a null packageName throws to the caller instead
        // of being caught and logged.
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Stays null unless a row is found. A null return therefore covers several cases: no
        // database, no DAO, no matching row, or a query that threw.
        MonitorInstallSourceEntity queryData = null;
        Object result;
        try {
            if (null != database) {
                MonitorInstallSourceDao queryDao = database.monitorInstallSourceDao();
                if (null != queryDao) {
                    queryData = queryDao.findByPackageName(packageName);
                }
            }
            // Logs true when nothing was found, so a missing row can be told apart from a failure
            // in the log.
            CoreLog.INSTANCE.d(TAG, "queryMonitorInstallSource queryData is null  =, " + (queryData == null));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        // result holds Unit on success or the caught Throwable, and only the Throwable is logged.
        // The same pattern closes every method here.
        Throwable throwable = (result instanceof Throwable ? (Throwable) result : null);
        if (throwable != null) {
            CoreLog.INSTANCE.d(TAG, "queryMonitorInstallSource fail, " + throwable);
        }
        // Returned even after an exception; it is null if the query threw before it could assign a
        // value.
        return queryData;
    }

    /**
     * insert {@link MonitorInstallSourceEntity}
     * @param database the interface for database access operations
     * @param packageName packageName of app
     * @param installSource installSource of app
     * @param versionCode versionCode of app
     * @param versionName versionName of app
     * @param appName appName of app
     * @param fileSha256 fileSha256 of app
     */
    public final void insertMonitorInstallSource(@Nullable final MonitorDatabase database, @NotNull String packageName,
                                           @Nullable String installSource, @Nullable String versionCode,
                                           @Nullable String versionName, @Nullable String appName,
                                           @Nullable String fileSha256) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Object result;
        try {
            MonitorInstallSourceEntity data = new MonitorInstallSourceEntity();
            data.setPackageName(packageName);
            // Null fields become empty strings so the stored columns hold text. The DAO binder
            // would otherwise bind SQL NULL for them.
            if (null == installSource) {
                installSource = "";
            }
            data.setInstallSource(installSource);
            if (null == versionCode) {
                versionCode = "";
            }
            data.setVersionCode(versionCode);
            if (null == versionName) {
                versionName = "";
            }
            data.setVersionName(versionName);
            String sha256 = fileSha256;
            if (null == sha256) {
                sha256 = "";
            }
            data.setFileSha256(sha256);

            if (null == appName) {
                appName = "";
            }
            data.setAppName(appName);
            // createTime drives expiry. For example, a row written at time T is removed by the
            // first overdue cleanup that runs after T + 7776000000.
            data.setCreateTime(System.currentTimeMillis());
            if (null != database) {
                MonitorInstallSourceDao insertDao = database.monitorInstallSourceDao();
                if (null != insertDao) {
                    // The DAO inserts with INSERT OR REPLACE, so a row that conflicts with an
                    // existing key is replaced and does not raise an error.
                    insertDao.insert(data);
                }
            }
            CoreLog.INSTANCE.d(TAG, "insertMonitorInstallSource ");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable throwable = (result instanceof Throwable ? (Throwable) result : null);
        if (throwable != null) {
            CoreLog.INSTANCE.d(TAG, "insertMonitorInstallSource fail, " + throwable);
        }
    }

    /**
     * update {@link MonitorInstallSourceEntity}
     * @param database the interface for database access operations
     * @param packageName packageName of app
     * @param installSource installSource of app
     * @param versionCode versionCode of app
     * @param versionName versionName of app
     * @param appName appName of app
     * @param fileSha256 fileSha256 of app
     */
    public final void updateMonitorInstallSource(@Nullable final MonitorDatabase database, @org.jetbrains.annotations
        .NotNull String packageName, @Nullable String installSource, @Nullable String versionCode,
                                           @Nullable String versionName, @Nullable String appName,
                                           @Nullable String fileSha256) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Object result;
        try {
            // A fresh entity is built instead of loading the stored one, so every column is
            // overwritten. Fields not set here, such as extendStr, take whatever value a new
            // entity has.
            MonitorInstallSourceEntity data = new MonitorInstallSourceEntity();
            data.setPackageName(packageName);
            if (null == installSource) {
                installSource = "";
            }
            data.setInstallSource(installSource);
            if (null == versionCode) {
                versionCode = "";
            }
            data.setVersionCode(versionCode);
            if (null == versionName) {
                versionName = "";
            }
            data.setVersionName(versionName);
            String sha256 = fileSha256;
            if (null == sha256) {
                sha256 = "";
            }
            data.setFileSha256(sha256);

            String name = appName;
            if (null == name) {
                name = "";
            }
            data.setAppName(name);
            // Updating resets createTime to now, which restarts the 90-day expiry window for this
            // package.
            data.setCreateTime(System.currentTimeMillis());
            if (null != database) {
                MonitorInstallSourceDao updateDao = database.monitorInstallSourceDao();
                if (null != updateDao) {
                    // The UPDATE matches rows by packageName. If no row exists yet, nothing
                    // changes and no row is created, so insertMonitorInstallSource is the call
                    // that adds rows.
                    updateDao.update(data);
                }
            }
            CoreLog.INSTANCE.d(TAG, "updateMonitorInstallSource ");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable throwable = (result instanceof Throwable ? (Throwable) result : null);
        if (throwable != null) {
            CoreLog.INSTANCE.d(TAG, "updateMonitorInstallSource fail, " + throwable);
        }
    }

    /**
     * delete {@link MonitorInstallSourceEntity}
     * @param database the interface for database access operations
     * @param packageName packageName of app
     */
    public final void deleteMonitorInstallSource(@Nullable final MonitorDatabase database,
                                           @NotNull final String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Object result;
        try {
            if (null != database) {
                MonitorInstallSourceDao deleteDao = database.monitorInstallSourceDao();
                if (null != deleteDao) {
                    // Removes the row for this packageName; a package with no row makes this a
                    // no-op.
                    deleteDao.deleteByPackageName(packageName);
                }
            }
            CoreLog.INSTANCE.d(TAG, "deleteMonitorInstallSource ");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable throwable = (result instanceof Throwable ? (Throwable) result : null);
        if (throwable != null) {
            CoreLog.INSTANCE.d(TAG, "deleteMonitorInstallSource fail, " + throwable);
        }
    }

    /**
     * delete overdue {@link MonitorInstallSourceEntity}
     * @param database the interface for database access operations
     */
    public final void deleteOverdueMonitorInstallSource(@Nullable final MonitorDatabase database) {
        Object result;
        try {
            // Worked example: with a clock of 8000000000 ms, dueTime is 8000000000 - 7776000000 =
            // 224000000. Rows whose createTime is below that value are deleted.
            long dueTime = System.currentTimeMillis() - TIME_INTERVAL;
            if (null != database) {
                MonitorInstallSourceDao deleteDao = database.monitorInstallSourceDao();
                if (null != deleteDao) {
                    deleteDao.deleteByCreateTime(dueTime);
                }
            }
            CoreLog.INSTANCE.d(TAG, "deleteOverdueMonitorInstallSource ");
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = th;
        }
        Throwable throwable = (result instanceof Throwable ? (Throwable) result : null);
        if (throwable != null) {
            CoreLog.INSTANCE.d(TAG, "deleteOverdueMonitorInstallSource fail, " + throwable);
        }
    }
}
