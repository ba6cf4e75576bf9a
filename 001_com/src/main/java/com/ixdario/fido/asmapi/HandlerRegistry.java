/*
 * Maps integer request codes to activity-result listeners, all built around the same handler, and
 * returns the listener for a given code.
 */
package com.ixdario.fido.asmapi;

import android.util.SparseArray;

public class HandlerRegistry {

    /**
     * Holds eighteen entries keyed by request code; the map is public, so a put with an existing
     * key replaces that listener.
     */
    public SparseArray<ActivityResultListener> handlers = new SparseArray<>();

    /**
     * Every listener receives the same handler instance, so results for any registered code end up
     * routed through it.
     */
    public HandlerRegistry(ActivityResultHandler handler) {
        handlers.put(100, new FindPasswordResultListener(handler));
        handlers.put(201, new BindResultCallback(handler));
        handlers.put(303, new ResultListener303(handler));
        handlers.put(301, new UpdateAgreementResultListener(handler));
        handlers.put(307, new ResultListener307(handler));
        handlers.put(306, new ActivityResultForwarder4(handler));
        handlers.put(308, new ActivityResultForwarder3(handler));
        handlers.put(314, new ResultListener314(handler));
        handlers.put(302, new ResultListener302(handler));
        handlers.put(304, new TwoStepUpdateResultListener(handler));
        handlers.put(305, new PasswordResultListener(handler));
        handlers.put(309, new ActivityResultForwarder(handler));
        handlers.put(310, new ResultListener310(handler));
        handlers.put(311, new ResultListener311(handler));
        handlers.put(312, new ActivityResultForwarder2(handler));
        handlers.put(313, new ResultListener313(handler));
        handlers.put(315, new ResultListener315(handler));
        handlers.put(316, new ResultListener316(handler));
    }

    public ActivityResultListener getHandler(int apiType) {
        // Returns null for any code not registered above, for example 200.
        return handlers.get(apiType);
    }
}
