/*
 * Holds one LazyIapEnv, created when the provider is constructed.
 */
package com.ixdario.fido.asmapi;

public final class IapEnvProvider implements MarkerInterface {

    public final LazyIapEnv lazyIapEnv = new LazyIapEnv();
}
