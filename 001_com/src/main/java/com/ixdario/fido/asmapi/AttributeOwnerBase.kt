/*
 * Abstract base for owners of values kept in an ArrayMap2 supplied by subclasses. Iteration and
 * emptiness read that storage directly, and each KeyedDelegate reads one slot at its fixed index,
 * cast unchecked to its type.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

internal abstract class AttributeOwnerBase<K, V : Any> : Iterable<V>, MappedMarker {

    protected abstract fun getRegistry(): TypeRegistry<K, V>
    protected abstract fun getValues(): ArrayMap2<V>

    abstract class KeyedDelegate<K, V : Any, T : V>(val key: KClassRef<out K>, val index: Int) {
        fun getValue(thisRef: AttributeOwnerBase<K, V>): T? {
            @Suppress("UNCHECKED_CAST")
            return thisRef.getValues()[index] as T?
        }
     }

    fun isEmpty(): Boolean = getValues().size == 0

    override fun iterator(): Iterator<V> {
        return getValues().iterator()
    }

}
