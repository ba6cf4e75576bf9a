/*
 * Each method first turns the inner value into its definite-length form, then writes or sizes this
 * object's tag around it.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * A tagged value in the definite-length form (TaggedValue.toDlObject): as ExplicitTaggedObject,
 * with the inner value in its definite-length form.
 */
public final class DlTaggedObject extends TaggedValue {
    public DlTaggedObject(boolean explicit, int tagNo, ValuesProvider obj) {
        super(explicit, tagNo, obj);
    }

    @Override
    public final boolean isConstructed() {
        // Explicit tagging always wraps the inner value, so it is constructed; implicit tagging
        // takes the inner value's form.
        return explicit || obj.values().toDlObject().isConstructed();
    }

    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        Asn1Primitive2 primitive = obj.values().toDlObject();
        if (explicit) {
            // 0xA0 marks a context-specific constructed tag, and the inner value keeps its own tag
            // after the length.
            out.writeTag(0xA0, tagNo);
            out.writeLength(primitive.encodedLength());
            primitive.encode(out);
        } else {
            out.writeTag(primitive.isConstructed() ? 0xA0 : 0x80, tagNo);
            primitive.encode(new Asn1OutputStream.ImplicitOutputStream(out.stream));
        }
    }

    @Override
    public final int encodedLength() throws IOException {
        int length = obj.values().toDlObject().encodedLength();
        if (explicit) {
            return StreamUtil2.varintSize(tagNo) + StreamUtil2.asn1LengthSize(length) + length;
        }
        // The inner length counts its own tag byte, which the implicit form does not write, hence
        // the minus one.
        return StreamUtil2.varintSize(tagNo) + length - 1;
    }
}
