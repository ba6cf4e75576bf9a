/*
 * Attaches, swaps or strips the abbreviation carried by a type reference. getAbbreviation reads it
 * from any descriptor, the replace helpers copy it from another type (optionally transformed), and
 * withAbbreviation rebuilds the wrapper around the unwrapped origin.
 */
package com.ixdario.fido.asmapi

fun getAbbreviation(type: TypeDescriptorBase): TypeDescriptorBase? {
    return if (type is TypeWithAbbreviation) type.abbreviation else null
}

fun replaceAbbreviationFrom(type: KotlinTypeRef, origin: TypeDescriptorBase): KotlinTypeRef {
    return withAbbreviation(type, getAbbreviation(origin))
}

fun replaceAbbreviationWith(
    type: KotlinTypeRef,
    origin: TypeDescriptorBase,
    transform: (TypeDescriptorBase) -> TypeDescriptorBase
): KotlinTypeRef {
    // The transform runs only on a present abbreviation; a missing one stays null, so
    // withAbbreviation returns the bare type.
    var abbreviation = getAbbreviation(origin)
    if (abbreviation != null) {
        abbreviation = transform.invoke(abbreviation)
    } else {
        abbreviation = null
    }

    return withAbbreviation(type, abbreviation)
}

fun withAbbreviation(
    type: KotlinTypeRef,
    abbreviation: TypeDescriptorBase?
): KotlinTypeRef {
    val result: KotlinTypeRef
    if (type is TypeWithAbbreviation) {
        // An existing wrapper is unwrapped and recursed on first, so wrappers never nest and a
        // null abbreviation strips the old one.
        result = withAbbreviation((type as TypeWithAbbreviation).origin, abbreviation)
    } else {
        // Returns the type unchanged when there is nothing to attach or the abbreviation equals
        // the type itself.
        if (abbreviation == null || abbreviation == type) {
            return type
        }

        when (type) {
            is TypeRef -> result = TypeRefWithAbbreviation(type as TypeRef, abbreviation)
            is FlexibleTypeRef -> result = FlexibleTypeRefWithAbbreviation(type as FlexibleTypeRef, abbreviation)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    return result
}
