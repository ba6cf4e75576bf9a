/*
 * Builds a BitString from the values another BitString returns from h() and c().
 */
package com.ixdario.fido.asmapi;

public final class SharedParamsCopy extends BitString {

	public SharedParamsCopy(BitString bitString) {
		super(bitString.h(), bitString.c());
	}

}
