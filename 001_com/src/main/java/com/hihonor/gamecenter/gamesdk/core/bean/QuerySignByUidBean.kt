/*
 * Holds the Gson-mapped agreement state for an account: whether any agreement was signed, whether
 * the latest one was, its update texts and notice time.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the device variant, the update-content fields are nullable with no default, so callers
 * must pass them explicitly and readers must handle null.
 */
data class QuerySignByUidBean(
    @Expose
    @SerializedName("hasUIDAgreed")
    var hasUIDAgreed: Boolean,
    // 用户是否签署了用户协议或隐私条款
    @Expose
    @SerializedName("hasUIDAgreedLatest")
    var hasUIDAgreedLatest: Boolean,
    // 用户是否签署了最新隐私条款
    @Expose
    @SerializedName("agreementUpdateContent")
    var agreementUpdateContent: String?,
    // 用户协议更新内容
    @Expose
    @SerializedName("privacyUpdateContent")
    var privacyUpdateContent: String?,
    // 隐私协议更新内容
    @Expose
    @SerializedName("latestAgreementDate")
    var latestAgreementDate: String //最新用户协议与隐私政策通知时间
)
