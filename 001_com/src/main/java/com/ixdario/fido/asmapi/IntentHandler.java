/*
 * Declares callbacks for handling an incoming Intent, a named action, and restored saved state.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

public interface IntentHandler {
    boolean handleIntent(Intent intent);

    void onAction(String action);

    void onRestoreState(Bundle savedInstanceState);
}
