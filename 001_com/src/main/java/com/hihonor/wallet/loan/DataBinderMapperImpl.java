/*
 * Data binding mapper for this module that declares no binding layouts of its own: its layout and
 * tag tables are empty, it delegates to the base adapters mapper through collectDependencies, and
 * its own lookups return 0 or null.
 */
package com.hihonor.wallet.loan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layouts that must carry a tag; empty, so get returns the default 0 for any id.
     */
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdStrings = new SparseArray<>(1);

        static {
            // BR id 0 is the catch-all name used when every bound property changes.
            brIdStrings.put(0, "_all");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dataBinderMappers = new ArrayList<>(1);
        dataBinderMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataBinderMappers;
    }

    @Override
    public int getLayoutId(String key) {
        Integer resId;
        // A null key and an unknown layout name both give 0.
        if (key == null || (resId = LayoutIdMap.layoutIds.get(key)) == null) {
            return 0;
        }
        return resId.intValue();
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Throws only for a tag-required layout whose view has no tag; otherwise no binding is
        // created here and null is returned.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.brIdStrings.get(id);
    }
}
