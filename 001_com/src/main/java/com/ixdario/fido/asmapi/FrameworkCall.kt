package com.ixdario.fido.asmapi

/**
 * One value read two ways: through the vendor framework, or through the fallback reader that older
 * systems need.
 */
interface FrameworkCall<T> {
    fun callFramework(): T

    fun callFallback(): T
}
