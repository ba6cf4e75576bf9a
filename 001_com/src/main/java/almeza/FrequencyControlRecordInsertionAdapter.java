/*
 * Binds a FrequencyControlRecordEntity into an INSERT OR REPLACE statement on
 * frequency_control_record, so inserting a record whose unique key already exists replaces that
 * row.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity;

public final class FrequencyControlRecordInsertionAdapter extends EntityInsertionAdapter {
    public FrequencyControlRecordInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object value) {
        FrequencyControlRecordEntity entity = (FrequencyControlRecordEntity) value;
        if (entity.getFrequencyCtrlId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getFrequencyCtrlId());
        }
        if (entity.getFreqCtrlFlag() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getFreqCtrlFlag());
        }
        if (entity.getConditionId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getConditionId());
        }
        // Time values are bound as they are, with no conversion.
        statement.bindLong(4, entity.getInsertTime());
        statement.bindLong(5, entity.getEffectiveTimeValue());
        statement.bindLong(6, entity.getEffectiveTimePeriod());
        statement.bindLong(7, entity.getReportResult() ? 1L : 0L);
        if (entity.getExtra() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getExtra());
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `frequency_control_record` (`frequencyCtrlId`,`freqCtrlFlag`,`conditionId`,`insertTime`,`effectiveTimeValue`,`effectiveTimePeriod`,`reportResult`,`extra`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
