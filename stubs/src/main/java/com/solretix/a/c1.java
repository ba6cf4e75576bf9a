// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.c1 (no registry
// serves the SDK): the ASN.1 input stream, of which the program reads only the limit (a) that it was opened with.
package com.solretix.a;

import java.io.FilterInputStream;
import java.io.InputStream;

public class c1 extends FilterInputStream {
    public final int a;

    public c1(InputStream in, int limit) {
        super(in);
        a = limit;
    }
}
