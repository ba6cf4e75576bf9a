/*
 * Rule step that compares the device thermal status with a threshold. Below the threshold, or when
 * the status is unknown, the input passes on through the widget rule chain. At or above it, the
 * chain stops with the code 450005.
 */
package almeza

import android.content.Context
import android.os.Build
import android.os.PowerManager
import com.hihonor.hosmananger.config.hosGlobalContext

class TemperatureRuleExecutor(val highTemperatureAllowed: Int) : InputInfoProcessor {
    override suspend fun handleInput(inputReporter: InputInfoReporter): Result<Int> {
        val currentStatus = try {
            // Thermal status needs API 29; older versions and read failures both give -1, which
            // lets the input through.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                -1
            } else {
                (hosGlobalContext.getSystemService(Context.POWER_SERVICE) as PowerManager).currentThermalStatus
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("hos_manager_${ErrorMessages.buildErrorMessage("widget TemperatureRuleExecutor getCurrentThermalStatus exception ", e)}")
            -1
        }

        HosLogger.instance
            .logInfo("hos_manager_widget TemperatureRuleExecutor currentStatus: $currentStatus highTemperatureAllowed: $highTemperatureAllowed")
        if (currentStatus == -1 || currentStatus < highTemperatureAllowed) {
            return (inputReporter as WidgetRuleChain).submitInputInfo(inputReporter.inputInfo)
        } else {
            return Result.success(450005)
        }
    }
}
