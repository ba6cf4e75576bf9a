/*
 * A GenericHolder that keeps a final reference to its EmitterSource2 source.
 */
package com.ixdario.fido.asmapi;

public final class ValueWrapper<T> extends GenericHolder<T> {
    public final EmitterSource2<T> source;

    public ValueWrapper(EmitterSource2<T> source) {
        this.source = source;
    }
}
