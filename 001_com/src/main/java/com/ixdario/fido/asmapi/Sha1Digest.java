/*
 * Computes a 20-byte SHA-1 hash. processBlock takes one big-endian 4-byte word at a time into W,
 * and after 16 words emitDigest expands them to 80 and compresses them into the chain words h1 to
 * h5. processLength places the 64-bit bit length in the last two words of a block. read calls the
 * base finish, writes the five chain words big-endian and resets, and copies carry the full state
 * so a shared prefix can be hashed once.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.Pack;

/**
 * The Class Sha1Digest.
 */
public final class Sha1Digest extends DigestBase2 {
	
	/** The message schedule words. */
	public int[] W;
	
	/** Number of words buffered in W. */
	public int wordOffset;
	
	/** Chaining state word 1. */
	public int h1;
	
	/** Chaining state word 2. */
	public int h2;
	
	/** Chaining state word 3. */
	public int h3;
	
	/** Chaining state word 4. */
	public int h4;
	
	/** Chaining state word 5. */
	public int h5;

	/**
	 * Instantiates a new sha1 digest as a copy of another.
	 *
	 * @param other the digest to copy
	 */
	public Sha1Digest(Sha1Digest other) {
		// W is allocated before copyFrom because the copy fills the existing array rather than
		// replacing it.
		super(other);
		W = new int[80];
		copyFrom(other);
	}

	/**
	 * Instantiates a new sha1 digest.
	 */
	public Sha1Digest() {
		super();
		W = new int[80];
		reset();
	}

	@Override
	public final void copyFrom(Digest other) {
		// other must be a Sha1Digest or the cast throws. source has static type Sha1Digest, so the
		// call below picks the overload that copies the SHA-1 state instead of calling this method
		// again.
		Sha1Digest source = (Sha1Digest)other;
		super.copyFrom(source);
		this.copyFrom(source);
	}

	@Override
	public final String configure() {
		return "SHA-1";
	}

	/**
	 * Copy from.
	 *
	 * @param source the digest to copy the state from
	 */
	public final void copyFrom(Sha1Digest source) {
		this.h1 = source.h1;
		this.h2 = source.h2;
		this.h3 = source.h3;
		this.h4 = source.h4;
		this.h5 = source.h5;
		// All 80 words are copied, including a partly buffered block, so the copy continues from
		// exactly where the source stopped.
		System.arraycopy(source.W, 0, this.W, 0, source.W.length);
		this.wordOffset = source.wordOffset;
	}

	@Override
	public final Digest copy() {
		return new Sha1Digest(this);
	}

	@Override
	public final int read(byte[] out, int outOff) {
		super.finish();
		// out needs 20 bytes from outOff; the state is written only after finish has run.
		Pack.intToBigEndian(this.h1, out, outOff);
		Pack.intToBigEndian(this.h2, out, outOff + 4);
		Pack.intToBigEndian(this.h3, out, outOff + 8);
		Pack.intToBigEndian(this.h4, out, outOff + 12);
		Pack.intToBigEndian(this.h5, out, outOff + 16);

		this.reset();
		return 20;
	}

	@Override
	public final void reset() {
		super.reset();
		// The standard SHA-1 initial values, written as signed ints.
		this.h1 = 1732584193;
		this.h2 = -271733879;
		this.h3 = -1732584194;
		this.h4 = 271733878;
		this.h5 = -1009589776;
		this.wordOffset = 0;
		int index;
		for(index = 0; index != this.W.length; ++index) {
			this.W[index] = 0;
		}
	}

	@Override
	public final void emitDigest() {
		int t;
		// Expands 16 words to 80: each new word is the XOR of the words 3, 8, 14 and 16 places
		// back, rotated left by 1.
		for(t = 16; t < 80; ++t) {
			this.W[t] = this.W[t - 3] ^ this.W[t - 8] ^ this.W[t - 14] ^ this.W[t - 16];
			this.W[t] = this.W[t] << 1 | this.W[t] >>> 31;
		}

		int a = this.h1;
		int b = this.h2;
		int c = this.h3;
		int d = this.h4;
		int e = this.h5;
		int round = 0;
		int off = 0;
		// Steps 0 to 19. Each loop pass does five steps, rotating the roles of a to e instead of
		// moving values, so four passes cover 20 words and off goes from 0 to 20 in steps of 5.
		while(round < 4) {
			int pos1 = off + 1;
			// Uses the choice function, where each bit of b selects the bit from c or d.
			e = e + (a << 5 | a >>> 27) + (b & c | ~b & d) + this.W[off] + 1518500249;
			b = b >>> 2 | b << 30;
			int pos2 = pos1 + 1;
			d = d + (e << 5 | e >>> 27) + (a & b | ~a & c) + this.W[pos1] + 1518500249;
			a = a >>> 2 | a << 30;
			pos1 = pos2 + 1;
			c = c + (d << 5 | d >>> 27) + (e & a | ~e & b) + this.W[pos2] + 1518500249;
			e = e >>> 2 | e << 30;
			pos2 = pos1 + 1;
			b = b + (c << 5 | c >>> 27) + (d & e | ~d & a) + this.W[pos1] + 1518500249;
			d = d >>> 2 | d << 30;
			a = a + (b << 5 | b >>> 27) + (c & d | ~c & e) + this.W[pos2] + 1518500249;
			c = c >>> 2 | c << 30;
			++round;
			off = pos2 + 1;
		}

		round = 0;
		// Steps 20 to 39 use the XOR parity of the three words; off grows by 5 per pass, from 20
		// to 40.
		while(round < 4) {
			int pos1 = off + 1;
			e = e + (a << 5 | a >>> 27) + (b ^ c ^ d) + this.W[off] + 1859775393;
			b = b >>> 2 | b << 30;
			int pos2 = pos1 + 1;
			d = d + (e << 5 | e >>> 27) + (a ^ b ^ c) + this.W[pos1] + 1859775393;
			a = a >>> 2 | a << 30;
			int pos3 = pos2 + 1;
			c = c + (d << 5 | d >>> 27) + (e ^ a ^ b) + this.W[pos2] + 1859775393;
			e = e >>> 2 | e << 30;
			off = pos3 + 1;
			b = b + (c << 5 | c >>> 27) + (d ^ e ^ a) + this.W[pos3] + 1859775393;
			d = d >>> 2 | d << 30;
			a = a + (b << 5 | b >>> 27) + (c ^ d ^ e) + this.W[off] + 1859775393;
			c = c >>> 2 | c << 30;
			++round;
			++off;
		}

		round = 0;
		while(round < 4) {
			int pos1 = off + 1;
			// Steps 40 to 59 use the majority function, where a bit is set when at least two
			// inputs have it. Subtracting the constant equals adding its unsigned value in 32-bit
			// arithmetic.
			e = e + (a << 5 | a >>> 27) + (b & c | b & d | c & d) + this.W[off] - 1894007588;
			b = b >>> 2 | b << 30;
			int pos2 = pos1 + 1;
			d = d + (e << 5 | e >>> 27) + (a & b | a & c | b & c) + this.W[pos1] - 1894007588;
			a = a >>> 2 | a << 30;
			int pos3 = pos2 + 1;
			c = c + (d << 5 | d >>> 27) + (e & a | e & b | a & b) + this.W[pos2] - 1894007588;
			e = e >>> 2 | e << 30;
			off = pos3 + 1;
			b = b + (c << 5 | c >>> 27) + (d & e | d & a | e & a) + this.W[pos3] - 1894007588;
			d = d >>> 2 | d << 30;
			a = a + (b << 5 | b >>> 27) + (c & d | c & e | d & e) + this.W[off] - 1894007588;
			c = c >>> 2 | c << 30;
			++round;
			++off;
		}

		round = 0;
		// Steps 60 to 79 use parity again with their own constant and end at off 80.
		while(round <= 3) {
			int pos1 = off + 1;
			e = e + (a << 5 | a >>> 27) + (b ^ c ^ d) + this.W[off] - 899497514;
			b = b >>> 2 | b << 30;
			int pos2 = pos1 + 1;
			d = d + (e << 5 | e >>> 27) + (a ^ b ^ c) + this.W[pos1] - 899497514;
			a = a >>> 2 | a << 30;
			int pos3 = pos2 + 1;
			c = c + (d << 5 | d >>> 27) + (e ^ a ^ b) + this.W[pos2] - 899497514;
			e = e >>> 2 | e << 30;
			pos2 = pos3 + 1;
			b = b + (c << 5 | c >>> 27) + (d ^ e ^ a) + this.W[pos3] - 899497514;
			d = d >>> 2 | d << 30;
			a = a + (b << 5 | b >>> 27) + (c ^ d ^ e) + this.W[pos2] - 899497514;
			c = c >>> 2 | c << 30;
			++round;
			off = pos2 + 1;
		}

		// Adds the working words back into the chain state, modulo 2^32 through int overflow.
		this.h1 += a;
		this.h2 += b;
		this.h3 += c;
		this.h4 += d;
		this.h5 += e;
		this.wordOffset = 0;
		off = 0;
		// Only words 0 to 15 are cleared; words 16 to 79 are rewritten by the next expansion
		// before they are read.
		while(off < 16) {
			this.W[off] = 0;
			++off;
		}
	}

	@Override
	public final int getInstance() {
		// The digest size in bytes, matching the 20 bytes that read writes.
		return 20;
	}

	@Override
	public final void processLength(long bitLength) {
		// Words 14 and 15 hold the length. With 15 words buffered they would overlap data, so that
		// block is compressed first and the length goes into a fresh block.
		if(this.wordOffset > 14) {
			this.emitDigest();
		}

		this.W[14] = ((int)(bitLength >>> 32));
		this.W[15] = ((int)bitLength);
	}

	@Override
	public final void processBlock(byte[] in, int inOff) {
		// Packs four bytes big-endian. Only the top byte skips the mask, because shifting left by
		// 24 pushes its sign extension out.
		this.W[this.wordOffset] = in[inOff] << 24 | (in[inOff + 1] & 255) << 16 | (in[inOff + 2] & 255) << 8 | in[inOff + 3] & 255;
		++this.wordOffset;
		// A full 16-word block is compressed at once, and emitDigest sets wordOffset back to 0.
		if(this.wordOffset == 16) {
			this.emitDigest();
		}
	}
}
