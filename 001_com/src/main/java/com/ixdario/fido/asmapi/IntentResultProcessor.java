package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * Handles an Intent result keyed by uniqId and returns an int whose meaning each implementation
 * defines.
 */
public interface IntentResultProcessor {
    int processResult(String uniqId, Intent data);
}
