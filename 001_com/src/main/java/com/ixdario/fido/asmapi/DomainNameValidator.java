/*
 * Matches letters, digits, hyphens and dots, with an alphanumeric first and last character and at
 * least two characters.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public class DomainNameValidator {
    public static boolean isValidDomain(@NonNull String domain) {
        String regex = "^[0-9a-zA-Z]+[0-9a-zA-Z\\-\\.]*[0-9a-zA-Z]+$";
        return domain.matches(regex);
    }
}
