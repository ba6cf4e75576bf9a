package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * An entity that can set a result from an intent.
 *
 */
public interface ResultSetter {
    /**
     * Sets the intent as the result.
     *
     * @param result intent to set
     */
    void setResult(Intent result);
}
