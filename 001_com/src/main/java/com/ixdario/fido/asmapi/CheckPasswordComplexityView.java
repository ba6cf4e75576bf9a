package com.ixdario.fido.asmapi;

/**
 * Receives the result of CheckPasswordComplexityEngine's server check of a new password (and its request-failed dialog, BaseView's).
 */
public interface CheckPasswordComplexityView extends BaseView {
    void dealCheckPwdComplexityOnError();

    void dealCheckPwdComplexityOnSuccess(int code, String pwd);
}
