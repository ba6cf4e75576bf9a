package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;

/**
 * Binds a FrequencyControlRecordEntity to the INSERT in createQuery. The bind indexes 1–8 must
 * follow that column order exactly, or values land in the wrong columns.
 */
public final class FrequencyControlRecordInsertionAdapter extends EntityInsertionAdapter {
    public FrequencyControlRecordInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        FrequencyControlRecordEntity frequencyControlRecordEntity = (FrequencyControlRecordEntity) obj;
        // Absent strings bind NULL; reportResult is stored as 1 or 0, which the DAO reads back as
        // non-zero = true.
        if (frequencyControlRecordEntity.getFrequencyCtrlId() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, frequencyControlRecordEntity.getFrequencyCtrlId());
        }
        if (frequencyControlRecordEntity.getFreqCtrlFlag() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, frequencyControlRecordEntity.getFreqCtrlFlag());
        }
        if (frequencyControlRecordEntity.getConditionId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, frequencyControlRecordEntity.getConditionId());
        }
        supportSQLiteStatement.bindLong(4, frequencyControlRecordEntity.getInsertTime());
        supportSQLiteStatement.bindLong(5, frequencyControlRecordEntity.getEffectiveTimeValue());
        supportSQLiteStatement.bindLong(6, frequencyControlRecordEntity.getEffectiveTimePeriod());
        supportSQLiteStatement.bindLong(7, frequencyControlRecordEntity.getReportResult() ? 1L : 0L);
        if (frequencyControlRecordEntity.getExtra() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, frequencyControlRecordEntity.getExtra());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: a row that conflicts on a unique key is replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `frequency_control_record` (`frequencyCtrlId`,`freqCtrlFlag`,`conditionId`,`insertTime`,`effectiveTimeValue`,`effectiveTimePeriod`,`reportResult`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
