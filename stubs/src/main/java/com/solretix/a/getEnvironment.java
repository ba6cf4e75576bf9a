// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle ASN1Exception, obfuscated as
// com.solretix.a.getEnvironment (no registry serves the SDK): an IOException of the ASN.1 encoder.
package com.solretix.a;

import java.io.IOException;

public class getEnvironment extends IOException {
    public getEnvironment(String message) {
        super(message);
    }
}
