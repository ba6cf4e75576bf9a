/*
 * Exposes an optional owner type; the nested NullOwner always returns null for it.
 */
package com.ixdario.fido.asmapi

interface OwnerProvider {
    val ownerClass:TypeRef?
    object NullOwner: OwnerProvider{
        override val ownerClass: TypeRef?
            get() = null
    }
}
