/*
 * Pairs a parameter's Java type with its ParamInfo. The name is copied from info once at
 * construction, while the index and the enabled flag are read from info on every call.
 */
package com.ixdario.fido.asmapi;

public final class ParamDescriptor {

    public final Class<?> type;

    public final ParamInfo info;

    public final String name;

    public ParamDescriptor(Class<?> type, ParamInfo info) {
        this.type = type;
        this.info = info;
        this.name = info.getName();
    }


    public int getIndex() {
        return info.index;
    }


    public String getName() {
        return name;
    }


    public boolean isEnabled() {
        return info.enabled;
    }
}
