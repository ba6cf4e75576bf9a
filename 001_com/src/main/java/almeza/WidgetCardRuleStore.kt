/*
 * Suspend store of widget card rules: save a WidgetCardRuleEntity list, clear them all, or look up
 * one rule text (nullable).
 */
package almeza

import com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity

interface WidgetCardRuleStore {
    suspend fun clearRules()

    suspend fun getRule(str: String, str2: String, str3: String): String?

    suspend fun saveRules(list: List<WidgetCardRuleEntity>)
}
