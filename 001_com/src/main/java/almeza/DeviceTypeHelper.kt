/*
 * Answers device-shape questions (API level below 33, tablet, vertical inward fold, special big
 * screen, horizontal fold) and turns them into one orientation code, alongside a few lazily read
 * device values and debug-only addresses. Most property reads follow one pattern: take the
 * provider's primary value, and if it throws or gives null, take its fallback; every exception is
 * logged and counted as null. Lazy properties are computed once per process and shared by the
 * methods. isBelowApi33 gates the fold and special-screen checks, so on those devices they return
 * false without asking the fold manager or BaseUtil.
 */
package almeza

import android.content.Context
import android.content.res.Configuration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.ReflectionHelper
import com.hihonor.android.fsm.HwFoldScreenManagerEx
import com.hihonor.hnid.common.util.BaseUtil
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.servicecore.utils.LogUtils
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext
import com.hihonor.servicecore.utils.extension.getScreenHeight
import com.hihonor.servicecore.utils.extension.getScreenWidth

object DeviceTypeHelper {
    /**
     * Raw characteristics value kept by isTabletCached; it stays null while no read has produced a
     * value, so a null result is looked up again on the next call.
     */
    private var cachedCharacteristics: String? = null

    /**
     * Resolved once. In a non-debug build it is always empty. In a debug build a non-empty system
     * property wins and is saved to the MOCK_DATA store; otherwise the value saved earlier, or
     * empty, is used, so an address set once keeps working after the property is cleared.
     */
    private val serviceCenterLazy by lazy {
        var address = ""
        if (BuildConfigEx.isDebug()) {
            val addressAction = SystemPropertyProvider("servicecenter.address", null)
            // Falls back to the secondary call when the primary one yields nothing
            var property: Any? = try {
                addressAction.primary
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "servicecenter.address", e.message.toString())
                LogUtils.error(e)
                null
            }
            if (property == null) {
                property = try {
                    addressAction.fallback
                } catch (e: Exception) {
                    LogUtils.error("toDoActionSafely->%s->e:%s", "servicecenter.address", e.message.toString())
                    LogUtils.error(e)
                    null
                }
            }
            // Null from both reads becomes an empty string, which sends control to the stored
            // value below.
            val propertyAddress = property as String? ?: ""
            HosLogger.instance.logDebug("servicecenter.address systemPropertiesGet:$propertyAddress")
            if (propertyAddress.isEmpty()) {
                val mockAddress =
                    ConfigStore.getString(serviceCoreGlobalContext, "MOCK_DATA", "servicecenter.address", "")
                if (mockAddress != null) {
                    address = mockAddress
                }
            } else {
                ConfigStore.putString(serviceCoreGlobalContext, "MOCK_DATA", "servicecenter.address", propertyAddress)
                address = propertyAddress
            }
        }
        address
    }
    /**
     * Same resolution as serviceCenterLazy, but for the track-event address, saved in the
     * MOCK_TRACK store instead of MOCK_DATA.
     */
    private val trackEventLazy by lazy {
        var address = ""
        if (BuildConfigEx.isDebug()) {
            val addressAction = SystemPropertyProvider("servicecenter.trackEvent.address", null)
            var property: Any? = try {
                addressAction.primary
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "servicecenter.trackEvent.address", e.message.toString())
                LogUtils.error(e)
                null
            }
            if (property == null) {
                property = try {
                    addressAction.fallback
                } catch (e: Exception) {
                    LogUtils.error("toDoActionSafely->%s->e:%s", "servicecenter.trackEvent.address", e.message.toString())
                    LogUtils.error(e)
                    null
                }
            }
            val propertyAddress = property as String? ?: ""
            HosLogger.instance.logDebug("servicecenter.trackEvent.address systemPropertiesGet:$propertyAddress")
            if (propertyAddress.isEmpty()) {
                val mockAddress =
                    ConfigStore.getString(serviceCoreGlobalContext, "MOCK_TRACK", "servicecenter.trackEvent.address", "")
                if (mockAddress != null) {
                    address = mockAddress
                }
            } else {
                ConfigStore.putString(
                    serviceCoreGlobalContext, "MOCK_TRACK", "servicecenter.trackEvent.address", propertyAddress
                )
                address = propertyAddress
            }
        }
        address
    }
    /**
     * No debug gate here: the brand is read in every build, and null or failure from both reads
     * gives an empty string.
     */
    private val productBrandLazy by lazy {
        val brandAction = SystemPropertyProvider("ro.product.brand", null)
        var brand: Any? = try {
            brandAction.primary
        } catch (e: Exception) {
            LogUtils.error("toDoActionSafely->%s->e:%s", "ro.product.brand", e.message.toString())
            LogUtils.error(e)
            null
        }
        if (brand == null) {
            brand = try {
                brandAction.fallback
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "ro.product.brand", e.message.toString())
                LogUtils.error(e)
                null
            }
        }
        // A String from either read is returned as is; null becomes empty.
        brand as String? ?: ""
    }
    private val modelNameLazy by lazy { Build.MODEL ?: "" }
    private val displayVersionLazy by lazy { Build.DISPLAY ?: "" }
    /**
     * Decided once from isTablet, so a later change to the characteristics property is not seen
     * here.
     */
    private val deviceKindLazy by lazy { if (isTablet()) "PAD" else "PHONE" }
    /**
     * True only when the theme type from the reflective call equals the static field value. If
     * both reflective calls throw, the defaults -2 and -1 stay in place and differ, so failure
     * gives false rather than a match.
     */
    private val themeTypeLazy by lazy {
        var themeType = -2
        try {
            val startTime = System.currentTimeMillis()
            themeType = ReflectionHelper.invokeStaticMethod(
                "com.hihonor.android.content.res.ResourcesEx", "getThemeType", arrayOf<Class<*>>(), arrayOf<Any>()
            ) as Int
            Log.d(
                "themeType",
                "getThemeType themeType = $themeType, time = ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Throwable) {
            Log.e("themeType", "getThemeType Error: $e")
        }
        var zhizhenThemeType = -1
        try {
            val startTime = System.currentTimeMillis()
            zhizhenThemeType = ReflectionHelper.getStaticIntField(
                "com.hihonor.android.content.res.ResourcesEx", "THEME_TYPE_ZHIZHEN", -1
            )
            Log.d(
                "themeType",
                "getThemeTypeIntValue value = $zhizhenThemeType, time = ${System.currentTimeMillis() - startTime}"
            )
        } catch (e: Throwable) {
            Log.e("themeType", "getThemeTypeIntValue Error: $e")
        }
        // Example: getThemeType returns 3 and the field read returns 3 gives true; 3 against the
        // default -1 gives false.
        themeType == zhizhenThemeType
    }

    /**
     * Parses the magic API level property. Empty gives 1, and a non-numeric value such as "x"
     * makes toInt throw NumberFormatException, which is caught and also gives 1. So a device
     * without the property counts as level 1 and takes every below-33 path.
     */
    private val apiLevel by lazy {
        try {
            val magicApiVersion = magicApiLevel
            HosLogger.instance.logInfo("APIlevel : $magicApiVersion ")
            if (!TextUtils.isEmpty(magicApiVersion)) {
                magicApiVersion.toInt()
            } else {
                1
            }
        } catch (e: Exception) {
            HosLogger.instance.logError("DeviceUtils get magicApiVersion error ${e.message}")
            1
        }
    }
    /**
     * Cached once; the fold, special-screen and orientation methods all branch on it.
     */
    private val belowApi33 by lazy { apiLevel < 33 }
    /**
     * Lazy, so apiLevel can use it although it is declared later; null from the lookup becomes
     * empty.
     */
    private val magicApiLevel by lazy { HosDeviceUtils.getSystemProperty("ro.build.magic_api_level", "") ?: "" }
    /**
     * The fold manager is never asked below API 33.
     */
    private val foldableLazy by lazy {
        if (isBelowApi33()) false else HwFoldScreenManagerEx.isFoldable()
    }
    /**
     * Computed once per process. If the MOCK_DATA store already has sim_operator, the stored value
     * is returned; otherwise the SIM operator code from TelephonyManager is mapped to one of a few
     * fixed labels or "Others" and that label is stored, so later processes take the stored branch
     * without asking telephony.
     */
    val simOperator by lazy {
        if (ConfigStore.contains(serviceCoreGlobalContext, "MOCK_DATA", "sim_operator")) {
            ConfigStore.getString(hosGlobalContext, "MOCK_DATA", "sim_operator", "") ?: ""
        } else {
            try {
                val telephonyManager =
                    hosGlobalContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                val operatorName = if (telephonyManager != null) {
                    val operatorCode = telephonyManager.simOperator
                    // Codes must match exactly; an empty code, or one in no list, maps to
                    // "Others".
                    when (operatorCode) {
                        in arrayOf("46001", "46006", "46009") -> "\u4e2d\u56fd\u8054\u901a"
                        in arrayOf("46000", "46002", "46004", "46007") -> "\u4e2d\u56fd\u79fb\u52a8"
                        in arrayOf("46003", "46005", "46011") -> "\u4e2d\u56fd\u7535\u4fe1"
                        in arrayOf("46020") -> "\u4e2d\u56fd\u94c1\u901a"
                        else -> "Others"
                    }
                } else {
                    "Others"
                }
                ConfigStore.putString(serviceCoreGlobalContext, "MOCK_DATA", "sim_operator", operatorName)
                operatorName
            } catch (e: Exception) {
                // The exception path stores nothing, so the next process tries telephony again.
                HosLogger.instance.logError("DeviceUtils operatorName error ${e.message}")
                "Others"
            }
        }
    }

    fun isBelowApi33(): Boolean {
        return belowApi33
    }

    /**
     * On API 33 or above, reads the fold flag from FoldActionProvider, primary then fallback; null
     * or a thrown read counts as false. A flagged device is still excluded when BaseUtil reports
     * the current height and width as a special big screen, so for the same screen size this
     * method and isSpecialDevice are not both true.
     */
    fun isVerticalInwardFoldDevice(): Boolean {
        if (isBelowApi33()) {
            return false
        }
        val foldAction = FoldActionProvider()
        var result: Any? = try {
            foldAction.primary
        } catch (e: Exception) {
            LogUtils.error("toDoActionSafely->%s->e:%s", "isVerticalInwardFoldDevice", e.message.toString())
            LogUtils.error(e)
            null
        }
        if (result == null) {
            result = try {
                foldAction.fallback
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "isVerticalInwardFoldDevice", e.message.toString())
                LogUtils.error(e)
                null
            }
        }
        val isVerticalInwardFold = result as Boolean? ?: false
        return isVerticalInwardFold && !BaseUtil.isSpecialBigScreen(hosGlobalContext.getScreenHeight(), hosGlobalContext.getScreenWidth())
    }

    /**
     * Depends on the current screen height and width, so the answer can change with the screen in
     * use.
     */
    fun isSpecialDevice(): Boolean {
        if (isBelowApi33()) {
            return false
        }
        return BaseUtil.isSpecialBigScreen(hosGlobalContext.getScreenHeight(), hosGlobalContext.getScreenWidth())
    }

    /**
     * 折叠屏判断
     *
     * @return 返回是否是折叠机
     *
     */
    fun isHorizontalFoldDevice(): Boolean {
        // True only on API 33 or above when isVerticalInwardFoldDevice holds and the fold
        // manager's display mode is 1; any other mode gives false.
        var isHorizontalFoldDevice = false
        if (isBelowApi33()) {
            return false
        }
        if (isVerticalInwardFoldDevice()) {
            val displayMode = if (isBelowApi33())
                2
            else
                HwFoldScreenManagerEx.getDisplayMode()
            isHorizontalFoldDevice = displayMode == 1
        }
        return isHorizontalFoldDevice
    }

    /**
     * Recomputed on each read: "0" when PowerManager reports the device interactive, "1" when not,
     * and "-1" when the service is missing or the call throws.
     */
    val screenStatus: String
        get() {
            var status = "-1"
            try {
                val powerManager = hosGlobalContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
                if (powerManager != null) {
                    val isScreenOn = powerManager.isInteractive
                    status = if (isScreenOn) "0" else "1"
                }
            } catch (e: Exception) {
                HosLogger.instance.logError("DeviceUtils getScreenStatus error ${e.message}")
            }
            return status
        }

    /**
     * Recomputed on each read; empty when the service or connection info is missing or the call
     * throws, otherwise the SSID exactly as WifiManager returns it.
     */
    val wifiSsid: String
        get() {
            var connectWifiSsid = ""
            try {
                val wifiManager = hosGlobalContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                val wifiInfo = wifiManager?.connectionInfo
                if (wifiInfo != null) {
                    val ssid = wifiInfo.ssid
                    if (ssid != null) {
                        connectWifiSsid = ssid
                    }
                }
            } catch (e: Exception) {
                HosLogger.instance.logError("DeviceUtils getConnectWifiSsid error ${e.message}")
            }
            return connectWifiSsid
        }

    /**
     * 判断设备是否是 Tablet
     */
    fun isTablet(): Boolean {
        // Reads the property on every call, unlike isTabletCached.
        val characteristicsAction = SystemPropertyProvider("ro.build.characteristics", "")
        var characteristics: Any? = try {
            characteristicsAction.primary
        } catch (e: Exception) {
            LogUtils.error("toDoActionSafely->%s->e:%s", "ro.build.characteristics", e.message.toString())
            LogUtils.error(e)
            null
        }
        if (characteristics == null) {
            characteristics = try {
                characteristicsAction.fallback
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "ro.build.characteristics", e.message.toString())
                LogUtils.error(e)
                null
            } ?: ""
        }
        // Null from both reads has become empty, which does not match. Only the exact value
        // "tablet" matches, so a list such as "tablet,nosdcard" gives false.
        return "tablet" == characteristics as String
    }

    /**
     * A null context gives 0. Below API 33 only tablet status and orientation count: tablet
     * portrait 68, tablet landscape 85, other portrait 0, and anything else 17. On either path, an
     * orientation that is neither portrait nor landscape reaches the last branch and gives 17.
     */
    fun getOrientationCode(context: Context?): Int {
        var value = 0
        if (context == null) {
            return value
        }
        val orientation = context.resources.configuration.orientation
        if (isBelowApi33()) {
            if (isTabletCached() && orientation == Configuration.ORIENTATION_PORTRAIT) {
                value = 68
            } else if (isTabletCached() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                value = 85
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                value = 0
            } else {
                value = 17
            }
            return value
        }

        // The first matching branch wins, and each check runs the provider and screen-size lookups
        // again. A special screen under EMUI compatibility, or a vertical inward fold without it,
        // gets the plain-phone pair 0/17. Example: a vertical fold in landscape that is not
        // EMUI-compatible gives 17; the same device when EMUI-compatible fails this test (it
        // cannot also be special) and reaches 51 below.
        if ((isSpecialDevice() && DeviceUtils.isEmuiCompatible() ||
                    isVerticalInwardFoldDevice() && !DeviceUtils.isEmuiCompatible()) &&
            orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            value = 0
        } else if ((isSpecialDevice() && DeviceUtils.isEmuiCompatible() ||
                    isVerticalInwardFoldDevice() && !DeviceUtils.isEmuiCompatible()) &&
            orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            value = 17
        } else if (isVerticalInwardFoldDevice() && orientation == Configuration.ORIENTATION_PORTRAIT) {
            value = 34
        } else if (isVerticalInwardFoldDevice() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            value = 51
        } else if (isSpecialDevice() && orientation == Configuration.ORIENTATION_PORTRAIT) {
            value = 102
        } else if (isSpecialDevice() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            value = 119
        } else if (isTabletCached() && orientation == Configuration.ORIENTATION_PORTRAIT) {
            value = 68
        } else if (isTabletCached() && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            value = 85
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            value = 0
        } else {
            value = 17
        }

        return value
    }

    /**
     * Caches the raw property value rather than the Boolean. Unlike isTablet, null from both reads
     * stays null, so the lookup is repeated until a value arrives.
     */
    fun isTabletCached(): Boolean {
        if (cachedCharacteristics == null) {
            val characteristicsAction = SystemPropertyProvider("ro.build.characteristics", null)
            var characteristics: Any? = try {
                characteristicsAction.primary
            } catch (e: Exception) {
                LogUtils.error("toDoActionSafely->%s->e:%s", "ro.build.characteristics", e.message.toString())
                LogUtils.error(e)
                null
            }
            if (characteristics == null) {
                characteristics = try {
                    characteristicsAction.fallback
                } catch (e: Exception) {
                    LogUtils.error("toDoActionSafely->%s->e:%s", "ro.build.characteristics", e.message.toString())
                    LogUtils.error(e)
                    null
                }
            }
            cachedCharacteristics = characteristics as String?
        }
        // An unresolved null cache never equals "tablet", so it gives false.
        return "tablet" == cachedCharacteristics
    }

}
