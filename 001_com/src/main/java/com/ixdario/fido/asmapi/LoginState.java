package com.ixdario.fido.asmapi;

/**
 * Whether a login of this process succeeded, and whether by password (set by LoginByPasswordEngine).
 */
public class LoginState {
    public static boolean loginSucceeded;

    public static boolean passwordLoginSucceeded;
}
