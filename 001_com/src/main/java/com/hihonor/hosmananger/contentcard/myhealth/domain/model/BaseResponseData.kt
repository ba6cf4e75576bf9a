package com.hihonor.hosmananger.contentcard.myhealth.domain.model

import com.squareup.moshi.JsonClass

/**
 * One entry of a health, sport or clocking answer: which data it is ([dataType]), the source's
 * status ([code], 1 = success), the data as JSON text and the answer code the failure maps to
 * ([mappingCode]). The subclasses name the key of each data type.
 */
@JsonClass(generateAdapter = true)
open class BaseResponseData(
    val dataType: Int,
    @JvmField val code: Int,
    val data: String? = null,
    val mappingCode: Int,
) {
    open fun getDataKey(): String = ""
}
