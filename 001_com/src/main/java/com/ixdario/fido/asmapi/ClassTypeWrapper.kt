/*
 * Wraps a class descriptor so it can be handled as an annotated, typed value, and keeps a link to
 * the wrapper it came from.
 */
package com.ixdario.fido.asmapi

internal open class ClassTypeWrapper(val classDescriptor: ClassDescriptor, original: ClassTypeWrapper?) : Annotated, Typed {
    val original: ClassTypeWrapper = original ?: this
    val declarationDescriptor: ClassDescriptor = classDescriptor
    final override val descriptor: ClassDescriptor
        get() = classDescriptor
    override val type: TypeRef
        get() = classDescriptor.defaultType
    /**
     * Equality and hash depend only on the descriptor, so wrappers with different originals still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeWrapper)?.classDescriptor
    override fun hashCode(): Int = classDescriptor.hashCode()
    override fun toString(): String = "Class{$type}"
}
