package com.ixdario.fido.asmapi

/**
 * Reads a boolean property through either of the two property readers.
 */
internal class BooleanPropertyProvider(
    private val propertyName: String,
    private val defValue: Boolean
) : FrameworkCall<Boolean> {

    /**
     * Reads through SystemPropertiesCompat, with the same name and default as callFramework.
     */
    override fun callFallback(): Boolean {
        return SystemPropertiesCompat.queryBoolean(propertyName, defValue)
    }

    override fun callFramework(): Boolean {
        return FrameworkProperties.getBoolean(propertyName, defValue)
    }
}
