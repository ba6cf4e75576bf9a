/*
 * Callback for an operation's lifecycle: start, progress, result, completion, cancellation and
 * timeout.
 */
package com.ixdario.fido.asmapi;

import android.os.Parcelable;

public interface OperationCallback {
    void onComplete();

    void onProgress(float progress);

    void onResult(Parcelable result);

    void onStart();

    void onCancel();

    void onTimeOut();
}
