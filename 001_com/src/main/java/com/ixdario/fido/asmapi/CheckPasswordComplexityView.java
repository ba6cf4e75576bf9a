package com.ixdario.fido.asmapi;

/**
 * Receives the result of CheckPasswordComplexityEngine's server check of a new password.
 */
public interface CheckPasswordComplexityView {
    void dealCheckPwdComplexityOnError();

    void dealCheckPwdComplexityOnSuccess(int code, String pwd);
}
