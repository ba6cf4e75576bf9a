package com.ixdario.fido.asmapi;

import com.solretix.a.setUICustomization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Constructed tagged object that is written with indefinite length.
 */
public final class TaggedSequence extends DerPrimitive {
    /**
     * Creates a constructed object whose contents are the BER encodings of the
     * elements of the passed in vector.
     */
    public TaggedSequence(int tagNo, com.solretix.a.j2 elVec) {
        super(true, tagNo, encodeContents(elVec));
    }

    public static byte[] encodeContents(com.solretix.a.j2 elVec) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        // Elements are concatenated in vector order, each in its BER encoding; one failing element
        // aborts the whole encoding.
        for (int i = 0; i != elVec.a.size(); i++) {
            try {
                bOut.write(((ValuesProvider) elVec.a.elementAt(i)).init("BER"));
            } catch (IOException e) {
                throw new setUICustomization("malformed object: " + e, e);
            }
        }
        return bOut.toByteArray();
    }

    @Override
    public final void cca_continue(final Asn1OutputStream out) throws IOException {
        // 0x60: application class, constructed; 0x40: application class
        out.writeTag(isConstructed ? 96 : 64, tag);

        // indefinite length
        out.write(128);

        // Contents were already encoded by encodeContents, so they go straight to the underlying
        // stream.
        out.out.write(octets);

        // end of contents
        out.write(0x00);
        out.write(0x00);
    }
}
