package com.hihonor.gamecenter.gamesdk.core.dispatcher

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor
import com.hihonor.gamecenter.gamesdk.common.framework.dispatcher.Dispatcher
import com.hihonor.gamecenter.gamesdk.core.interceptor.ConnectClientInterceptor

/**
 * The core's side of the dispatcher: every message first passes ConnectClientInterceptor, which
 * opens a session on "server_connect" and finds the caller's session for every other message; the
 * business interceptors of the subclass follow.
 */
abstract class ServerDispatcher : Dispatcher() {

    abstract fun initBusinessInterceptors(): MutableList<Interceptor>

    override fun initInterceptors(): MutableList<Interceptor> {
        val interceptors = mutableListOf<Interceptor>(ConnectClientInterceptor())
        interceptors.addAll(initBusinessInterceptors())
        return interceptors
    }
}
