package com.ixdario.fido.asmapi;

/**
 * 纯float数组的source，就是保存float数组。
 */
public interface FloatArraySource {
    /**
     * 释义：获取values
     */
    float[] getValues();
}
