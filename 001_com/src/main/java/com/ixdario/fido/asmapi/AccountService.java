package com.ixdario.fido.asmapi;

/**
 * Contract only; the shown code defines no behaviour for these methods.
 */
public interface AccountService {
    void setAccount(String deviceId);

    ObservableResult<AccountInfo2> fetchInfo(String account);

    void removeAccount(String account);

    boolean isReady();

    void setEnabled(boolean enabled);

}
