package com.ixdario.fido.asmapi;

/**
 * The event the password check of the device screens posts when it is done: the result code (1
 * when verified), the id token the check gave, and the verified password and user id.
 */
public class FinishFidoRegisterCallBack {
    private int resultCode;

    private String idToken;

    private String password;

    private String userId;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
