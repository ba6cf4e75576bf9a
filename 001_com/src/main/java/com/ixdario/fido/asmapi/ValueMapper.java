package com.ixdario.fido.asmapi;

/**
 * Maps a value to a result.
 *
 * @param <ARG> 输入
 * @param <V> 返回值
 */
public interface ValueMapper<ARG, V> {
    /**
     * The interface sets no rule for null arguments or results; implementations decide.
     */
    V apply(ARG value);
}
