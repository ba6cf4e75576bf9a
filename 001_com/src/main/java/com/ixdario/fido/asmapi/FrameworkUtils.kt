/*
 * Reads a boolean property through BooleanPropertyProvider, wrapped by
 * SafelyUtil.getFActionSafely, and returns defValue when the name is null or the wrapped call
 * gives null.
 */
package com.ixdario.fido.asmapi

import com.hihonor.servicecore.utils.safely.SafelyUtil

@Deprecated("please use new HnFrameWorkUitls replace old FrameworkUtils")
object FrameworkUtils {

    fun readBoolean(propertyName: String?, defValue: Boolean): Boolean {
        propertyName?.let {
            return SafelyUtil.getFActionSafely(
                tag = propertyName,
                getFAction = BooleanPropertyProvider(propertyName, defValue),
                defaultValue = defValue
            ) ?: defValue
        }
        return defValue
    }

}
