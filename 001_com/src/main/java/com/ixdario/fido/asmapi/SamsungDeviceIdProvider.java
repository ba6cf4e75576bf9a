/*
 * Fetches a device ID string by binding to the service named in the intent, waiting for its binder
 * and calling getDeviceId through the service's Stub interface. The binder passes from the
 * connection callback to the calling thread through a queue. resolve returns null when binding is
 * refused or the call fails in any way, and it unbinds after every successful bind.
 */
package com.ixdario.fido.asmapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SamsungDeviceIdProvider implements ContextStringResolver {

    public static final class DeviceIdServiceConnection implements ServiceConnection {
        public boolean used = false;

        /**
         * Hands the binder from the connection callback to the thread waiting in getBinder; the
         * queue is unbounded, so put never has to wait for space.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

        public DeviceIdServiceConnection() {
        }

        // Waits up to five seconds for the bound service; may be called only once
        public IBinder getBinder() throws InterruptedException {
            if (!this.used) {
                this.used = true;
                // poll returns null on timeout; asInterface(null) then yields null, and the
                // resulting exception in resolve ends in a null result.
                return this.binderQueue.poll(5, TimeUnit.SECONDS);
            }
            throw new IllegalStateException();
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // An interrupt here is swallowed, so the binder is dropped and the waiting caller
            // times out.
            try {
                this.binderQueue.put(iBinder);
            } catch (InterruptedException unused) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    }

    @Override
    public String resolve(Context context) {

        DeviceIdServiceConnection conn = new DeviceIdServiceConnection();

        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        // If binding is refused, there is nothing to unbind, so it returns before the try block.
        if (!context.bindService(intent, conn, 1)) {
            return null;
        }

        try {
            return SamsungDeviceIdService.Stub.asInterface(conn.getBinder()).getDeviceId();
        } catch (Exception ignored) {
            return null;
        } finally {
            // Runs after the call, whether it succeeded, timed out or threw.
            context.unbindService(conn);
        }
    }
}
