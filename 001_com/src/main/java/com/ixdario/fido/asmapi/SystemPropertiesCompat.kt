/*
 * Reads a boolean system property by calling SystemProperties.getBoolean reflectively through
 * ReflectionHelper.
 */
package com.ixdario.fido.asmapi

/**
 * System properties through android.os.SystemProperties (hidden API, reached by reflection).
 */
object SystemPropertiesCompat {

    /**
     * The as? cast falls back to defValue whenever the call yields anything other than a Boolean,
     * including null.
     */
    fun queryBoolean(propertyName: String, defValue: Boolean): Boolean =
        ReflectionHelper.invokeStaticMethod(
            "android.os.SystemProperties",
            "getBoolean",
            arrayOf(String::class.java, Boolean::class.javaPrimitiveType),
            arrayOf(propertyName, defValue)
        ) as? Boolean ?: defValue
}
