// Stand-in for internals of the Geetest captcha SDK (com.geetest.sdk) that the served sensebot AAR holds only under
// obfuscated names; the vendored com.geetest.sdk.dialog.views files use them.
// Hands each report of the captcha page to every observer.
package com.geetest.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GT3Observable {
    private final List<GT3Event> observers = new CopyOnWriteArrayList<>();

    public void addObserver(GT3Event event) {
        if (event != null && !observers.contains(event)) {
            observers.add(event);
        }
    }

    public void notifyError(String code, String message) {
        for (GT3Event event : observers) {
            event.onError(code, message);
        }
    }

    public void notifyResult(boolean success, String result) {
        for (GT3Event event : observers) {
            event.onResult(success, result);
        }
    }

    public void notifyClose() {
        for (GT3Event event : observers) {
            event.onClose();
        }
    }

    public void notifyReload() {
        for (GT3Event event : observers) {
            event.onReload();
        }
    }

    public void notifyVoice() {
        for (GT3Event event : observers) {
            event.onVoice();
        }
    }
}
