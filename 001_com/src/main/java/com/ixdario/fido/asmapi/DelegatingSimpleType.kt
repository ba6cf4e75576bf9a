/*
 * Wraps a delegate type; changing nullability rebuilds from the delegate and then reapplies the
 * current attributes.
 */
package com.ixdario.fido.asmapi

abstract class DelegatingSimpleType(override val delegate: SimpleType) : DelegatingType() {

    override fun withNullability(nullable: Boolean): SimpleType {
        return if (nullable == isMarkedNullable) this
        else delegate.withNullability(nullable).withAttributes(attributes)
    }

    /**
     * The check is by identity, so an equal but distinct Annotations object still creates a
     * wrapper.
     */
    override fun withAttributes(newAttributes: Annotations): SimpleType =
            if (newAttributes !== attributes)
                SimpleTypeWithAttributes(this, newAttributes)
            else this

}
