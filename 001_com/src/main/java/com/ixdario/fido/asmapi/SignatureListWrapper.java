/*
 * Wraps an isEnableLogging value and reads its cca_continue sequence as ExtensionEntry objects;
 * values() returns the wrapped object itself.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.isEnableLogging;

public final class SignatureListWrapper
        extends AbstractEncodable {
    public isEnableLogging list;

    public SignatureListWrapper(isEnableLogging v) {
        this.list = v;
    }

    /**
     * Builds a new array of the sequence's size and converts each element with
     * ExtensionEntry.getInstance4; an empty sequence gives a zero-length array.
     */
    public final ExtensionEntry[] getCertificates() {
        int size = this.list.cca_continue.size();
        ExtensionEntry[] extensions = new ExtensionEntry[size];
        for (int i = 0; i != size; ++i) {
            extensions[i] = ExtensionEntry.getInstance4((EncodableObject) this.list.cca_continue.elementAt(i));
        }
        return extensions;
    }

    public final boolean hasMultiple() {
        return this.list.cca_continue.size() > 1;
    }

    /**
     * Returns null rather than throwing when the sequence is empty.
     */
    public final ExtensionEntry getFirst() {
        if (this.list.cca_continue.size() == 0) {
            return null;
        }
        return ExtensionEntry.getInstance4((EncodableObject) this.list.cca_continue.elementAt(0));
    }

    @Override
    public final Asn1Primitive2 values() {
        return this.list;
    }
}
