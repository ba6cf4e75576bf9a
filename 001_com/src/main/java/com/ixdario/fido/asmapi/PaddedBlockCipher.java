/*
 * Buffers input into cipher-sized blocks, processing full blocks as they stream through and
 * handling padding in doFinal. init sets the direction and must come before use. processBytes
 * keeps the last block buffered even when it is full, so doFinal always has a block to pad or
 * unpad. When encrypting, doFinal pads the tail and emits one or two blocks; when decrypting it
 * needs exactly one full block buffered, decrypts it in place and drops the padding. The default
 * padding is Pkcs7Padding.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.ISOSignatureSpi$SHA224WithRSAEncryption;
import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo;
import com.solretix.a.KeyFactorySpi$ECDH;
import com.solretix.a.KeyFactorySpi$ECDSA;

/**
 * PaddedBlockCipher extends BufferedCipherBase
 */
public final class PaddedBlockCipher extends BufferedCipherBase {
    public BlockProcessor padding;

    /**
     * PaddedBlockCipher
     *
     * @param cipher block cipher
     */
    public PaddedBlockCipher(BlockCipherEngine cipher) {
        this(cipher, new Pkcs7Padding());
    }

    /**
     * PaddedBlockCipher
     *
     * @param cipher  block cipher
     * @param padding padding
     */
    public PaddedBlockCipher(BlockCipherEngine cipher, BlockProcessor padding) {
        this.cipher = cipher;
        this.padding = padding;
        // The buffer holds one block, and bufferOffset counts how many of its bytes are filled.
        this.buffer = new byte[cipher.getBlockSize()];
        this.bufferOffset = 0;
    }

    /**
     * getUpdateOutputSize
     *
     * @param len input length
     * @return int
     */
    @Override
    public final int getUpdateOutputSize(int len) {
        len += this.bufferOffset;
        int leftOver;
        // A full multiple is held back one block. With a block size of 16 and bufferOffset 5, len
        // 27 gives 32 and returns 16, while len 30 gives 35, leftover 3, and returns 32.
        if ((leftOver = len % this.buffer.length) == 0) {
            return Math.max(0, len - this.buffer.length);
        } else {
            return len - leftOver;
        }
    }

    /**
     * Pads and writes the last block when encrypting, strips the padding when decrypting.
     *
     * @param out    output buffer
     * @param outOff output offset
     * @return number of bytes written
     */
    @Override
    public final int doFinal(byte[] out, int outOff) throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo, IllegalStateException, KeyFactorySpi$ECDH {
        int blockSize = this.cipher.getBlockSize();
        if (this.encrypting) {
            int written = 0;
            if (this.bufferOffset == blockSize) {
                // Room for two blocks is needed from outOff, because the full held block and the
                // padding block are both written.
                if (blockSize * 2 + outOff > out.length) {
                    this.reset();
                    throw new KeyFactorySpi$ECDSA("output buffer too short");
                }

                written = 0 + this.cipher.processBlock(this.buffer, 0, out, outOff);
                this.bufferOffset = 0;
            }

            // padding.update is given the buffer and the count of data bytes in it before the
            // whole block is encrypted.
            this.padding.update(this.buffer, this.bufferOffset);
            written += this.cipher.processBlock(this.buffer, 0, out, outOff + written);
            this.reset();
            return written;
        } else if (this.bufferOffset == blockSize) {
            // The block is decrypted in place so that the padding can be inspected before any
            // bytes are copied out.
            blockSize = this.cipher.processBlock(this.buffer, 0, this.buffer, 0);
            this.bufferOffset = 0;

            try {
                // The count padding.decode returns is subtracted. For example, a 16-byte block
                // with 4 padding bytes copies 12 bytes to out, and finally resets the state even
                // if decode throws.
                blockSize -= this.padding.decode(this.buffer);
                System.arraycopy(this.buffer, 0, out, outOff, blockSize);
            } finally {
                this.reset();
            }

            return blockSize;
        } else {
            // A partial block cannot be decrypted, so the state is cleared before the error is
            // thrown.
            this.reset();
            throw new KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo("last block incomplete in decryption");
        }
    }

    /**
     * processBytes
     *
     * @param input  input
     * @param inOff  input offset
     * @param len    input length
     * @param output output
     * @return number of bytes written
     */
    @Override
    public final int processBytes(byte[] input, int inOff, int len, byte[] output) throws KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo, IllegalStateException {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        } else {
            int blockSize = this.blockSize();
            int written = this.getUpdateOutputSize(len);
            // The predicted output is checked against the whole array, because processed blocks
            // are always written from index 0 of output.
            if (written > 0 && written > output.length) {
                throw new KeyFactorySpi$ECDSA("output buffer too short");
            } else {
                written = 0;
                int gap = this.buffer.length - this.bufferOffset;
                // Only input that overflows the buffer triggers processing; input that exactly
                // fills it is copied and held for doFinal.
                if (len > gap) {
                    System.arraycopy(input, inOff, this.buffer, this.bufferOffset, gap);
                    written = 0 + this.cipher.processBlock(this.buffer, 0, output, 0);
                    this.bufferOffset = 0;
                    int remaining = len - gap;
                    int offset = gap + inOff;

                    // Stops once 1 to blockSize bytes remain. With a block size of 16,
                    // bufferOffset 10 and len 40, the gap of 6 completes one block, the loop
                    // processes two more, and 2 bytes are buffered, so 48 bytes are written.
                    for (len = remaining; len > this.buffer.length; offset += blockSize) {
                        written += this.cipher.processBlock(input, offset, output, written);
                        len -= blockSize;
                    }

                    inOff = offset;
                }

                System.arraycopy(input, inOff, this.buffer, this.bufferOffset, len);
                this.bufferOffset += len;
                return written;
            }
        }
    }

    /**
     * getOutputSize
     *
     * @param len input length
     * @return int
     */
    @Override
    public final int getOutputSize(int len) {
        len += this.bufferOffset;
        int leftOver = len % this.buffer.length;
        // An exact multiple needs an extra padding block when encrypting. With a block size of 16
        // and an empty buffer, len 32 gives 48 when encrypting and 32 when decrypting, while len
        // 20 gives 32.
        if (leftOver == 0) {
            if (!this.encrypting) {
                return len;
            }
        } else {
            len -= leftOver;
        }

        return len + this.buffer.length;
    }

    /**
     * init
     *
     * @param forEncryption true to encrypt
     * @param parameters    parameters
     */
    @Override
    public final void init(boolean forEncryption, KeyAgreementSpi$ECKAEGwithSHA512KDF parameters) throws IllegalArgumentException {
        this.encrypting = forEncryption;
        // Resetting discards any bytes buffered under the previous direction.
        this.reset();
        // Parameters of this wrapper type are unwrapped through getInstance before reaching the
        // cipher; all other parameters pass through unchanged.
        if (parameters instanceof ISOSignatureSpi$SHA224WithRSAEncryption) {
            ISOSignatureSpi$SHA224WithRSAEncryption wrapped = (ISOSignatureSpi$SHA224WithRSAEncryption)parameters;
            this.cipher.init(forEncryption, wrapped.getInstance);
        } else {
            this.cipher.init(forEncryption, parameters);
        }

    }
}
