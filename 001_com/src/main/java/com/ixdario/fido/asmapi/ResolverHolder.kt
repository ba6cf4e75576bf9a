package com.ixdario.fido.asmapi

/**
 * A RequestMapper that delegates to a resolver set after construction.
 */
private class ResolverHolder : RequestMapper {
    /**
     * Calling map() before resolver is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var resolver: ClassResolver

    override fun map(javaClass: RawRequest): ClassDescriptor? =
        resolver.resolveClass(javaClass)
}
