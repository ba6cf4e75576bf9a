package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.minidev.asm.FieldFilter;

public final class FieldFilters {
    /**
     * Shared instance. The nested filter adds nothing beyond what FieldFilter itself provides.
     */
    public static final DefaultFieldFilter INSTANCE = new DefaultFieldFilter();

    public static final class DefaultFieldFilter implements FieldFilter {
    }
}
