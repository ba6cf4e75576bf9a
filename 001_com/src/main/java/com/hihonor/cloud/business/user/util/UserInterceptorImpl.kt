/*
 * An OkHttp interceptor that stamps each request with user, token and device headers taken from
 * CommonModule. It refreshes the token first, blocking the thread, whenever the user ID, access
 * token or refresh token is empty. It then peeks at the response's JSON code without consuming the
 * body. Codes 1002 and 1201 go to retryValidate, which refreshes and resends or starts login.
 * preLogin and retryValidate are synchronized on the instance, so refreshes on concurrent calls
 * through one interceptor run one at a time.
 */
package com.hihonor.cloud.business.user.util

import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.LoginManager
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.servicemanager.WalletServiceManager
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class UserInterceptorImpl : Interceptor {

    /**
     * Resolved on first use; if getService returns null, the !! throws at that point.
     */
    private val loginManager by lazy {
        WalletServiceManager.getService(LoginManager::class.java)!!
    }

    /**
     * Each header is removed before it is added, so the request carries exactly one value per name
     * and any value the caller set is replaced.
     */
    private fun addUserHeaders(originRequest: Request): Request {
        val requestBuilder = originRequest.newBuilder()
        requestBuilder.removeHeader(USERID)
        requestBuilder.addHeader(USERID, CommonModule.userId)
        requestBuilder.removeHeader(ACCESS_TOKEN)
        requestBuilder.addHeader(ACCESS_TOKEN, CommonModule.accessToken)
        requestBuilder.removeHeader(X_UUID)
        requestBuilder.addHeader(X_UUID, CommonModule.uuid)
        requestBuilder.removeHeader(DEVICEID)
        requestBuilder.addHeader(DEVICEID, CommonModule.deviceId)
        requestBuilder.removeHeader(HNWALLETENABLE)
        requestBuilder.addHeader(HNWALLETENABLE, "true")
        requestBuilder.removeHeader(CID)
        requestBuilder.addHeader(CID, CommonModule.cid)
        requestBuilder.removeHeader(X_OAID)
        requestBuilder.addHeader(X_OAID, CommonModule.oaid)
        // When mockFlag is empty, any mockFlag header the caller set is left as it was.
        if (CommonModule.mockFlag.isNotEmpty()) {
            requestBuilder.removeHeader(MOCK_FLAG)
            requestBuilder.addHeader(MOCK_FLAG, CommonModule.mockFlag)
        }
        return requestBuilder.build()
    }

    @Synchronized
    private fun preLogin() {
        // Checked again inside the lock, so a thread that waited while another refreshed finds the
        // values set and skips a second refresh.
        val ready = CommonModule.let {
            it.userId.isNotEmpty() && it.accessToken.isNotEmpty() && it.refreshToken.isNotEmpty()
        }

        if (!ready) {
            runBlocking {
                // refreshToken gets the runBlocking scope, and the calling network thread waits
                // until it finishes.
                loginManager.refreshToken(scope = this)
            }
        }
    }


    @Synchronized
    private fun retryValidate(chain: Interceptor.Chain, originRequest: Request, originRes: Response, preAccessToken: String): Response {
        val logged = loginManager.isLoggedIn()
        LogX.logInfo(FILE_FLAG, "retryValidate isLogin=$logged tokenEquals=${preAccessToken == CommonModule.accessToken} preToken=${LogMasker.maskText(preAccessToken)} currentToken=${LogMasker.maskText(CommonModule.accessToken)}")
        val res = if(logged) {
            // An unchanged token means nothing has refreshed it since this request went out,
            // whereas a changed token is reused as it stands.
            if (preAccessToken == CommonModule.accessToken) {
                runBlocking {
                    loginManager.refreshToken(scope = this)
                }
            }
            // The headers are rebuilt from CommonModule, so the resent request carries the current
            // token.
            val request = addUserHeaders(originRequest)
            chain.proceed(request)
        } else {
            // When not logged in, login is started and the original response is returned
            // unchanged.
            loginManager.login()
            originRes
        }
        LogX.logInfo(FILE_FLAG, "retryValidate userId=${LogMasker.maskText(CommonModule.userId)} accessToken=${LogMasker.maskText(CommonModule.accessToken)}  url=${LogMasker.maskText(originRequest.url.toString())}")
        return res

    }

    companion object {
        private const val FILE_FLAG = "UserInterceptorImpl"

        private const val USERID = "userId"
        private const val ACCESS_TOKEN = "access-token"
        private const val X_UUID = "x-uuid"
        private const val DEVICEID = "deviceId"
        private const val HNWALLETENABLE = "hnWalletEnable"
        private const val CID = "cid"
        private const val X_OAID = "x-oaid"
        private const val MOCK_FLAG = "mockFlag"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        LogX.logInfo(FILE_FLAG, "UserInterceptorImpl start accessToken=${LogMasker.maskSensitiveJson(CommonModule.accessToken)} url=${LogMasker.maskSensitiveJson(originRequest.url.toString())}")
        // Any one of the three values being empty is enough to trigger preLogin.
        if (CommonModule.userId.isEmpty() || CommonModule.accessToken.isEmpty() ||
            CommonModule.refreshToken.isEmpty()
        ) {
            preLogin()
        }
        val request = addUserHeaders(originRequest)
        val response = chain.proceed(request)
        val source = response.body?.source()
        // This buffers the whole body, and the read happens on a clone of the buffer, so the
        // caller can still read the body afterwards.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer
        val rspBody = buffer?.clone()?.readString(StandardCharsets.UTF_8)
        if (rspBody != null) {
            // A missing code, or a body that is not a JSON object, reads as -1.
            val code = runCatching { JSONObject(rspBody).optInt("code", -1) }.getOrDefault(-1)
            LogX.logInfo(FILE_FLAG, "UserInterceptorImpl rsp code=$code url=${LogMasker.maskText(request.url.toString())}")
            // these response codes trigger a revalidation and retry
            if (code == 1002 || code == 1201) {
                // Passes the access token this request was actually sent with, so retryValidate
                // can tell whether the token has changed since then.
                val newResponse = retryValidate(chain, request, response, request.header(ACCESS_TOKEN).orEmpty())
                return newResponse
            }
        }
        return response
    }

}
