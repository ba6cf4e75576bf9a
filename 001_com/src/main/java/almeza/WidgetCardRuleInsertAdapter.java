/*
 * Room insertion adapter for widget_card_rule_info. createQuery gives an INSERT OR REPLACE with
 * five placeholders, and bind fills it from one WidgetCardRuleEntity, once per entity in a batch.
 */
package almeza;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity;

/**
 * card event 插入规则
 *
 */
public final class WidgetCardRuleInsertAdapter extends EntityInsertionAdapter<WidgetCardRuleEntity> {
    public WidgetCardRuleInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WidgetCardRuleEntity localRuleInfos) {
        // ruleId is bound as a number with no null check. The four text columns after it become
        // SQL NULL when their getter returns null. Placeholder positions follow the column order
        // in createQuery.
        statement.bindLong(1, localRuleInfos.getRuleId());
        if (localRuleInfos.getPkgName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, localRuleInfos.getPkgName());
        }
        if (localRuleInfos.getFingerPrint() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, localRuleInfos.getFingerPrint());
        }
        if (localRuleInfos.getClassName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, localRuleInfos.getClassName());
        }
        if (localRuleInfos.getMediaRuleList() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, localRuleInfos.getMediaRuleList());
        }
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `widget_card_rule_info` (`ruleId`,`pkgName`,`fingerPrint`,`className`,`mediaRuleList`) VALUES (?,?,?,?,?)";
    }
}
