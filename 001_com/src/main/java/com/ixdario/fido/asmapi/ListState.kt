package com.ixdario.fido.asmapi

/**
 * 表示持有一个 [NodeList] 的非活动状态。
 *
 * @property isActive 始终为 false。
 * @property list 状态持有的列表对象。
 * @constructor 创建 ListState 实例。
 * @param list 列表对象。
 */
internal class ListState(
    override val list: NodeList
) : Incomplete {
    /**
     * This is inactive even when list holds nodes; the state never reports active.
     */
    override val isActive: Boolean get() = false

    override fun toString(): String = super.toString()
}
