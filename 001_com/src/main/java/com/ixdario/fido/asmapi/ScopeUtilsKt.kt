package com.ixdario.fido.asmapi

/**
 * 返回由 [owner] 的四种内置整数类型组成的集合。
 *
 * @param owner 提供内置类型的实例。
 * @return 包含这些类型的集合。
 */
fun collectScopes(owner: ClassScopeOwner): Collection<TypeDescriptorBase> {
    // This is a set, so if two of these types are the same instance only one entry remains.
    return setOf(
        owner.builtIns.intType,
        owner.builtIns.longType,
        owner.builtIns.byteType,
        owner.builtIns.shortType,
    )
}
