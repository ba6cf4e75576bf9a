package com.ixdario.fido.asmapi;

import android.content.Intent;

/**
 * Handles the result of an activity that a flow started, as registered for its request in HandlerRegistry.
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
