/*
 * An abstract AccountPresenter base whose constructor passes the given HnAccount straight to the
 * superclass.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid20.AccountPresenter;

public abstract class BaseAccountTask extends AccountPresenter {
  public BaseAccountTask(HnAccount acc) {
    super(acc);
  }
}
