/*
 * Encodes an ASN.1 context-specific tagged object around the DER form of a wrapped value. The
 * explicit form writes the tag, a length, then the full inner encoding. The implicit form has the
 * tag replace the inner object's own tag. isConstructed, encode and encodedLength each recompute
 * that DER form from obj.values().
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;

public final class ExplicitTaggedObject extends TaggedValue {
    public ExplicitTaggedObject(ValuesProvider buffer) {
        super(true, 0, buffer);
    }

    @Override public final boolean isConstructed() {
        if (explicit) {
            return true;
        }

        return obj.values().toDerObject().isConstructed();
    }

    @Override public final void encode(Asn1OutputStream out) throws IOException {
        Asn1Primitive2 primitive = obj.values().toDerObject();
        if (explicit) {
            // 0xA0 is the context-specific constructed class; explicit wrapping always holds a
            // complete inner object, and 0x80 below marks the primitive implicit case.
            out.writeTag(0xA0, this.tagNo);
            out.writeLength(primitive.encodedLength());
            out.writeObject(primitive);
        } else {
            boolean primitiveForm = !primitive.isConstructed();
            if (primitiveForm) {
                out.writeTag(0x80, this.tagNo);
            } else {
                out.writeTag(0xA0, this.tagNo);
            }
            primitive.encode(new Asn1OutputStream.ImplicitOutputStream(out.stream));
        }

    }


    @Override public final int encodedLength() throws IOException {
        int length = obj.values().toDerObject().encodedLength();
        int part;
        if (explicit) {
            part = StreamUtil2.varintSize(tagNo);
            // The explicit total is tag size plus length-field size plus inner size, for example
            // asn1LengthSize(5) + varintSize(tagNo) + 5 for a 5-byte inner encoding.
            length = StreamUtil2.asn1LengthSize(length) + part + length;
        } else {
            // the implicit form drops the inner object's own tag byte
            part = length - 1;
            length = StreamUtil2.varintSize(tagNo);
            length += part;
        }

        return length;
    }
    public ExplicitTaggedObject(boolean explicit, int tagNo, ValuesProvider obj) {
        super(explicit, tagNo, obj);
    }
}
