/*
 * Describes the JSON body of a login-result response for Gson. The outer class adds a "data"
 * object to the fields it inherits from BaseRespBean. That object holds the account profile and
 * nests the union-token and real-name records. Each field is marked with @Expose and
 * @SerializedName under its own name, so it is read even when Gson is set to accept only exposed
 * fields.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 获取登录结果（返回登录token信息、账号信息以及实名信息）
 */

data class GetLoginHostBean(
    @Expose @SerializedName(value = "data")
    var data: GetLoginHostInfo? = null,
): BaseRespBean() {

    /**
     * Account profile of a login. The flag and mode fields default to false or 0, but their types
     * allow null, so callers must handle null too.
     */
    data class GetLoginHostInfo(
        @Expose @SerializedName(value = "appId")
        var appId: String? = null,
        @Expose @SerializedName(value = "country")
        var country: String? = null,
        @Expose @SerializedName(value = "userAccount")
        var userAccount: String? = null,
        @Expose @SerializedName(value = "displayName")
        var displayName: String? = null,
        @Expose @SerializedName(value = "headPictureURL")
        var headPictureURL: String? = null,
        @Expose @SerializedName(value = "unionToken")
        var unionToken: GetUnionToken? = null,
        @Expose @SerializedName(value = "realInfo")
        var realInfo: GetRelInfo? = null,
        @Expose @SerializedName(value = "firstLogin")
        var firstLogin: Boolean? = false,
        @Expose @SerializedName(value = "realNameAuthMode")
        var realNameAuthMode: Int? = 0,
        @Expose @SerializedName(value = "isChildAccount") //是否为儿童账号 true：儿童账号，false：非儿童账号
        var isChildAccount: Boolean? = false,
        @Expose @SerializedName(value = "childAccountPasswordVerify") //儿童账号是否需要验证密码 true：需要，false：不需要
        var childAccountPasswordVerify: Boolean? = false,
    )

    /**
     * Holds the openId, token and unionId strings, plus expireTimeout as a nullable Long that
     * defaults to 0.
     */
    data class GetUnionToken(
        @Expose @SerializedName(value = "openId")
        var openId: String? = null,
        @Expose @SerializedName(value = "token")
        var token: String? = null,
        @Expose @SerializedName(value = "unionId")
        var unionId: String? = null,
        @Expose @SerializedName(value = "expireTimeout")
        var expireTimeout: Long? = 0,
    )

    /**
     * Real-name state of the account: whether one is registered, whether the user is an adult, and
     * a masked name.
     */
    data class GetRelInfo(
        @Expose @SerializedName(value = "hasRealName")
        var hasRealName: Boolean? = false,
        @Expose @SerializedName(value = "isAdult")
        var isAdult: Boolean? = false,
        @Expose @SerializedName(value = "nameMask")
        var nameMask: String? = "",
    )
}
