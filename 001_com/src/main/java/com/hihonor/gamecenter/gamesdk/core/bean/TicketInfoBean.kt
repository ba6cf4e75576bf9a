/*
 * Holds one coupon record as Gson maps it from JSON, with each property bound to the JSON key of
 * the same name and marked @Expose so it is kept even by a Gson instance that drops unannotated
 * fields. Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, so keys missing from the JSON keep these defaults, while an explicit JSON null
 * still sets the property to null. The nested scope object arrives as its own bean under
 * productScopeInfo, which stays null when that key is absent.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * 优惠券信息
 */
data class TicketInfoBean(
    @SerializedName("appNames")
    @Expose
    var appNames: String? = "",
    @SerializedName("batchLeftNum")
    @Expose
    var batchLeftNum: Int? = 0,
    @SerializedName("batchTag")
    @Expose
    var batchTag: String? = "",
    @SerializedName("country")
    @Expose
    var country: String? = "",
    @SerializedName("couponDesc")
    @Expose
    var couponDesc: String? = "",
    @SerializedName("couponName")
    @Expose
    var couponName: String? = "",
    @SerializedName("couponType")
    @Expose
    var couponType: Int? = 0,
    @SerializedName("currencySymbol")
    @Expose
    var currencySymbol: String? = "",
    @SerializedName("discountFormat")
    @Expose
    var discountFormat: String? = "",
    @SerializedName("faceAmountPattern")
    @Expose
    var faceAmountPattern: String? = "",
    @SerializedName("isAboutToExpire")
    @Expose
    var isAboutToExpire: Boolean? = false,
    @SerializedName("isVipCoupon")
    @Expose
    var isVipCoupon: Boolean? = false,
    @SerializedName("productScopeInfo")
    @Expose
    var productScopeInfo: ProductScopeBean? = null,
    @SerializedName("receivedNum")
    @Expose
    var receivedNum: Int? = 0,
    @SerializedName("toReceiveNum")
    @Expose
    // 剩余可领取数量，默认为0
    var toReceiveNum: Int? = 0,
    @SerializedName("unUsedNum")
    @Expose
    var unUsedNum: Int? = 0,
    @SerializedName("userTotalLimitNum")
    @Expose
    var userTotalLimitNum: Int? = 0,
    @SerializedName("validCondition")
    @Expose
    var validCondition: String? = "",
    @SerializedName("validTimeDesc")
    @Expose
    var validTimeDesc: String? = "",
    @SerializedName("validLeftDays")
    @Expose
    var validLeftDays: Int? = 0
) {
    // Describes which products the coupon covers: a scopeType code alongside scopeIds, plus appid
    // and cpid exclusion lists. The lists default to null rather than empty, so readers must
    // handle both cases.
    data class ProductScopeBean(
        @SerializedName("exclusionAppids")
        @Expose
        var exclusionAppids: List<String>? = null,
        @SerializedName("exclusionCpids")
        @Expose
        var exclusionCpids: List<String>? = null,
        @SerializedName("scopeIds")
        @Expose
        var scopeIds: List<String>? = null,
        @SerializedName("scopeType")
        @Expose
        var scopeType: Int? = 0
    )
}
