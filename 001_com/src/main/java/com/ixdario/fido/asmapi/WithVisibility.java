/*
 * Declares that a DeclarationNode exposes a visibility kind that is never null.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;

public interface WithVisibility extends DeclarationNode {
    @NotNull
    VisibilityKind getVisibility();
}
