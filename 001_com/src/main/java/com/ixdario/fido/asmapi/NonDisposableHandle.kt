/*
 * A singleton handle that does nothing: it has no parent, dispose is a no-op, and childCancelled
 * always returns false.
 */
package com.ixdario.fido.asmapi

import kotlinx.coroutines.InternalCoroutinesApi

@InternalCoroutinesApi
public object NonDisposableHandle : DisposableHandle, ChildHandle {
    override val parent: ParentJob? get() = null
    override fun dispose() {}

    override fun childCancelled(cause: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
