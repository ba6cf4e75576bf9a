/*
 * Something with an optional name; EMPTY is a shared instance whose getName returns null.
 */
package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.Nullable;

public interface NamedItem {

    @Nullable
    String getName();

    NamedItem EMPTY = new NamedItem() {
        @Nullable
        @Override
        public String getName() {
            return null;
        }
    };
}
