/*
 * Exposes getBinder, which returns null in every case.
 */
package com.ixdario.fido.asmapi;

import android.os.IBinder;

public class BinderProvider {
    public IBinder getBinder(){
        return null;
    }
}
