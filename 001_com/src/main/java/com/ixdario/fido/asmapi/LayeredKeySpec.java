/*
 * A KeySpec that holds a layer count, two 2D short coefficient arrays and a short vector. The
 * getters return the stored array references themselves, so any change a caller makes to them also
 * changes this spec.
 */
package com.ixdario.fido.asmapi;

import java.security.spec.KeySpec;

public class LayeredKeySpec implements KeySpec {

    public int layers;

    public short[][] coefficientsA;

    public short[][] coefficientsB;

    public short[] vector;

    public LayeredKeySpec(int layers, short[][] coefficientsA, short[][] coefficientsB, short[] vector) {
        this.layers = layers;
        this.coefficientsA = coefficientsA;
        this.coefficientsB = coefficientsB;
        this.vector = vector;
    }

    public final short[] getVector() {
        return vector;
    }

    public final short[][] getCoefficientsB() {
        return coefficientsB;
    }

    public final short[][] getCoefficientsA() {
        return coefficientsA;
    }
}
