package com.ixdario.fido.asmapi

/**
 * Compares types through TypeCheckerImpl rather than by reference.
 */
public object TypeEqualityChecker {
    /**
     * @param a Kotlin 类型
     * @param b Kotlin 类型
     * @return true 如果(a == b)
     */
    public fun isSameType(a: KotlinTypeRef, b: KotlinTypeRef): Boolean =
        TypeCheckerImpl.equalTypes(TypeCheckerContext, a, b)
}
