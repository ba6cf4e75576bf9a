package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

/**
 * Provides access of {@link Intent} from the result.
 */
public final class IntentWrapper {

    public final Intent intent;

    public IntentWrapper(Intent intent) {
        this.intent = intent;
    }

    /**
     * Retrieves the intent data.
     *
     * @param data intent data
     * @return intent
     */
    public static IntentWrapper of(Intent data) {
        return new IntentWrapper(data);
    }

    /**
     * Retrieves the intent data as Bundle.
     *
     * @param key bundle key
     * @return bundle
     */
    public Bundle getBundleExtra(String key) {
        // Any exception, including a NullPointerException from a null intent or a failed bundle
        // read, gives null, just like a missing key.
        try {
            return intent.getBundleExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Retrieves the intent data as String.
     *
     * @param key data key
     * @return data
     */
    public String getStringExtra(String key) {
        try {
            return intent.getStringExtra(key);
        } catch (Exception e) {
            return null;
        }
    }
}
