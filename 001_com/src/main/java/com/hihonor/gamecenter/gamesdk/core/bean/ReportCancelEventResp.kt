/*
 * Response whose only payload is a nullable string, null when absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

data class ReportCancelEventResp (var data: String? = null) : BaseRespBean()
