package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * Supplies an ASN.1 value; the call may fail with IOException.
 */
public interface InstanceSource
{
	Asn1Primitive2 getInstance()
		throws IOException;
}
