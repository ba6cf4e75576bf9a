package com.ixdario.fido.asmapi

import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.wallet.business.loan.infra.detection.IdCardCheckResult
import com.hihonor.wallet.business.loan.infra.detection.IdCheckRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The loan server's ID card check (this program's own server), as WalletLoanSDK.checkIdCard calls
 * it: the encrypted card content and its sign. No file holds the path, so it is named after the
 * method; the sign goes in a header of the parameter's name.
 */
internal interface IdCardService {
    @POST("check")
    suspend fun check(@Body req: IdCheckRequest, @Header("contentSign") contentSign: String): Response<BaseResponse<IdCardCheckResult?>>
}
