package com.ixdario.fido.asmapi;

import com.hihonor.eventbus.HnThreadMode;

import java.lang.reflect.Method;

/**
 * One subscriber method that HnEventBus found: the method, the thread it runs on and the event type it takes.
 */
public class HnSubscribeMethod {
    private final Method method;

    private final HnThreadMode threadMode;

    private final Class<?> eventType;

    public HnSubscribeMethod(Method method, HnThreadMode threadMode, Class<?> eventType) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }

    public Method getMethod() {
        return method;
    }

    public HnThreadMode getThreadMode() {
        return threadMode;
    }

    public Class<?> getEventType() {
        return eventType;
    }
}
