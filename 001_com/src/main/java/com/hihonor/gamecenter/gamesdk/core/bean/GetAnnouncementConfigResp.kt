/*
 * Response bean whose data field carries an optional announcements config, null when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class GetAnnouncementConfigResp (
    var data: AnnouncementsConfig? = null
) : BaseRespBean()
