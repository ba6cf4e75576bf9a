// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.j2 (no registry
// serves the SDK). The program uses this one name both as an ASN.1 element vector (`new j2()`, its Vector `a`) and as
// the array helpers (`k` = clone, `c` / `o` = equal, `t` = hash), which hand on to BouncyCastle's Arrays.
package com.solretix.a;

import org.bouncycastle.util.Arrays;

import java.util.Vector;

public class j2 {
    public final Vector a = new Vector();

    public static byte[] k(byte[] data) {
        return Arrays.clone(data);
    }

    public static boolean c(byte[] a, byte[] b) {
        return Arrays.areEqual(a, b);
    }

    public static boolean o(char[] a, char[] b) {
        return Arrays.areEqual(a, b);
    }

    public static int t(byte[] data) {
        return Arrays.hashCode(data);
    }
}
