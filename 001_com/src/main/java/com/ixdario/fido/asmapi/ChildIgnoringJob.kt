package com.ixdario.fido.asmapi

/**
 * A job that is not cancelled when one of its children is cancelled.
 */
private class ChildIgnoringJob(parent: Job?) : JobImpl(parent) {
    /**
     * Returning false means a failing child does not cancel this job.
     */
    override fun childCancelled(cause: Throwable): Boolean = false
}
