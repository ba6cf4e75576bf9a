package com.huawei.hmf.orb.dexloader;

/**
 * Marks a component (an {@link android.app.Activity}) whose context, assets, resources and theme go
 * through a {@link DexResourceLoader}.
 */
public interface ExposedComponent {
}
