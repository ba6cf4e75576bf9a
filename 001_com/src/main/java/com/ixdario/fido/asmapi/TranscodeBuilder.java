/*
 * Adds a type check to the superclass equality, so only another TranscodeBuilder that is also
 * equal by the superclass compares equal; the inherited hash is kept.
 */
package com.ixdario.fido.asmapi;

public final class TranscodeBuilder<TranscodeType>
        extends TranscodeOptions<TranscodeBuilder<TranscodeType>, TranscodeType> {

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TranscodeBuilder && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
