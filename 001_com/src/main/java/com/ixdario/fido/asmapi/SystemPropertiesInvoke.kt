/*
 * Reads system properties through reflection on android.os.SystemProperties. The init block looks
 * up the methods once, and getIntProperty calls the int getter, falling back to the default.
 */
package com.ixdario.fido.asmapi

import android.annotation.SuppressLint
import com.hihonor.cloud.common.log.LogX
import java.lang.reflect.Method

@SuppressLint("PrivateApi")
object SystemPropertiesInvoke {
    private var getMethod: Method? = null
    private var getWithDefaultMethod: Method? = null
    private var getLongMethod: Method? = null

    private var getBooleanMethod: Method? = null
    private var getIntMethod: Method? = null
    private var setMethod: Method? = null

    /**
     * The lookups run in order inside one try, so a failure leaves that method and every later one
     * null; the error is only logged.
     */
    init {
        try {
            val spClass = Class.forName("android.os.SystemProperties")
            getMethod = spClass.getMethod("get", String::class.java)
            getWithDefaultMethod = spClass.getMethod("get", String::class.java, String::class.java)
            getLongMethod = spClass.getMethod("getLong", String::class.java, Long::class.java)
            getBooleanMethod = spClass.getMethod("getBoolean", String::class.java, Boolean::class.java)
            getIntMethod = spClass.getMethod("getInt", String::class.java, Int::class.java)
            setMethod = spClass.getMethod("set", String::class.java, String::class.java)
        } catch (e: Exception) {
            LogX.logInfo("SystemPropertiesInvoke", "init SystemProperties Method : ${e.message}")
        }
    }



    fun getIntProperty(key: String?, def: Int): Int {
        try {
            getIntMethod?.apply {
                // The method is static, so the receiver is null; if getIntMethod is null or invoke
                // throws, def is returned.
                return invoke(null, key, def) as Int
            }
        } catch (e1: java.lang.Exception) {
            LogX.logInfo("SystemPropertiesInvoke", "Platform error: $e1")
        }
        return def
    }

}
