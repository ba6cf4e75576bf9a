/*
 * Collects settings for a ContextHost and builds a DefaultContextHost from them. A new builder
 * starts in ClientMode.DEFAULT with empty options and listeners. The name stays null unless the
 * public field is set, and the last constructor argument is always null.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClientBuilder {
    public InputStream inputStream;

    public final List<ClassHolder> listeners;

    public String name;

    public final Map<String, String> options;

    public ClientMode mode;


    public ClientBuilder() {
        mode = ClientMode.DEFAULT;
        options = new HashMap<>();
        listeners = new ArrayList<>();
    }

    public ClientBuilder setInputStream(InputStream in) {
        this.inputStream = in;
        return this;
    }

    public ContextHost build(Context context) {
        return new DefaultContextHost(context, name, mode, inputStream, options, listeners, null);
    }

}
