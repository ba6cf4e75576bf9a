package com.huawei.hms.support.api.hwid;

import com.huawei.hms.support.api.clients.Result;
import com.huawei.hms.support.api.clients.Status;

/**
 * Sign out result
 */
public class SignOutResult extends Result {

  public SignOutResult() {}

  public SignOutResult(Status status) {
    setStatus(status);
  }

  /**
   * Get status of sign out result
   */
  public boolean isSuccess() {
    // Needs a status, set through the Status constructor.
    return getStatus().isSuccess();
  }
}
