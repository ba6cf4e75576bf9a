/*
 * Detects the device form factor (tablet, foldable and its fold state, large screen) and the Magic
 * UI version, reading system properties by reflection and fold state through
 * CompatHwFoldScreenManagerEx. getSystemProperty picks its target class through systemPropertiesEx
 * from isMagicHighVersion. That flag comes from MAGIC_UI_VERSION, which
 * getSystemPropertyForMagicVersion reads from a fixed class. Tablet and foldable flags are cached
 * lazily for the process, while fold state and orientation are read on every call. whatEquipment
 * combines these with the current orientation into one EQUIPMENTTYPE code, and when Utils.isHonor
 * is false, screen-size configuration checks are used instead.
 */
package com.hihonor.gamecenter.gamesdk.core.utils

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import kotlin.LazyThreadSafetyMode

@Suppress("ObjectPropertyNaming")
object HonorDeviceUtils {

    private const val TAG: String = "HonorDeviceUtils"

    /**
     * Smallest-width threshold in dp from which otherBrandLargeScreen reports a large screen: 600
     * counts, 599 does not.
     */
    private const val MIN_SCREEN_WIDTH_DP = 600

    /**
     * Branding Attributes
     */
    const val DEVICE_CHARACTER = "ro.build.characteristics"
    /**
     * getSystemPropertyForMagicVersion always loads this class, and getSystemProperty loads it
     * unless isMagicHighVersion is true.
     */
    const val CALSS_NAME_SYSTEM_PROPERTIESEX = "android.os.SystemProperties"
    private const val CALSS_NAME_SYSTEM_PROPERTIESEX_HONOR =
        "com.hihonor.android.os.SystemPropertiesEx"
    const val DEVICE_DISPLAY_MODE_IN_SETTING_DB = "hn_fold_display_mode_prepare"
    /**
     * Fallback for getSystemDBTahitiDisplayMode; display modes are compared as offsets from it, so
     * DISPLAY_MODE_NONE + 2 is 1 and DISPLAY_MODE_NONE + 3 is 2.
     */
    private const val DISPLAY_MODE_NONE = -1

    /**
     * system property: ro.build.version.incremental
     */
    val ROM_VERSION by
    lazy(LazyThreadSafetyMode.NONE) { getSystemProperty("ro.build.version.incremental") ?: "" }

    /**
     * magic ui version
     */
    val MAGIC_UI_VERSION by lazy { getSystemPropertyForMagicVersion("ro.build.version.magic") ?: "" }

    /**
     * Cache for isMagicHighVersion; null means it has not been computed yet.
     */
    private var sIsMagicHighVersion: Boolean? = null

    /**
     * Is it a tablet.
     */
    private val IS_HONOR_PAD by lazy {
        // Computed once: an unset or empty characteristics property means not a tablet, otherwise
        // any value containing "tablet" counts, e.g. "default,tablet".
        val deviceCharacter = getSystemProperty(DEVICE_CHARACTER, "")
        if (deviceCharacter.isNullOrEmpty()) {
            return@lazy false
        }
        deviceCharacter.contains("tablet")
    }

    /**
     * Computed once per process; any Throwable from the foldable query is logged and treated as
     * not foldable.
     */
    val IS_FOLD_DEVICE by lazy {
        var result = false
        try {
            result = CompatHwFoldScreenManagerEx.INSTANCE.isFoldable()
        } catch (th: Throwable) {
            CoreLog.e(TAG, "Error of isFoldable: ${th.message}")
        }
        result
    }

    /**
     * When Utils.isHonor is true, this is true for a tablet or a foldable in full display, except
     * when the manager reports a vertical inward fold device.
     */
    fun isLargeScreen(): Boolean {
        if (!Utils.isHonor) {
            return otherBrandLargeScreen()
        }
        return isOpenTahitiOrPad && !CompatHwFoldScreenManagerEx.INSTANCE.isVerticalInwardFoldDevice()
    }

    /**
     * Whether it may be a tablet.
     */
    val IS_TABLET: Boolean
        get() = if (!Utils.isHonor) otherBrandLargeScreen() else IS_HONOR_PAD

    val isTablet: Boolean
        get() = IS_TABLET

    /**
     * Whether tahiti device.
     */
    val isTahiti: Boolean
        get() = IS_FOLD_DEVICE

    /**
     * is OpenTahiti Or Pad
     */
    val isOpenTahitiOrPad: Boolean
        get() = isTablet || isTahitiAndOpenState

    /**
     * is pad Or Tahiti
     */
    val isPadOrTahiti: Boolean
        get() = (isTahiti || isTablet)

    /**
     * is Tahiti And Open State
     */
    val isTahitiAndOpenState: Boolean
        get() = isFoldingScreenFull

    /**
     * is Tahiti And Close State
     */
    fun isTahitiAndCloseState(): Boolean {
        // True only for a foldable whose display mode is DISPLAY_MODE_NONE + 3, that is 2; the
        // mode is queried on each call.
        return IS_FOLD_DEVICE && CompatHwFoldScreenManagerEx.INSTANCE.getDisplayMode() == DISPLAY_MODE_NONE + 3
    }

    /**
     * Is folding screen full display.(DisplayMode:FOLD_DISPLAY_FULL)
     *
     * @return true - folding screen full display state
     */
    val isFoldingScreenFull: Boolean
        get() = !(!IS_FOLD_DEVICE || CompatHwFoldScreenManagerEx.INSTANCE.getDisplayMode() != DISPLAY_MODE_NONE + 2)

    /**
     * magic  UI较高的版本
     */
    val isMagicHighVersion: Boolean
        get() {
            // Computed on first access and kept afterwards: versions 6 and above count as high,
            // e.g. "8.4.0" gives 8 and true, while an empty property gives 0 and false.
            if (sIsMagicHighVersion == null) {
                sIsMagicHighVersion = magicVersion >= 6
            }
            return sIsMagicHighVersion!!
        }

    /**
     * MAGIC_UI_VERSION 例如这种： 8.0.0_8.4.0 只取后者最大版本号作为MagicVersion
     */
    val magicVersion: Int
        get() {
            val version = magicVersionCompat
            if (TextUtils.isEmpty(version)) {
                return 0
            }
            var magicVersion = 0
            try {
                // The leading digits are parsed, so "8.4.0" gives 8 and "10.0.0" gives 10; a
                // non-digit start is logged and gives 0.
                magicVersion = Integer.parseInt(version!!.takeWhile { it.isDigit() })
            } catch (e: Exception) {
                CoreLog.e(TAG, "Error of getMagicVersion: ${e.message}")
            }
            return magicVersion
        }

    /**
     * MAGIC_UI_VERSION 例如这种： 8.0.0_8.4.0 只取后者最大版本号
     */
    val magicVersionCompat: String?
        get() {
            var version = MAGIC_UI_VERSION
            // Keeps only the part after the first underscore, so "8.0.0_8.4.0" gives "8.4.0"; with
            // more underscores, as in "a_b_c", only "b" is used.
            if (version.contains("_")) {
                val magicVersions = version.split("_")
                if (magicVersions.size > 1) {
                    version = magicVersions[1]
                }
            }
            return version
        }

    /**
     * Get Properties.
     *
     * @param value The property for result.
     * @return The properties.
     */
    fun getSystemProperty(key: String?, value: String? = null): String? {
        // The caller's default is returned when reflection throws or the call returns something
        // other than a String.
        var result: String? = value
        try {
            // The loaded class depends on isMagicHighVersion, so the first call here also triggers
            // the Magic UI version read.
            val systemPropertiesClazz = ReflectionHelper.loadClass(systemPropertiesEx)
            val getMethod = ReflectionHelper.loadMethod(
                systemPropertiesClazz,
                "get", String::class.java, String::class.java
            )
            val propertyValue = getMethod.invoke(systemPropertiesClazz, key, value)
            if (propertyValue is String) {
                result = propertyValue
            }
        } catch (th: Throwable) {
            CoreLog.e(TAG, "Error of getSystemProperty: ${th.message}")
        }
        return result
    }

    /**
     * Get magic version.
     * Property for result.
     *
     * @return The properties.
     */
    fun getSystemPropertyForMagicVersion(key: String?, value: String? = null): String? {
        var result: String? = value
        try {
            // Uses the fixed class instead of systemPropertiesEx, because choosing that class
            // needs isMagicHighVersion, which is itself computed from the property read here.
            val systemPropertiesClazz = ReflectionHelper.loadClass(CALSS_NAME_SYSTEM_PROPERTIESEX)
            val getMethod = ReflectionHelper.loadMethod(
                systemPropertiesClazz,
                "get", String::class.java, String::class.java
            )
            val propertyValue = getMethod.invoke(systemPropertiesClazz, key, value)
            if (propertyValue is String) {
                result = propertyValue
            }
        } catch (th: Throwable) {
            CoreLog.e(TAG, "Error of getSystemPropertyForMagicVersion: ${th.message}")
        }
        return result
    }

    @Suppress("SwallowedException")
    fun getSystemDBTahitiDisplayMode(context: Context): Int {
        // Gives DISPLAY_MODE_NONE both when the setting is absent and when the read throws.
        var result = DISPLAY_MODE_NONE
        try {
            result = Settings.Global.getInt(
                context.contentResolver,
                DEVICE_DISPLAY_MODE_IN_SETTING_DB,
                DISPLAY_MODE_NONE
            )
        } catch (exception: Exception) {
            CoreLog.e(TAG, "Error of getSystemDBTahitiDisplayMode: ${exception.message}")
        }
        return result
    }

    private fun otherBrandLargeScreen(): Boolean {
        val configuration = AppContextProvider.sAppContext.resources.configuration
        // Masks screenLayout down to its size bits, so LARGE or XLARGE counts as large.
        val screenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isLarge = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        CoreLog.i(
            TAG,
            "out brand phone isLarge $isLarge small width dp ${configuration.smallestScreenWidthDp}"
        )
        // Either a large layout size or a smallest width of at least 600 dp qualifies, e.g. 600 dp
        // on a normal layout returns true.
        return isLarge || (configuration.smallestScreenWidthDp >= MIN_SCREEN_WIDTH_DP)
    }

    /**
     * Picks the reflection target for getSystemProperty from the cached Magic UI version.
     */
    val systemPropertiesEx: String?
        get() = if (isMagicHighVersion) {
            CALSS_NAME_SYSTEM_PROPERTIESEX_HONOR
        } else {
            CALSS_NAME_SYSTEM_PROPERTIESEX
        }

    /**
     * Codes that whatEquipment returns for each device kind and orientation.
     */
    object EQUIPMENTTYPE {
        /**
         * 手机-横屏
         */
        const val PHONE_H = 17

        /**
         * 手机-竖屏
         */
        const val PHONE_V = 0

        /**
         * pad-横屏
         */
        const val PAD_H = 85

        /**
         * pad-竖屏
         */
        const val PAD_V = 68

        /**
         * 折叠屏-横屏
         */
        const val FOLDSCREEN_H = 51

        /**
         * 折叠屏-竖屏
         */
        const val FOLDSCREEN_V = 34
    }

    fun whatEquipment(context: Context?): Int {
        // When context is null, PHONE_V is returned unchanged.
        var screenState = EQUIPMENTTYPE.PHONE_V
        if (context != null) {
            // Branches are tested in order, so a foldable in portrait or landscape is classified
            // by its fold state and never reaches the pad branches, even if it also reports as a
            // tablet.
            if (isTahiti && !isFoldingScreenFull &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // 折叠屏手机主屏态&竖屏
                screenState = EQUIPMENTTYPE.PHONE_V
            } else if (isTahiti && !isFoldingScreenFull &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                // 折叠屏手机主屏态&横屏
                screenState = EQUIPMENTTYPE.PHONE_H
            } else if (isTahiti && isFoldingScreenFull &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // 折叠屏全展开态&竖屏
                screenState = EQUIPMENTTYPE.FOLDSCREEN_V
            } else if (isTahiti && isFoldingScreenFull &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                // 折叠屏全展开态&横屏
                screenState = EQUIPMENTTYPE.FOLDSCREEN_H
            } else if (isTablet &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                // Pad&竖屏
                screenState = EQUIPMENTTYPE.PAD_V
            } else if (isTablet &&
                context.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                // Pad&横屏
                screenState = EQUIPMENTTYPE.PAD_H
            } else if (context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 手机&竖屏
                screenState = EQUIPMENTTYPE.PHONE_V
            } else {
                // 手机&横屏（方向未知时也按横屏处理）
                screenState = EQUIPMENTTYPE.PHONE_H
            }
        }

        return screenState
    }
}
