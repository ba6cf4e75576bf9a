package com.ixdario.fido.asmapi;

import com.solretix.a.KeyFactorySpi$ECDH;

/**
 * The Class Pkcs7Padding.
 */
public final class Pkcs7Padding implements BlockProcessor {
	/**
	 * Fills the block from the offset on with the pad length.
	 */
	@Override
	public final int update(byte[] block, int offset) {
		// The pad value is the number of bytes left. A 16-byte block with offset 13 gets three
		// bytes of 3. An offset equal to the length writes nothing and returns 0.
		byte padValue = ((byte)(block.length - offset));
		while(offset < block.length) {
			block[offset] = padValue;
			++offset;
		}

		return padValue;
	}

	/**
	 * Returns the pad length; every byte is checked so the time does not depend on the content.
	 */
	@Override
	public final int decode(byte[] block) throws KeyFactorySpi$ECDH {
		// A 16-byte block ending in 03 03 03 returns 3. A last byte of 0 or one above the block
		// length fails.
		int count = block[block.length - 1] & 255;
		byte padValue = ((byte)count);
		int failed = 0 | (count>block.length?1:0) | ((count == 0 ? 1 : 0));
		int index = 0;
		while(index < block.length) {
			failed |= ((((block.length - index<=count?1:0)) & ((block[index] != padValue?1:0))));
			++index;
		}

		if(failed != 0) {
			throw new KeyFactorySpi$ECDH("pad block corrupted");
		}

		return count;
	}
}
