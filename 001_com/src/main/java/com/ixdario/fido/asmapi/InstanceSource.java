package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * Supplies a PrimitiveObject; the call may fail with IOException.
 */
public interface InstanceSource
{
	PrimitiveObject getInstance()
		throws IOException;
}
