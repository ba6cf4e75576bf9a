/*
 * Holds an array of GeneralName built one element at a time from a setThreeDSRequestorAppURL
 * sequence. toString prints the names one per indented line, and values() encodes them as a GOST
 * built from the same array.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;
import com.solretix.a.setThreeDSRequestorAppURL;

public final class GeneralNames extends AbstractEncodable {
    public final GeneralName[] names;

    public GeneralNames(setThreeDSRequestorAppURL generalNames) {
        // getInstance() gives the element count and Cardinal(i) gives the i-th element, which
        // GeneralName.from converts.
        this.names = new GeneralName[generalNames.getInstance()];
        for (int i = 0; i != generalNames.getInstance(); ++i) {
            this.names[i] = GeneralName.from(generalNames.Cardinal(i));
        }
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        String sep = HexEncoder2.lineSeparator();
        buffer.append("GeneralNames:");
        buffer.append(sep);
        for (int i = 0; i != this.names.length; i++) {
            buffer.append("    ");
            buffer.append(this.names[i]);
            buffer.append(sep);
        }
        return buffer.toString();
    }

    @Override
    public final Asn1Primitive2 values() {
        return new GOST(this.names);
    }
}
