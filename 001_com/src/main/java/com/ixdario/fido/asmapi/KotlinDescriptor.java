/*
 * Adds no members to the interface it extends.
 */
package com.ixdario.fido.asmapi;

public interface KotlinDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.d {
}
