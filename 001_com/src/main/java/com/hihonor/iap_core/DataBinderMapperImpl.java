/*
 * Connects this module to Android data binding: it names two further mappers to search, and
 * answers layout and binding-id lookups from its own tables. Since its layout table and tag table
 * are both empty, every layout lookup returns 0 and every getDataBinder call ends by returning
 * null, so real bindings have to come from the dependency mappers.
 */
package com.hihonor.iap_core;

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
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The framework also queries these two mappers, so layouts this class does not know can
        // still be bound.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.hihonor.iap.core.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id it does not hold, so only 0 and 1 resolve to a
        // name.
        String name = BindingIdNames.brIdNames.get(localId);
        return name;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // The table is empty, so get returns the default 0 for any layoutId and the tag check is
        // skipped.
        if (viewTagRequiredIds.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Both a null tag and a tag missing from the empty map give 0.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        if (viewTagRequiredIds.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static final SparseIntArray viewTagRequiredIds;
    static {
        viewTagRequiredIds = new SparseIntArray(0);
    }


    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BindingIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(2);

        static {
            // Id 0 names the catch-all "_all" entry and id 1 names viewModel; convertBrIdToString
            // turns these ids back into names.
            brIdNames.put(0, "_all");
            brIdNames.put(1, "viewModel");
        }
    }

}
