/*
 * Narrows HasSource so that getSource is declared to return a non-null SourceInfo.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;

public interface ScopeOwner extends HasSource {
    @Override
    @NotNull
    SourceInfo getSource();
}
