/*
 * Holds either an ASN.1 object identifier or a NamedParameters set, plus a 64-byte value that
 * starts as defaultBytes, and converts between this and an ASN.1 form. parse reads an object
 * through setThreeDSRequestorAppURL.cca_continue. values() writes a GOST-wrapped j2 sequence back,
 * with the identifier or the named parameters first. It adds the byte value only when j2.c(bytes,
 * defaultBytes) is false.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;
import com.solretix.dependencies.internal.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidParameters   extends AbstractEncodable
{
    public ASN1ObjectIdentifier oid;
    public NamedParameters parameterSequence;
    /**
     * Starts as the shared defaultBytes array itself. parse replaces it only when getInstance() is
     * 2.
     */
    public byte[] bytes = OidParameters.defaultBytes;

    public final static byte[] defaultBytes = {-87, -42, -21, 69, -15, 60, 112, -126, -128, -60, -106, 123, 35, 31,
            94, -83, -10, 88, -21, -92, -64, 55, 41, 29, 56, -39, 107, -16, 37, -54, 78, 23, -8, -23, 114, 13, -58, 21,
            -76, 58, 40, -105, 95, 11, -63, -34, -93, 100, 56, -75, 100, -22, 44, 23, -97, -48, 18, 62, 109, -72, -6,
            -59, 121, 4};


    /**
     * Leaves oid null, so hasOid() is false and values() encodes parameterSequence instead.
     */
    public OidParameters(NamedParameters paramSet)
    {
        this.parameterSequence = paramSet;
    }

    /**
     * Leaves parameterSequence null, so values() encodes this identifier.
     */
    public OidParameters(ASN1ObjectIdentifier oid)
    {
        this.oid = oid;
    }

    public boolean hasOid() {
        return this.oid != null;
    }

    public final static byte[] getDefaultBytes() {
        return j2.k(defaultBytes);
    }



    public final byte[] getBytes() {
        return j2.k(bytes);
    }

    public static OidParameters parse(Object obj)
    {
        // Null input is rejected with the same message used for a byte value of the wrong length.
        if (obj == null) {
            throw new IllegalArgumentException("object parse error");
        }
        setThreeDSRequestorAppURL seq = setThreeDSRequestorAppURL.cca_continue(obj);
        OidParameters param = null;
        // An ASN1ObjectIdentifier in Cardinal(0) selects the identifier form. Anything else is
        // taken as named parameters, either used as is or rebuilt from cca_continue. A null there
        // gives an instance whose parameterSequence is null.
        if (seq.Cardinal(0) instanceof ASN1ObjectIdentifier) {
            param= new OidParameters(ASN1ObjectIdentifier.o(seq.Cardinal(0)));
        } else {
            ValuesProvider vProvider = seq.Cardinal(0);
            NamedParameters namedParams;
            if (vProvider instanceof NamedParameters) {
                namedParams = (NamedParameters) vProvider;
            }
            else {
                namedParams = null;
                if (vProvider != null) {
                    setThreeDSRequestorAppURL seq2 = setThreeDSRequestorAppURL.cca_continue(vProvider);
                    namedParams = new NamedParameters(seq2);
                }
            }
            param = new OidParameters(namedParams);
        }
        // When getInstance() is 2, Cardinal(1) must hold octets exactly as long as defaultBytes,
        // which is 64 bytes. For example, 32 bytes throws IllegalArgumentException.
        if (seq.getInstance() == 2) {
            param.bytes = Asn1Primitive.getInstance(seq.Cardinal(1)).getOctets();
            if (param.bytes.length != defaultBytes.length) {
                throw new IllegalArgumentException("object parse error");
            }
        }
        return param;
    }



    @Override
    public Asn1Primitive2 values() {
        j2 seq = new j2();
        // oid takes precedence, so if both public fields were set, only the identifier would be
        // written.
        if (this.oid != null) {
            seq.a.addElement(this.oid);
        }
        else {
            seq.a.addElement(this.parameterSequence);
        }
        if (!j2.c(this.bytes, defaultBytes)) {
            seq.a.addElement(new DerOctetString2(this.bytes));
        }
        return new GOST(seq);
    }




}
