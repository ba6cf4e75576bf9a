package com.ixdario.fido.asmapi;

/**
 * {@code NetscapeCertType} is a {@code BitString} holding Netscape certificate
 * type flags; its {@code toString} shows the first byte in hex.
 * 
 */
public final class NetscapeCertType extends BitString {

    /**
     * Constructs a new {@code NetscapeCertType} from a {@link BitString}.
     * 
     * @param bitString
     *            a {@code BitString} to build the {@code NetscapeCertType}
     *            from.
     */
    public NetscapeCertType(BitString bitString) {
        super(bitString.getBytes(), bitString.getUnusedBits());
    }

    @Override
    public final String toString() {
        // data must hold at least one byte. The 0xff mask prints a byte 0x80 as "80" rather than
        // "ffffff80".
        return "NetscapeCertType: 0x" + Integer.toHexString(data[0] & 0xff); //$NON-NLS-1$
    }
}
