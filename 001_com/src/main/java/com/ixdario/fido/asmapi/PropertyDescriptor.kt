/*
 * Property description with lateinit and const flags and a getter that also implements
 * PropertySetter and links back to its property.
 */
package com.ixdario.fido.asmapi

interface PropertyDescriptor<V> : PropertyBase<V> {
    val isLateinit: Boolean
    val isConst: Boolean

    val getter: PropertyGetterProvider<V>

    interface PropertyProvider<V> {
        fun getProperty(): PropertyDescriptor<V>
    }

    interface PropertyGetterProvider<V> : PropertyProvider<V>, PropertySetter<V>
}
