/*
 * Starts background refreshes without delaying the request, which is always passed on unchanged.
 * Every request except the card rule widget list launches a rule update on an IO coroutine. The
 * first request that is not for the client config list launches a remote config refresh.
 */
package almeza

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求前按需在后台触发规则更新，并在首次非客户端配置请求时刷新远程配置
 */
class RecallConfigInterceptor : Interceptor {
    private val recallManager by lazy {
        RuleGetter()
    }

    /**
     * Set before launching and never reset to false, so later requests skip the refresh.
     */
    @Volatile
    private var clientConfigRequested = false

    override fun intercept(chain: Interceptor.Chain): Response {
        HosLogger.instance.logDebug("RecallConfigInterceptor intercept")
        val request = chain.request()
        val url = request.url.toUrl().toString()
        if (!url.contains("sms/v1/cardRule/widget/list")) {
            CoroutineScope(Dispatchers.IO).launch {
                recallManager.updateRuleInfo()
            }
        }
        if (!clientConfigRequested && !url.contains("sor/v1/clientconfig/list")) {
            clientConfigRequested = true
            CoroutineScope(Dispatchers.IO).launch {
                ConfigInitializer.refreshRemoteConfig()
            }
        }
        return chain.proceed(request)
    }
}
