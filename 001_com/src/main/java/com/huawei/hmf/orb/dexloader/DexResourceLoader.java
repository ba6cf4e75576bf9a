package com.huawei.hmf.orb.dexloader;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Resolves the context, assets, resources and theme of an {@link ExposedComponent}. The modules of
 * this program are built into the host, so their resources are the host's: each wrap returns what
 * the component's own lookup gave.
 */
public final class DexResourceLoader {
    private DexResourceLoader() {
    }

    public static DexResourceLoader create(Activity component) {
        return new DexResourceLoader();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public Context wrapContext(Context base) {
        return base;
    }

    public AssetManager wrapAssets(AssetManager assets) {
        return assets;
    }

    public Resources wrapResources(Resources resources) {
        return resources;
    }

    public Resources.Theme wrapTheme(Resources.Theme theme) {
        return theme;
    }
}
