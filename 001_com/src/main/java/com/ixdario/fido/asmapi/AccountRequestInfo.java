/*
 * Holds an account request: service name, type, user id, device info, and status code and version
 * strings that both constructors set to the same fixed values.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;

public class AccountRequestInfo {
  public String statusCode;

  public String serviceName;

  /**
   * Final, so it keeps the device info object made by the constructor, while every other field is
   * public and can be reassigned.
   */
  public final FidoDeviceInfo account;

  public String userId;

  public String version;

  public int type;

  public AccountRequestInfo(String serviceName, int type, String userId) {
    this.userId = userId;
    account = new FidoDeviceInfo();
    this.type = type;
    statusCode = "00";
    version = "7";
    this.serviceName = serviceName;
  }

  public AccountRequestInfo(@NonNull HnAccount currentHnAccount, String serviceName, int type, String userId) {
    // The userId argument is not used here; the id comes from the account, and the device info is
    // built from that same account.
    this.userId = currentHnAccount.getUserIdByAccount();
    account = new FidoDeviceInfo(currentHnAccount);
    this.type = type;
    statusCode = "00";
    version = "7";
    this.serviceName = serviceName;
  }

  public String getStatusCode() {
    return statusCode;
  }

  public String getServiceName() {
    return serviceName;
  }

  public FidoDeviceInfo getAccount() {
    return account;
  }

  public String getVersion() {
    return version;
  }

  public int getType() {
    return type;
  }

  public String getUserId() {
    return userId;
  }
}
