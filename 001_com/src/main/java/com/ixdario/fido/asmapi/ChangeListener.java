package com.ixdario.fido.asmapi;

/**
 * Callback interface that reports an integer change type through its single onChange method.
 */
public interface ChangeListener {
    public void onChange(int type);
}
