/*
 * Turns a callback-style handler into a blocking one. actualHandle hands the request to
 * asyncHandle on the request dispatcher's executor, then waits on a one-count latch until the
 * Callback stores a Response in mResponse and releases the latch. Any Throwable raised while
 * dispatching, waiting or casting becomes a Response with error code -1 and the throwable's
 * message.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import java.util.concurrent.CountDownLatch

abstract class AsyncBusinessHandler : BaseBusinessHandler() {
    /**
     * Volatile so that the Response written on the executor thread is visible to the thread
     * waiting in actualHandle.
     */
    @Volatile
    @JvmField
    var mResponse: Response? = null
    @JvmField
    val countDownLatch = CountDownLatch(1)
    final override fun actualHandle(request: RequestWithSession): Response {
        return try {
            request.dispatcher.executor.execute {
                asyncHandle(request, object : Callback {
                    override fun onResult(response: Response) {
                        mResponse = response
                        countDownLatch.countDown()
                    }
                })
            }
            //阻塞等待异步回调结果
            countDownLatch.await()
            // onResult writes mResponse before counting down, so once await returns the stored
            // Response is what gets cast and returned.
            mResponse as Response
        } catch (throwable: Throwable) {
            Response(
                request,
                ApiException.generateApiException(-1, throwable.message.toString()),
                null
            )
        }
    }

    interface Callback {
        /**
         * On result
         *
         * @param response Response
         */
        fun onResult(response: Response)
    }

    /**
     * 异步执行方法
     *
     * @param request RequestWithSession
     * @param callback Callback
     */
    abstract fun asyncHandle(request: RequestWithSession, callback: Callback)
}
