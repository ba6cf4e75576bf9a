package com.ixdario.fido.asmapi;

/**
 * The pull-to-refresh header of the purchase screens' lists: how much of it shows and its refresh state.
 */
public interface RefreshHeader {
    int getVisibleHeight();

    void setState(int state);

    int getState();
}
