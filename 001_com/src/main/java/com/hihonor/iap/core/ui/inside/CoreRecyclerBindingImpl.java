/*
 * Binds a layout whose ids statusView and coreRV are located by mapBindings but kept in no field,
 * and binds no variables. The only state is mDirtyFlags. It starts at -1, invalidateAll sets it to
 * 1 and requests a rebind, and executeBindings clears it to 0. hasPendingBindings reports whether
 * it is nonzero.
 */
package com.hihonor.iap.core.ui.inside;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public final class CoreRecyclerBindingImpl extends CoreRecyclerBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.statusView, 1);
        sViewsWithIds.put(R.id.coreRV, 2);
    }

    /**
     * @param bindingComponent 数据绑定组件
     * @param viewRoot The root views of binding layout, and all included layouts.
     */
    public CoreRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] viewRoot) {
        // mapBindings fills a three-slot array: slot 0 is the root, and slots 1 and 2 hold the
        // views listed in sViewsWithIds.
        this(bindingComponent, viewRoot, mapBindings(bindingComponent, viewRoot, 3, null, sViewsWithIds));
    }

    public CoreRecyclerBindingImpl(DataBindingComponent bindingComponent, View[] viewRoot, Object[] objects) {
        super(bindingComponent, viewRoot[0]);

        ((HwColumnFrameLayout) objects[0]).setTag(null);

        setRootTag(viewRoot);
        // Marks the binding dirty at once, so a rebind is requested as soon as the binding is
        // built.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        return false;
    }
}
