/*
 * Binds the free-payment cancel layout. The static map gives each view id a slot in the array that
 * mapBindings fills, and the constructor passes five of those slots to the base class as typed
 * fields. invalidateAll sets the dirty flag and executeBindings clears it, both under the object's
 * lock. The class declares no variables or observable fields, so a rebind only clears the flag.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class FreePayCancelBindingImpl extends PayCancelBindingBase {
  @Nullable
  public static final SparseIntArray viewIdMap;

  static {
    // Each value is an index into the bindings array. Slot 0 holds the root, so ids start at 1 and
    // the array is sized 11 to cover slots 0 to 10.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.title_layout, 1);
    viewIdMap.put(R.id.cancel_free_scroll_view, 2);
    viewIdMap.put(R.id.linear_free_pay_cancel_head, 3);
    viewIdMap.put(R.id.view_free_pay_cancel_head, 4);
    viewIdMap.put(R.id.linear_free_pay_cancel_title, 5);
    viewIdMap.put(R.id.tv_free_pay_cancel_title, 6);
    viewIdMap.put(R.id.linear_cancel_desc, 7);
    viewIdMap.put(R.id.tv_free_pay_cancel_desc, 8);
    viewIdMap.put(R.id.linear_but_cancel, 9);
    viewIdMap.put(R.id.but_cancel, 10);
  }

  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 1; any nonzero
   * value means a rebind is pending.
   */
  public long dirtyFlags = -1L;

  public FreePayCancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  public FreePayCancelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 10, 2, 8, 6 and 4 become the cancel button, scroll view, description, title and icon;
    // the other mapped views are resolved but not kept.
    super(bindingComponent, root, (HwButton)bindings[10]
        , (HwScrollView)bindings[2]
        , (HwTextView)bindings[8]
        , (HwTextView)bindings[6]
        , (HwImageView)bindings[4]
        );
    ((HwColumnLinearLayout) bindings[0]).setTag(null);
    // Tags the root view with this binding so the binding can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Written under the same lock that executeBindings and hasPendingBindings use, so a
        // pending rebind is seen across threads.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Only clears the pending flag, because there are no binding expressions to evaluate.
        dirtyFlags = 0;
    }
  }
}
