/*
 * Declares the loan server's endpoints as a Retrofit interface of suspend methods, each one a
 * POST. Methods with a @Body send the request object or string map as the body, and those without
 * send an empty one. Every answer comes back as a Retrofit Response around a BaseResponse. An HTTP
 * error status is therefore returned for the caller to check rather than thrown, while a failure
 * to reach the server still throws.
 */
package com.ixdario.fido.asmapi

import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.wallet.business.loan.infra.detection.FaceCheckParam
import com.hihonor.wallet.business.loan.infra.entry.AgreementChangeReq
import com.hihonor.wallet.business.loan.infra.entry.AgreementChangeResp
import com.hihonor.wallet.business.loan.infra.entry.AgreementReq
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.EntryReq
import com.hihonor.wallet.business.loan.infra.entry.EvaluateRiskResult
import com.hihonor.wallet.business.loan.infra.entry.ExtSettingSaveReq
import com.hihonor.wallet.business.loan.infra.entry.FaceCheckRes
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.MatchCrowReq
import com.hihonor.wallet.business.loan.infra.entry.QueryAgreementReq
import com.hihonor.wallet.business.loan.infra.entry.QueryAgreementResponse
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.RepayConditionInfo
import com.hihonor.wallet.business.loan.infra.entry.SignRequest
import com.hihonor.wallet.business.loan.infra.entry.UserRealNameInfoRes
import com.hihonor.wallet.business.loan.infra.entry.WalletRestoreData
import com.hihonor.wallet.business.loan.infra.entry.YoyoEntryInfo
import com.hihonor.wallet.business.loan.infra.union.IAPOrderList
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import unnamed.PointsInfo
import unnamed.RedPacketInfo

/**
 * The loan server's API (this program's own server), as WalletLoanRepository calls it. No file
 * holds the endpoints' paths, so each path is named after its method (relative to the base URL,
 * ApiConfig2.url, which the tests point at 127.0.0.1). checkFace's key goes in a header of that name.
 */
interface LoanApi {
    /**
     * The payload type of each answer is declared nullable, so a caller has to handle a successful
     * answer that carries no data.
     */
    @POST("loanEntry")
    suspend fun loanEntry(@Body req: EntryReq): Response<BaseResponse<LoanEntryInfo?>>

    @POST("points")
    suspend fun points(): Response<BaseResponse<PointsInfo?>>

    @POST("redDot")
    suspend fun redDot(@Body req: MatchCrowReq): Response<BaseResponse<RedDotInfo?>>

    @POST("couponInfo")
    suspend fun couponInfo(): Response<BaseResponse<CouponInfoRes?>>

    @POST("userRealName")
    suspend fun userRealName(): Response<BaseResponse<UserRealNameInfoRes?>>

    @POST("queryAgreement")
    suspend fun queryAgreement(@Body req: QueryAgreementReq): Response<BaseResponse<QueryAgreementResponse?>>

    @POST("signAgreements")
    suspend fun signAgreements(@Body req: SignRequest): Response<BaseResponse<QueryAgreementResponse?>>

    /**
     * The answer's data is a bare string, not an object.
     */
    @POST("agreementUrl")
    suspend fun agreementUrl(@Body req: AgreementReq): Response<BaseResponse<String?>>

    @POST("redPacket")
    suspend fun redPacket(): Response<BaseResponse<RedPacketInfo?>>

    /**
     * The face picture's parameters go in the body and the key only in the request header; the key
     * is non-null, so a missing one has to be handled before the call.
     */
    @POST("checkFace")
    suspend fun checkFace(@Body params: FaceCheckParam, @Header("key") key: String): Response<BaseResponse<FaceCheckRes?>>

    @POST("agreementChange")
    suspend fun agreementChange(@Body req: AgreementChangeReq): Response<BaseResponse<AgreementChangeResp?>>

    /**
     * The answer's data is typed Any?, so no shape is declared for it; the same holds for
     * realTimeReport, preCloseWallet and destroyWallet.
     */
    @POST("saveExtSetting")
    suspend fun saveExtSetting(@Body req: ExtSettingSaveReq): Response<BaseResponse<Any?>>

    @POST("realTimeReport")
    suspend fun realTimeReport(@Body req: RealTimeOperReportReq): Response<BaseResponse<Any?>>

    @POST("iapOrders")
    suspend fun iapOrders(): Response<BaseResponse<IAPOrderList?>>

    @POST("yoyoEntry")
    suspend fun yoyoEntry(): Response<BaseResponse<YoyoEntryInfo?>>

    @POST("walletCard")
    suspend fun walletCard(): Response<BaseResponse<LoanHomeCardBody?>>

    /**
     * The body is a free map of strings, so the caller sets the field names and nothing here
     * checks them; destroyWallet and evaluateRisk take theirs the same way.
     */
    @POST("preCloseWallet")
    suspend fun preCloseWallet(@Body params: Map<String, String>): Response<BaseResponse<Any?>>

    @POST("destroyWallet")
    suspend fun destroyWallet(@Body params: Map<String, String>): Response<BaseResponse<Any?>>

    @POST("restoreWallet")
    suspend fun restoreWallet(): Response<BaseResponse<WalletRestoreData?>>

    @POST("repayCondition")
    suspend fun repayCondition(): Response<BaseResponse<RepayConditionInfo?>>

    @POST("evaluateRisk")
    suspend fun evaluateRisk(@Body params: Map<String, String>): Response<BaseResponse<EvaluateRiskResult?>>
}
