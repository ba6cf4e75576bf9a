/*
 * Writes an ASN.1 EXTERNAL value in DER form: the optional direct reference, indirect reference
 * and value descriptor in that fixed order, then the content inside an explicit tag numbered by
 * the encoding field, all wrapped as constructed tag 8.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ConstructedTaggedObject extends ExternalObjectBase {
    public ConstructedTaggedObject(ASN1ObjectIdentifier identifier, Asn1Integer integer, PrimitiveObject descriptor, int encoding, PrimitiveObject content) {
        super(identifier, integer, descriptor, encoding, content);
    }

    @Override
    public final void cca_continue(Asn1OutputStream out) throws IOException {
        // The fields are buffered first because the outer tag's length must be known before any
        // content is written.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        EncodableObject value = this.directReference;
        if (value != null) {
            stream.write(value.init("DER"));
        }

        value = this.indirectReference;
        if (value != null) {
            stream.write(value.init("DER"));
        }

        value = this.valueDescriptor;
        if (value != null) {
            stream.write(value.init("DER"));
        }

        stream.write((new ExplicitTaggedObject(true, this.encoding, this.externalContent)).init("DER"));
        // 构造类型标志 0x20，EXTERNAL 标签 8
        out.writeEncoded(32, 8, stream.toByteArray());
    }

    @Override
    public final int configure() throws IOException {
        // The length is found by encoding the whole object, so each call repeats the full
        // encoding.
        return this.getEncoded().length;
    }
}
