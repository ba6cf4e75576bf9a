/*
 * Hands the text to SHA.sha256Encrypt and returns its result unchanged.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.secure.android.common.encrypt.hash.SHA;

public class Sha256Utils {

    public static String sha256(String plainText) {
        return SHA.sha256Encrypt(plainText);
    }

}
