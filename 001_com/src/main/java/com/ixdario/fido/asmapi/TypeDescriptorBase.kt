/*
 * Base for type descriptors whose equality needs matching accessibility plus
 * TypeEqualityChecker.isSameType on kotlinType. hashCode mixes classifierRef, parameters and
 * accessibility, computed lazily and cached.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

internal abstract class TypeDescriptorBase : DescriptorContainer, TypeDescriptor {
    abstract val memberScope: MemberScope

    abstract val classifierRef: ClassifierRef

    abstract val parameters: List<TypeProjection>

    abstract val sourceElement: Annotations

    abstract fun isAccessible(): Boolean

    abstract fun substitute(substitution: TypeSubstitution): TypeDescriptorBase

    abstract val kotlinType: KotlinTypeRef

    override val annotations: AnnotationsList
        get() = AnnotationsFactory.from(sourceElement)

    private var hashCodeCache = 0

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeDescriptorBase) return false
        if (isAccessible() != other.isAccessible()) return false
        val type: KotlinTypeRef = kotlinType
        val type2: KotlinTypeRef = other.kotlinType
        return TypeEqualityChecker.isSameType(type, type2)
    }

    /**
     * Zero marks an empty cache, so a computed hash of 0 is recomputed on every call.
     */
    final override fun hashCode(): Int = hashCodeCache.takeIf { it != 0 } ?: run { hashCodeCache = computeHashCode(); hashCodeCache }

    fun computeHashCode(): Int {
        // Error types use identity hashing; otherwise classifier hash 2, parameters hash 3 and
        // accessible give (2*31+3)*31+1 = 2016.
        return if (TypeUtils.isErrorType(this)) super.hashCode() else ((classifierRef.hashCode() * 31 + parameters.hashCode()) * 31) + (if (isAccessible()) 1 else 0)
    }
}
