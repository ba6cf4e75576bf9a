/*
 * Activity whose context, assets, resources and theme all pass through a DexResourceLoader before
 * callers see them. The loader is created with this activity during field initialisation and is
 * told about onCreate right after the framework's own onCreate. Each getter hands the superclass's
 * value to the matching wrap method and returns whatever that method gives back.
 */
package com.huawei.hmf.orb.dexloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * <pre>
 * Base {@link Activity} whose context, assets, resources and theme are
 * resolved through a {@link DexResourceLoader}.
 *
 * </pre>
 */
public class ExposedActivity extends Activity implements ExposedComponent {

    public DexResourceLoader resourceProxy = DexResourceLoader.create(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceProxy.onCreate(savedInstanceState);
    }

    @Override
    public Context getBaseContext() {
        return resourceProxy.wrapContext(super.getBaseContext());
    }

    @Override
    public AssetManager getAssets() {
        return resourceProxy.wrapAssets(super.getAssets());
    }

    @Override
    public Resources getResources() {
        return resourceProxy.wrapResources(super.getResources());
    }

    @Override
    public Resources.Theme getTheme() {
        return resourceProxy.wrapTheme(super.getTheme());
    }
}
