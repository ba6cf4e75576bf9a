/*
 * EcParameterUtil fixed to a size of 256, using the SecureRandom the caller supplies.
 */
package com.ixdario.fido.asmapi;

import java.security.SecureRandom;

public final class Key256Generator extends EcParameterUtil {

    public Key256Generator(SecureRandom random) {
        super(random, 256);
    }

}
