/*
 * Carries the outcome of a sign-in: the status held by Result, the signed-in account data and an
 * Intent, each set on its own after construction.
 */
package com.huawei.hms.support.api.hwid;

import android.content.Intent;

import com.huawei.hms.support.api.clients.Result;
import com.huawei.hms.support.api.clients.Status;

/**
 * Represents the authentication account or status after the user signs in.
 */
public class SignInResult extends Result {

  public SignInHuaweiId accountInfo;

  public Intent data;

  public SignInResult() {}

  public SignInResult(Status status) {
    setStatus(status);
  }

  public Intent getData() {
    return data;
  }

  public SignInHuaweiId getSignInHuaweiId() {
    return accountInfo;
  }

  public boolean isSuccess() {
    // Passes the question to the Status held by Result, so the account data and Intent play no
    // part in the answer.
    return getStatus().isSuccess();
  }

  public void setData(Intent data) {
    this.data = data;
  }

  public void setSignInHuaweiId(SignInHuaweiId accountInfo) {
    this.accountInfo = accountInfo;
  }
}
