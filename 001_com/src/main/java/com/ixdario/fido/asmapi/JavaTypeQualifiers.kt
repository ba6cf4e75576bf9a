/*
 * Immutable holder of nullability and mutability qualifiers plus two flags for an enhanced Java
 * type.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/** Nullability and mutability qualifiers of an enhanced Java type */
class JavaTypeQualifiers(
  val nullability: NullabilityQualifier?,
  val mutability: MutabilityQualifier?,
  val notNullTypeParameter: Boolean,
  val forWarningOnly: Boolean = false
) {
  companion object {
    /**
     * Shared instance with no qualifiers and both flags false.
     */
    val DEFAULT = JavaTypeQualifiers(null, null, false)
  }
}
