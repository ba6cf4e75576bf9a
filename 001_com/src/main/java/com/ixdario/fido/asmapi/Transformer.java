package com.ixdario.fido.asmapi;

/**
 * Transformer transforms data
 */
public interface Transformer {

    /**
     * @param input
     *            the data element to transform
     * @return the transformed data element
     */
    com.solretix.a.d transform(com.solretix.a.d input);
}
