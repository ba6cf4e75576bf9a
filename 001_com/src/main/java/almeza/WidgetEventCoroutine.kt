/*
 * Dispatches a widget event by its string type code to WidgetManager and SharedRuleCache, handling
 * show, hide, click and remove; any other code is only logged.
 */
package almeza

import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo

suspend fun widgetEventCoroutine(inputInfo: InputInfo) {
    when (inputInfo.type) {
        "-1" -> {//show
            // Show is sent only when the rule check succeeds with the value 200; any other value
            // does nothing, and a failure is logged as a warning.
            WidgetManager.getRuleExecuteResult(inputInfo).onSuccess { showResult ->
                HosLogger.instance.logDebug("widget show result code: $showResult")
                if (showResult == 200) {
                    HosLogger.instance.logInfo("widget notifyWidgetShow")
                    WidgetManager.notifyWidget("-1", inputInfo)
                    SharedRuleCache.setNotifyRecord(inputInfo)
                }
            }.onFailure {
                HosLogger.instance.logWarning("widget show error: $it")
            }
        }

        "0" -> {//hide
            // Hide is sent only if isShowIdAllowed is true; after that, the showId, if present, is
            // removed from SharedRuleCache.showIds.
            val hasNotifiedShow = WidgetManager.isShowIdAllowed(inputInfo)
            HosLogger.instance.logDebug("widget hide hasNotifiedShow: $hasNotifiedShow")
            if (hasNotifiedShow) {
                HosLogger.instance.logInfo("widget notifyWidgetHide")
                WidgetManager.notifyWidget("0", inputInfo)
                inputInfo.widgetInfo?.showId?.let {
                    SharedRuleCache.showIds.remove(it)
                }
            }
        }

        "1" -> {//click 暂无用
            HosLogger.instance.logInfo("widget eventType click do nothing")
        }

        "2" -> {//remove,删除数据库记录
            HosLogger.instance.logDebug("widget eventType remove")
            // Remove deletes the card row by widgetId; a null widgetInfo or widgetId leaves the
            // database untouched.
            inputInfo.widgetInfo?.widgetId?.let {
                SharedRuleCache.getRuleDao()
                    .deleteCard(it)
            }
        }
        else -> {
            HosLogger.instance.logInfo("widget eventType not found")
        }
    }
}
