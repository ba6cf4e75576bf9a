package com.hihonor.cloudservice.support.api.clients;

import android.content.Context;

/**
 * A client of the in-app api: who calls, and the {@link
 * com.hihonor.cloudservice.support.api.transports.DatagramTransport} class that carries its calls.
 *
 */
public interface ApiClient {
    String getAppID();

    String getPackageName();

    Context getContext();

    String getTransportName();

    boolean isConnected();
}
