/*
 * Adapts ProgressListener onto an IProgressCallback: each of the six listener methods calls the
 * remote method of the same name with identical arguments. Because the checked RemoteException is
 * wrapped, a failed remote call reaches the caller as an unchecked exception in the thread that
 * reported the event.
 */
package com.ixdario.fido.asmapi;

import android.os.RemoteException;

import remote.binder.callback.IProgressCallback;

/**
 * Forwards progress events to a remote callback, rethrowing {@link RemoteException} as a runtime exception.
 */
public class RemoteCallbackWrapper implements ProgressListener {
    /**
     * The callback every event goes to, set once in the constructor.
     */
    public final IProgressCallback remote;

    /**
     * @param remote remote callback
     */
    public RemoteCallbackWrapper(IProgressCallback remote) {
        this.remote = remote;
    }

    @Override
    public void onProgress(long current, long total) {
        try {
            remote.onProgress(current, total);
        } catch (RemoteException e) {
            // The RemoteException is kept as the cause, and later events still try the remote
            // again, since each call is independent.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStop() {
        try {
            remote.onStop();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        try {
            remote.onPause();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        try {
            remote.onResume();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStatus(int status) {
        try {
            remote.onStatus(status);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStart() {
        try {
            remote.onStart();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
