/*
 * getBoolean reads a property by a reflective call to that class's static getBoolean(String,
 * boolean).
 */
package com.ixdario.fido.asmapi

/**
 * System properties through the vendor properties class (HnReflectionNames.SYSTEM_PROPERTIES_CLASS).
 */
object FrameworkProperties {

    /**
     * A null or non-Boolean result falls back to defValue.
     */
    fun getBoolean(propertyName: String, defValue: Boolean): Boolean =
        ReflectionHelper.invokeStaticMethod(
            HnReflectionNames.SYSTEM_PROPERTIES_CLASS,
            "getBoolean",
            arrayOf(String::class.java, Boolean::class.javaPrimitiveType),
            arrayOf(propertyName, defValue)
        ) as? Boolean ?: defValue
}
