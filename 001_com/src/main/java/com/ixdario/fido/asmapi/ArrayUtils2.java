/*
 * Wraps an array as a fixed-size List backed by that array.
 */
package com.ixdario.fido.asmapi;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils2 {

    public static <T> List<T> asList(T[] elements) {
        return Arrays.asList(elements);
    }
}
