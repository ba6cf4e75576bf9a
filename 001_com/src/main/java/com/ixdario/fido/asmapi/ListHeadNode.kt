/*
 * Sentinel head for a lock-free linked list: it never reports removed, any removal attempt throws,
 * and isHead compares n() with itself.
 */
package com.ixdario.fido.asmapi

import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class ListHeadNode : LockFreeLinkedListNode() {
    // 头节点永远不处于已移除状态
    override fun t(): Boolean = false
    // 头节点不可移除
    override fun u(): Boolean = cannotRemoveHead()
    fun isHead() = n() === this

    private fun cannotRemoveHead(): Nothing = error("head cannot be removed")
}
