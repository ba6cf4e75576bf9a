/*
 * Exposes device and build facts as lazily computed, process-wide values read from system
 * properties, Build fields, framework resources and reflection. Most values hinge on
 * magicApiLevel: a missing or unparsable level becomes 1, which makes isLowMagicVersion true and
 * switches brand, romBuildVersion, isPerfectionTheme and isEmuiCompatible to their older-system
 * paths. The two debug-only address values prefer a system property, persist it through
 * ConfigStore, and fall back to the stored copy when the property is unset. Each lazy value is
 * computed once per process, so later property changes are not seen until restart.
 */
package com.hihonor.servicecore.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.ixdario.fido.asmapi.ConfigStore
import com.ixdario.fido.asmapi.ReflectionHelper
import com.ixdario.fido.asmapi.HnReflectionNames
import com.hihonor.servicecore.utils.config.BuildConfigEx
import com.hihonor.servicecore.utils.config.serviceCoreGlobalContext

object DeviceUtils {

    val brand: String by lazy {
        var brand = HnReflectionNames.getSystemProperty("ro.product.brand") ?: ""
        // Build.BRAND is used only when the property is blank on a system below level 33; on newer
        // systems an empty property stays empty.
        if (isLowMagicVersion && brand.isEmpty()) {
            brand = Build.BRAND
        }
        brand
    }

    val serviceCenterAddress by lazy {
        // Release builds always yield an empty address, so neither the property nor the store is
        // touched.
        if (!BuildConfigEx.isDebug()) {
            ""
        } else {
            var serviceCenterAddress = HnReflectionNames.getSystemProperty(
                "servicecenter.address",
                null
            ) ?: ""
            Logger.info("DeviceUtils", "servicecenter.address systemPropertiesGet:${serviceCenterAddress}")
            // Example: with the property set, its value is saved under MOCK_DATA and returned; on
            // a later process start with the property unset, that saved value is read back
            // instead. A null from the store ends the lazy block with an empty string.
            if (serviceCenterAddress.isEmpty()) {
                serviceCenterAddress = ConfigStore.getString(
                    serviceCoreGlobalContext,
                    "MOCK_DATA",
                    "servicecenter.address",
                    "") ?: return@lazy ""
            } else {
                ConfigStore.putString(
                    serviceCoreGlobalContext,
                    "MOCK_DATA",
                    "servicecenter.address",
                    serviceCenterAddress,
                )
            }
            serviceCenterAddress
        }
    }

    /**
     * Same property-then-store scheme as serviceCenterAddress, kept under MOCK_TRACK with its own
     * key.
     */
    val trackEventAddress by lazy {
        if (!BuildConfigEx.isDebug()) {
            ""
        } else {
            var address = HnReflectionNames.getSystemProperty(
                "servicecenter.trackEvent.address",
                null
            ) ?: ""
            Logger.info("DeviceUtils", "servicecenter.trackEvent.address systemPropertiesGet:${address}")
            if (address.isEmpty()) {
                address = ConfigStore.getString(
                    serviceCoreGlobalContext,
                    "MOCK_TRACK",
                    "servicecenter.trackEvent.address",
                    "") ?: return@lazy ""
            } else {
                ConfigStore.putString(
                    serviceCoreGlobalContext,
                    "MOCK_TRACK",
                    "servicecenter.trackEvent.address",
                    address,
                )
            }
            address
        }
    }

    val model: String by lazy {
        Build.MODEL ?: ""
    }

    val magicUiVersion: String by lazy {
        Build.DISPLAY ?: ""
    }

    val romBuildVersion: String by lazy {
        if (isLowMagicVersion) {
            HnReflectionNames.getSystemProperty("ro.build.version.emui") ?: ""
        } else {
            HnReflectionNames.getSystemProperty("ro.build.version.magic") ?: ""
        }
    }

    val deviceType: String by lazy {
        if (DeviceUtils.isTablet()) {
            "PAD"
        } else {
            "PHONE"
        }
    }

    /**
     * Older systems never count as this theme, and no reflection runs for them because of the
     * short-circuit.
     */
    val isPerfectionTheme: Boolean by lazy {
        !isLowMagicVersion && (readThemeType() == readThemeTypeIntValue("THEME_TYPE_ZHIZHEN"))
    }

    val magicApiLevel: Int by lazy {
        try {
            val magicApiVersion = DeviceUtils.magicApiVersion
            Log.i("DeviceUtils", "APIlevel : $magicApiVersion ")
            // Example: "35" parses to 35; an empty property gives 1; a non-numeric value throws
            // NumberFormatException, caught below, which also gives 1.
            if (!TextUtils.isEmpty(magicApiVersion)) {
                Integer.parseInt(magicApiVersion)
            } else {
                1
            }
        } catch (e: Exception) {
            Log.e("DeviceUtils", "DeviceUtils get magicApiVersion error ${e.message}")
            1
        }
    }

    val isLowMagicVersion: Boolean by lazy {
        // Reading this forces magicApiLevel and then magicApiVersion; with the default of 1 the
        // device counts as low.
        magicApiLevel < 33
    }

    val magicApiVersion: String by lazy {
        HnReflectionNames.getSystemProperty("ro.build.magic_api_level", "") ?: ""
    }

    private val counters = intArrayOf(0, 0)

    /**
     * Built from emVendor, so the reflected class name follows whatever vendor string the resource
     * lookup or its fallback produced.
     */
    private val resourcesExClassName by lazy {
        "com.${emVendor}.android.content.res.ResourcesEx"
    }

    val emBrand: String by lazy {
        loadBrandName()
    }

    val emVendor: String? by lazy {
        loadVendorName()
    }

    fun readThemeType(): Int {
        // -2 on failure differs from readThemeTypeIntValue's -1, so if both reflective reads fail,
        // isPerfectionTheme compares -2 with -1 and stays false.
        var themeType = -2
        try {
            val className = resourcesExClassName
            val t1 = System.currentTimeMillis()
            themeType = ReflectionHelper.invokeStaticMethod(className, "getThemeType", emptyArray(), emptyArray()) as Int
            Log.d("themeType", "getThemeType themeType = " + themeType + ", time = " + (System.currentTimeMillis() - t1))
        } catch (e1: Throwable) {
            Log.e("themeType", "getThemeType Error: " + e1)
        }
        return themeType
    }

    fun readThemeTypeIntValue( themeType: String): Int {
        var value = -1
        try {
            val className = resourcesExClassName
            val t1 = System.currentTimeMillis()
            // Reads the named static int field from the same class, giving -1 when it cannot be
            // read.
            value = ReflectionHelper.getStaticIntField(className, themeType, -1)
            Log.d("themeType", "getThemeTypeIntValue value = " + value + ", time = " + (System.currentTimeMillis() - t1))
        } catch (e1: Throwable) {
            Log.e("themeType", "getThemeTypeIntValue Error: " + e1)
        }
        return value
    }

    private fun loadBrandName(): String {
        var brandStr = ""
        try {
            val ctx = serviceCoreGlobalContext
            // getIdentifier returns 0 when the resource is absent, and getString(0) then throws,
            // which lands in the catch and leaves the brand empty.
            val brandResId = ctx.resources.getIdentifier("BRAND", "string", "androidhwext")
            brandStr = ctx.resources.getString(brandResId)
            Log.i("initBrandEx", "initBrand ,brandStr = $brandStr")
        } catch (e1: Throwable) {
            Log.w("initBrandEx", "initBrand error" + e1.message)
        }
        return brandStr
    }

    private fun loadVendorName(): String {
        return try {
            val ctx = serviceCoreGlobalContext
            val vendorResId = ctx.resources.getIdentifier("VENDOR", "string", "androidhwext")
            val vendorStr = ctx.resources.getString(vendorResId)
            Log.i("initVendorEx", "initVendor,vendorStr = $vendorStr")
            vendorStr
        } catch (e1: Throwable) {
            // Unlike loadBrandName, any failure yields a fixed vendor string rather than an empty
            // one, so resourcesExClassName always has a vendor segment.
            Log.w("initVendorEx", "initVendor error" + e1.message)
            "hihonor"
        }
    }

    fun isEmuiCompatible(): Boolean {
        // Low versions return false without querying the display mode.
        if (isLowMagicVersion) {
            return false
        }
        return HnReflectionNames.getDisplayMode() == HnReflectionNames.getDisplayModeFull()
    }

    fun isTablet(): Boolean {
        // Only an exact "tablet" value matches; any other value, including one that merely
        // contains tablet, gives false.
        return "tablet" == HnReflectionNames.getSystemProperty("ro.build.characteristics", "")
    }
}
