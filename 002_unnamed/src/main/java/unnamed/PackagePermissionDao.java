/*
 * Stores and reads per-package permission records in the package_permission SQLite table. toValues
 * flattens an entity into the eight bind arguments used by insertAll, turning the fingerprint and
 * api lists into JSON text. readEntity reverses this from a cursor and parses that JSON back into
 * lists. insertAll, queryPermission and deletePermission log exceptions instead of throwing them.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.kitassistant.service.db.entity.PackagePermissionEntity;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.List;

public class PackagePermissionDao extends BaseDao {

    public PackagePermissionDao(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    // Column order matches the insert statement used in insertAll.
    @Override
    public Object[] toValues(Object object) {
        // A null object yields null, which insertAll skips. A non-entity object throws
        // ClassCastException here.
        PackagePermissionEntity entity = (PackagePermissionEntity) object;
        if (entity == null) {
            return null;
        }
        // Save time is kept in whole seconds, so 5,999 ms truncates to 5.
        long saveTime = System.currentTimeMillis() / 1000L;
        return new Object[] {
            entity.getPackageName(),
            entity.getAppId(),
            entity.getAppName(),
            entity.getIcon(),
            JsonUtil.toJson(entity.getFingerprint()),
            JsonUtil.toJson(entity.getApis()),
            entity.getExpireTime(),
            saveTime
        };
    }

    /**
     * Builds an entity from the cursor's first row only; any further rows are ignored.
     */
    public final PackagePermissionEntity readEntity(Cursor cursor) {
        if (isEmpty(cursor)) {
            return null;
        }
        // A missing column throws IllegalArgumentException here, which queryPermission catches and
        // turns into null.
        int keyCol = cursor.getColumnIndexOrThrow("package_name");
        int appIdCol = cursor.getColumnIndexOrThrow("app_id");
        int appNameCol = cursor.getColumnIndexOrThrow("app_name");
        int iconCol = cursor.getColumnIndexOrThrow("app_icon");
        int fpCol = cursor.getColumnIndexOrThrow("fingerprints");
        int apiCol = cursor.getColumnIndexOrThrow("scopes");
        int expireTimeCol = cursor.getColumnIndexOrThrow("expire_time");
        int savedTimeCol = cursor.getColumnIndexOrThrow("save_time");
        // A cursor with no row for the package yields null.
        if (!cursor.moveToFirst()) {
            return null;
        }
        String packageName = cursor.getString(keyCol);
        String appId = cursor.getString(appIdCol);
        String appName = cursor.getString(appNameCol);
        String icon = cursor.getString(iconCol);
        List<String> fp = JsonUtil.fromJsonList(cursor.getString(fpCol), String.class);
        List<PackagePermissionEntity.ApiCategory> apis =
            JsonUtil.fromJsonList(cursor.getString(apiCol), PackagePermissionEntity.ApiCategory.class);
        int expireTime = cursor.getInt(expireTimeCol);
        int savedTime = cursor.getInt(savedTimeCol);

        return new PackagePermissionEntity(packageName, appId, appName, icon, fp, apis, expireTime, savedTime);
    }

    public void insertAll(final List<PackagePermissionEntity> data) {
        // A null or empty list, or a missing database manager, returns without opening a
        // transaction.
        if (KitAssistantUtils.isNullOrEmpty(data) || databaseManager == null) {
            return;
        }
        // Locking the shared manager keeps the open, write and release sequence from interleaving
        // with other code that locks the same object.
        synchronized (databaseManager) {
            final SQLiteDatabase db = getDatabase();
            if (db != null) {
                try {
                    db.beginTransaction();
                    for (Object object : data) {
                        final Object[] values = toValues(object);
                        // Entries that toValues maps to null are skipped instead of failing the
                        // batch.
                        if (values != null && values.length > 0) {
                            // OR REPLACE makes a row that conflicts with an existing one replace
                            // it rather than abort the transaction.
                            db.execSQL("INSERT OR REPLACE INTO package_permission (package_name, app_id, app_name, app_icon, fingerprints, scopes, expire_time, save_time ) VALUES (?,?,?,?,?,?,?,?)",
                                values);
                        }
                    }
                    // An exception on any entry skips this call, so one bad entry also discards
                    // every entry written before it in the same batch.
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    LogUtil.error("KitAssistantService:ERROR_7.0.3.300",
                        "KitAssistantDao--->insert list data {package_permission} error = " + e);
                } finally {
                    // The transaction is ended and the database released on both success and
                    // failure; without setTransactionSuccessful the rows are rolled back.
                    db.endTransaction();
                    databaseManager.releaseDatabase(db);
                }
            }
        }
    }

    public void deletePermission(final String packageName) {
        try {
            // Deleting a package with no stored row changes nothing. Errors are logged and not
            // passed to the caller.
            execute("DELETE FROM package_permission WHERE package_name = ?", packageName);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "PackagePermissionDao--->deletePermission " +
                "package\uff1a{" + packageName + "} permission from {package_permission} error = " + e);
        }
    }

    public PackagePermissionEntity queryPermission(final String packageName) {
        Cursor cursor = null;
        try {
            cursor = query("SELECT * FROM package_permission WHERE package_name = ?", packageName);
            // Returns null both when no row exists and when the query or parsing throws, so
            // callers cannot tell these cases apart.
            return readEntity(cursor);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300", "PackagePermissionDao--->query " +
                "package\uff1a{" + packageName + "} permission from {package_permission} error = " + e);
        } finally {
            // The cursor is closed only after readEntity has finished reading from it.
            KitAssistantUtils.closeQuietly(cursor);
        }
        return null;
    }
}
