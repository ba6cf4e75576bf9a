package com.ixdario.fido.asmapi;

import java.security.SecureRandom;

/**
 * Final class whose only role is passing 255 to EcParameterUtil.
 */
public final class SecureRandomSource extends EcParameterUtil {
    /**
     * <p>Constructor.
     *
     * @param secureRandom the random source
     */
    public SecureRandomSource(final SecureRandom secureRandom) {
        super(secureRandom, 255);
    }
}
