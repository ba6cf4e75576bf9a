package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Single callback; implementations decide how a null bundle is handled.
 */
public abstract class BundleHandler2 {
    /**
     * Bundle Processing
     *
     * @param bundle the result input to process
     */
    public abstract void handleBundle(Bundle bundle);
}
