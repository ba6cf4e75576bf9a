/*
 * Room insertion adapter that writes FrequencyControlRulesEntity objects into
 * frequency_control_rules. createQuery supplies an INSERT OR REPLACE with twelve placeholders, and
 * bind fills those placeholders from one entity. When the DAO inserts a list, the base class calls
 * bind once per entity on one compiled statement.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity;

/**
 * 插入所有的FrequencyControlRules
 */
public final class FrequencyControlRulesInsertAdapter extends EntityInsertionAdapter<FrequencyControlRulesEntity> {
    public FrequencyControlRulesInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * Each getter fills the placeholder at the same position as its column in createQuery,
     * counting from 1. Changing either list without the other shifts values into the wrong
     * columns. Null strings are bound as SQL NULL rather than as text.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, FrequencyControlRulesEntity model) {
        if (model.getFrequencyCtrlId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, model.getFrequencyCtrlId());
        }
        if (model.getFrequencyCtrlFlag() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, model.getFrequencyCtrlFlag());
        }
        if (model.getRuleId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, model.getRuleId());
        }
        if (model.getRuleSceneType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, model.getRuleSceneType());
        }
        if (model.getRuleCtlType() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, model.getRuleCtlType());
        }
        if (model.getEnterCondition() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, model.getEnterCondition());
        }
        if (model.getExitCondition() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, model.getExitCondition());
        }
        // Bound with no null check, unlike every other column in this method.
        statement.bindLong(8, model.getEffectiveTimeValue());
        if (model.getReportSwitch() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, model.getReportSwitch());
        }
        if (model.getExtra() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, model.getExtra());
        }
        if (model.getSessionId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, model.getSessionId());
        }
        // Unlike effectiveTimeValue, insertTime may be null. A null becomes SQL NULL; otherwise
        // the value is unboxed into bindLong.
        if (model.getInsertTime() == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, model.getInsertTime());
        }
    }

    /**
     * With OR REPLACE, a row that conflicts on a unique or primary-key constraint is deleted and
     * the new one written. Saving a rule whose key is already stored therefore overwrites it
     * instead of failing.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `frequency_control_rules` (`frequencyCtrlId`,`frequencyCtrlFlag`,`ruleId`,`ruleSceneType`,`ruleCtlType`,`enterCondition`,`exitCondition`,`effectiveTimeValue`,`reportSwitch`,`extra`,`sessionId`,`insertTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
