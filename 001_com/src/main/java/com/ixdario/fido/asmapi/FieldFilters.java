package com.ixdario.fido.asmapi;

import net.minidev.asm.BasicFiledFilter;
import net.minidev.asm.FieldFilter;

public final class FieldFilters {
    /**
     * Shared instance. The nested filter adds nothing beyond accessors-smart's basic filter (every
     * field may be used, read and written).
     */
    public static final DefaultFieldFilter INSTANCE = new DefaultFieldFilter();

    public static final class DefaultFieldFilter extends BasicFiledFilter implements FieldFilter {
    }
}
