/*
 * Callback pair notified when a component lifecycle starts and when it stops.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

public interface AuthCallback {

    void onStarted(@NonNull ComponentLifecycle lifecycle);

    void onStopped(@NonNull ComponentLifecycle lifecycle);
}
