/*
 * A list node tied to a JobSupport through lateinit job, which must be set before dispose or
 * toString; dispose removes this node from that job.
 */
package com.ixdario.fido.asmapi

import kotlinx.coroutines.JobSupport

abstract class JobNode : ListNode(), DisposableHandle, ListOwner {
    lateinit var job: JobSupport
    override val list: JobNodeList? get() = null
    override fun dispose() { job.removeNode(this) }
    override fun isActive(): Boolean = true
    override fun toString(): String = "${DebugStrings.classSimpleName(this)}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
