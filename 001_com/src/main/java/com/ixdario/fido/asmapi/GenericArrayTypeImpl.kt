package com.ixdario.fido.asmapi

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.ExperimentalStdlibApi
import kotlin.reflect.typeToString

/**
 * 泛型数组类型 T[]
 */
@ExperimentalStdlibApi
class GenericArrayTypeImpl(elementType: Type) : GenericArrayType, Type {
    /**
     * Equality and the hash code depend only on componentType, so any GenericArrayType with an
     * equal component type compares equal.
     */
    val componentType: Type = elementType

    override fun getGenericComponentType(): Type = componentType

    override fun getTypeName(): String = "${typeToString(componentType)}[]"

    /**
     * Two generic array types are equal when their component types are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && genericComponentType == other.genericComponentType

    /**
     * The hash code is that of the specified component type.
     */
    override fun hashCode(): Int = genericComponentType.hashCode()

    override fun toString(): String = typeName
}
