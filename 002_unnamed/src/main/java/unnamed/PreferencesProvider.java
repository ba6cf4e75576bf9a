/*
 * Wraps the private-mode SharedPreferences file of the given name. Each getInstance call builds a
 * new wrapper, but Android returns the same preferences object for one name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The plug-in's SharedPreferences file of a given name.
 */
public final class PreferencesProvider {
    public final SharedPreferences preferences;

    private PreferencesProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferencesProvider getInstance(Context context, String name) {
        return new PreferencesProvider(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
