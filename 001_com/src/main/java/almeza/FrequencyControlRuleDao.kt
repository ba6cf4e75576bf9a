/*
 * Suspend storage of frequency-control rules. EventReporter passes a frequency-control id to
 * findRule to test for a missing rule, and saves fetched rules.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity

/**
 * Rules are found and deleted by key.
 */
interface FrequencyControlRuleDao {

    suspend fun loadAllRules(): MutableList<FrequencyControlRulesEntity>?

    suspend fun findRule(key: String): FrequencyControlRulesEntity?

    suspend fun saveRules(rules: List<FrequencyControlRulesEntity>)

    suspend fun deleteRule(key: String)
}
