package com.hihonor.gamecenter.gamesdk.core.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QuickPayVipHintResp(
    @SerializedName("data")
    @Expose
    var data: Data? = null,
) : BaseRespBean() {

    /**
     * Every property here has a default, so Kotlin emits a no-arg constructor and a missing
     * section stays null. The nested classes with required Int or Long fields have no such
     * constructor; Gson then creates them without running one, and an absent number reads as 0.
     */
    data class Data(
        @SerializedName("upgradeInfo")
        @Expose
        var upgradeInfo: UpGradeInfo? = null,
        @SerializedName("activities")
        @Expose
        var activities: ArrayList<ActivityInfo>? = null,
        @SerializedName("coupons")
        @Expose
        var coupons: Coupons? = null,
    )

    /**
     * Upgrade info
     *
     * @property upgraded 是否升级
     * @property currentGrade 当前等级
     * @property growVal 增长值
     * @property totalGrowVal 总成长值
     */
    data class UpGradeInfo(
        @SerializedName("upgraded")
        @Expose
        var upgraded: Int,
        @SerializedName("currentGrade")
        @Expose
        var currentGrade: Int,
        @SerializedName("growVal")
        @Expose
        var growVal: Long,
        @SerializedName("totalGrowVal")
        @Expose
        var totalGrowVal: Long,
    )

    /**
     * Activity info
     *
     * @property targetMoney 目标(金额)
     * @property couponName 优惠券名
     * @property couponType 优惠券类型
     * @property startTime 开始时间
     * @property endTime 结束时间
     * @property couponAmount 优惠券面额
     * @property couponDesc 优惠券描述
     * @property faceAmountPattern 面额格式
     * @property validCondition 有效期条件
     * @property taskCode  任务码
     * @property couponId 券ID
     */
    data class ActivityInfo(
        @SerializedName("targetMoney")
        @Expose
        var targetMoney: String? = null,
        @SerializedName("couponName")
        @Expose
        var couponName: String? = null,
        @SerializedName("couponType")
        @Expose
        var couponType: String? = null,
        @SerializedName("startTime")
        @Expose
        var startTime: Long,
        @SerializedName("endTime")
        @Expose
        var endTime: Long,
        @SerializedName("couponAmount")
        @Expose
        var couponAmount: String? = null,
        @SerializedName("couponDesc")
        @Expose
        var couponDesc: String? = null,
        @SerializedName("faceAmountPattern")
        @Expose
        var faceAmountPattern: String? = null,
        @SerializedName("validCondition")
        @Expose
        var validCondition: String? = null,
        @SerializedName("taskCode")
        @Expose
        var taskCode: String? = null,
        @SerializedName("couponId")
        @Expose
        var couponId: String? = null,
    )

    /**
     * Coupons
     *
     * coupons:  【优惠券】 券信息
     * @property totalValue 优惠券总面值
     * @property count 优惠券数目
     * @property gameCenterCouponDeeplink 游戏中心券跳转地址
     * @property batchInfo 券详情信息
     */
    data class Coupons(
        @SerializedName("totalValue")
        @Expose
        var totalValue: Long,
        @SerializedName("count")
        @Expose
        var count: Int,
        @SerializedName("batchInfo")
        @Expose
        var batchInfo: ArrayList<TicketInfoBean>? = null,
        @SerializedName("gameCenterCouponDeeplink")
        @Expose
        var gameCenterCouponDeeplink: String? = null,
    )
}
