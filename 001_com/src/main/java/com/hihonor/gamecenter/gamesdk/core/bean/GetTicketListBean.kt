/*
 * Gson model for the JSON body of a ticket list response. The top-level data object holds two
 * groups, vipAccess and vipUnused, and each carries a batchInfo list of TicketInfoBean items plus
 * display fields such as needShow, counts and a deeplink. Every field is nullable, so callers must
 * null-check each level.
 */
package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor that Gson can
 * use. A missing key then keeps its default, such as false or 0, while an explicit JSON null still
 * yields null.
 */
data class GetTicketListBean(
    @Expose @SerializedName("data") var data: GetTicketData? = null
) : BaseRespBean() {


    data class GetTicketData(
        @Expose @SerializedName("vipAccess") var vipAccess: VipAccess? = null,
        @Expose @SerializedName("vipUnused") var vipUnused: VipUnused? = null,
    )


    /**
     * Has the same keys as VipUnused, but as its own type.
     */
    data class VipAccess(
        @Expose @SerializedName("batchInfo") var batchInfo: ArrayList<TicketInfoBean>? = null,
        @Expose @SerializedName("needShow") var needShow: Boolean? = false,
        @Expose @SerializedName("showRateLimit") var showRateLimit: Int? = 0,
        @Expose @SerializedName("totalValue") var totalValue: Int? = 0,
        @Expose @SerializedName("maxDiscountTotalAmount") var maxDiscountTotalAmount: String? = null,
        @Expose @SerializedName("vipLevel") var vipLevel: Int? = 0,
        @Expose @SerializedName("count") var count: Int? = 0,
        @Expose @SerializedName("gameCenterCouponDeeplink") var gameCenterCouponDeeplink: String? = null,
    )


    data class VipUnused(
        @Expose @SerializedName("batchInfo") var batchInfo: ArrayList<TicketInfoBean>? = null,
        @Expose @SerializedName("needShow") var needShow: Boolean? = false,
        @Expose @SerializedName("showRateLimit") var showRateLimit: Int? = 0,
        @Expose @SerializedName("totalValue") var totalValue: Int? = 0,
        @Expose @SerializedName("maxDiscountTotalAmount") var maxDiscountTotalAmount: String? = null,
        @Expose @SerializedName("vipLevel") var vipLevel: Int? = 0,
        @Expose @SerializedName("count") var count: Int? = 0,
        @Expose @SerializedName("gameCenterCouponDeeplink") var gameCenterCouponDeeplink: String? = null
    )
}
