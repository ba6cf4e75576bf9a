// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle DER set, obfuscated as
// com.solretix.a.GOST$Mappings (no registry serves the SDK): the program makes only the empty set. In 001_com for the
// reason its base isEnableLogging gives.
package com.solretix.a;

import com.ixdario.fido.asmapi.ValuesProvider;

public class GOST$Mappings extends isEnableLogging {
    public GOST$Mappings() {
        super(new ValuesProvider[0]);
    }
}
