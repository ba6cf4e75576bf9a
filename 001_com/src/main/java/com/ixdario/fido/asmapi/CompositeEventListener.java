/*
 * Fans OkHttp call events out to several listeners. For each new call, the Factory builds one
 * listener from each given factory and wraps them in a CompositeEventListener. That composite
 * forwards callStart, dnsEnd, responseHeadersEnd, callEnd and callFailed to each of them in list
 * order. Any other event keeps EventListener's default empty handling, so it reaches none of them.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Response;

/**
 * The event listener of ApiClient2's OkHttp client: hands each call's events on to the listeners
 * of every factory it was given, in order.
 */
public class CompositeEventListener extends EventListener {
    /**
     * Kept as passed, not copied; its order is the order in which each event is delivered.
     */
    private final List<EventListener> listeners;

    public CompositeEventListener(@NonNull List<EventListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void callStart(@NonNull Call call) {
        // A listener that throws ends the loop, so the listeners after it miss this event.
        for (EventListener listener : listeners) {
            listener.callStart(call);
        }
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        for (EventListener listener : listeners) {
            listener.dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        for (EventListener listener : listeners) {
            listener.responseHeadersEnd(call, response);
        }
    }

    @Override
    public void callEnd(@NonNull Call call) {
        for (EventListener listener : listeners) {
            listener.callEnd(call);
        }
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        for (EventListener listener : listeners) {
            listener.callFailed(call, ioe);
        }
    }

    /**
     * Makes one composite listener a call, from the given factories (none: no listener).
     */
    public static class Factory implements EventListener.Factory {
        @Nullable
        private final Context context;

        @Nullable
        private final List<EventListener.Factory> factories;

        public Factory(@Nullable Context context, @Nullable List<EventListener.Factory> factories) {
            this.context = context;
            this.factories = factories;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A fresh list for each call; with null factories it stays empty and the returned
            // listener forwards to nothing.
            List<EventListener> listeners = new ArrayList<>();
            if (factories != null) {
                for (EventListener.Factory factory : factories) {
                    // Factories run in list order, so the created listeners keep that order.
                    listeners.add(factory.create(call));
                }
            }
            return new CompositeEventListener(listeners);
        }
    }
}
