/*
 * Data binding mapper for a module that declares no binding layouts: the layout-name map and
 * tagRequired table hold no entries, and the only binding id is 0, named "_all". Both
 * getDataBinder overloads return null, and collectDependencies lists the base adapters mapper and
 * one more module mapper to be consulted as well.
 */
package com.hihonor.hosmananger;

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
  public static final SparseIntArray tagRequired = new SparseIntArray(0);

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<String, Integer>(0);
  }

  public static final class BrIds {
    public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
    static {
      brIdNames.put(0, "_all");
    }

  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so while tagRequired has no entries the tag
    // check is skipped and null is returned.
    if (tagRequired.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequired.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      // Null and unknown tags both map to layout id 0.
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Id 0 yields "_all"; any other id yields null.
    String tmpVal = BrIds.brIdNames.get(localId);
    return tmpVal;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hihonor.servicecore.mock.DataBinderMapperImpl());
    return result;
  }
}
