/*
 * Plugs this module into the data binding runtime. It registers no layouts of its own and answers
 * binding-id lookups from a two-entry table. Every other layout is left to the three mappers
 * returned by collectDependencies, so both getDataBinder overloads return null after only checking
 * the view tag for layouts listed in tagRequiredBindings.
 */
package com.hihonor.id;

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
     * Maps a layout id to a positive value when that layout's root view must carry a tag; ids not
     * in the array read as 0.
     */
    public static final SparseIntArray tagRequiredBindings = new SparseIntArray(0);

    public static class LayoutIds {

        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
    }

    public static class BrIdNames {

        public static final SparseArray<String> namesById = new SparseArray<>(2);

        static {
            // Id 0 is the catch-all binding id and 1 is viewModel; any id not in this table makes
            // convertBrIdToString return null.
            namesById.put(0, "_all");
            namesById.put(1, "viewModel");
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return BrIdNames.namesById.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.hihonor.iap_core.DataBinderMapperImpl());
        result.add(new com.hihonor.wallet.loan.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a layout id that is not listed, so the tag check below
        // runs only for listed layouts.
        int tagId = tagRequiredBindings.get(layoutId);
        if (tagId > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout known to this mapper, and both null and unknown tags get it.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
        int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int tagId = tagRequiredBindings.get(layoutId);
        if (tagId > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
