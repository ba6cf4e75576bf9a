package com.ixdario.fido.asmapi

/**
 * Static calls and fields of classes named by string (the vendor framework classes, which may be absent).
 * Failures of the call itself reach the caller, which catches them.
 */
object ReflectionHelper {

    fun invokeStaticMethod(
        className: String,
        methodName: String,
        paramTypes: Array<out Class<*>?>,
        args: Array<out Any?>
    ): Any? {
        val method = Class.forName(className).getMethod(methodName, *paramTypes)
        return method.invoke(null, *args)
    }

    /** defValue when the class has no such field or it is not an Int. */
    fun getStaticIntField(className: String, fieldName: String, defValue: Int): Int {
        return try {
            Class.forName(className).getField(fieldName).get(null) as? Int ?: defValue
        } catch (e: NoSuchFieldException) {
            defValue
        }
    }
}
