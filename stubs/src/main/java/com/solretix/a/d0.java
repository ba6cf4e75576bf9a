// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.d0 (no registry
// serves the SDK): the NAF weight of a number, handed on to BouncyCastle's WNafUtil.
package com.solretix.a;

import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;

public final class d0 {
    private d0() {
    }

    public static int f(BigInteger k) {
        return WNafUtil.getNafWeight(k);
    }
}
