/*
 * Keeps the whitelist in a single row with id 0. Inserts replace that row, and reads return it
 * only while it has not expired. Times are stored in seconds.
 */
package unnamed;

import android.database.Cursor;

import com.hihonor.kitassistant.service.db.entity.FingerprintEntity;

import java.util.List;

/**
 * Stores the continue-scope signature whitelist as one row of fingerprint_white.
 */
public class FingerprintDao extends BaseDao {
    public FingerprintDao(DatabaseManager databaseManager) {
        super(databaseManager);
    }

    @Override
    public Object[] toValues(Object object) {
        FingerprintEntity entity = (FingerprintEntity) object;
        // A null or empty entity gives no values, so insertEntity writes nothing.
        if (entity == null || entity.isEmpty()) {
            return null;
        }
        // The fixed id 0 makes INSERT OR REPLACE overwrite the one row; save_time is the current
        // time in seconds.
        return new Object[] {0, JsonUtil.toJson(entity.getFingerprintWhiteList()), entity.getExpireTime(),
            System.currentTimeMillis() / 1000L};
    }

    public void insert(FingerprintEntity entity) {
        insertEntity("INSERT OR REPLACE INTO fingerprint_white (id, fingerprints, expire_time, save_time) "
            + "VALUES (?,?,?,?)", entity, "fingerprint_white");
    }

    /**
     * Null when there is no whitelist or it has expired.
     */
    public List<String> getFingerprints() {
        // Query arguments are bound as strings, so CAST forces a numeric comparison. For example,
        // with save_time 1000 and expire_time 3600, the row is read only while now is below 4600.
        try (Cursor cursor = query("SELECT fingerprints FROM fingerprint_white WHERE id = 0 AND CAST(? AS INTEGER) < save_time + expire_time",
            String.valueOf(System.currentTimeMillis() / 1000L))) {
            // No row, or an expired one.
            if (!cursor.moveToFirst()) {
                return null;
            }
            return JsonUtil.fromJsonList(cursor.getString(0), String.class);
        }
    }
}
