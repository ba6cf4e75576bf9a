/*
 * Supplies one shared dispatcher whose business interceptor chain holds only a
 * BusinessHandlersInterceptor, added last so that business handling runs at the end of the chain.
 */
package com.hihonor.gamecenter.gamesdk.core.dispatcher

import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor
import com.hihonor.gamecenter.gamesdk.core.interceptor.BusinessHandlersInterceptor

/**
 * 业务分发器.<br></br>
 */
class BusinessDispatcher private constructor() : ServerDispatcher() {

    override fun initBusinessInterceptors(): MutableList<Interceptor> {
        //业务调用拦截器
        val interceptors = mutableListOf<Interceptor>()
        //最后添加执行业务处理的拦截器
        interceptors.add(BusinessHandlersInterceptor())
        return interceptors
    }

    companion object {
        /**
         * The private constructor makes this the only instance.
         */
        val INSTANCE = BusinessDispatcher()
    }
}
