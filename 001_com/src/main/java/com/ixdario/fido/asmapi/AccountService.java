/*
 * Declares an account contract: bind a device id, fetch account info as an Observable, remove an
 * account, report readiness and toggle enabling.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;

public interface AccountService {
    void setAccount(String deviceId);

    Observable<InnerBizBo> fetchInfo(String account);

    void removeAccount(String account);

    boolean isReady();

    void setEnabled(boolean enabled);

}
