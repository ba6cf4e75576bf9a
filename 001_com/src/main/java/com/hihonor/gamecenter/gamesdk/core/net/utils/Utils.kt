/*
 * Gathers stateless helpers the game SDK calls for device brand checks, installed-package and
 * version lookups, number parsing, display measurements, locale and region decisions, and text
 * formatting. Most helpers read the shared application context from
 * AppContextProvider.sAppContext, so that context must be set before they are called. The region
 * helpers all rest on grsCountryCode, which getAddress, deviceAddress and isOverSea read fresh on
 * every call. The only mutable state is lastClickTime, which isFastClick reads and overwrites.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.text.BidiFormatter
import androidx.core.text.TextDirectionHeuristicsCompat
import com.hihonor.framework.network.grs.GrsApp
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import java.util.Locale
import java.util.regex.Pattern

object Utils {
    const val HTTP_SCHEME = "http"
    const val HTTPS_SCHEME = "https"
    val TAG = Utils::class.java.simpleName
    private const val FAST_CLICK_DELAY_TIME = 1000
    /**
     * Time of the previous isFastClick call. It starts at 0, so the first call compares against
     * the epoch and returns false.
     */
    private var lastClickTime: Long = 0

    val isHonor: Boolean
        get() {
            // The brand is uppercased with Locale.ROOT so the comparison does not depend on the
            // device language. Either of the two brand spellings counts as a match.
            val brand = Build.BRAND.uppercase(
                Locale.ROOT
            )
            return TextUtils.equals("HONOR", brand) || TextUtils.equals(
                "RONGYAO", brand
            )
        }

    fun isGcInstall(): Boolean = isInstall("com.hihonor.gamecenter")

    fun isMarketInstall(): Boolean = isInstall("com.hihonor.appmarket")

    /**
     * 是否深色模式
     *
     * @return true是深色模式
     */
    val isDarkMode: Boolean
        get() {
            // Only the night-yes bit of uiMode is tested, so any other night setting, including
            // undefined, reads as light mode.
            val nightMode =
                AppContextProvider.sAppContext.resources.configuration.uiMode and
                        Configuration.UI_MODE_NIGHT_YES
            return nightMode != 0
        }

    /**
     * 是否已安装
     *
     * @param packageName 包名
     * @return true安装
     */
    fun isInstall(packageName: String): Boolean {
        // Flags 0 asks for basic info only. A NameNotFoundException means the package is absent
        // and yields false; any other exception propagates to the caller.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo =
                AppContextProvider.sAppContext.packageManager
                    .getPackageInfo(packageName, 0)
        } catch (ignore: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    // 查询包名对应版本号
    fun getApkVersionCode(context: Context?, pkg: String): Int {
        // An empty package name, a null result from ApkManager and a genuine version code of 0 all
        // return 0, so callers cannot tell them apart.
        if (TextUtils.isEmpty(pkg)) {
            return 0
        }
        val packageInfo = ApkManager.INSTANCE.getAppInfo(context, pkg)
        return packageInfo?.versionCode ?: 0
    }

    /**
     * Any parse failure returns 0, including non-digits and overflow: "12a" gives 0 and
     * "3000000000" gives 0.
     */
    fun parseInt(versionCode: String): Int {
        return if (TextUtils.isEmpty(versionCode)) {
            0
        } else try {
            versionCode.toInt()
        } catch (throwable: Throwable) {
            0
        }
    }

    fun parseLong(versionCode: String): Long {
        return if (TextUtils.isEmpty(versionCode)) {
            0
        } else try {
            versionCode.toLong()
        } catch (throwable: Throwable) {
            0
        }
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive results to the nearest pixel. For example,
        // 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dp2px(dpValue: Int): Int {
        val scale = AppContextProvider.sAppContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dp2px(dpValue: Float): Int {
        val scale = AppContextProvider.sAppContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun isHttpStartUrl(startUrl: String?): Boolean {
        if (startUrl == null || startUrl.isEmpty()) {
            return false
        }
        val uri = Uri.parse(startUrl)
        val scheme = uri.scheme
        val isHttp = scheme.equals(HTTP_SCHEME, ignoreCase = true) ||
                scheme.equals(HTTPS_SCHEME, ignoreCase = true)
        return isHttp
    }

    /**
     * 判断是否快速重复点击
     *
     * @return true是快速重复点击
     */
    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        // The timestamp is updated even when the click counts as fast, so a steady run of taps
        // less than 1000 ms apart keeps returning true.
        val tes = time - lastClickTime < FAST_CLICK_DELAY_TIME
        lastClickTime = time
        return tes
    }

    fun getAddress(countryCode: String, isEmptyReplace: Boolean): String {
        val address: String
        // Inside China the result is always "CN". Overseas, the caller's code is used only when
        // isEmptyReplace is set and the code is non-empty; otherwise the GRS country code is
        // queried again.
        if (isOverSea()) {
            address = if (isEmptyReplace && !TextUtils.isEmpty(countryCode)) {
                countryCode
            } else {
                grsCountryCode
            }
        } else {
            address = "CN"
        }
        return address
    }

    fun getDisplayHeight(context: Context): Int {
        // Reads the application context's resource metrics, so the value follows that context's
        // configuration, not the caller's.
        var mDisplayHeight = context.applicationContext.resources.displayMetrics.heightPixels
        return mDisplayHeight
    }

    fun getDisplayWidth(context: Context): Int {
        var mDisplayWidth = context.applicationContext.resources.displayMetrics.widthPixels
        return mDisplayWidth
    }

    fun isCurOriLand(context: Context): Boolean {
        var isLand: Boolean
        try {
            // Portrait is reported only when the configuration says portrait and the width is
            // strictly less than the height. A square display or a mismatch counts as landscape,
            // and so does any exception.
            isLand =
                !(context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        && getDisplayWidth(context) < getDisplayHeight(
                    context
                ))
        } catch (e: Exception) {
            CoreLog.e("isCurOriLand catch exception")
            isLand = true
        }
        CoreLog.i(TAG, "isCurOriLand $isLand")
        return isLand
    }

    fun getBaseUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        return try {
            val uri = Uri.parse(url)
            uri.scheme + "://" + uri.authority
        } catch (e: Exception) {
            CoreLog.e(TAG, "get url error: ${e.message}")
            ""
        }
    }

    fun setPackage(intent: Intent, packageName: String): Boolean {
        // Any throwable is logged through IPCLog and reported as false instead of being thrown.
        return try {
            intent.setPackage(packageName)
            true
        } catch (e: Throwable) {
            IPCLog.e(TAG, "setPackage error: ${e.message}")
            false
        }
    }

    val deviceAddress: String
        get() = grsCountryCode

    val grsCountryCode: String
        get() {
            // Queried from GrsApp on every read with no caching; deviceAddress, getAddress and
            // isOverSea all reach this call.
            val issueCountryCode = GrsApp.getInstance()
                .getIssueCountryCode(AppContextProvider.sAppContext)
            return issueCountryCode
        }

    /**
     * 获取系统设定的当前语言环境
     *
     * @return 语言环境
     */
    val sysPreferredLocale: Locale
        get() = if (Build.VERSION.SDK_INT < 24) {
            Locale.getDefault()
        } else LocaleList.getDefault()[0]

    fun getLanguage(): String {
        val language: String = sysPreferredLocale.language
        val countryCode: String = sysPreferredLocale.country
        // Chinese in TW or HK gives a region tag. Any other Chinese region, or an empty language,
        // falls through to "zh-CN". Other languages return the bare code, such as "en".
        if (language == "zh") {
            if (countryCode == "TW") {
                return "zh-TW"
            } else if (countryCode == "HK") {
                // 香港地区返回"zh-HK"
                return "zh-HK"
            }
        } else if (language.isNotEmpty()) {
            return language
        }
        // 其余情况返回"zh-CN"
        return "zh-CN"
    }

    fun isOverSea(): Boolean {
        // Any value other than exactly "CN", including an empty code, counts as overseas.
        return !TextUtils.equals("CN", grsCountryCode)
    }

    /**
     * 全屏沉浸
     */
    fun fullScreenImmersive(view: View?) {
        try {
            // A null view makes this a no-op, and exceptions from setting the flags are swallowed.
            view?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } catch (ignore: Exception) {
        }
    }

    /**
     * 获取设备屏幕宽度
     *
     * @return 设备屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        // getRealMetrics measures the whole physical display, system bars included, unlike
        // getDisplayWidth and getDisplayHeight, which read resource metrics.
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * 获取设备屏幕高度
     *
     * @return 设备屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // 获得状态栏高度
        var statusBarHeight = 0
        // Looks up the framework dimension by name. getIdentifier returns 0 when it is absent, and
        // the height then stays 0.
        val resourceId = context.resources.getIdentifier(
            "status_bar_height", "dimen",
            "android"
        )
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    fun isRtl() : Boolean {
        return isRtl(AppContextProvider.sAppContext)
    }

    fun isRtl(context: Context?): Boolean {
        // 获取当前布局方向
        val layoutDirection = (context?:AppContextProvider.sAppContext).resources.configuration.layoutDirection
        // 判断当前方向是否为 RTL
        return View.LAYOUT_DIRECTION_RTL == layoutDirection
    }

    /**
     * 文字片段转为LTR样式
     *
     * @param context 上下文
     * @param text    文字片段
     * @return 布局方向为RTL的上下文中，将文字片段转为LTR样式
     */
    fun getRTLText(context: Context?, text: String?): String? {
        // Text is returned unchanged outside RTL layouts or when null or empty. Otherwise
        // BidiFormatter wraps it with directional marks so it renders left to right.
        if (!isRtl(context) || text.isNullOrEmpty()) {
            return text
        }
        // 文字片段转为LTR样式
        return BidiFormatter.getInstance().unicodeWrap(text, TextDirectionHeuristicsCompat.LTR)
    }

    /**
     * 字节数转换为带单位的文字
     *
     * @param size 字节
     * @return 转换文字
     */
    fun byteToMB(size: Long): String? {
        val kb: Long = 1024
        val mb = kb * 1024
        val gb = mb * 1024
        // For example, 157286400 bytes is 150 MB, which is above 100 and prints as "150 MB", while
        // 1572864 prints as "1.5 MB". Exactly 1024 is not above kb and prints as "1024 B".
        // String.format uses the default locale, so the decimal separator may be a comma.
        return if (size >= gb) {
            String.format("%.1f GB", size.toFloat() / gb)
        } else if (size >= mb) {
            val f = size.toFloat() / mb
            String.format(if (f > 100) "%.0f MB" else "%.1f MB", f)
        } else if (size > kb) {
            val f = size.toFloat() / kb
            String.format(if (f > 100) "%.0f KB" else "%.1f KB", f)
        } else {
            String.format("%d B", size)
        }
    }

    /**
     * 判断字符串为null、空字符或空格
     *
     * @param value 字符串
     * @return true：表示数据为空，false：表示数据有效
     */
    @JvmStatic
    fun isNullEmptyOrSpace(value: String?): Boolean {
        if (value.isNullOrEmpty()) return true
        // The trim predicate drops spaces and all control characters, so "\t \n" counts as blank.
        return TextUtils.isEmpty(value.trim { it <= ' ' })
    }

    /**
     * 是否是全数字
     *
     * @param content 待确认的数据
     * @return true：是，false：否
     */
    fun isNumeric(content: String?): Boolean {
        return if (null == content) {
            // "[0-9]*" also matches an empty string, but the blank check rejects that first. The
            // match covers the untrimmed string, so " 12" fails, and only ASCII digits pass.
            false
        } else !isNullEmptyOrSpace(content) && Pattern.compile("[0-9]*")
            .matcher(content).matches()
    }

    /**
     * 是否已授予权限
     *
     * @param context    上下文
     * @param permission 权限名称
     * @return true ：已授予，false：未授予
     */
    fun checkPermission(context: Context, permission: String): Boolean {
        // The permission counts as granted only when checkSelfPermission returns
        // PERMISSION_GRANTED for this context's package.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
