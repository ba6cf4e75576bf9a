/*
 * Request carrying one event code under JSON key eventCode, empty when unset.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.BaseReqs

data class ReportCancelEventReq (@Expose @SerializedName("eventCode") var eventCode: String = "") : BaseReqs()
