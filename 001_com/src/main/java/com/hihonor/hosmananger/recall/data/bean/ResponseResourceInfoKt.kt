/*
 * Turns a Resource into one of two storage entities. In both, the whole resource is serialized
 * with toJsonStr, and an empty string is stored when that call returns null.
 */
@file:JvmName("ResponseResourceInfoKt")

package com.hihonor.hosmananger.recall.data.bean

import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.track.data.model.ExpireResourceEntity
import com.hihonor.hosmananger.track.data.model.HosResourceEntity

fun Resource.toBusinessEntity(): HosResourceEntity {
    // One clock reading feeds both time and lastUseTime, so a new entity starts with the two
    // values equal.
    val currentTimeMillis = System.currentTimeMillis()
    // If baseInfo or its uniqueId is null, toString yields the text "null", so such resources all
    // share that id.
    return HosResourceEntity(
        uniqueId = this.baseInfo?.uniqueId.toString(),
        resourceStr = this.toJsonStr() ?: "",
        time = currentTimeMillis,
        lastUseTime = currentTimeMillis,
    )
}

/**
 * The id joins spaceCode and resourceId with an underscore. Space "S1" and resource "R9" give
 * "S1_R9", and a null part appears as "null".
 */
fun Resource.toEntity(): ExpireResourceEntity = ExpireResourceEntity(
    expireResourceId = "${this.spaceCode}_${this.baseInfo?.resourceId}",
    resourceStr = this.toJsonStr() ?: "",
    time = System.currentTimeMillis(),
)
