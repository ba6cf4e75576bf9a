/*
 * Declares one operation that takes a JWE header and Base64URL values for the encrypted key, IV,
 * ciphertext and tag, returns bytes, and may fail with JOSEException.
 */
package com.ixdario.fido.asmapi;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.util.Base64URL;

public interface JweKeyEncrypter extends JweConfig {

	byte[] encrypt(final JWEHeader jweHeader,
			 final Base64URL encryptedKey,
			 final Base64URL iv,
			 final Base64URL cipherText,
			 final Base64URL authTag)
		throws JOSEException;
}
