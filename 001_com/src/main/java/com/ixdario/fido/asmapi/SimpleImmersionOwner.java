package com.ixdario.fido.asmapi;

/**
 * A fragment that sets up its own immersion (status and navigation bars) once it is shown.
 */
public interface SimpleImmersionOwner {
    void initImmersion();

    boolean isImmersionEnabled();
}
