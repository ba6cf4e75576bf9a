/*
 * Collects device and app facts such as screen size, app version, network type, screen density and
 * carrier name from the global app context. The network, density and carrier getters log any
 * exception and return a fallback instead of throwing.
 */
package almeza

import android.content.pm.PackageInfo
import android.os.Build
import android.telephony.TelephonyManager
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkType
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.extension.getScreenHeight
import com.hihonor.servicecore.utils.extension.getScreenWidth

object DeviceInfoProvider {

    /**
     * 屏幕相关信息
     */
    val contextInfoPrimary by lazy { hosGlobalContext.getScreenWidth() }
    /**
     * Both screen dimensions are read once on first access and kept for the life of the process.
     */
    val contextInfoSecondary by lazy { hosGlobalContext.getScreenHeight() }

    /**
     * 生成应用相关信息
     */
    val statValue: Int
        get() = try {
            // A version code that is not a whole number in Int range, e.g. "1.2", yields 0.
            GlobalAppInfo.versionCode.toInt()
        } catch (e: Exception) {
            0
        }
    /**
     * There is no exception handling here, so PackageManager's NameNotFoundException reaches the
     * caller when the package is not installed.
     */
    fun getPackageInfo4(packName: String): PackageInfo =
        hosGlobalContext.packageManager.getPackageInfo(packName, 0)
    fun checkOsRelease() {
        val release: String = Build.VERSION.RELEASE
    }


    /**
     * 获取网络连接类型
     */
    fun getConnectionType(): String {
        // "0" remains the result when the type is unrecognised or the lookup throws; e.g. "4G"
        // maps to "6" and "WIFI" to "2".
        var networkType = "0"
        try {
            val tmpType = NetworkType.getNetworkStringType(hosGlobalContext)
            when (tmpType) {
                "2G" -> networkType = "4"
                "3G" -> networkType = "5"
                "4G" -> networkType = "6"
                "5G" -> networkType = "7"
                "WIFI" -> networkType = "2"
                else -> {}
            }
        } catch (e: Exception) {
            HosLogger.instance.logError(ErrorMessages.buildErrorMessage("getConnectionType err: ", e))
        }
        return networkType
    }

    /**
     * 获取设备像素密度
     */
    fun getPpi(): Int? = try {
        val displayMetrics = hosGlobalContext.getResources().getDisplayMetrics()
        //设备像素密度 面板参数
        displayMetrics.densityDpi
    } catch (e: Exception) {
        HosLogger.instance.logError(ErrorMessages.buildErrorMessage("getPpi err: ", e))
        null
    }

    /**
     * 获取运营商名字
     */
    fun getCarrierName(): String? {
        var carrierName: String? = null
        try {
            // "phone" is the telephony service name; a missing or differently typed service leaves
            // the result null rather than throwing.
            carrierName =
                (hosGlobalContext.getSystemService("phone") as? TelephonyManager)?.simOperatorName
        } catch (e: Exception) {
            HosLogger.instance.logError(ErrorMessages.buildErrorMessage("getCarrier err: ", e))
        }
        return carrierName
    }

}
