// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle ASN.1 sequence, obfuscated as
// com.solretix.a.setThreeDSRequestorAppURL (no registry serves the SDK). It sits in 001_com beside the SDK's classes
// of the first commit, not in stubs/, because it extends the program's vendored ASN.1 value (asmapi.Asn1Primitive2).
// Members under the SDK's names: cca_continue(Object) = getInstance, Cardinal(i) = element i, getInstance() = size,
// cca_continue() = the elements in order, configure(tagged, explicit) = getInstance of a tagged value.
package com.solretix.a;

import com.ixdario.fido.asmapi.Asn1OutputStream;
import com.ixdario.fido.asmapi.Asn1Primitive2;
import com.ixdario.fido.asmapi.StreamUtil2;
import com.ixdario.fido.asmapi.TaggedValue;
import com.ixdario.fido.asmapi.ValuesProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

public abstract class setThreeDSRequestorAppURL extends Asn1Primitive2 {
    public final ValuesProvider[] elements;

    protected setThreeDSRequestorAppURL(ValuesProvider[] elements) {
        this.elements = elements;
    }

    /** The sequence itself, or the sequence form of an encodable; null stays null, anything else is refused. */
    public static setThreeDSRequestorAppURL cca_continue(Object obj) {
        if (obj == null || obj instanceof setThreeDSRequestorAppURL) {
            return (setThreeDSRequestorAppURL) obj;
        }
        if (obj instanceof ValuesProvider && ((ValuesProvider) obj).values() instanceof setThreeDSRequestorAppURL) {
            return (setThreeDSRequestorAppURL) ((ValuesProvider) obj).values();
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /**
     * The sequence under a tag: explicitly tagged, the tagged value itself; implicitly, the tagged
     * value when it is a sequence, or a sequence of the one value that an explicit tag holds.
     */
    public static setThreeDSRequestorAppURL configure(TaggedValue tagged, boolean explicit) {
        if (explicit) {
            if (!tagged.explicit) {
                throw new IllegalArgumentException("object implicit - explicit expected.");
            }
            return cca_continue(tagged.obj);
        }
        if (tagged.explicit) {
            return new GOST(tagged.obj);
        }
        if (tagged.obj.values() instanceof setThreeDSRequestorAppURL) {
            return (setThreeDSRequestorAppURL) tagged.obj.values();
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + tagged.getClass().getName());
    }

    public ValuesProvider Cardinal(int index) {
        return elements[index];
    }

    public int getInstance() {
        return elements.length;
    }

    public Enumeration cca_continue() {
        return new Vector<>(Arrays.asList(elements)).elements();
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int encodedLength() throws IOException {
        int length = contentLength();
        return 1 + StreamUtil2.asn1LengthSize(length) + length;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        out.writeTag(0x30);
        out.writeLength(contentLength());
        for (ValuesProvider element : elements) {
            element.values().toDerObject().encode(out);
        }
    }

    private int contentLength() throws IOException {
        int length = 0;
        for (ValuesProvider element : elements) {
            length += element.values().toDerObject().encodedLength();
        }
        return length;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        if (!(other instanceof setThreeDSRequestorAppURL)) {
            return false;
        }
        ValuesProvider[] others = ((setThreeDSRequestorAppURL) other).elements;
        if (others.length != elements.length) {
            return false;
        }
        for (int i = 0; i < elements.length; i++) {
            if (!elements[i].values().equals(others[i].values())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = elements.length;
        for (ValuesProvider element : elements) {
            hash = hash * 17 ^ element.values().hashCode();
        }
        return hash;
    }
}
