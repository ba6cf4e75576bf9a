// Stand-in for LiveEventBus' Gson processor (com.jeremyliao live-event-bus: the served 1.8.0 holds the other IPC
// processors, not this one), which the vendored IpcProcessorRegistry names beside them: an object that no other
// processor takes travels as its JSON (Gson) and its class name, and comes back as an object of that class.
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.ipc.consts.IpcConst;
import com.jeremyliao.liveeventbus.ipc.core.Processor;

public class GsonProcessor implements Processor {
    private final Gson gson = new Gson();

    @Override
    public boolean writeToBundle(Bundle bundle, Object value) {
        bundle.putString(IpcConst.KEY_VALUE, gson.toJson(value));
        bundle.putString(IpcConst.KEY_CLASS_NAME, value.getClass().getName());
        return true;
    }

    @Override
    public Object createFromBundle(Bundle bundle) throws ClassNotFoundException {
        String json = bundle.getString(IpcConst.KEY_VALUE);
        String className = bundle.getString(IpcConst.KEY_CLASS_NAME);
        if (json == null || className == null) {
            return null;
        }
        return gson.fromJson(json, Class.forName(className));
    }
}
