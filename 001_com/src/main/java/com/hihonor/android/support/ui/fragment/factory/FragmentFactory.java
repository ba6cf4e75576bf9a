package com.hihonor.android.support.ui.fragment.factory;

import com.hihonor.android.support.ui.fragment.CategoryFragment;
import com.hihonor.android.support.ui.fragment.DeviceFragment;
import com.hihonor.android.support.ui.fragment.HotAskFragment;
import com.hihonor.android.support.ui.fragment.UpdatableFragment;

/**
 * The home screen component for a component name of the function configuration; null for a name
 * it has none for.
 */
public final class FragmentFactory {
    private FragmentFactory() {
    }

    @SuppressWarnings("rawtypes")
    public static UpdatableFragment create(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "device_category":
                return new DeviceFragment();
            case "app_category":
                return new CategoryFragment();
            case "hot_ask":
                return new HotAskFragment();
            default:
                return null;
        }
    }
}
