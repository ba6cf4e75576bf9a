/*
 * Property delegate that holds its value only through a WeakReference, so reads may return null
 * once the value has been collected.
 */
package com.hihonor.servicecore.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

internal class Weak<T>(initializer: () -> T? = { null }) {

    // The initializer runs once, at construction; each set replaces the whole reference.
    private var reference: WeakReference<T?> = WeakReference(initializer.invoke())

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
