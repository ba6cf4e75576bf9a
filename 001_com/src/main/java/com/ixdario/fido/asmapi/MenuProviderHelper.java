/*
 * Static menu hooks that take a MenuProvider; both method bodies are empty, so calling them
 * changes nothing.
 */
package com.ixdario.fido.asmapi;

import android.view.Menu;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;

public final class MenuProviderHelper {
    public static void onPrepareMenu(MenuProvider provider, @NonNull Menu menu) {
    }

    public static void onCreateMenu(MenuProvider provider, @NonNull Menu menu) {
    }
}
