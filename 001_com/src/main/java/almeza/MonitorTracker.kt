/*
 * Fills the macro placeholders in monitoring URLs and sends each URL, keeping failed ones for
 * later resending. requestMonitorLinks picks the URLs for an event and expands their macros with
 * replaceUrl. It then sends each one on an IO coroutine. A URL error is reported. A plain failure
 * is stored under a unique timestamp key and sent again in a flow, and the row is deleted once a
 * send succeeds. retryMonitorLink resends a stored row, and allowRetry throttles retry passes per
 * type using two timestamps shared across calls.
 */
package almeza

import com.ixdario.fido.asmapi.NetworkUtil2
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.MonitorInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

class MonitorTracker : ServiceHolder() {
    /**
     * Minutes; allowRetry turns this into 120 * 60 * 1000 = 7,200,000 ms.
     */
    private val LINK_RETRY_MIN = 120L
    /**
     * Result codes from sendLinkEvent that requestMonitorLinks branches on; any other value
     * matches no branch and nothing happens.
     */
    private val LINK_FOLLOW_SUCCESS = 0
    private val LINK_FOLLOW_FAILED = 1
    private val LINK_FOLLOW_URL_ERROR = 2
    /**
     * Success code checked by retryMonitorLink; it has the same value as LINK_FOLLOW_SUCCESS.
     */
    private val RESULT_SUCCESS = 0
    /**
     * An eventType equal to this takes adCommonTracks as a whole instead of filtering trackList.
     */
    private val TYPE_COMMON = "commons"
    /**
     * Used as error_type in both the URL-error report and the flow's exception report.
     */
    private val ERROR_CODE_URL = 4
    /**
     * Epoch ms of the last granted retry for type "1" and type "2"; at zero the first call passes.
     */
    private var lastType1RetryTime: Long = 0
    private var lastType2RetryTime: Long = 0
    /**
     * Guards lastLinkTimeStamp so that concurrent coroutines each get a distinct, increasing row
     * key.
     */
    private val lock = Any()
    private var lastLinkTimeStamp: Long = 0

    /**
     * Replaces every occurrence of key with value URL-encoded as UTF-8, so "a b" becomes "a+b"; if
     * encoding throws, the string is returned unchanged.
     */
    fun String.replaceUrl(key: String, value: String): String {
        return try {
            replace(key, URLEncoder.encode(value, Charsets.UTF_8.toString()))
        } catch (e: UnsupportedEncodingException) {
            HosLogger.instance.logWarning("replaceUrl,$e")
            this
        }
    }

    // Each retry type may run at most once per LINK_RETRY_MIN minutes, and only while online.
    fun allowRetry(type: String): Boolean {
        if (!NetworkUtil2.isNetworkConnected(hosGlobalContext)) {
            HosLogger.instance.logInfo("track: retryMonitorLinkEvents NetworkConnectedIsFalse")
            return false
        } else {
            val currentTime = System.currentTimeMillis()
            // Only "1" and "2" are throttled; any other type returns true once online and leaves
            // both timestamps untouched.
            if (type == "1") {
                if (currentTime - lastType1RetryTime < LINK_RETRY_MIN * 60 * 1000) {
                    return false
                }
                // The timestamp is updated only when a retry is granted, so a refused call does
                // not push the window forward.
                lastType1RetryTime = currentTime

            } else if (type == "2") {
                if (currentTime - lastType2RetryTime < LINK_RETRY_MIN * 60 * 1000) {
                    return false
                }
                lastType2RetryTime = currentTime
            }

            return true
        }
    }

    /**
     * Increments the stored retry count and sends with link.retryTimes + 1 as the attempt number;
     * on any result other than RESULT_SUCCESS the row is kept for a later pass.
     */
    suspend fun retryMonitorLink(type: String, link: MonitoringLinkInfo) {
        tracker.increaseRetryTimes(link.timeStamp)
        val result =
            tracker.sendLinkEvent(link.linkUrl, link.netParam, link.retryTimes + 1, type)
        HosLogger.instance.logInfo("track:retryMonitorLinkEvents result: $result,timeStamp：${link.timeStamp}, linkUrl: ${link.linkUrl}")
        if (result == RESULT_SUCCESS) {
            tracker.deleteMonitorLink(link.timeStamp)
        }
    }

    fun requestMonitorLinks(
        eventType: String,
        monitorInfo: MonitorInfo,
        urlParam: HashMap<String, String>,
        netParam: HashMap<String, String>?
    ) {
        // Launches in a fresh IO scope and keeps no Job, so the call returns at once and the sends
        // run in the background.
        CoroutineScope(Dispatchers.IO).launch {
            val trackLinks = if (eventType == TYPE_COMMON) {
                monitorInfo.adCommonTracks
            } else {
                // A null entry fails the filter because eventType is non-null, but a matching
                // entry can still map to a null trackUrl.
                monitorInfo.trackList?.filter { it?.eventType == eventType }?.map { it?.trackUrl }
            }
            HosLogger.instance.logInfo("track: requestMonitorLink eventType: $eventType, size: ${trackLinks?.size}")
            // A null list ends the coroutine; an empty list just skips the loop.
            if (trackLinks == null) return@launch
            for (link in trackLinks) {
                var linkHttpUrl: String? = null
                if (link != null) {
                    HosLogger.instance.logInfo("track: replaceUrlMacroParams params: $urlParam")
                    // Works on a copy, so the escaping below does not change the caller's map.
                    val params = urlParam.toMutableMap()
                    if (params.containsKey("__EXT__")) {
                        // Escapes double quotes before URL-encoding, so {"a":1} becomes {\"a\":1}.
                        params["__EXT__"] = params["__EXT__"]?.replace("\"", "\\\"") ?: ""
                    }
                    // An undefined OAID result becomes the empty string.
                    val oaId = HonorOaIdUtils.getHonorOaIdInfoForSync().takeIf { !it.isUndefined() }?.oaId ?: ""
                    linkHttpUrl = link.replaceUrl("__OAID__", oaId)
                    // __TIME__ and __CODE__ get defaults (current ms and 0) only when the caller
                    // gives none; values the caller gives are applied in the loop below.
                    if (!params.containsKey("__TIME__")) {
                        linkHttpUrl = linkHttpUrl.replaceUrl("__TIME__", "${System.currentTimeMillis()}")
                    }
                    if (!params.containsKey("__CODE__")) {
                        linkHttpUrl = linkHttpUrl.replaceUrl("__CODE__", "0")
                    }
                    // Each key is matched literally; a key that is not in the URL leaves the URL
                    // unchanged.
                    for ((key, value) in params) {
                        linkHttpUrl = linkHttpUrl?.replaceUrl(key, value)
                    }
                }
                HosLogger.instance.logInfo("track: requestMonitorLink eventType: $eventType，trackUrl: $link, linkHttpUrl: $linkHttpUrl")

                // Only blank strings are skipped; a null linkHttpUrl, which comes from a null
                // track URL, still goes on to the send.
                if (linkHttpUrl != null && linkHttpUrl.isBlank()) continue
                // The first attempt uses retry count 0 and type "0".
                val result =
                    tracker.sendLinkEvent(linkHttpUrl, netParam?.get("net_param") ?: "", 0, "0")
                when (result) {
                    LINK_FOLLOW_SUCCESS -> {
                        HosLogger.instance.logInfo("track: requestMonitorLink success")
                    }

                    LINK_FOLLOW_URL_ERROR -> {
                        HosLogger.instance.logWarning("track: requestMonitorLink url error: $linkHttpUrl")
                        if (linkHttpUrl != null) {
                            val reportMap = linkedMapOf(
                                "time" to System.currentTimeMillis().toString(),
                                "error_type" to ERROR_CODE_URL.toString(),
                                "event_msg" to linkHttpUrl
                            )
                            WithoutUdidTracker.reportEvent(
                                1,
                                "882102103",
                                reportMap
                            )
                        }
                    }

                    LINK_FOLLOW_FAILED -> {
                        HosLogger.instance.logDebug("track: requestMonitorLink failed")
                        if (linkHttpUrl != null) {
                            // Two failures in the same millisecond t get keys t and t+1, so the
                            // insert and delete below never target another row.
                            val timeStamp = synchronized(lock) {
                                lastLinkTimeStamp = maxOf(System.currentTimeMillis(), lastLinkTimeStamp + 1)
                                lastLinkTimeStamp
                            }
                            val link = MonitoringLinkInfo(
                                timeStamp,
                                linkHttpUrl,
                                0,
                                netParam?.get("net_param") ?: "",
                                0L
                            )
                            // The row is stored before the follow-up send, and is deleted here
                            // only when that send succeeds.
                            tracker.insertMonitorLink(link)
                            val retryTime = Ref.IntRef()
                            // The block runs again on each retry, so retryTime gives 1, 2, … The
                            // emitted result is checked in collect().
                            flow {
                                retryTime.element += 1
                                emit(tracker.sendLinkEvent(linkHttpUrl, netParam?.get("net_param") ?: "", retryTime.element, "0"))
                            }.retryWhen { cause, attempt ->
                                try {
                                    HosLogger.instance.logDebug("$cause")
                                    // retryWhen fires only when sendLinkEvent throws, and attempt
                                    // starts at 0, so there are at most four calls with counts 1
                                    // to 4; a returned failure code is emitted once and the row
                                    // stays stored.
                                    attempt < 3
                                } catch (e: RuntimeException) {
                                    HosLogger.instance.logWarning("requestMonitorLink retry cause")
                                    false
                                }
                            }.catch {
                                try {
                                    HosLogger.instance.logDebug("$it")
                                    HosLogger.instance.logWarning("track: requestMonitorLink exception")
                                    val reportMap = linkedMapOf(
                                        "time" to System.currentTimeMillis().toString(),
                                        "error_type" to ERROR_CODE_URL.toString(),
                                        "event_msg" to linkHttpUrl
                                    )
                                    WithoutUdidTracker.reportEvent(
                                        1,
                                        "882102103",
                                        reportMap
                                    )
                                } catch (e: RuntimeException) {
                                    HosLogger.instance.logWarning("requestMonitorLink catch")
                                }
                            }.collect { sendResult ->
                                if (sendResult == LINK_FOLLOW_SUCCESS) {
                                    // Deletes by the same key used for the insert above.
                                    tracker.deleteMonitorLink(timeStamp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
