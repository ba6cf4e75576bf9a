// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle DER sequence, obfuscated as com.solretix.a.GOST
// (no registry serves the SDK): a sequence made empty, of one element, or of the elements of an array or a vector (j2). In 001_com
// for the reason its base setThreeDSRequestorAppURL gives.
package com.solretix.a;

import com.ixdario.fido.asmapi.ValuesProvider;

public class GOST extends setThreeDSRequestorAppURL {
    public GOST() {
        super(new ValuesProvider[0]);
    }

    public GOST(ValuesProvider element) {
        super(new ValuesProvider[] {element});
    }

    public GOST(ValuesProvider[] elements) {
        super(elements.clone());
    }

    public GOST(j2 vector) {
        super(toElements(vector));
    }

    /** The vector's elements; one that is not an ASN.1 value of the program is refused. */
    private static ValuesProvider[] toElements(j2 vector) {
        ValuesProvider[] elements = new ValuesProvider[vector.a.size()];
        for (int i = 0; i < elements.length; i++) {
            Object element = vector.a.get(i);
            if (!(element instanceof ValuesProvider)) {
                throw new IllegalArgumentException("not an ASN.1 value: " + element);
            }
            elements[i] = (ValuesProvider) element;
        }
        return elements;
    }
}
