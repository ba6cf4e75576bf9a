/*
 * SHAKE extendable-output digest built on the Keccak sponge. doFinalOutput pads once, squeezes the
 * requested number of bytes and resets the sponge; doFinal does the same using getDigestSize as
 * the length.
 */
package com.ixdario.fido.asmapi;

/**
 * SHAKE 可扩展输出摘要，仅支持 128 和 256 位。
 */
public final class ShakeDigest extends KeccakSponge implements ExtendableOutputDigest {

    /**
     * @param bitLength {@code 128} 或 {@code 256}
     */
    public ShakeDigest(int bitLength) {
        // checkBitLength is static so it can run inside the super call, rejecting the value before
        // the sponge is built.
        super(checkBitLength(bitLength));
    }

    private static int checkBitLength(int bitLength) {
        if (bitLength != 128 && bitLength != 256) {
            throw new IllegalArgumentException("'bitLength' " + bitLength + " not supported for SHAKE");
        }
        return bitLength;
    }

    @Override
    public final String getAlgorithmName() {
        return "SHAKE" + this.fixedOutputLength;
    }

    @Override
    public final int doFinalOutput(byte[] out, int outOff, int outLen) {
        if (!this.squeezing) {
            // Appends the SHAKE suffix bits (value 15, four bits) unless squeezing has already
            // begun.
            this.absorbBits(15, 4);
        }
        // Converts bytes to bits, so 32 bytes become 256 bits.
        this.squeeze(out, outOff, ((long) outLen) << 3);
        reset();
        return outLen;
    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        int outLen = this.getDigestSize();
        return doFinalOutput(out, outOff, outLen);
    }
}
