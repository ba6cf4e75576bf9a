/*
 * Subclass of DefaultAsmApiRequest that adds only the integer constant VALUE_0, zero.
 */
package com.ixdario.fido.asmapi;

public class DefaultConstants7 extends DefaultAsmApiRequest {
    public static final int VALUE_0 = 0;
}
