/*
 * Creates a StringBuilder already holding the given string; a null argument becomes the text
 * "null".
 */
package com.ixdario.fido.asmapi;

public final class StringBuilders {

	public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }
	
}
