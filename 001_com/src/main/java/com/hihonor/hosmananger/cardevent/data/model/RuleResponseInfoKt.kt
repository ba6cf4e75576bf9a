/*
 * Maps a CardRuleInfo to a WidgetCardRuleEntity, replacing missing card fields with empty strings.
 * The fingerprint is uppercased, and the media rule list is stored as one JSON string.
 */
@file:JvmName("RuleResponseInfoKt")

package com.hihonor.hosmananger.cardevent.data.model

import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import com.hihonor.hosmananger.cardevent.data.database.WidgetCardRuleEntity
import java.util.Locale

fun CardRuleInfo.toDomainModel(): WidgetCardRuleEntity {
    val ruleId = this.ruleId
    val pkgName = this.cardInfo?.widgetPkgName ?: ""
    // Uppercasing uses the device's default locale, so stored fingerprints are compared in that
    // form.
    val fingerPrint = (this.cardInfo?.appFingerPrint ?: "").uppercase(Locale.getDefault())
    val className = this.cardInfo?.widgetClassName ?: ""
    // A null list gives "", which is different from an empty list serialized as JSON.
    val mediaRules =
        this.mediaRuleInfoList?.let { mediaRuleInfoList ->
            val type = Types.newParameterizedType(List::class.java, MediaRuleInfo::class.java)
            JsonParser2.toJson(mediaRuleInfoList, type)
        } ?: ""
    return WidgetCardRuleEntity(ruleId, pkgName, fingerPrint, className, mediaRules)
}
