/*
 * Implements SamResolver by keeping the given resolvers and a memoized cache from class
 * descriptors to nullable type references.
 */
package com.ixdario.fido.asmapi

class SamResolverHolder(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>
) : SamResolver {
    val samResolvers = samWithReceiverResolvers

    val resolverCache = storageManager.createMemoizedCache<ClassDescriptor, TypeRef?>()
}
