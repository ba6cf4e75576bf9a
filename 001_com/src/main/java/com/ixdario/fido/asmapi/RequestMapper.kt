/*
 * Contract for turning a RawRequest into a ClassDescriptor; implementations may return null.
 */
package com.ixdario.fido.asmapi

public interface RequestMapper {
    public fun map(request: RawRequest): ClassDescriptor?
}
