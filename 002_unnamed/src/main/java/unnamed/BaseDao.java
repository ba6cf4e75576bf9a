package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.kitassistant.service.log.LogUtil;

/**
 * SQL access shared by the plug-in's DAOs. Values always go in as parameters.
 */
public abstract class BaseDao {
    public final DatabaseManager databaseManager;

    public BaseDao(DatabaseManager databaseManager) {
        this.databaseManager = databaseManager;
    }

    /**
     * The row values of an entity in the column order of the DAO's insert statement.
     */
    public abstract Object[] toValues(Object object);

    public SQLiteDatabase getDatabase() {
        return databaseManager.openDatabase();
    }

    /**
     * Runs the query and returns its rows in a cursor that stays readable after the database is
     * released.
     */
    public Cursor query(String sql, String... args) {
        SQLiteDatabase db = getDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            MatrixCursor copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(i) : cursor.getString(i);
                }
                copy.addRow(row);
            }
            return copy;
        } finally {
            databaseManager.releaseDatabase(db);
        }
    }

    public void execute(String sql, Object... args) {
        SQLiteDatabase db = getDatabase();
        try {
            db.execSQL(sql, args);
        } finally {
            databaseManager.releaseDatabase(db);
        }
    }

    /**
     * Writes one entity with the given insert statement; the table name is for the log.
     */
    public void insertEntity(String sql, Object entity, String table) {
        Object[] values = toValues(entity);
        if (values == null) {
            return;
        }
        try {
            execute(sql, values);
        } catch (Exception e) {
            LogUtil.error("KitAssistantService:ERROR_7.0.3.300",
                "KitAssistantDao--->insert data {" + table + "} error = " + e);
        }
    }

    public boolean isEmpty(Cursor cursor) {
        return cursor == null || cursor.getCount() <= 0;
    }
}
