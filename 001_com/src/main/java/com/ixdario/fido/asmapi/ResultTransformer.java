package com.ixdario.fido.asmapi;

/**
 * Takes a kk4.b and returns the kk4.b to use in its place.
 */
public interface ResultTransformer {
    kk4.b transform(kk4.b builder);
}
