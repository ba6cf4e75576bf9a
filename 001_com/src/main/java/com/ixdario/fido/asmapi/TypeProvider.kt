/*
 * Interface for classifier references that can supply a TypeProjection.
 */
package com.ixdario.fido.asmapi

public interface TypeProvider : ClassifierRef, TypeProviderMarker {
    public fun getType(): TypeProjection
}
