package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.util.Arrays;

/**
 * An ASN.1 BIT STRING (tag 3): its content octets and the count of unused bits (0 to 7) at the end
 * of the last one. The encoding's contents are that count, then the octets.
 */
public class BitString extends Asn1Primitive2 {
    public final byte[] content;
    public final int unusedBits;

    public BitString(byte[] data) {
        this(data, 0);
    }

    public BitString(byte[] data, int unusedBits) {
        if (data == null) {
            throw new NullPointerException("'data' cannot be null");
        }
        if (unusedBits < 0 || unusedBits > 7) {
            throw new IllegalArgumentException("pad bits cannot be greater than 7 or less than 0");
        }
        if (data.length == 0 && unusedBits != 0) {
            throw new IllegalArgumentException("zero length data with non-zero pad bits");
        }
        this.content = data.clone();
        this.unusedBits = unusedBits;
    }

    /**
     * The bit string itself, or the bit string form of an encodable; null stays null, anything else
     * is refused.
     */
    public static BitString getInstance(Object obj) {
        if (obj == null || obj instanceof BitString) {
            return (BitString) obj;
        }
        if (obj instanceof ValuesProvider && ((ValuesProvider) obj).values() instanceof BitString) {
            return (BitString) ((ValuesProvider) obj).values();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * A copy of the octets, the unused bits of the last one cleared.
     */
    public byte[] getBytes() {
        byte[] bytes = content.clone();
        if (bytes.length > 0) {
            bytes[bytes.length - 1] &= (byte) (0xff << unusedBits);
        }
        return bytes;
    }

    public int getUnusedBits() {
        return unusedBits;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int encodedLength() {
        return 1 + StreamUtil2.asn1LengthSize(content.length + 1) + content.length + 1;
    }

    @Override
    public void encode(Asn1OutputStream out) throws IOException {
        out.writeTag(3);
        out.writeLength(content.length + 1);
        out.stream.write(unusedBits);
        out.stream.write(getBytes());
    }

    @Override
    public boolean asn1Equals(Asn1Primitive2 other) {
        return other instanceof BitString && unusedBits == ((BitString) other).unusedBits
                && Arrays.equals(getBytes(), ((BitString) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes()) ^ unusedBits;
    }
}
