/*
 * Abstract base that builds an AccountPresenter with a null argument, so subclasses pass nothing
 * to it.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid20.AccountPresenter;

/**
 * AbstractHnIdRequest extends AccountPresenter
 */
public abstract class AbstractHnIdRequest extends AccountPresenter {
    /**
     * Constructor
     */
    protected AbstractHnIdRequest() {
        super(null);
    }
}
