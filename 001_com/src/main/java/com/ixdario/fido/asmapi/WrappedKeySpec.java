package com.ixdario.fido.asmapi;

import java.security.spec.KeySpec;

/** Key spec wrapping a DomainParameterSpec. */
public class WrappedKeySpec implements KeySpec {

    public DomainParameterSpec key;

    public WrappedKeySpec(DomainParameterSpec key) {
        // Stores the given spec in the public field as is, with no checks.
        this.key = key;
    }
}
