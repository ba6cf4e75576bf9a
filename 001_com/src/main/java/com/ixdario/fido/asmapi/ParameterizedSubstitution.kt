/*
 * Substitutes type parameters by position, with parameters and arguments as parallel arrays. A key
 * resolves only when its classifier is a TypeParameter whose index is in range and whose type
 * constructor matches the parameter stored at that index; otherwise the result is null.
 */
package com.ixdario.fido.asmapi

class ParameterizedSubstitution(
    val parameters: Array<TypeParameter>,
    val arguments: Array<TypeProjection>,
    val approximate: Boolean = false
) : TypeSubstitution() {
    constructor(parameters: List<TypeParameter>, argumentsList: List<TypeProjection>) : this(parameters.toTypedArray(), argumentsList.toTypedArray())

    override val isApproximated: Boolean
        get() = approximate

    override val isEmpty: Boolean
        get() = arguments.isEmpty()

    override fun getReplacement(key: TypeRef) : TypeProjection? {
        val suspect = key.getConstructor().getClassifier() as? TypeParameter ?: return null
        val index = suspect.index
        if (index < parameters.size && parameters[index].getTypeConstructor() == suspect.getTypeConstructor()) {
            return arguments[index]
        }
        return null
    }
}
