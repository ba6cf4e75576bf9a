package com.hihonor.gamecenter.gamesdk.core.report

/**
 * Name：数据缓存bean
 * Description：数据缓存bean
 */
data class CacheEventBean(
    /**
     * 事件id
     */
    var eventId: String,

    /**
     * 事件数据
     */
    var eventMap: LinkedHashMap<String, String>,

    /**
     * 事件是否上报到maas
     */
    var alsoReportToMaintenance: Boolean
)
