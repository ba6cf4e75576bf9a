/*
 * Holds a fixed, read-only set of four JWS algorithms, kept in insertion order by the
 * LinkedHashSet; the constructor passes null to the base holder.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.nimbusds.jose.JWSAlgorithm;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SupportedJwsAlgorithms extends BaseAlgorithmHolder
{
    public static final Set<JWSAlgorithm> SUPPORTED_ALGORITHMS;

    static
    {
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(JWSAlgorithm.getWarnings);
        linkedHashSet.add(JWSAlgorithm.CardinalError);
        linkedHashSet.add(JWSAlgorithm.values);
        linkedHashSet.add(JWSAlgorithm.cleanup);
        // The wrapper makes any attempt to modify the shared set throw.
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(linkedHashSet);
    }

    protected SupportedJwsAlgorithms()
    {
        super(null);
    }
}
