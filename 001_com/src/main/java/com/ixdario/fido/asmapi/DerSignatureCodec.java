/*
 * Converts a signature pair (r, s) to and from an encoded sequence of two Asn1Integer values.
 * Negative values are rejected, and so are values not below eccP when eccP is non-null. decode
 * parses the bytes, checks both integers, then re-encodes the pair with encode and returns it only
 * if that result passes the j2.c check against the input.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.j2;
import com.solretix.a.setThreeDSRequestorAppURL;

import java.io.IOException;
import java.math.BigInteger;

public final class DerSignatureCodec implements SignatureCodec{

	public static final DerSignatureCodec INSTANCE = new DerSignatureCodec();

	@Override
	public final BigInteger[] decode(BigInteger eccP, byte[] signature) throws IOException {
		// Input that does not parse to a setThreeDSRequestorAppURL throws ClassCastException here.
		// When getInstance() is not 2, control falls to the Malformed signature throw.
		setThreeDSRequestorAppURL sequence = (setThreeDSRequestorAppURL)DerObject.getInstance(signature);
		if(sequence.getInstance() == 2) {
			Asn1Integer intR = (Asn1Integer)sequence.Cardinal(0);
			BigInteger r = new BigInteger(intR.value);
			// A null eccP skips the upper bound. For example, with eccP = 7, r = 6 passes and r =
			// 7 throws.
			if(r.signum() >= 0 && (eccP == null || r.compareTo(eccP) < 0)) {
				Asn1Integer intS = (Asn1Integer)sequence.Cardinal(1);
				BigInteger s = new BigInteger(intS.value);
				if(s.signum() >= 0 && (eccP == null || s.compareTo(eccP) < 0)) {
					// If the check fails, control reaches the Malformed signature throw, so decode
					// never returns null.
					boolean sigMatches = j2.c(encode(eccP, r, s), signature);
					if(sigMatches) {
						return new BigInteger[] {r, s};
					}
				} else {
					throw new IllegalArgumentException("Value out of range");
				}
			} else {
				throw new IllegalArgumentException("Value out of range");
			}
		}
		throw new IllegalArgumentException("Malformed signature");
	}

	@Override
	public final byte[] encode(BigInteger eccP, BigInteger r, BigInteger s) throws IOException {
		j2 vector = new j2();
			// These are the same range rules decode applies, so any pair that encode accepts
			// passes the range checks in decode.
			if(r.signum() >= 0 && (eccP == null || r.compareTo(eccP) < 0)) {
				vector.a.addElement(new Asn1Integer(r));
				if(s.signum() >= 0 && (eccP == null || s.compareTo(eccP) < 0)) {
					vector.a.addElement(new Asn1Integer(s));
					// Both elements are in place when the vector goes to GOST's init with "DER".
					return new GOST(vector).init("DER");
				} else {
					throw new IllegalArgumentException("Value out of range");
				}
			} else {
				throw new IllegalArgumentException("Value out of range");
			}
		}
}
