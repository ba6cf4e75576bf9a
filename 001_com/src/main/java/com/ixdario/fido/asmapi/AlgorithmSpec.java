/*
 * An AlgorithmParameterSpec with no fields; its static method returns bytes built by another
 * class.
 */
package com.ixdario.fido.asmapi;

import java.security.spec.AlgorithmParameterSpec;

public class AlgorithmSpec implements AlgorithmParameterSpec {
    public static byte[] createParams() {
        return com.solretix.a.j2.k(null);
    }
}
