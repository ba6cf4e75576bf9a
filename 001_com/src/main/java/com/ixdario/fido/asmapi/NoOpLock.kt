/*
 * Lock whose lock and unlock do nothing, giving no mutual exclusion.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

/**
 * 空实现的锁，用于不需要同步的场景。
 */
internal object NoOpLock : SimpleLock {
    override fun lock() {}
    override fun unlock() {}
}
