/*
 * Callback interface with one method that receives two int values.
 */
package com.ixdario.fido.asmapi;

public interface OnDimensionsChangedListener
{
    void onDimensionsChanged(final int p0, final int p1);
}
