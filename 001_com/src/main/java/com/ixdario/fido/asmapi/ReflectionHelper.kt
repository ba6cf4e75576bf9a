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

    /**
     * An instance of cls built by its one-argument public constructor that takes arg (the vendor
     * *Ex wrappers take the platform object they extend); null when cls has no such constructor.
     */
    fun newInstance(cls: Class<*>, arg: Any): Any? {
        val constructor = cls.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isInstance(arg)
        } ?: return null
        return constructor.newInstance(arg)
    }

    /**
     * Calls methodName of the class named className on target, or, when target is not of that
     * class, on a wrapper of it built by [newInstance].
     */
    fun invokeMethod(
        className: String,
        methodName: String,
        target: Any,
        paramTypes: Array<out Class<*>?>,
        vararg args: Any?
    ): Any? {
        val cls = Class.forName(className)
        val receiver = if (cls.isInstance(target)) target else newInstance(cls, target)
            ?: throw NoSuchMethodException("$className.<init>(${target.javaClass.name})")
        return cls.getMethod(methodName, *paramTypes).invoke(receiver, *args)
    }

    /** defValue when the class has no such field or it is not an Int. */
    fun getStaticIntField(className: String, fieldName: String, defValue: Int): Int {
        return try {
            Class.forName(className).getField(fieldName).get(null) as? Int ?: defValue
        } catch (e: NoSuchFieldException) {
            defValue
        }
    }

    /** Sets the field fieldName that cls declares (private too) on target. */
    fun setField(target: Any, cls: Class<*>, fieldName: String, value: Any?) {
        val field = cls.getDeclaredField(fieldName)
        field.isAccessible = true
        field.set(target, value)
    }
}
