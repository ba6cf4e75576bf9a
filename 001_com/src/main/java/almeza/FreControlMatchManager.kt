/*
 * Decides whether a stored frequency-control rule matches the behaviour recorded at the current
 * instant. startCountFreRules loads the rule, parses its entry conditions and passes them to
 * doMatchByPeriodType, which tries each condition in order and stops at the first match. For each
 * condition, matchByRelativeType or matchAbsoluteType builds day windows in a fixed GMT+8 zone,
 * queries behaviour rows per window, and stops early when a combined continuous-exposure day has
 * no exposure. The rows are then summed, or counted once per distinctId when deduplication
 * applies, and dispatchAction compares these totals with the condition's threshold, recursing once
 * for combine. No state is kept between calls: everything passes through parameters and
 * LocalDataManager's ruleDao and behaviorDao.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRulesEntity
import com.hihonor.hosmananger.frecontrol.data.database.model.UserBehaviorEntity
import com.hihonor.hosmananger.frecontrol.data.network.model.EnterConditionJson
import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo
import com.hihonor.hosmananger.frecontrol.data.network.model.FreMatchResultInfo
import java.lang.reflect.ParameterizedType
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.min

/**
 * Stateless singleton: every method works only on its arguments and on rows read through
 * LocalDataManager, so concurrent calls share nothing held here.
 */
object FreControlMatchManager {
    
    /**
     * Returns null only when no rule exists for the id. Otherwise it returns a result carrying the
     * rule's id and flag, where isFreMatchResult says whether any entry condition matched.
     */
    suspend fun startCountFreRules(
        freCtrlInfo: FreCtrlInfo,
        distinctId: String,
    ): FreMatchResultInfo? {
        // The instant is read once and passed down, so every window, cross-day start and query end
        // in this call is measured against the same moment.
        val currentTime = System.currentTimeMillis()
        
        // 获取规则
        val frequencyControlRulesEntity = LocalDataManager.ruleDao.findRule(
            freCtrlInfo.frequencyCtrlId
        )
        
        // A missing rule yields null rather than a non-match result, so null here means "no rule"
        // and is kept separate from "rule did not match".
        if (frequencyControlRulesEntity == null) {
            HosLogger.instance.logDebug("FreControlMatchManager startCountFreRules frequencyControlRulesEntity is null")
            return null
        }
        
        // 取规则表中的enterCondition，进行解析并判断
        val type: ParameterizedType = Types.newParameterizedType(
            List::class.java,
            EnterConditionJson::class.java
        )
        // The stored enterCondition is a JSON array of conditions, parsed with the Moshi
        // List<EnterConditionJson> type built above; a null column is passed as an empty string.
        val enterConditionList =
            JsonParser2.fromJson<List<EnterConditionJson>>(
                frequencyControlRulesEntity.enterCondition ?: "",
                type
            )
        if (enterConditionList.isNullOrEmpty()) {
            HosLogger.instance.logDebug(
                "FreControlMatchManager startCountFreRules frequencyCtrlId = " +
                        "${frequencyControlRulesEntity.frequencyCtrlId} rule is null or empty",
            )
            // With no conditions to test the rule cannot match. This result has no conditionId or
            // action and, unlike the final return, does not set distinctId.
            return FreMatchResultInfo(
                frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                frequencyCtrlFlag = frequencyControlRulesEntity.frequencyCtrlFlag ?: "",
                isFreMatchResult = false
            )
        }
        
        // The returned object gives conditionId, action, type and period. Its effectiveTimePeriod
        // is still in the unit read from the condition, and it is scaled below.
        val freMatchResultInfo = doMatchByPeriodType(
            enterConditionList,
            currentTime,
            frequencyControlRulesEntity,
            distinctId
        )
        HosLogger.instance.logInfo(
            "FreControlMatchManager startCountFreRules frequencyCtrlId = " +
                    "${frequencyControlRulesEntity.frequencyCtrlId} isMatchFre = ${freMatchResultInfo.isFreMatchResult}" +
                    ",action type = ${freMatchResultInfo.action}" +
                    ",effectiveTimePeriod = ${freMatchResultInfo.effectiveTimePeriod}",
        )
        // effectiveTimePeriod is multiplied by 60 * 1000: a condition value of 30 becomes
        // 1,800,000 ms, and -1 becomes -60,000. A null value gives 0. effectiveTimeValue is copied
        // unchanged from the rule.
        return FreMatchResultInfo(
            frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
            frequencyCtrlFlag = frequencyControlRulesEntity.frequencyCtrlFlag ?: "",
            conditionId = freMatchResultInfo.conditionId,
            isFreMatchResult = freMatchResultInfo.isFreMatchResult,
            action = freMatchResultInfo.action,
            frequencyControlType = freMatchResultInfo.frequencyControlType,
            effectiveTimePeriod = (freMatchResultInfo.effectiveTimePeriod ?: 0) * 60 * 1000,
            effectiveTimeValue = frequencyControlRulesEntity.effectiveTimeValue
        ).apply { this.distinctId = distinctId }
    }
    
    /**
     * Walks the conditions in list order and returns a match for the first one whose period
     * matcher returns true. Later conditions are not evaluated once one matches.
     */
    suspend fun doMatchByPeriodType(
        enterConditionList: List<EnterConditionJson>,
        currentTime: Long,
        frequencyControlRulesEntity: FrequencyControlRulesEntity,
        distinctId: String,
    ): FreMatchResultInfo {
        // Because the first match wins, reordering the stored conditions can change which action
        // and period are reported.
        for (enterCondition in enterConditionList) {
            var isMatchFre = false
            val calTimePeriodType = enterCondition.calTimePeriodType
            HosLogger.instance.logInfo("FreControlMatchManager doMatchByPeriodType calTimePeriodType = $calTimePeriodType")
            when {
                // equals is Kotlin's Any?.equals, so a null calTimePeriodType does not throw; it
                // simply falls through to the else branch.
                calTimePeriodType.equals("relative") -> {
                    isMatchFre = matchByRelativeType(
                        frequencyControlRulesEntity,
                        currentTime,
                        enterCondition,
                        distinctId,
                    )
                }
                
                calTimePeriodType.equals("absolute") -> {
                    isMatchFre = matchAbsoluteType(
                        enterCondition,
                        currentTime,
                        frequencyControlRulesEntity,
                        distinctId
                    )
                }
                
                else -> {
                    // Any other period type leaves isMatchFre false and the loop moves on to the
                    // next condition.
                    HosLogger.instance.logDebug("FreControlMatchManager startCountFreRules calTimePeriodType is not relative or absolute")
                }
            }
            // Read as a string: a missing exit condition or period gives "0", and a non-numeric
            // value gives 0 after toLongOrNull below.
            val effectiveTimePeriod = enterCondition.exitCondition?.effectiveTimePeriod ?: "0"
            val action = enterCondition.action ?: ""
            // 如果当前条件匹配，直接返回结果
            if (isMatchFre) {
                // The type comes from the same condition: "1" when its exit period is exactly
                // "-1", otherwise "2".
                return FreMatchResultInfo(
                    frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                    frequencyCtrlFlag = frequencyControlRulesEntity.frequencyCtrlFlag ?: "",
                    conditionId = enterCondition.id ?: "",
                    isFreMatchResult = true,
                    action = action,
                    frequencyControlType = getFrequencyControlType(enterCondition),
                    effectiveTimePeriod = effectiveTimePeriod.toLongOrNull() ?: 0L
                )
            }
        }
        
        // 如果所有条件都不匹配，返回不匹配的结果
        return FreMatchResultInfo(
            frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
            frequencyCtrlFlag = frequencyControlRulesEntity.frequencyCtrlFlag ?: "",
            isFreMatchResult = false,
            action = "emptyData",
            effectiveTimePeriod = 0L
        )
    }
    
    /**
     * Evaluates a relative condition over calDay consecutive GMT+8 days ending today. Each day's
     * window is queried separately, any day can fail the continuous-exposure checks early, and the
     * collected rows are then totalled and sent to dispatchAction.
     */
    suspend fun matchByRelativeType(
        frequencyControlRulesEntity: FrequencyControlRulesEntity,
        currentTime: Long,
        enterCondition: EnterConditionJson,
        distinctId: String,
    ): Boolean {
        // For a relative condition this is calTimePeriod minutes in ms, for example "2880" gives
        // 172,800,000. A missing or non-numeric period gives 0.
        val periodTimeMillis = calTimePeriodToMillis(enterCondition)
        
        // The cross-day start is currentTime minus the period when calCrossDay is true. Otherwise
        // it is the GMT+8 midnight after that point; see calcDayStartTime.
        val isCalCrossDay = enterCondition.calCrossDay ?: false
        //当天跨天开始时间
        val calCrossDayStartTime = calcDayStartTime(isCalCrossDay, currentTime, periodTimeMillis)
        
        // 相对时间周期（默认当天时间时分秒归0）
        var calTime: Long = Calendar.getInstance()
            .apply {
                // Day boundaries use a fixed GMT+8 zone, not the device zone, so "today" starts at
                // 00:00 GMT+8 whatever the device locale.
                timeZone = TimeZone.getTimeZone("GMT+8")
                timeInMillis = currentTime
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis
        // 相对结束时间，时分秒设置最大
        var endTime: Long = Calendar.getInstance()
            .apply {
                // Same instant and zone as calTime, so calTime and endTime bracket the whole GMT+8
                // day containing currentTime.
                timeZone = TimeZone.getTimeZone("GMT+8")
                timeInMillis = currentTime
                set(Calendar.MILLISECOND, 999)
                set(Calendar.SECOND, 59)
                set(Calendar.MINUTE, 59)
                set(Calendar.HOUR_OF_DAY, 23)
            }.timeInMillis
        
        // 86,400,000 ms. Every day step in the loop shifts both window bounds by exactly this
        // amount.
        val oneDayInMillis: Long = 24 * 60 * 60 * 1000
        // 如果为-1，则为一天
        val calDay = if (periodTimeMillis == -1L){
            1L
        }else{
            periodTimeMillis / oneDayInMillis
        }
        // When true, the per-window query returns per-distinctId rows, and the totals count each
        // distinctId at most once instead of adding raw counts.
        val isNeedDistinct = isNeedDistinct(enterCondition)
        // Type "1" together with a non-empty distinctId makes both loaders filter rows by that
        // distinctId.
        val frequencyControlType = getFrequencyControlType(enterCondition)
        // Rows used for the main totals, gathered across all days before aggregation.
        val mUserBehaviorEntityList = mutableListOf<UserBehaviorEntity>()
        // Per-distinctId rows from loadUserBehaviorList, gathered across all days. This list stays
        // empty when deduplication is off.
        val mUserBehaviorByDistinctIdList = mutableListOf<UserBehaviorEntity>()
        HosLogger.instance.logInfo(
            "FreControlMatchManager matchByRelativeType calCrossDayStartTime " +
                    "$calCrossDayStartTime, frequencyCtrlId ${frequencyControlRulesEntity.frequencyCtrlId}, " +
                    "endTime $currentTime, isNeedDistinct $isNeedDistinct, days $calDay, currentTime $currentTime"
        )
        // i counts days back from today. calTime and endTime are reassigned at the end of each
        // pass, so each window is derived from the previous corrected one, not from today's.
        for (i in 0L until calDay) {
            // 第一天，取今天0点到现在时间，后面每增加一天，时间依次减少24h
            val absStartTime = if (i == 0L) calTime else calTime - oneDayInMillis
            val absEndTime = if (i == 0L) endTime else endTime - oneDayInMillis
            HosLogger.instance.logInfo(
                "FreControlMatchManager matchByRelativeType frequencyCtrlId before ${frequencyControlRulesEntity.frequencyCtrlId}, " +
                        "absStartTime ${absStartTime}, absEndTime ${
                            min(
                                currentTime,
                                absEndTime
                            )
                        }"
            )
            
            // The start is raised to the cross-day start only when calCrossDay is set, so no row
            // before currentTime minus the period is counted.
            val frequencyControlAbsStartTime = if(absStartTime < calCrossDayStartTime && isCalCrossDay){
                calCrossDayStartTime
            }else{
                absStartTime
            }
            
            // The cross-day start only bounds the window's start. A day window that ends before it
            // is left with an end earlier than its start, so it counts nothing.
            val frequencyControlAbsEndTime = absEndTime
            
            // effectiveTimeValue caps the window end. A value of 0 means no cap; any other value
            // replaces a later end.
            val dropEndTime = frequencyControlRulesEntity.effectiveTimeValue
            // Example: with a cap at 10:00 today, day 0 ends at 10:00. Because endTime carries
            // forward, day 1 then ends at 10:00 yesterday, not 23:59:59.999.
            val frequencyControlAbsEndTime2 = if(frequencyControlAbsEndTime > dropEndTime && dropEndTime != 0L){
                dropEndTime
            }else{
                frequencyControlAbsEndTime
            }
            
            HosLogger.instance.logInfo(
                "FreControlMatchManager matchByRelativeType frequencyCtrlId end " +
                        "${frequencyControlRulesEntity.frequencyCtrlId}, absStartTime $frequencyControlAbsStartTime, " +
                        "absEndTime ${
                            min(
                                currentTime,
                                frequencyControlAbsEndTime2
                            )
                        }"
            )
  
            // The end passed to the query is also limited to currentTime, so today's window stops
            // at now rather than at 23:59:59.999.
            val userBehaviorByDistinctIdEntityList = loadUserBehaviorList(
                isNeedDistinct, distinctId,
                frequencyControlRulesEntity,
                frequencyControlAbsStartTime,
                min(currentTime, frequencyControlAbsEndTime2),
                frequencyControlType
            )
            // A null result is added as nothing, so a missing list counts as a day with no rows.
            mUserBehaviorByDistinctIdList.addAll(userBehaviorByDistinctIdEntityList ?: ArrayList())
            // Reuses the per-distinctId rows unless the action is combine. Otherwise it queries
            // sorted rows for the same window.
            val userBehaviorEntity = getUserBehaviorEntity(
                isNeedDistinct, enterCondition,
                userBehaviorByDistinctIdEntityList,
                distinctId,
                frequencyControlRulesEntity,
                frequencyControlAbsStartTime,
                min(currentTime, frequencyControlAbsEndTime2),
                frequencyControlType
            )
            mUserBehaviorEntityList.addAll(userBehaviorEntity ?: ArrayList())
            // 检查是否跳出
            if (!checkContinuousExposure(enterCondition, userBehaviorEntity)) {
                // For a combine with a continuous_exposure sub-condition, any day whose rows sum
                // to zero exposures fails the whole condition at once, without querying the
                // remaining days.
                return false
            }
            
            // 检查为true时候的特殊action条件，
            if (!checkContinuousExposureIfCombine(
                    enterCondition,
                    userBehaviorByDistinctIdEntityList,
                    isNeedDistinct
                )
            ) {
                // Same zero-exposure test, applied to the per-distinctId rows when deduplication
                // is on.
                return false
            }
            // 下一天在本次修正后的时间区间基础上继续前移
            calTime = frequencyControlAbsStartTime
            endTime = frequencyControlAbsEndTime2
        }
        
        HosLogger.instance.logInfo("FreControlMatchManager matchByRelativeType mUserBehaviorList $mUserBehaviorEntityList")
        HosLogger.instance.logInfo("FreControlMatchManager matchByRelativeType mUserBehaviorByDistinctIdList $mUserBehaviorByDistinctIdList")
        
        // With deduplication each distinctId adds at most 1 to each count, and time is not summed.
        // Without it the raw counts and time of all gathered rows are added.
        val totalUserBehaviorEntity = if (isNeedDistinct) {
            mergeUserBehaviorList(
                mUserBehaviorEntityList,
                frequencyControlRulesEntity.frequencyCtrlId
            )
        } else {
            // Nulls count as zero. An empty list gives an entity with all counts 0 that still
            // carries the rule id, so dispatchAction does not reject it as blank.
            UserBehaviorEntity(
                frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                clickCnt = mUserBehaviorEntityList.sumOf { it.clickCnt ?: 0 },
                exposureCnt = mUserBehaviorEntityList.sumOf { it.exposureCnt ?: 0 },
                userThresholdTime = mUserBehaviorEntityList.sumOf {
                    it.userThresholdTime ?: 0L
                },
                removeCnt = mUserBehaviorEntityList.sumOf { it.removeCnt ?: 0 },
            )
        }
        
        // The third argument is always a non-null merged entity, built from an empty list when
        // deduplication is off.
        return dispatchAction(
            enterCondition,
            totalUserBehaviorEntity,
            // 该值主要用于combine的特殊action判断，比如clickLess是否需要先根据distinctId去重。只存在combine中判断
            mergeUserBehaviorList(mUserBehaviorByDistinctIdList, frequencyControlRulesEntity.frequencyCtrlId)
        )
    }
    
    /**
     * Evaluates an absolute condition whose window is given as offsets on today's GMT+8 midnight.
     * It uses the same query, early-exit and aggregation steps as matchByRelativeType.
     */
    suspend fun matchAbsoluteType(
        enterCondition: EnterConditionJson,
        currentTime: Long,
        frequencyControlRulesEntity: FrequencyControlRulesEntity,
        distinctId: String,
    ): Boolean {
        // For an absolute type this is always -1, because splitting any string on "|" gives at
        // least one element. As a result calDay below is 1 and the loop runs once.
        val periodTimeMillis = calTimePeriodToMillis(enterCondition)
        // With a period of -1 the cross-day start is currentTime + 1 when calCrossDay is set.
        // Otherwise it is the next GMT+8 midnight after currentTime.
        val isCalCrossDay = enterCondition.calCrossDay ?: false
        //当天跨天开始时间
        val calCrossDayStartTime = calcDayStartTime(isCalCrossDay, currentTime, periodTimeMillis)
        
        // 生效开始时间
        var absStartTime: Long = enterCondition.absStartTime?.let {
            val formartStartTime = it
            // DateUtils.getLongTime's result is added to today's GMT+8 midnight, so the configured
            // start is placed on the current day.
            DateUtils.getLongTime(formartStartTime) + Calendar.getInstance()
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT+8")
                    timeInMillis = currentTime
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                }.timeInMillis
        } ?: run {
            // A missing start falls back to 0, so the window start is the epoch unless it is
            // clamped below.
            HosLogger.instance.logDebug("FreControlMatchManager matchAbsoluteType absStartTime is null or empty")
            0L
        }
        
        // 生效结束时间
        var absEndTime: Long = enterCondition.absEndTime?.let {
            val formatEndTime = it
            DateUtils.getLongTime(formatEndTime) + Calendar.getInstance()
                .apply {
                    timeZone = TimeZone.getTimeZone("GMT+8")
                    timeInMillis = currentTime
                    set(Calendar.MILLISECOND, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.HOUR_OF_DAY, 0)
                }.timeInMillis
        } ?: run {
            // A missing end falls back to 0, which places the window end at the epoch.
            HosLogger.instance.logDebug("FreControlMatchManager matchAbsoluteType absEndTime is null or empty")
            0L
        }
        val oneDayInMillis: Long = 24 * 60 * 60 * 1000
        // 如果为-1，则为一天
        val calDay = if (periodTimeMillis == -1L){
            1L
        }else{
            periodTimeMillis / oneDayInMillis
        }
        
        val isNeedDistinct = isNeedDistinct(enterCondition)
        val frequencyControlType = getFrequencyControlType(enterCondition)
        val mUserBehaviorEntityList = mutableListOf<UserBehaviorEntity>()
        val mUserBehaviorByDistinctIdList = mutableListOf<UserBehaviorEntity>()
        HosLogger.instance.logInfo(
            "FreControlMatchManager matchAbsoluteType absStartTime $absStartTime, " +
                    "absEndTime $absEndTime, isNeedDistinct $isNeedDistinct, frequencyControlType $frequencyControlType"
        )
        
        // Runs once. The i > 0 branches and the carry-over at the end only take effect if calDay
        // is larger.
        for (i in 0L until calDay) {
            // 第一天，取绝对时间到现在，后面每增加一天，时间依次减少24h
            val frequencyControlAbsStartTime = if (i == 0L) {
                absStartTime
            } else {
                absStartTime - oneDayInMillis
            }
            
            val frequencyControlAbsEndTime = if (i == 0L) {
                absEndTime
            } else {
                absEndTime - oneDayInMillis
            }
            
            HosLogger.instance.logInfo(
                "FreControlMatchManager matchAbsoluteType frequencyCtrlId before " +
                        "${frequencyControlRulesEntity.frequencyCtrlId}, absStartTime $frequencyControlAbsStartTime, " +
                        "absEndTime ${min(currentTime, frequencyControlAbsEndTime)}"
            )
            // Applies only when calCrossDay is set: a start earlier than the cross-day start is
            // raised to it.
            val frequencyControlAbsStartTime2 = if(frequencyControlAbsStartTime < calCrossDayStartTime && isCalCrossDay){
                calCrossDayStartTime
            }else{
                frequencyControlAbsStartTime
            }
            
            // Also applies only with calCrossDay: an end later than the cross-day start is lowered
            // to it. With calCrossDay false neither clamp changes anything.
            val frequencyControlAbsEndTime2 = if(frequencyControlAbsEndTime > calCrossDayStartTime && isCalCrossDay){
                calCrossDayStartTime
            }else{
                frequencyControlAbsEndTime
            }
            
            val dropEndTime = frequencyControlRulesEntity.effectiveTimeValue
            // Example with calCrossDay false, a configured 08:00 to 20:00, no cap and now 15:00:
            // the query covers 08:00 to 15:00 today.
            val frequencyControlAbsEndTime3 = if(frequencyControlAbsEndTime2 > dropEndTime && dropEndTime != 0L){
                dropEndTime
            }else{
                frequencyControlAbsEndTime2
            }
            
            HosLogger.instance.logInfo(
                "FreControlMatchManager matchAbsoluteType frequencyCtrlId end " +
                        "${frequencyControlRulesEntity.frequencyCtrlId}, absStartTime $frequencyControlAbsStartTime2, " +
                        "absEndTime ${min(currentTime, frequencyControlAbsEndTime3)}"
            )
            // Per-distinctId rows, empty when deduplication is off. The same list feeds
            // getUserBehaviorEntity and the combine check below.
            val userBehaviorByDistinctIdEntityList = loadUserBehaviorList(
                isNeedDistinct, distinctId,
                frequencyControlRulesEntity,
                frequencyControlAbsStartTime2,
                min(currentTime, frequencyControlAbsEndTime3),
                frequencyControlType
            )
            mUserBehaviorByDistinctIdList.addAll(userBehaviorByDistinctIdEntityList ?: ArrayList())
            val userBehaviorEntity = getUserBehaviorEntity(
                isNeedDistinct, enterCondition,
                userBehaviorByDistinctIdEntityList,
                distinctId,
                frequencyControlRulesEntity,
                frequencyControlAbsStartTime2,
                min(currentTime, frequencyControlAbsEndTime3),
                frequencyControlType
            )
            mUserBehaviorEntityList.addAll(userBehaviorEntity ?: ArrayList())
            // 检查是否跳出
            if (!checkContinuousExposure(enterCondition, userBehaviorEntity)) {
                return false
            }
            
            // 检查为true时候的特殊action条件，
            if (!checkContinuousExposureIfCombine(
                    enterCondition,
                    userBehaviorByDistinctIdEntityList,
                    isNeedDistinct
                )
            ) {
                return false
            }
            // 下一天在本次修正后的时间区间基础上继续前移
            absStartTime = frequencyControlAbsStartTime2
            absEndTime = frequencyControlAbsEndTime3
        }
        
        // Same aggregation as the relative matcher: counted once per distinctId with
        // deduplication, raw sums without it.
        val totalUserBehaviorEntity = if (isNeedDistinct) {
            mergeUserBehaviorList(
                mUserBehaviorEntityList,
                frequencyControlRulesEntity.frequencyCtrlId
            )
        } else {
            UserBehaviorEntity(
                frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                clickCnt = mUserBehaviorEntityList.sumOf { it.clickCnt ?: 0 },
                exposureCnt = mUserBehaviorEntityList.sumOf { it.exposureCnt ?: 0 },
                userThresholdTime = mUserBehaviorEntityList.sumOf {
                    it.userThresholdTime ?: 0L
                },
                removeCnt = mUserBehaviorEntityList.sumOf { it.removeCnt ?: 0 },
            )
        }
        // The merged per-distinctId entity is only used by combine sub-conditions that set
        // needDistinct.
        return dispatchAction(
            enterCondition,
            totalUserBehaviorEntity,
            // 该值主要用于combine的特殊action判断，比如clickLess是否需要先根据distinctId去重。只存在combine中判断
            mergeUserBehaviorList(mUserBehaviorByDistinctIdList, frequencyControlRulesEntity.frequencyCtrlId)
        )
        
    }

    /**
     * Picks the rows the main totals are built from. For a non-combine action with deduplication
     * it reuses the per-distinctId list already loaded, saving a second query. Otherwise it runs a
     * sorted query, filtered by distinctId for type "1".
     */
    suspend fun getUserBehaviorEntity(
        isNeedDistinct: Boolean, enterCondition: EnterConditionJson,
        userBehaviorByDistinctIdEntityList: List<UserBehaviorEntity>?, distinctId: String,
        frequencyControlRulesEntity: FrequencyControlRulesEntity, frequencyControlAbsStartTime: Long,
        frequencyControlAbsEndTime2: Long, frequencyControlType: String
    ): List<UserBehaviorEntity>? {
        HosLogger.instance.logInfo(
            "FreControlMatchManager getUserBehaviorEntity " +
                "frequencyCtrlId ${frequencyControlRulesEntity.frequencyCtrlId}, action ${enterCondition.action}"
        )
        // Combine always queries here, even with deduplication, because sub-conditions without
        // needDistinct are judged on raw totals.
        return if (isNeedDistinct && enterCondition.action != "combine"
        ) {
            userBehaviorByDistinctIdEntityList
        } else {
            // A type-"1" query is passed distinctId as sessionId. An empty distinctId falls back
            // to the unfiltered query.
            if (frequencyControlType == "1" && !distinctId.isNullOrEmpty()) {
                LocalDataManager.behaviorDao.queryUserBehaviorsSortedByType(
                    frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                    startTime = frequencyControlAbsStartTime,
                    endTime = frequencyControlAbsEndTime2,
                    sessionId = distinctId
                )
            } else {
                LocalDataManager.behaviorDao.queryUserBehaviorsSorted(
                    frequencyCtrlId = frequencyControlRulesEntity.frequencyCtrlId,
                    startTime = frequencyControlAbsStartTime,
                    endTime = frequencyControlAbsEndTime2
                )
            }
        }
    }

    /**
     * Loads the per-distinctId rows for one window. It returns an empty list, without querying,
     * when deduplication is off.
     */
    suspend fun loadUserBehaviorList(
        isNeedDistinct: Boolean,
        distinctId: String,
        frequencyControlRulesEntity: FrequencyControlRulesEntity,
        frequencyControlAbsStartTime: Long,
        frequencyControlAbsEndTime2: Long,
        frequencyControlType: String
    ): List<UserBehaviorEntity>? {

        // Type "1" with a non-empty distinctId restricts rows to that distinctId. Otherwise every
        // row of the rule within the window is returned.
        return if (isNeedDistinct) {
            if (frequencyControlType == "1" && !distinctId.isNullOrEmpty()) {
                LocalDataManager.behaviorDao.queryUserBehaviorsByType(
                    frequencyControlRulesEntity.frequencyCtrlId,
                    frequencyControlAbsStartTime,
                    frequencyControlAbsEndTime2,
                    distinctId
                )
            } else {
                LocalDataManager.behaviorDao.queryUserBehaviors(
                    frequencyControlRulesEntity.frequencyCtrlId, frequencyControlAbsStartTime,
                    frequencyControlAbsEndTime2
                )
            }
        } else {
            ArrayList()
        }

    }

    /**
     * 计算跨天的统计开始时间
     */
    fun calcDayStartTime(
        crossDay: Boolean,
        currentTime: Long,
        periodTimeMillis: Long,
    ): Long {
        // Example with calCrossDay false: period 2 days and now 15:00 on day D give D-2 15:00,
        // which is truncated to D-2 00:00 plus a day, so D-1 00:00. With calCrossDay true the
        // result is D-2 15:00 itself.
        var calCrossDayStartTime = currentTime - periodTimeMillis
        // Without cross-day the start snaps to a GMT+8 midnight, so a partial first day is dropped
        // instead of counted from mid-day.
        if (!crossDay) {
            calCrossDayStartTime = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone("GMT+8")
                timeInMillis = calCrossDayStartTime
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.HOUR_OF_DAY, 0)
            }.timeInMillis + 24 * 60 * 60 * 1000
        }
        return calCrossDayStartTime
    }

    /**
     * 是否需要通过distinctId去重
     */
    fun isNeedDistinct(enterCondition: EnterConditionJson): Boolean {
        // Only an explicit true enables deduplication; null counts as false.
        var isNeedDistinct =
            enterCondition.needDistinct == true // true表示需要去重
        if (isNeedDistinct) {
            // For combine, the top-level flag is required but not enough: at least one
            // sub-condition must also set needDistinct.
            if (enterCondition.action == "combine") {
                enterCondition.combineConditions?.let {
                    isNeedDistinct = it.any { condition ->
                        condition.needDistinct == true // 只要一个为true，即需要去重
                    }
                } ?: run {
                    // A combine with no sub-conditions never deduplicates.
                    isNeedDistinct = false
                }
            }
        }
        return isNeedDistinct
    }

    /**
     * 获取频控类型
     */
    fun getFrequencyControlType(enterCondition: EnterConditionJson): String {
        // Only the exact string "-1" selects type "1". A null exit condition, a null period or any
        // other value gives "2".
        return if (enterCondition.exitCondition?.effectiveTimePeriod == "-1") {
            "1"
        } else {
            "2"
        }
    }

    /**
     * 检查为true时候的特殊action条件
     */
    fun checkContinuousExposureIfCombine(
        enterCondition: EnterConditionJson,
        userBehaviorEntityList: List<UserBehaviorEntity>?,
        isNeedDistinct: Boolean
    ): Boolean {
        // Only a deduplicated combine is checked. Other conditions pass, so this check never fails
        // them.
        if (enterCondition.action == "combine" && isNeedDistinct) {
            enterCondition.combineConditions?.let { combineConditions ->
                val hasContinuousExposure =
                    combineConditions.any { it.action == "continuous_exposure" }
                // Sums exposures over this window's per-distinctId rows, where a null list or null
                // counts add 0.
                val exposureCount = userBehaviorEntityList?.sumOf { it.exposureCnt ?: 0 } ?: 0
                if (hasContinuousExposure && exposureCount == 0) {
                    HosLogger.instance.logInfo(
                        "FreControlMatchManager matchAbsoluteType exposureCnt is not match" +
                                "action is continuous_exposure"
                    )
                    return false // 这里return的是函数的返回值
                }
            }
        }
        return true
    }

    /**
     * 特殊action检查
     */
    fun checkContinuousExposure(
        enterCondition: EnterConditionJson,
        userBehaviorEntity: List<UserBehaviorEntity>?
    ): Boolean {
        // combineConditions包含continuous_exposure时，判断exposureCnt是否大于0，大于0继续判断，否则直接返回不满足该条件(标志跳出)
        if (enterCondition.action == "combine") {
            // Unlike the distinct variant, this applies to every combine with a
            // continuous_exposure sub-condition, whatever the deduplication setting.
            enterCondition.combineConditions?.let { combineConditions ->
                val hasContinuousExposure =
                    combineConditions.any { it.action == "continuous_exposure" }
                // Only the window's total matters: one row with any exposure lets the day pass.
                val exposureCount = userBehaviorEntity?.sumOf { it.exposureCnt ?: 0 } ?: 0
                if (hasContinuousExposure && exposureCount == 0) {
                    HosLogger.instance.logInfo(
                        "FreControlMatchManager matchAbsoluteType exposureCnt is not match" +
                                "action is continuous_exposure"
                    )
                    return false // 这里return的是函数的返回值
                }
            }
        }
        return true
    }

    /**
     * 根据不同的action判断是否满足频控。分为两种，指定单个action的判断和combine
     */
    fun dispatchAction(
        enterCondition: EnterConditionJson,
        userBehaviorEntity: UserBehaviorEntity,
        userBehaviorByDistinctIdEntity: UserBehaviorEntity?,
    ): Boolean {
        HosLogger.instance.logDebug(
            "FreControlMatchManager dispatchAction userBehavior $userBehaviorEntity, " +
                    "userBehaviorByDistinctId $userBehaviorByDistinctIdEntity"
        )
        // A blank rule id on the aggregate fails every action, including continuous_exposure.
        if (userBehaviorEntity.frequencyCtrlId.isNullOrBlank()) {
            return false
        }
        // Each action compares one field of the aggregate with the condition's threshold. Combine
        // delegates to combineCompare, which calls back here once per sub-condition.
        val actionMatch = when (enterCondition.action) {
            "exposure_cnt" -> {
                exposureCntCompare(enterCondition, userBehaviorEntity)
            }

            "accumulate_exposure_time" -> {
                exposureTimeCompare(enterCondition, userBehaviorEntity)
            }

            "remove" -> {
                removeCompare(enterCondition, userBehaviorEntity)
            }

            "click_less" -> {
                clickLessCompare(enterCondition, userBehaviorEntity)
            }

            "click" -> {
                clickCompare(enterCondition, userBehaviorEntity)
            }

            "combine" -> {
                combineCompare(enterCondition, userBehaviorEntity, userBehaviorByDistinctIdEntity)
            }

            "continuous_exposure" -> {
                HosLogger.instance.logInfo("FreControlMatchManager dispatchAction continuous_exposure")
                // Passes unconditionally here. Its per-day exposure requirement is enforced only
                // inside combine, by the two check functions during the window loop.
                true
            }

            else -> {
                // An unknown or null action never matches.
                false
            }
        }
        return actionMatch
    }

    /**
     * All sub-conditions must pass. The first failing one ends evaluation, and a null or empty
     * list fails.
     */
    fun combineCompare(
        enterCondition: EnterConditionJson,
        userBehaviorEntity: UserBehaviorEntity,
        userBehaviorByDistinctIdEntity: UserBehaviorEntity?
    ): Boolean {
        enterCondition.combineConditions?.let {
            if (it.isNotEmpty()) {
                for (condition in it) {
                    HosLogger.instance.logInfo(
                        "FreControlMatchManager combineCompare frequencyCtrlId = " +
                                "${userBehaviorEntity.frequencyCtrlId}, action = ${condition.action}" +
                                ", threshold = ${condition.threshold}" +
                                ", needDistinct = ${condition.needDistinct}"
                    )
                    // Each sub-condition becomes a condition holding only its action, threshold
                    // and needDistinct, which is then judged through dispatchAction.
                    val enterConditionJson = EnterConditionJson(
                        action = condition.action, threshold = condition.threshold,
                        needDistinct = condition.needDistinct
                    )
                    // A sub-condition with needDistinct is judged on the merged per-distinctId
                    // entity, where each count is a number of distinct ids. Others use the
                    // aggregate totals.
                    if (condition.needDistinct == true) {
                        if (userBehaviorByDistinctIdEntity == null) {
                            HosLogger.instance.logDebug("FreControlMatchManager combineCompare, userBehaviorByDistinctId isNullOrEmpty")
                            return false
                        }
                        if (!dispatchAction(
                                enterConditionJson,
                                userBehaviorByDistinctIdEntity,
                                userBehaviorByDistinctIdEntity
                            )
                        ) {
                            HosLogger.instance.logDebug("FreControlMatchManager combineCompare, needDistinct match action")
                            return false
                        }
                    } else {
                        if (!dispatchAction(
                                enterConditionJson,
                                userBehaviorEntity = userBehaviorEntity,
                                userBehaviorByDistinctIdEntity = null
                            )
                        ) {
                            HosLogger.instance.logDebug("FreControlMatchManager combineCompare, match action")
                            return false
                        }
                    }
                }
            } else {
                // An empty sub-condition list fails, so an empty combine never matches.
                HosLogger.instance.logDebug("FreControlMatchManager combineCompare, enterCondition.combineConditions.isNullOrEmpty")
                return false
            }
        } ?: run {
            HosLogger.instance.logDebug("FreControlMatchManager combineCompare, enterCondition.combineConditions.isNullOrEmpty")
            return false
        }
        return true
    }

    /**
     * Passes when clicks reach the threshold. A null threshold fails, while a non-numeric one
     * becomes 0, which any non-negative count reaches.
     */
    fun clickCompare(
        enterCondition: EnterConditionJson, userBehaviorEntity: UserBehaviorEntity
    ): Boolean {
        enterCondition.threshold?.let {
            val clickCntThreshold = it.toIntOrNull() ?: 0
            val userClickCnt = userBehaviorEntity.clickCnt ?: 0
            HosLogger.instance.logInfo(
                "FreControlMatchManager clickCompare frequencyCtrlId = ${userBehaviorEntity.frequencyCtrlId}, " +
                        "userClickCnt = $userClickCnt, clickCnt = $clickCntThreshold"
            )
            // Inclusive: a threshold of "3" passes with 3 clicks.
            if (userClickCnt >= clickCntThreshold) {
                return true
            }
        }
        return false
    }

    /**
     * Passes when clicks stay below the threshold. A null threshold fails, and a non-numeric one
     * becomes 0, which a count of 0 does not pass.
     */
    fun clickLessCompare(
        enterCondition: EnterConditionJson, userBehaviorEntity: UserBehaviorEntity
    ): Boolean {
        enterCondition.threshold?.let {
            val clickLessCntThreshold = it.toIntOrNull() ?: 0
            val userClickCnt = userBehaviorEntity.clickCnt ?: 0
            HosLogger.instance.logInfo(
                "FreControlMatchManager clickLessCompare frequencyCtrlId = ${userBehaviorEntity.frequencyCtrlId}, " +
                        "userClickCnt = $userClickCnt, clickCnt = $clickLessCntThreshold"
            )
            // Strict: a threshold of "3" passes with 2 clicks but not with 3.
            if (userClickCnt < clickLessCntThreshold) {
                return true
            }
        }
        return false
    }

    /**
     * Passes when removals reach the threshold, inclusive. A null threshold fails, and a
     * non-numeric one becomes 0.
     */
    fun removeCompare(
        enterCondition: EnterConditionJson, userBehaviorEntity: UserBehaviorEntity
    ): Boolean {
        enterCondition.threshold?.let {
            val removeCntThreshold = it.toIntOrNull() ?: 0
            val userRemoveCnt = userBehaviorEntity.removeCnt ?: 0
            HosLogger.instance.logInfo(
                "FreControlMatchManager removeCompare frequencyCtrlId = ${userBehaviorEntity.frequencyCtrlId}, " +
                        "userRemoveCnt = $userRemoveCnt, removeCnt = $removeCntThreshold"
            )
            if (userRemoveCnt >= removeCntThreshold) {
                return true
            }
        }
        return false
    }

    /**
     * Compares accumulated userThresholdTime with the threshold multiplied by 1000. Merged
     * per-distinctId entities carry 0 time once any row is merged, so a positive threshold fails
     * on them.
     */
    fun exposureTimeCompare(
        enterCondition: EnterConditionJson, userBehaviorEntity: UserBehaviorEntity
    ): Boolean {
        // Example: "30" is compared as 30000, and a non-numeric threshold becomes 0, which any
        // non-negative time reaches.
        enterCondition.threshold?.let { it ->
            val exposureTimeMillis = (it.toLongOrNull() ?: 0L) * 1000
            val userThresholdTime = userBehaviorEntity.userThresholdTime ?: 0L
            HosLogger.instance.logInfo(
                "FreControlMatchManager exposureTimeCompare frequencyCtrlId = ${userBehaviorEntity.frequencyCtrlId}" +
                        ", userThresholdTime = $userThresholdTime, exposureTime = $exposureTimeMillis"
            )
            if (userThresholdTime >= exposureTimeMillis) {
                return true
            }
        }
        return false
    }

    /**
     * Passes when exposures reach the threshold, inclusive. A null threshold fails, and a
     * non-numeric one becomes 0.
     */
    fun exposureCntCompare(
        enterCondition: EnterConditionJson, userBehaviorEntity: UserBehaviorEntity
    ): Boolean {
        enterCondition.threshold?.let {
            val exposureCntThreshold = it.toIntOrNull() ?: 0
            val userExposureCnt = userBehaviorEntity.exposureCnt ?: 0
            HosLogger.instance.logInfo(
                "FreControlMatchManager exposureCntCompare frequencyCtrlId = ${userBehaviorEntity.frequencyCtrlId}" +
                        ", userExposureCnt = $userExposureCnt, exposureCnt = $exposureCntThreshold"
            )
            if (userExposureCnt >= exposureCntThreshold) {
                return true
            }
        }
        return false
    }

    /**
     * Returns -1 for every absolute condition, since the "|" split is never empty. Otherwise it
     * returns calTimePeriod minutes times 60,000, so "1440" gives 86,400,000.
     */
    fun calTimePeriodToMillis(enterCondition: EnterConditionJson): Long {
        val periodTime = enterCondition.calTimePeriod ?: ""
        // absolute类型的，按分隔符|拆分结果非空时返回-1，即按一天统计
        return if (enterCondition.calTimePeriodType.equals("absolute")
            && periodTime.split("|").isNotEmpty()
        ) {
            -1
        } else {
            (periodTime.toLongOrNull() ?: 0) * 60 * 1000
        }
    }

    /**
     * Counts distinct ids rather than events. Each distinctId adds at most 1 to each of click,
     * exposure and remove, and only when its kept row has a positive count.
     */
    fun mergeUserBehaviorList(
        userBehaviorByDistinctIdEntityList: List<UserBehaviorEntity>,
        frequencyCtrlId: String
    ): UserBehaviorEntity {
        val mergeUserBehaviorEntity = UserBehaviorEntity(frequencyCtrlId)
        // HashSet.add returns false for a repeat, so only the first row seen for each distinctId
        // survives. Rows with a null distinctId count as one id.
        val seenIds = HashSet<Any?>()
        // 使用filter函数过滤每个item，确保数组中每个item的distinctId唯一
        val distinctList =
            userBehaviorByDistinctIdEntityList.filter { seenIds.add(it.distinctId) }
        // Example: rows (x, click 2, exposure 5), (x, click 0, exposure 1) and (y, click 0,
        // exposure 3) keep the first x row and y, giving clickCnt 1, exposureCnt 2 and removeCnt
        // 0.
        distinctList.forEach { userBehaviorEntity ->
            mergeUserBehaviorEntity.clickCnt = (mergeUserBehaviorEntity.clickCnt
                ?: 0) + if ((userBehaviorEntity.clickCnt ?: 0) > 0) 1 else 0
            mergeUserBehaviorEntity.exposureCnt = (mergeUserBehaviorEntity.exposureCnt
                ?: 0) + if ((userBehaviorEntity.exposureCnt ?: 0) > 0) 1 else 0
            // Time is not merged: it is set to 0 whenever any row remains, so time thresholds see
            // 0 on merged entities.
            mergeUserBehaviorEntity.userThresholdTime = 0
            mergeUserBehaviorEntity.removeCnt = (mergeUserBehaviorEntity.removeCnt
                ?: 0) + if ((userBehaviorEntity.removeCnt ?: 0) > 0) 1 else 0
        }
        return mergeUserBehaviorEntity
    }

}
