/*
 * ScopeOwner contract that exposes settings and data-source references and can return a copy of
 * itself.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;

public interface ShareStateSnapshot extends ScopeOwner {
    @NotNull
    TypeRef getSettings();

    @NotNull
    ClassifierRef getDataSource();

    @NotNull
    ShareStateSnapshot copy();
}
