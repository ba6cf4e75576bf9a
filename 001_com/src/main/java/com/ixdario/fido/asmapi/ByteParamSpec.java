/*
 * An empty algorithm parameter spec whose static method returns the byte array produced by a call
 * given null.
 */
package com.ixdario.fido.asmapi;

import java.security.spec.AlgorithmParameterSpec;

public class ByteParamSpec implements AlgorithmParameterSpec
{

    public ByteParamSpec()
    {
    }

    public static byte[] getEncodedParams()
    {
        return com.solretix.a.j2.k(null);
    }
}
