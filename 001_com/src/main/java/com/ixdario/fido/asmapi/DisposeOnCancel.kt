/*
 * Job node that disposes its handle whenever it is invoked or cancelled.
 */
package com.ixdario.fido.asmapi

private class DisposeOnCancel(
    private val handle: DisposableHandle
) : JobNode() {
    override fun invoke(cause: Throwable?) = cancel(cause)
    override fun cancel(cause: Throwable?) = handle.dispose()
}
