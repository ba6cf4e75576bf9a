package com.ixdario.fido.asmapi;

import android.os.IInterface;

/**
 * The binder callback that RemoteHealthDataManager hands to the health service with a query; the
 * service answers through it. No file calls a member of it beyond its binder.
 */
public interface HealthDataCallback extends IInterface {
}
