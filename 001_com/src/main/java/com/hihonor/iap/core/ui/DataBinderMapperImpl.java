/*
 * Maps this module's layout resource ids to their generated ViewDataBinding classes for the data
 * binding runtime. A layout id is first translated through layoutIdMap into a local index from 1
 * to 10. The root view's tag is then checked against the string expected for that layout before
 * the matching binding is built. getLayoutId does the reverse lookup from a tag to a resource id,
 * convertBrIdToString names binding variable ids, and collectDependencies lists the mappers of the
 * libraries this module builds on.
 */
package com.hihonor.iap.core.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.databinding.ActivityDevPanelBindingImpl;
import com.hihonor.iap.core.ui.databinding.ActivityPayResultBindingImpl;
import com.hihonor.iap.core.ui.databinding.ActivitySandboxBindingImpl;
import com.hihonor.iap.core.ui.databinding.AdBannerCardLayoutBindingImpl;
import com.hihonor.iap.core.ui.databinding.FragmentPayResultChinaBindingImpl;
import com.hihonor.iap.core.ui.databinding.FragmentPayResultOverseaBindingImpl;
import com.hihonor.iap.core.ui.databinding.FragmentResultCenterBindingImpl;
import com.hihonor.iap.core.ui.databinding.ItemIapEnvLayoutBindingImpl;
import com.hihonor.iap.core.ui.databinding.LayoutGooglePayTipsBindingImpl;
import com.hihonor.iap.core.ui.databinding.LayoutResultBottomButtonBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYDEVPANEL = 1;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 2;

  private static final int LAYOUT_ACTIVITYSANDBOX = 3;

  private static final int LAYOUT_ADBANNERCARDLAYOUT = 4;

  private static final int LAYOUT_FRAGMENTPAYRESULTCHINA = 5;

  private static final int LAYOUT_FRAGMENTPAYRESULTOVERSEA = 6;

  private static final int LAYOUT_FRAGMENTRESULTCENTER = 7;

  private static final int LAYOUT_ITEMIAPENVLAYOUT = 8;

  private static final int LAYOUT_LAYOUTRESULTBOTTOMBUTTON = 9;

  private static final int LAYOUT_LAYOUTGOOGLEPAYTIPS = 10;

  /**
   * Maps resource id to local index. Each of the ten layouts must also have a matching switch case
   * and tag entry in LayoutIdMap.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(10);

  static {
    layoutIdMap.put(R.layout.activity_dev_panel, LAYOUT_ACTIVITYDEVPANEL);
    layoutIdMap.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    layoutIdMap.put(R.layout.activity_sandbox, LAYOUT_ACTIVITYSANDBOX);
    layoutIdMap.put(R.layout.ad_banner_card_layout, LAYOUT_ADBANNERCARDLAYOUT);
    layoutIdMap.put(R.layout.fragment_pay_result_china, LAYOUT_FRAGMENTPAYRESULTCHINA);
    layoutIdMap.put(R.layout.fragment_pay_result_oversea, LAYOUT_FRAGMENTPAYRESULTOVERSEA);
    layoutIdMap.put(R.layout.fragment_result_center, LAYOUT_FRAGMENTRESULTCENTER);
    layoutIdMap.put(R.layout.item_iap_env_layout, LAYOUT_ITEMIAPENVLAYOUT);
    layoutIdMap.put(R.layout.layout_result_bottom_button, LAYOUT_LAYOUTRESULTBOTTOMBUTTON);
    layoutIdMap.put(R.layout.layout_google_pay_tips, LAYOUT_LAYOUTGOOGLEPAYTIPS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters mapper and the mapper of the core base module.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.hihonor.iap.core.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 have names; any other id yields null.
    return BrIdNames.names.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout id from another module maps to 0, skips the switch, and returns null, leaving that
    // layout to other mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // The tag is what tells this mapper which layout variant was inflated, so an untagged root
        // view cannot be bound.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDEVPANEL: {
          // Only the exact tag string is accepted. Example: a view tagged
          // "layout/activity_dev_panel_0" and inflated from R.layout.activity_dev_panel maps to
          // index 1 and gets an ActivityDevPanelBindingImpl. Any other tag raises
          // IllegalArgumentException.
          if ("layout/activity_dev_panel_0".equals(tag)) {
            return new ActivityDevPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dev_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSANDBOX: {
          if ("layout/activity_sandbox_0".equals(tag)) {
            return new ActivitySandboxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sandbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ADBANNERCARDLAYOUT: {
          if ("layout/ad_banner_card_layout_0".equals(tag)) {
            return new AdBannerCardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_banner_card_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYRESULTCHINA: {
          if ("layout/fragment_pay_result_china_0".equals(tag)) {
            return new FragmentPayResultChinaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_result_china is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYRESULTOVERSEA: {
          if ("layout/fragment_pay_result_oversea_0".equals(tag)) {
            return new FragmentPayResultOverseaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay_result_oversea is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULTCENTER: {
          if ("layout/fragment_result_center_0".equals(tag)) {
            return new FragmentResultCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIAPENVLAYOUT: {
          if ("layout/item_iap_env_layout_0".equals(tag)) {
            return new ItemIapEnvLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_iap_env_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESULTBOTTOMBUTTON: {
          if ("layout/layout_result_bottom_button_0".equals(tag)) {
            return new LayoutResultBottomButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_bottom_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOOGLEPAYTIPS: {
          if ("layout/layout_google_pay_tips_0".equals(tag)) {
            return new LayoutGooglePayTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_google_pay_tips is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag and an unknown tag both give 0, the value the runtime reads as "no layout".
      return 0;
    }
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts whose binding spans several root views. Only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so even a known layout id falls through to null once its tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  public static class BrIdNames {
    /**
     * Names indexed by binding variable id, used by convertBrIdToString.
     */
    public static final SparseArray<String> names = new SparseArray<String>(2);

    static {
      names.put(0, "_all");
      names.put(1, "viewModel");
    }
  }

  public static class LayoutIdMap {
    /**
     * The inverse of the tag checks in getDataBinder: each accepted tag maps back to its layout
     * resource id for getLayoutId.
     */
    public static final java.util.HashMap<String, Integer> tagToLayoutId = new java.util.HashMap<String, Integer>(10);

    static {
      tagToLayoutId.put("layout/activity_dev_panel_0", R.layout.activity_dev_panel);
      tagToLayoutId.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      tagToLayoutId.put("layout/activity_sandbox_0", R.layout.activity_sandbox);
      tagToLayoutId.put("layout/ad_banner_card_layout_0", R.layout.ad_banner_card_layout);
      tagToLayoutId.put("layout/fragment_pay_result_china_0", R.layout.fragment_pay_result_china);
      tagToLayoutId.put("layout/fragment_pay_result_oversea_0", R.layout.fragment_pay_result_oversea);
      tagToLayoutId.put("layout/fragment_result_center_0", R.layout.fragment_result_center);
      tagToLayoutId.put("layout/item_iap_env_layout_0", R.layout.item_iap_env_layout);
      tagToLayoutId.put("layout/layout_result_bottom_button_0", R.layout.layout_result_bottom_button);
      tagToLayoutId.put("layout/layout_google_pay_tips_0", R.layout.layout_google_pay_tips);
    }
  }
}
