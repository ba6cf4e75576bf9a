/*
 * Stores attributes under registry ids in an ArrayMap2 that changes form as it grows: empty, then
 * a single entry, then a mutable map.
 */
package com.ixdario.fido.asmapi

abstract class AttributeArrayOwner<K, T>(var arrayMap: ArrayMap2<T>) : AttributeOwnerBase<K, T>() {

    constructor() : this(EmptyArrayMap as ArrayMap2<T>)

    final override fun getValues(): ArrayMap2<T> = arrayMap

    /**
     * Replacing the only key builds a fresh SingleArrayMap. A second distinct key copies the
     * existing entry into a new MutableArrayMap before adding the new one.
     */
    fun putAttribute(tClass: KClassType<out K>, value: T) {
        val id = getRegistry().idOf(tClass)
        when (arrayMap.size()) {
            0 -> arrayMap = SingleArrayMap(value, id)
            1 -> {
                val single = arrayMap as SingleArrayMap<T>
                if (single.getKey() == id) {
                    arrayMap = SingleArrayMap(value, id)
                    return
                } else {
                    arrayMap = MutableArrayMap()
                    arrayMap.put(single.getKey(), single.getValue())
                }
                arrayMap.put(id, value)
            }
            else -> arrayMap.put(id, value)
        }
    }
}
