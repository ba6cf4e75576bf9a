/*
 * Fixes the JWE key-management algorithms a provider accepts to a read-only, insertion-ordered set
 * of three constants. It hands that set, with ContentEncryptionSupport.SUPPORTED_METHODS, to
 * JweProviderBase.
 */
package com.ixdario.fido.asmapi;

import com.solretix.dependencies.internal.nimbusds.jose.EncryptionMethod;
import com.solretix.dependencies.internal.nimbusds.jose.JWEAlgorithm;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class AbstractJweAlgorithms extends JweProviderBase {
    public static final Set<JWEAlgorithm> ALLOWED_ALGORITHMS;

    static {
        Set<EncryptionMethod> encryptionMethods = ContentEncryptionSupport.SUPPORTED_METHODS;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(JWEAlgorithm.init);
        linkedHashSet.add(JWEAlgorithm.Cardinal);
        linkedHashSet.add(JWEAlgorithm.getInstance);
        // Wrapping the set as unmodifiable keeps callers from changing this shared public set.
        ALLOWED_ALGORITHMS = Collections.unmodifiableSet(linkedHashSet);
    }

    public AbstractJweAlgorithms() {
        super(ALLOWED_ALGORITHMS, ContentEncryptionSupport.SUPPORTED_METHODS);
    }
}
