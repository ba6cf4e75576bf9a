/*
 * Process-wide flags for the kit assistant service. isInitialized caches the stored "sdk_init"
 * preference: once it has read true it stays true without reading again, while false is checked
 * again on every call.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class KitInitState {
    public static final AtomicBoolean serviceReady = new AtomicBoolean(false);
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static boolean isInitialized(Context context) {
        if (!initialized.get()) {
            initialized.set(PreferencesProvider.getInstance(context, "kit.assistant.service.sp").preferences.getBoolean("sdk_init", false));
        }
        return initialized.get();
    }
}
