/*
 * Sets JVM reflective accessibility on a Kotlin callable. It matches the callable's runtime kind
 * and applies the flag to each backing Java member the lookup helper finds, whether field, getter,
 * setter, method or constructor. Safe calls skip any member the lookup cannot resolve.
 */
package com.ixdario.fido.asmapi

import java.lang.reflect.AccessibleObject

internal fun setCallableAccessible(callable: PropertyBase<*>, value: Boolean) {
    // Branches are tested top to bottom and the first matching type wins, so reordering them
    // changes which members are touched when an object matches several. A type that matches none
    // throws UnsupportedOperationException.
    when (callable) {
        is MutablePropertyDescriptor -> {
            JvmMemberLookup.fieldOf(callable as PropertyDescriptor)?.setAccessible(value)
                JvmMemberLookup.getterOf(callable)?.setAccessible(value)
                JvmMemberLookup.setterOf(callable as MutablePropertyDescriptor)?.setAccessible(value)
            }
        is PropertyDescriptor -> {
            JvmMemberLookup.fieldOf(callable as PropertyDescriptor)?.setAccessible(value)
                JvmMemberLookup.getterOf(callable)?.setAccessible(value)
            }
        is PropertyDescriptor.PropertyGetterProvider -> {
           JvmMemberLookup.fieldOf(callable.getProperty())?.setAccessible(value)
                JvmMemberLookup.methodOf(callable as PropertySetter<*>)?.setAccessible(value)
            }
        is MutablePropertyDescriptor.PropertySetterProvider -> {
            JvmMemberLookup.fieldOf(callable.getProperty())?.setAccessible(value)
                JvmMemberLookup.methodOf(callable as PropertySetter<*>)?.setAccessible(value)
            }
        is PropertySetter<*> -> {
            val callableD = callable
            JvmMemberLookup.methodOf(callableD)?.setAccessible(value)
            ReflectionUtil.toCallableImpl(callableD)?.z()?.member?.let { jElement ->
                if (jElement is AccessibleObject) jElement else null
            }?.setAccessible(true)
                JvmMemberLookup.constructorOf(callableD)?.setAccessible(value)
            }
        else -> throw UnsupportedOperationException("Unknown callable: $callable (${callable::class.java})")
    }
}
