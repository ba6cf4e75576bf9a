package com.hihonor.hosmananger.frecontrol.data.database.model

import com.hihonor.hosmananger.frecontrol.data.FreCtrlReachEntity

/**
 * convert database model bean to data model bean
 * @receiver FrequencyControlRecordEntity
 * @return FreCtrlReachEntity
 */
fun FrequencyControlRecordEntity.toDomainModel(): FreCtrlReachEntity {
    // insertTime and effectiveTimeValue are turned into strings with toString, and reportResult
    // passes through unchanged.
    return FreCtrlReachEntity(
        frequencyCtrlId = frequencyCtrlId,
        insertTime = insertTime.toString(),
        failTime = effectiveTimeValue.toString(),
        reportResult = reportResult
    )
}
