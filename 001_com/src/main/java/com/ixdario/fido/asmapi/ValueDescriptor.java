/*
 * Extends ValueDeclaration with an optional constant descriptor and flags saying whether the value
 * is const, lazy and resolved.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.Nullable;

public interface ValueDescriptor extends ValueDeclaration {
    @Nullable
    ConstValue<?> getDescriptor();

    boolean isConst();

    boolean isLazy();

    boolean isResolved();
}
