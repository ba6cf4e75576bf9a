/*
 * Binds each incoming service request to a client session and turns failures into a Response
 * carrying an ApiException instead of throwing. A "server_connect" message registers a session if
 * one of two checks passes: the calling uid owns the claimed client package, or the caller is an
 * allowed proxy package acting for that client. Any other message must find a session already
 * registered under the same package name, uid and pid. That message is then wrapped with the
 * session and passed down the chain, and the session tracks it as in flight until the chain
 * returns.
 */
package com.hihonor.gamecenter.gamesdk.core.interceptor

import android.os.Bundle
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.BuildConfig
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.session.SessionKey
import com.hihonor.gamecenter.gamesdk.core.session.SessionManager

class ConnectClientInterceptor : Interceptor {
    companion object {
        const val TAG = "CCI"
        private val PROXY_PACKAGES = BuildConfig.PROXY_PACKAGES
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A missing request produces an internal-error Response with no request attached, because
        // there is nothing to echo back.
        val request = chain.request() ?: return Response(
            null,
            ApiException.generateApiException(
                ApiException.SERVICE_ERROR_INTERNAL_ERROR,
                "request is null"
            )
        )
        val message = request.message
        // Connect messages skip the session lookup, since their purpose is to create the session
        // that every later call needs.
        if (TextUtils.equals(message.messageType, "server_connect")) {
            return processResponse(chain, request.callingUid, request.callingPid, message)
        }
        // 不是首次调用，则判断session
        val clientPackageName = message.header.getString("client_package_name")
        // The key has the same shape as the one built in response(). A later call from the same
        // package, uid and pid therefore finds the connect-time session, but the same app in a new
        // process (new pid) gets "session is null" until it connects again.
        val sessionKey = SessionKey(clientPackageName, request.callingUid, request.callingPid)
        val session = SessionManager.INSTANCE.getSession(sessionKey)
            ?: return Response(
                request,
                ApiException.generateApiException(
                    ApiException.SERVICE_ERROR_INTERNAL_ERROR,
                    "session is null"
                )
            )
        val requestWithSession = RequestWithSession(
            session,
            request.message,
            request.callback,
            request.callingUid,
            request.callingPid,
            request.dispatcher
        )
        // The request is registered with the session before proceed and removed after it. The
        // session therefore sees the request as pending while downstream interceptors run, and
        // unbindIfNeeded only runs once it is gone.
        session.addRequest(requestWithSession)
        val response = chain.proceed(requestWithSession)
        session.removeRequest(requestWithSession)
        session.unbindIfNeeded()
        return response
    }

    /**
     * 处理客户端连接请求
     * 1.判断客户端package name和calluid是否一致
     */
    private fun processResponse(
        chain: Interceptor.Chain,
        callingUid: Int,
        callingPid: Int,
        message: Message
    ): Response {
        // The connect body carries the client's callback binder. asInterface turns it into a
        // Caller, and a null result leads to "remote binder is null".
        val binder = message.body.getBinder("msg_body_data")
        val caller = Caller.Stub.asInterface(binder)
        return if (caller != null) {
            val clientPackageName = message.header.getString("client_package_name")
            // The direct ownership check is tried first, and the proxy path is only considered
            // when it fails. For example, a uid that owns the claimed package connects with proxy
            // = false even if the header sets "proxy".
            when {
                clientPackageName != null && checkUidAndPackageName(
                    clientPackageName,
                    callingUid
                ) -> {
                    response(clientPackageName, callingUid, callingPid, caller, chain)
                }

                else -> when (clientPackageName != null && isProxy(
                    message.header,
                    clientPackageName,
                    callingUid
                )) {
                    true -> {
                        response(
                            clientPackageName!!,
                            callingUid,
                            callingPid,
                            caller,
                            chain,
                            proxy = true,
                            proxyPackageName = proxyPackageName(
                                message.header,
                                clientPackageName,
                                callingUid
                            )
                        )
                    }

                    else -> {
                        // This is reached when the package name is null, the uid does not own it,
                        // and the caller is not a valid proxy; it uses code -1.
                        Response(
                            chain.request(),
                            ApiException.generateApiException(
                                -1,
                                "package name is not correct"
                            )
                        )
                    }
                }
            }
        } else {
            Response(
                chain.request(),
                ApiException.generateApiException(-1, "remote binder is null")
            )
        }
    }

    /**
     * 检查package name和uid是否一致
     */
    private fun checkUidAndPackageName(packageName: String, callingUid: Int): Boolean {
        // A uid can map to several packages when they share a uid, so a match with any of them is
        // accepted. An unknown uid gives null and counts as a mismatch.
        val packageArray =
            AppContextProvider.sAppContext.packageManager.getPackagesForUid(callingUid)
                ?: return false
        packageArray.forEach {
            if (!TextUtils.isEmpty(it) && it == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * 处理客户端连接请求
     * 1.判断Session是否已存在
     */
    private fun response(
        packageName: String,
        uid: Int,
        pid: Int,
        caller: Caller,
        chain: Interceptor.Chain,
        proxy: Boolean = false,
        proxyPackageName: String? = null
    ): Response {
        val sessionKey = SessionKey(packageName, uid, pid)
        // A Session is built even when one already exists for the key. In that case the new one is
        // discarded and the registered session, with its original caller binder, is kept.
        val session = Session(packageName, uid, pid, caller, proxy, proxyPackageName)
        // Both branches report success, so a repeated connect is not an error; only the message
        // text differs.
        return if (!SessionManager.INSTANCE.contains(sessionKey)) {
            SessionManager.INSTANCE.addSession(sessionKey, session)
            Response(
                chain.request(),
                ApiException.SUCCESS_RESULT,
                MessageStringBean("connected")
            )
        } else {
            Response(
                chain.request(),
                ApiException.SUCCESS_RESULT,
                MessageStringBean("already connected")
            )
        }
    }

    /**
     * 是否是代理
     */
    private fun isProxy(clientHeader: Bundle, packageName: String, callingUid: Int): Boolean {
        // 防止被调的包名与proxyPackage相同的情况
        if (PROXY_PACKAGES.contains(packageName)) {
            // A client that names a proxy package as itself can only connect through the direct
            // uid-ownership check.
            return false
        }
        // A header without the "proxy" key reads as false, which rejects the proxy path.
        val isProxy = clientHeader.getBoolean("proxy")
        if (!isProxy) {
            return false
        }
        val packageArray =
            AppContextProvider.sAppContext.packageManager.getPackagesForUid(callingUid) ?: return false
        packageArray.forEach {
            if (!TextUtils.isEmpty(it)) {
                // The caller qualifies as a proxy if any package under its uid is in
                // PROXY_PACKAGES.
                if (PROXY_PACKAGES.contains(it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取代理包名
     */
    private fun proxyPackageName(
        clientHeader: Bundle,
        packageName: String,
        callingUid: Int
    ): String? {
        // 防止被调的包名与proxyPackage相同的情况
        if (PROXY_PACKAGES.contains(packageName)) {
            return null
        }
        val isProxy = clientHeader.getBoolean("proxy")
        if (!isProxy) {
            return null
        }
        val packageArray =
            AppContextProvider.sAppContext.packageManager.getPackagesForUid(callingUid)
                ?: return null
        packageArray.forEach {
            if (!TextUtils.isEmpty(it)) {
                if (PROXY_PACKAGES.contains(it)) {
                    // The first matching package in the list returned by getPackagesForUid is the
                    // one recorded as the proxy.
                    return it
                }
            }
        }
        return null
    }
}
