/*
 * Gives account pages a presenter base built with a null argument.
 */
package com.ixdario.fido.asmapi;

public abstract class BaseAccountPage extends com.hihonor.hnid20.AccountPresenter {

    protected BaseAccountPage() {
        super(null);
    }
}
