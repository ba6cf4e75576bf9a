// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle BER sequence, obfuscated as
// com.solretix.a.ValidateResponse (no registry serves the SDK): a sequence made empty or of the elements of a vector
// (j2); written with definite lengths, which BER allows. In 001_com for the reason its base setThreeDSRequestorAppURL
// gives.
package com.solretix.a;

import com.ixdario.fido.asmapi.ValuesProvider;

public class ValidateResponse extends setThreeDSRequestorAppURL {
    public ValidateResponse() {
        super(new ValuesProvider[0]);
    }

    public ValidateResponse(j2 vector) {
        super(GOST.toElements(vector));
    }
}
