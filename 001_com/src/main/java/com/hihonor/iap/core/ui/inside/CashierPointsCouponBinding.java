/*
 * Concrete binding for the points-and-coupon cashier screen, with no bound variables. It maps the
 * inflated view tree into an eight-slot array, hands the slots to the base class, and keeps only a
 * dirty-flag word of its own. Invalidation, pending checks, rebinding and lifecycle owner changes
 * are forwarded to the three included bindings, so the whole block refreshes as one unit. A change
 * reported by an included binding sets one dirty bit, and executeBindings clears the word before
 * running the children.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.hihonor.uikit.phone.hwdialogpattern.R;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;

/**
 * 积分优惠券收银台布局
 *
 */
public final class CashierPointsCouponBinding extends CashierBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIndexMap;

    static {
        // Eight slots: 0 is the root, 1 and 2 are column containers, 3 to 5 are included bindings,
        // and 6 and 7 are views found by id.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1, which the base stores as couponColumnLayout, contains the
        // preferential include; that include's binding goes into slot 3.
        includedLayouts.setIncludes(
                1,
                new String[]{"cashier_preferential_layout"},
                new int[]{3},
                new int[]{R.layout.cashier_preferential_layout});
        // Slot 2, stored as pointsColumnLayout, contains two includes whose bindings go into slots
        // 4 and 5; these are later cast to InfoColumnBinding and ItemIconTextBinding.
        includedLayouts.setIncludes(
                2,
                new String[]{"cashier_points_coupon_coupon_layout_half",
                        "cashier_points_coupon_points_layout_half"},
                new int[]{4, 5},
                new int[]{R.layout.cashier_points_coupon_coupon_layout_half,
                        R.layout.cashier_points_coupon_points_layout_half});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.rl_points_coupon_progressbar, 6);
        viewIndexMap.put(R.id.hwdialogpattern_progressbar,
                7);
    }

    /**
     * Bit meanings: 0x1 means the points binding changed, 0x2 the coupon binding, 0x4 the
     * preferential binding, and 0x8 a full invalidation; zero means nothing is pending.
     */
    public long mDirtyFlags;

    /**
     * 积分优惠券收银台布局构造函数
     *
     * @param component component
     * @param view view
     */
    public CashierPointsCouponBinding(@Nullable DataBindingComponent component,
                                      @NonNull View view) {
        this(component, view, mapBindings(component, view, 8,
                includedLayouts, viewIndexMap));
    }

    public CashierPointsCouponBinding(DataBindingComponent component,
                                      View view,
                                      Object[] objects) {
        super(component, view,
                (com.hihonor.iap.core.ui.inside.InfoColumnBinding) objects[4],
                (com.hihonor.iap.core.ui.inside.ItemIconTextBinding) objects[5],
                (com.hihonor.iap.core.ui.inside.BillItemBinding) objects[3],
                (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) objects[0],
                (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) objects[2],
                (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout) objects[6],
                (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout) objects[1]);
        // the progress bar view is not kept by this binding
        HwProgressBar progressBar = (HwProgressBar) objects[7];
        // All ones only until invalidateAll on the last line of this constructor replaces it with
        // 0x8.
        this.mDirtyFlags = -1L;
        // Makes this binding the container of each include, so a rebind requested by a child is
        // routed through this binding.
        setContainedBinding(this.couponLayoutHalf);
        setContainedBinding(this.pointsLayoutHalf);
        setContainedBinding(this.preferentialLayout);
        // Clears the layout tags that mapBindings used to find the three containers, then tags the
        // root with this binding so the binding can be looked up from the view.
        this.rootColumnLayout.setTag(null);
        this.pointsColumnLayout.setTag(null);
        this.couponColumnLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        // Only the full-invalidation bit remains; earlier per-child bits are dropped because each
        // child is invalidated below anyway.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        preferentialLayout.invalidateAll();
        couponLayoutHalf.invalidateAll();
        pointsLayoutHalf.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flag word is cleared under the lock before the children run, so a change reported
        // while they execute sets a fresh bit that is not lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(preferentialLayout);
        executeBindingsOn(couponLayoutHalf);
        executeBindingsOn(pointsLayoutHalf);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; the children are asked only when it has
        // nothing pending.
        if (preferentialLayout.hasPendingBindings()) {
            return true;
        }
        if (couponLayoutHalf.hasPendingBindings()) {
            return true;
        }
        if (pointsLayoutHalf.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map 0 to points, 1 to coupon and 2 to preferential; any other id reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangePointsLayoutHalf((ItemIconTextBinding) object, fieldId);
            case 1:
                return onChangeCouponLayoutHalf((InfoColumnBinding) object, fieldId);
            case 2:
                return onChangePreferentialLayout((BillItemBinding) object, fieldId);
            default:
                break;
        }
        return false;
    }

    private boolean onChangeCouponLayoutHalf(InfoColumnBinding customInfoMap, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 0x2; other ids return false and set
        // nothing. The two handlers below follow the same rule with bits 0x1 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePointsLayoutHalf(ItemIconTextBinding customInfoList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePreferentialLayout(BillItemBinding layoutView, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same owner, so its LiveData observation starts and stops
        // together with this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        preferentialLayout.setLifecycleOwner(lifecycleOwner);
        couponLayoutHalf.setLifecycleOwner(lifecycleOwner);
        pointsLayoutHalf.setLifecycleOwner(lifecycleOwner);
    }
}
