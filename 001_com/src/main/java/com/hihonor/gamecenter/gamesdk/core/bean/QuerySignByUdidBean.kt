/*
 * Holds the Gson-mapped result of checking whether a device's user has agreed to the user
 * agreement and the latest privacy terms, with each update text and the latest notice time.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only the two update-content fields have defaults, so Kotlin callers may omit them and get an
 * empty string, while both agreement flags and the date must be passed.
 */
data class QuerySignByUdidBean(
    @Expose
    @SerializedName("hasUUIDAgreed")
    var hasUUIDAgreed: Boolean,
    // 用户是否签署用户协议
    @Expose
    @SerializedName("hasUUIDAgreedLatest")
    var hasUUIDAgreedLatest: Boolean,
    // 用户是否签署了最新隐私条款
    @Expose
    @SerializedName("agreementUpdateContent")
    var agreementUpdateContent: String = "",
    // 用户协议更新内容
    @Expose
    @SerializedName("privacyUpdateContent")
    var privacyUpdateContent: String = "",
    // 隐私协议更新内容
    @Expose
    @SerializedName("latestAgreementDate")
    var latestAgreementDate: String //最新用户协议与隐私政策通知时间
)
