/*
 * Lets an activity swap its assets, context, resources and theme for those of a plugin context
 * taken from the activity's intent. Each getter calls isPluginLoaded, which initialises lazily
 * from the intent on first use. The getters return the plugin version when a plugin context was
 * found and the passed-in original otherwise.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

public class PluginUiModule {

    public final Activity activity;
    public Context pluginContext;
    public boolean initialized = false;

    public PluginUiModule(Activity activity) {
        this.activity = activity;
    }

    public static PluginUiModule create(Activity activity) {
        // Rejects an activity that does not implement ObservableMarker with
        // IllegalArgumentException.
        if (!(activity instanceof ObservableMarker)) {
            throw new IllegalArgumentException(activity.getClass().getName() + " must implements " +
                    "interface ExposedUIModule.");
        }
        return new PluginUiModule(activity);
    }

    public AssetManager getAssets(AssetManager origin) {
        return isPluginLoaded() ? pluginContext.getAssets() : origin;
    }

    public Context getContext(Context origin) {
        return isPluginLoaded() ? pluginContext : origin;
    }

    public Resources getResources(Resources origin) {
        return isPluginLoaded() ? pluginContext.getResources() : origin;
    }

    public Resources.Theme getTheme(Resources.Theme origin) {
        return isPluginLoaded() ? pluginContext.getTheme() : origin;
    }

    public boolean isPluginLoaded() {
        // Initialisation is retried on each call until it happens, and is skipped while the
        // activity has no intent.
        if (!initialized && activity.getIntent() != null) {
            init(null);
        }
        return pluginContext != null;
    }

    //CHECKSTYLE:OFF
    public void init(Bundle savedInstanceState) {
        //CHECKSTYLE:ON
        RunningModuleInfo extra = RunningModuleInfo.fromIntent(activity.getIntent());
        // The plugin context is taken only when extra is present and isEnabled returns false; in
        // every other case the originals stay in use.
        if (extra != null && !extra.isEnabled()) {
            pluginContext = extra.getContext();
        }
        // Set even when no plugin context was found, so isPluginLoaded does not read the intent
        // again.
        initialized = true;
    }
}
