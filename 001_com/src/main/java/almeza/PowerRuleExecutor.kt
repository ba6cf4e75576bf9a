/*
 * Gates a widget rule chain on the device's smart power mode. When lowBatteryAllowed is 0 and the
 * mode reads 1, handleInput stops with success code 450004 instead of passing the input on. In
 * every other case it forwards the reporter's inputInfo to submitInputInfo. An exception during
 * the check is logged, and the input is forwarded anyway.
 */
package almeza

import com.hihonor.servicecore.utils.LogUtils

class PowerRuleExecutor(private val lowBatteryAllowed: Int) : InputInfoProcessor {

    override suspend fun handleInput(inputInfoReporter: InputInfoReporter): Result<Int> {
        HosLogger.instance.logInfo("widget PowerRuleExecutor lowBatteryAllowed $lowBatteryAllowed")
        var chain: WidgetRuleChain? = null
        try {
            if (lowBatteryAllowed == 0) {
                val isPowerSaveMode = readSmartPowerMode() == 1
                HosLogger.instance.logInfo("widget PowerRuleExecutor isPowerSaveMode: $isPowerSaveMode")
                if (isPowerSaveMode) {
                    return Result.success(450004)
                }
                // chain is the same object as inputInfoReporter, so both return paths forward the
                // same input. A failed cast is caught and falls through to the plain call below.
                chain = inputInfoReporter as WidgetRuleChain
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("widget PowerRuleExecutor Exception: $e")
        }
        if (chain != null) {
            return chain.submitInputInfo(chain.inputInfo)
        }
        return inputInfoReporter.submitInputInfo(inputInfoReporter.inputInfo)
    }

    // Reads the smart power mode through the primary provider, then the fallback one; 2 when neither gives a value.
    private fun readSmartPowerMode(): Int {
        // tag only labels the log lines, because the provider is built without it.
        val tag = "persist.sys.smart_power"
        val provider = SystemPropertyIntProvider()
        var value: Any? = try {
            provider.getPrimary()
        } catch (e: Exception) {
            LogUtils.error("toDoActionSafely->%s->e:%s", tag, e.message.toString())
            LogUtils.error(e)
            null
        }
        if (value == null) {
            value = try {
                provider.getFallback()
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", tag, e.message.toString())
                LogUtils.error(e)
                null
            }
        }
        // The default of 2 is not 1, so a mode that can't be read counts as not power-save and
        // lets the input pass.
        return (value ?: 2) as Int
    }
}
