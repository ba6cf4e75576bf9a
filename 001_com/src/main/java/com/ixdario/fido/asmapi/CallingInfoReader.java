/*
 * Wraps an intent and turns its "__CallingInfo__" bundle extra into a StringHolder through
 * CallingInfoParser. It returns null when the intent carries no such bundle, and release does
 * nothing.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

public class CallingInfoReader {
    public final IntentWrapper parser;

    public CallingInfoReader(Intent intent) {
        this.parser = IntentWrapper.of(intent);
    }

    public void release() {
    }

    public StringHolder getCallingInfo() {
        final Bundle callingInfoBundle = this.parser.getBundleExtra("__CallingInfo__");
        if (callingInfoBundle == null) {
            return null;
        }
        return new CallingInfoParser().parse(callingInfoBundle, new StringHolder());
    }
}
