/*
 * Gives TypeProjection subclasses value semantics built from isStarProjection, getVariance and
 * getType: equal when all three match, printed as "*", the bare type when invariant, or variance
 * then type. hashCode leaves out the type's hash for placeholder types and star projections.
 */
package com.ixdario.fido.asmapi;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjectionBase implements TypeProjection {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TypeProjection)) return false;
        TypeProjection projection = (TypeProjection) o;
        if (isStarProjection() != projection.isStarProjection()) return false;
        if (getVariance() != projection.getVariance()) return false;
        if (!getType().equals(projection.getType())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getVariance().hashCode();
        if (TypeUtils2.isPlaceholderType(getType())) {
            return 31 * result + 19;
        }
        // Example: a star projection hashes to 31 times the variance hash plus 17, whatever its
        // type.
        result = 31 * result + (isStarProjection() ? 17 : getType().hashCode());
        return result;
    }

    @Override
    public String toString() {
        if (isStarProjection()) return "*";
        if (getVariance() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getVariance() + " " + getType();
    }
}
