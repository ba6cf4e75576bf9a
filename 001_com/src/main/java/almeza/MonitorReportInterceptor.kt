/*
 * Reports a monitoring event for each HTTP call that passes through this OkHttp interceptor.
 * Before the call goes on, intercept fills an ordered map with three things: the URL without its
 * query, a JSON of query values chosen by putQueryParams, and three headers that extractNetParams
 * moves out of the request. On a response, the code, the cost time and the network type are added
 * on an IO coroutine and then reported as event "882102101". On an exception, device and
 * connectivity details are added at once, the same event is reported and the exception is
 * rethrown. The path whitelist and the length limit are read lazily from ConfigStore on first use.
 */
package almeza

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.NetworkUtil2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.http.data.PathParam
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class MonitorReportInterceptor : Interceptor {
    companion object {
        /**
         * Built-in query keys for the two fixed paths in pathParamWhitelist; only these keys are
         * reported for those paths.
         */
        val trackingKeys = arrayListOf("eventId", "eventType", "reqId", "macro")
        val gdtKeys = arrayListOf("s", "adx_id", "win_price")
    }

    /**
     * 路径与可上报query键的白名单，命中的路径只上报白名单内的键值
     * 内置两条路径，其余由配置文件追加
     */
    private val pathParamWhitelist: HashMap<String, List<String>> by lazy {
        val map = HashMap<String, List<String>>()
        map["/api/ad-tracking/v1/tracking"] = trackingKeys
        map["/gdt_stats.fcg"] = gdtKeys

        // The config value is parsed as a JSON list of PathParam. Each entry with a non-empty path
        // and a non-null query adds that path, or replaces its list, so config can override the
        // two built-in paths.
        ConfigStore.getString(hosGlobalContext, "url_file", "path_list", "")
            ?.let {
                val type: ParameterizedType = Types.newParameterizedType(MutableList::class.java, PathParam::class.java)
                val paramList = JsonParser2.fromJson<MutableList<PathParam>>(it, type)
                paramList?.forEach { item ->
                    val path = item.path
                    if (!path.isNullOrEmpty() && item.query != null) {
                        map[path] = item.query!!
                    }
                }
            }
        
        HosLogger.instance.logInfo("MonitorReportInterceptor,pathMap=${map}")
        map
    }

    /**
     * 非白名单路径下，长度不小于该值的query值不上报
     */
    private val maxParamLength: Int by lazy {
        // 300 is passed as the default. With that limit, a 299-character value is reported and a
        // 300-character value is dropped.
        ConfigStore.getInt(hosGlobalContext, "url_file", "parameter_length", 300)
    }

    /**
     * 将网络参数相关请求头写入上报参数，并从请求中移除
     */
    fun extractNetParams(request: Request, paramsMap: LinkedHashMap<String, String>): Request {
        var newRequest = request
        // The three headers are copied and stripped only when net_param is present. A request
        // carrying only retry_times keeps that header on the wire and does not report it.
        if (request.headers.names().contains("net_param")) {
            request.header("net_param")?.let { paramsMap["net_param"] = it }
            request.header("retry_times")?.let { paramsMap["retry_times"] = it }
            request.header("retry_source")?.let { paramsMap["retry_source"] = it }
            // Rebuilding the request keeps these internal headers from being sent on to the
            // server.
            newRequest = request.newBuilder()
                .removeHeader("net_param")
                .removeHeader("retry_times")
                .removeHeader("retry_source")
                .build()
        }
        return newRequest
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val paramsMap = linkedMapOf<String, String>()
        var request: Request = chain.request()
        HosLogger.instance.logDebug("MonitorReportInterceptor request")
        // Taken before proceed, so the cost covers the whole downstream chain, including the
        // network call.
        val requestStartTime = System.nanoTime()
        try {
            val fullUrl = request.url.toString()
            if (fullUrl.isNotEmpty()) {
                val index = fullUrl.indexOf("?")
                if (index != -1) {
                    paramsMap["requestUrl"] = fullUrl.substring(0, index)
                } else {
                    paramsMap["requestUrl"] = fullUrl
                }
                putQueryParams(fullUrl, paramsMap)
                // Runs after the query is read from the original URL. Headers do not affect the
                // URL, so the order only matters for which request is proceeded.
                request = extractNetParams(request, paramsMap)
            }

            val response = chain.proceed(request)
            HosLogger.instance.logDebug("MonitorReportInterceptor RESPONSE_CODE:${response.code}")

            // Runs after the response is returned to the caller, so the end time is taken when the
            // coroutine starts, not when the response arrived. The map is captured and finished
            // inside the coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                val requestEndTime = System.nanoTime()
                val costTime = TimeUnit.NANOSECONDS.toMillis(requestEndTime - requestStartTime)
                paramsMap["responseCode"] = response.code.toString()
                paramsMap["costTime"] = costTime.toString()
                val net = NetworkUtil2.getNetworkType(hosGlobalContext)
                paramsMap["net"] = net
                WithoutUdidTracker.reportEvent(1, "882102101", paramsMap)
            }
            return response
        } catch (e: Exception) {
            paramsMap["screen_status"] = DeviceTypeHelper.screenStatus
            paramsMap["ssid"] = DeviceTypeHelper.wifiSsid
            paramsMap["sim_operator"] = DeviceTypeHelper.simOperator
            val requestEndTime = System.nanoTime()
            val costTime = TimeUnit.NANOSECONDS.toMillis(requestEndTime - requestStartTime)
            // -1 marks a call that produced no HTTP response.
            paramsMap["responseCode"] = "-1"
            paramsMap["costTime"] = costTime.toString()
            paramsMap["exceptionName"] = e.javaClass.simpleName
            paramsMap["exceptionMessage"] = e.message ?: ""
            paramsMap["netConnect"] = if (NetworkUtil2.isNetworkConnected(hosGlobalContext)) "1" else "0"
            val net = NetworkUtil2.getNetworkType(hosGlobalContext)
            paramsMap["net"] = net
            // This lookup has its own catch, so a failure here only logs a warning. It never
            // replaces the original exception or skips the report.
            try {
                val connectivityManager =
                    hosGlobalContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager?.activeNetworkInfo
                // Type and subtype are stored as their numeric codes, and only when there is a
                // connected active network.
                if (activeNetwork != null && activeNetwork.isConnected) {
                    paramsMap["type_name"] = activeNetwork.type.toString()
                    paramsMap["subtype_name"] = activeNetwork.subtype.toString()
                }
                val network = connectivityManager?.activeNetwork
                val capabilities = connectivityManager?.getNetworkCapabilities(network)
                if (capabilities != null) {
                    paramsMap["net_validated"] =
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).toString()
                    paramsMap["net_internet"] = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .toString()
                }
            } catch (e: Exception) {
                HosLogger.instance.logWarning("MonitorReportInterceptor is ${e.message}")
            }
            WithoutUdidTracker.reportEvent(1, "882102101", paramsMap)
            HosLogger.instance.logWarning("MonitorReportInterceptor ${e.message}")
            // Rethrowing keeps the call's failure visible to the caller after reporting.
            throw e
        }
    }

    /**
     * 获取uri的query参数，当解析出错后返回空字符串
     */
    fun Uri.getUriQueryParameter(key: String): String {
        // A missing key yields "" instead of null, and parse errors also yield "", so callers
        // always get a non-null string.
        return try {
            this.getQueryParameter(key).orEmpty()
        } catch (e: Exception) {
            HosLogger.instance.logWarning("getUriQueryParameter Failure,msg = ${e.message}")
            ""
        }
    }

    /**
     * 设置Query参数
     */
    fun putQueryParams(fullUrl: String, paramsMap: LinkedHashMap<String, String>) {
        val queryParamObject = JSONObject()
        try {
            val uri = Uri.parse(fullUrl)
            val path = uri.path
            // For a whitelisted path, only listed keys are kept, with no length limit. Example:
            // "/gdt_stats.fcg?s=1&x=2" gives {"s":"1"}.
            if (pathParamWhitelist.containsKey(path)) { // 白名单形式上报
                val paramList = pathParamWhitelist[path] ?: return
                val queryParameterNames = uri.queryParameterNames
                // queryParameterNames is a set, so a repeated key is reported only once.
                queryParameterNames.forEach {
                    if (paramList.contains(it)) {
                        queryParamObject.put(it, uri.getUriQueryParameter(it))
                    }
                }
            } else { // 过滤部分过长字段
                val queryParameterNames = uri.queryParameterNames
                queryParameterNames.forEach {
                    val param = uri.getUriQueryParameter(it)
                    // For paths outside the whitelist, every key is kept unless its value reaches
                    // maxParamLength.
                    if (param.length < maxParamLength) {
                        queryParamObject.put(it, param)
                    }
                }
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("setQueryParam Failure,msg = ${e.message}")
        }
        // query_param is added only when at least one value was collected. Values put before a
        // parse failure are still reported.
        if (queryParamObject.length() != 0) {
            paramsMap["query_param"] = queryParamObject.toString()
        }
    }
}
