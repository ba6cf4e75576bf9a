/*
 * Data binding mapper for this module that holds no layouts of its own. Its layout and tag tables
 * are empty, so lookups fall back to 0 or null. It mainly points the binding framework at three
 * other modules' mappers and maps binding ids 0 and 1 to names.
 */
package com.hihonor.iap.core;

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
  public static final class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  /**
   * viewTagRequired is empty, so get returns 0, the tag check is skipped and null is returned.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (viewTagRequired.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views != null && views.length != 0 && viewTagRequired.get(layoutId) > 0
        && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
      if (tag == null) {
        return 0;
      }
      Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
      int tmpLayoutId = tmpVal == null ? 0 : tmpVal;
    return tmpLayoutId;
  }

  @Override
  public final String convertBrIdToString(int localId) {
      String tmpVal = BrIdMap.brIds.get(localId);
      if (tmpVal == null) {
        return null;
      }
      return tmpVal;
    }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hihonor.iap.core.base.DataBinderMapperImpl());
    result.add(new com.hihonor.iap.core.ui.inside.DataBinderMapperImpl());
    return result;
  }

  public static final class BrIdMap {
    public static final SparseArray<String> brIds = new SparseArray<String>(2);

    static {
      brIds.put(0, "_all");
      brIds.put(1, "viewModel");
    }
  }

  public static final SparseIntArray viewTagRequired = new SparseIntArray(0);
}
