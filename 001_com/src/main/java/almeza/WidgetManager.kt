/*
 * Handles widget lifecycle events and rule evaluation for widgets. Lifecycle input is passed to
 * widgetEventCoroutine on an IO coroutine. notifyWidget maps event codes to onShow or onHide and
 * sends the event, with the media app id as host, to the provider named in the input's widget
 * info. Rule evaluation fetches rules from a lazily created MediaRuleFetcher and appends a widget
 * tail rule. The list is then run through a WidgetRuleChain. The showId check looks the id up in a
 * shared cache.
 */
package almeza

import android.content.ComponentName
import android.os.Bundle
import com.ixdario.fido.asmapi.AppWidgetNotifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo
import com.hihonor.hosmananger.config.hosGlobalContext
import java.util.UUID

object WidgetManager : BaseHolder() {
    
    /**
     * 生成随机ID
     */
    fun generateRandomId(): String {
        // A random UUID in its standard hyphenated string form, so each call yields a fresh id.
        val uuid = UUID.randomUUID().toString()
        return uuid
    }
    
    /**
     * 处理小部件生命周期
     */
    fun handleWidgetLifecycle(inputInfo: InputInfo) {
        HosLogger.instance.logInfo("widget managerWidgetLifecycle inputInfo: $inputInfo")
        // Launches in a new scope that nothing holds, so the call returns at once and the work
        // cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch { widgetEventCoroutine(inputInfo) }
    }
    
    /**
     * 通知小部件
     */
    fun notifyWidget(eventType: String, inputInfo: InputInfo) {
        // Only "-1" and "0" map to events. Any other code, such as "1", gives null, and the method
        // then does nothing.
        val event = when (eventType) {
            "-1" ->  "onShow"
            "0" ->  "onHide"
            else -> null
        }
        if (event != null) {
            val widgetHostAppPkg = inputInfo.widgetInfo?.widgetHostAppPkg
            val widgetProviderClsName = inputInfo.widgetInfo?.widgetProviderClsName
            // Both the host package and the provider class are needed to build the ComponentName.
            // If either is missing, the method only logs.
            if (widgetHostAppPkg.isNullOrEmpty() || widgetProviderClsName.isNullOrEmpty()) {
                HosLogger.instance.logInfo("widget notifyWidgetShow widget null")
            } else {
                val appWidgetProvider = ComponentName(widgetHostAppPkg, widgetProviderClsName)
                val extra = Bundle()
                extra.putString("HOST_PKG", inputInfo.mediaAppId)
                extra.putString("WIDGET_LIFECYCLE", event)
                // A widgetId that is not an integer, such as "abc", gives null and the
                // notification is skipped without a log, while "42" becomes 42.
                val appWidgetId = inputInfo.widgetInfo?.widgetId?.toIntOrNull()
                if (appWidgetId != null) {
                    val result =
                        AppWidgetNotifier.notifyWidget(
                            appWidgetId,
                            hosGlobalContext,
                            appWidgetProvider,
                            extra
                        )
                    HosLogger.instance.logDebug("widget notifyWidget event: $event, result: $result")
                }
            }
        }
    }
    
    /**
     * 查询小部件的规则列表，并在末尾追加小部件收尾规则
     */
    suspend fun queryRules(inputInfo: InputInfo): List<InputInfoProcessor> {
        val resultRules = mutableListOf<InputInfoProcessor>()
        val ruleList = ruleExecutor.value.fetchRules(inputInfo)
        resultRules.addAll(ruleList)
        // Added after all fetched rules, so it comes last. With no fetched rules, the list holds
        // only this one.
        resultRules.add(WidgetTailRuleExecutor())
        return resultRules
    }
    
    /**
     * Created on first use by queryRules and reused afterwards.
     */
    private val ruleExecutor = lazy { MediaRuleFetcher() }
    
    /**
     * 执行规则链并返回结果
     */
    internal suspend fun getRuleExecuteResult(inputInfo: InputInfo): Result<Int> {
        val result = queryRules(inputInfo)
        HosLogger.instance.logInfo("widget getRuleExecuteResult: $result")
        // The chain gets the full rule list and 0, and the Result of submitting the input through
        // it is returned as is.
        val chain =  WidgetRuleChain(result, 0, inputInfo)
        return chain.submitInputInfo(inputInfo)
    }
    
    /**
     * 判断showID是否允许展示
     */
    fun isShowIdAllowed(inputInfo: InputInfo): Boolean {

        // Missing widget info or showId means the id is not allowed.
        val showId = inputInfo.widgetInfo?.showId ?: return false

        val mediaAppIdMap = SharedRuleCache.showIds

        // Allowed only when SharedRuleCache.showIds contains this exact id.
        return mediaAppIdMap.contains(showId)
    }
}
