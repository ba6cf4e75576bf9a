package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The plug-in's permission cache database: package_permission (permissions per package),
 * package_cache (packages waiting for a refresh) and fingerprint_white (the continue-scope
 * signature whitelist).
 */
public final class DatabaseManager {
    private static DatabaseManager instance;

    private final Context context;

    private final SQLiteOpenHelper openHelper;

    private DatabaseManager(Context context) {
        this.context = context;
        this.openHelper = new SQLiteOpenHelper(context, "kit_assistant_service.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS package_permission (package_name TEXT PRIMARY KEY, "
                    + "app_id TEXT, app_name TEXT, app_icon TEXT, fingerprints TEXT, scopes TEXT, "
                    + "expire_time INTEGER, save_time INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS package_cache (package_name TEXT PRIMARY KEY, "
                    + "app_id TEXT, fingerprints TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS fingerprint_white (id INTEGER PRIMARY KEY, "
                    + "fingerprints TEXT, expire_time INTEGER, save_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DatabaseManager(appContext);
        }
        return instance;
    }

    public PackagePermissionDao getPackagePermissionDao() {
        return new PackagePermissionDao(this);
    }

    public PackageCacheDao getPackageCacheDao() {
        return new PackageCacheDao(this);
    }

    public FingerprintDao getFingerprintDao() {
        return new FingerprintDao(this);
    }

    /**
     * SQLiteOpenHelper keeps the database open and hands the same connection pool to every caller,
     * so all threads share one open database.
     */
    public SQLiteDatabase openDatabase() {
        return openHelper.getWritableDatabase();
    }

    /**
     * The shared database stays open while the process runs; a caller only hands its use back.
     */
    public void releaseDatabase(SQLiteDatabase db) {
    }
}
