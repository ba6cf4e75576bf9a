/*
 * Abstract package fragment keeping a storage manager, whose subclasses supply the deserializer
 * and member loading.
 */
package com.ixdario.fido.asmapi

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope

internal abstract class DeserializedPackageScope(
    fqName: BuiltinName,
    val storageManager: StorageManager,
    module: ModuleHandle
) : PackageFragmentBase(module, fqName) {

    open fun hasMemberName(name: JavaName): Boolean {
        val memberScope = getMemberScope()
        // Any scope other than DeserializedMemberScope yields false without consulting the name.
        return memberScope is DeserializedMemberScope && name in memberScope.q()
    }

    abstract val deserializer: RequestInterceptor

    abstract fun loadMembers(c: MemberLoadContext)
}
