// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle ASN.1 set, obfuscated as
// com.solretix.a.isEnableLogging (no registry serves the SDK). Its elements are the Vector cca_continue; Cardinal(obj)
// = getInstance, cca_continue(tagged) = getInstance of an implicitly tagged set. In 001_com beside the SDK's
// first-commit classes: it extends the program's vendored ASN.1 value (asmapi.Asn1Primitive2), which stubs/ cannot see.
package com.solretix.a;

import com.ixdario.fido.asmapi.Asn1OutputStream;
import com.ixdario.fido.asmapi.Asn1Primitive2;
import com.ixdario.fido.asmapi.StreamUtil2;
import com.ixdario.fido.asmapi.TaggedValue;
import com.ixdario.fido.asmapi.ValuesProvider;

import java.io.IOException;
import java.util.Vector;

public abstract class isEnableLogging extends Asn1Primitive2 {
    public final Vector<ValuesProvider> cca_continue;

    protected isEnableLogging(ValuesProvider[] elements) {
        cca_continue = new Vector<>(java.util.Arrays.asList(elements));
    }

    /** The set itself, or the set form of an encodable; null stays null, anything else is refused. */
    public static isEnableLogging Cardinal(Object obj) {
        if (obj == null || obj instanceof isEnableLogging) {
            return (isEnableLogging) obj;
        }
        if (obj instanceof ValuesProvider && ((ValuesProvider) obj).values() instanceof isEnableLogging) {
            return (isEnableLogging) ((ValuesProvider) obj).values();
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    /** The set that an implicit tag holds; anything else is refused. */
    public static isEnableLogging cca_continue(TaggedValue tagged) {
        if (!tagged.explicit && tagged.obj.values() instanceof isEnableLogging) {
            return (isEnableLogging) tagged.obj.values();
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + tagged.getClass().getName());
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
        out.writeTag(0x31);
        out.writeLength(contentLength());
        for (ValuesProvider element : cca_continue) {
            element.values().toDerObject().encode(out);
        }
    }

    private int contentLength() throws IOException {
        int length = 0;
        for (ValuesProvider element : cca_continue) {
            length += element.values().toDerObject().encodedLength();
        }
        return length;
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        if (!(other instanceof isEnableLogging)) {
            return false;
        }
        Vector<ValuesProvider> others = ((isEnableLogging) other).cca_continue;
        if (others.size() != cca_continue.size()) {
            return false;
        }
        for (int i = 0; i < cca_continue.size(); i++) {
            if (!cca_continue.get(i).values().equals(others.get(i).values())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = cca_continue.size();
        for (ValuesProvider element : cca_continue) {
            hash += element.values().hashCode();
        }
        return hash;
    }
}
