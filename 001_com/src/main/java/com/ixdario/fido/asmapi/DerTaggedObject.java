/*
 * Encodes a context-specific tagged ASN.1 value on top of the explicit flag, tag number and
 * wrapped value that TaggedValue holds. encode writes a constructed tag with indefinite length
 * every time. In explicit mode it writes the wrapped object whole. In implicit mode it pulls out
 * the wrapped value's elements by type and writes them one after another. isConstructed and
 * encodedLength also branch on the explicit flag.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.getEnvironment;
import com.solretix.a.isEnableLogging;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.io.IOException;
import java.util.Enumeration;

public final class DerTaggedObject extends TaggedValue {
    public DerTaggedObject(boolean explicit, int tagNo, ValuesProvider valuesProvider) {
        super(explicit, tagNo, valuesProvider);
    }

    @Override
    public final boolean isConstructed() {
        // An explicit tag always wraps a complete inner encoding, so it is constructed whatever
        // the inner value is; an implicit tag inherits the inner value's form.
        if (this.explicit) {
            return true;
        }
        return this.obj.values().isConstructed();
    }

    /**
     * Writes a constructed context tag with indefinite length, the contents,
     * and then the two end-of-contents octets.
     */
    @Override
    public final void encode(Asn1OutputStream out) throws IOException {
        // 160 is the context-specific class with the constructed bit set, and 128 selects the
        // indefinite-length form, which is why encode closes with two zero octets instead of a
        // length.
        out.writeTag(160, this.tagNo);
        out.write(128);
        // Implicit tagging must drop the inner value's own tag and length, so only its member
        // objects are written, each with its own encoding.
        if (!this.explicit) {
            Enumeration enumeration;
            ValuesProvider valuesProvider = this.obj;
            // A primitive that is already an Asn1ObjectEnumeration supplies its objects directly;
            // any other primitive has its octets parsed into objects first.
            if (valuesProvider instanceof Asn1Primitive) {
                if (valuesProvider instanceof Asn1ObjectEnumeration) {
                    enumeration = ((Asn1ObjectEnumeration) valuesProvider).getObjects();
                } else {
                    enumeration = new Asn1ObjectEnumeration(((Asn1Primitive) valuesProvider).getOctets()).getObjects();
                }
            } else if (valuesProvider instanceof setThreeDSRequestorAppURL) {
                enumeration = ((setThreeDSRequestorAppURL) valuesProvider).cca_continue();
            } else if (valuesProvider instanceof isEnableLogging) {
                enumeration = ((isEnableLogging) valuesProvider).cca_continue.elements();
            } else {
                // Wrapped types not matched above cannot be split into elements, so encoding fails
                // with the class name in the message.
                throw new getEnvironment(new StringBuilder("not implemented: ").append(this.obj.getClass().getName())
                        .toString());
            }
            while (enumeration.hasMoreElements()) {
                out.writeObject((ValuesProvider) enumeration.nextElement());
            }
        } else {
            out.writeObject(this.obj);
        }
        out.write(0);
        out.write(0);
    }

    @Override
    public final int encodedLength() throws IOException {
        // This is the wrapped value's full encoded length, including its own tag and length
        // octets.
        int innerLength = this.obj.values().encodedLength();
        if (this.explicit) {
            return StreamUtil2.varintSize(this.tagNo) + StreamUtil2.asn1LengthSize(innerLength) + innerLength;
        }
        // For implicit tagging the inner value's single tag byte is dropped and the context tag's
        // size is added, so an inner encoding of 10 bytes gives 9 plus the size varintSize reports
        // for tagNo.
        return (innerLength - 1) + StreamUtil2.varintSize(this.tagNo);
    }
}
