/*
 * Interface with one method, proceed, which returns a Transformer.
 */
package com.ixdario.fido.asmapi;

public interface ContinuableCheck {
    Transformer proceed();
}
