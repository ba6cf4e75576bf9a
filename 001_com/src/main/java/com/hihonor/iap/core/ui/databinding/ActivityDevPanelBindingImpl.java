/*
 * Binds DevPanelViewModel to the developer panel layout in both directions: four Boolean LiveData
 * values drive the checked state of four switches, and each switch writes its state back through
 * an inverse listener. State lives in mDirtyFlags, a bit set guarded by this object's lock.
 * setViewModel, invalidateAll and the LiveData change handlers set bits and request a rebind, and
 * executeBindings takes and clears the bits, then refreshes only the affected switches. The
 * listeners are attached on the first full pass, which the constructor forces through
 * invalidateAll.
 */
package com.hihonor.iap.core.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.hihonor.android.support.BR;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.iap.core.ui.R;
import com.hihonor.iap.core.ui.viewmodel.DevPanelViewModel;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class ActivityDevPanelBindingImpl extends ActivityDevPanelBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slots 5 to 11 are
        // found by id, slot 0 is the root and slots 1 to 4 are the switches, so the array size
        // passed below is 12.
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.view_btnok_group, 6);
        sViewsWithIds.put(R.id.btn_ok, 7);
        sViewsWithIds.put(R.id.dev_panel_item, 8);
        sViewsWithIds.put(R.id.tv_desc, 9);
        sViewsWithIds.put(R.id.rv_iap_env, 10);
        sViewsWithIds.put(R.id.rv_ips_env, 11);
    }

    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.noSecureScreenLiveData
        flag 1 (0x2L): viewModel.ipsGrayLiveData
        flag 2 (0x4L): viewModel.screenshotLiveData
        flag 3 (0x8L): viewModel.grayLiveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    public ActivityDevPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 12-slot view array from the inflated root and hands it to the second
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    public ActivityDevPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot feeds which field, and they are not in switch order: slot 1 is
        // switchOne, slot 2 switchFour, slot 3 switchTwo, slot 4 switchThree; the 4 is the number
        // of observable slots used later by updateLiveDataRegistration.
        super(bindingComponent, root, 4, (HwButton) bindings[7], (NestedScrollView) bindings[8],
            (HwRecyclerView) bindings[10], (HwRecyclerView) bindings[11], (HwSwitch) bindings[1]
            , (HwSwitch) bindings[3], (HwSwitch) bindings[4], (HwSwitch) bindings[2], (HwToolbar) bindings[5],
            (HwTextView) bindings[9], (HwColumnLinearLayout) bindings[6]
        );
        ((HwColumnRelativeLayout) bindings[0]).setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.switchThree.setTag(null);
        this.switchFour.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass it schedules finds every view field assigned; that pass
        // installs the switch listeners and reads all four LiveData values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial -1: bit 0x20 is in every mask in
                // executeBindings (0x31, 0x32, 0x34, 0x38 and the listener check), so this one bit
                // already forces every branch.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id leaves the binding untouched and
        // returns false, so the caller can tell it was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((DevPanelViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DevPanelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 belongs to all four LiveData masks, so a new model, or null, makes the next
            // pass fetch and re-register all four LiveData objects and re-check every switch.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNoSecureScreenLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIpsGrayLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelScreenshotLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelGrayLiveData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for the BR._all field id and returns false for any other id, so no rebind
     * follows; the three handlers below do the same with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelNoSecureScreenLiveData(MutableLiveData<Boolean> ViewModelNoSecureScreenLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIpsGrayLiveData(MutableLiveData<Boolean> ViewModelIpsGrayLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenshotLiveData(MutableLiveData<Boolean> ViewModelScreenshotLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrayLiveData(MutableLiveData<Boolean> ViewModelGrayLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a change recorded while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // These default to false; if the model, its LiveData or the held value is null, the
        // matching switch is set unchecked.
        boolean viewModelNoSecureScreenLiveDataGet = false;
        boolean viewModelScreenshotLiveDataGet = false;
        boolean viewModelIpsGrayLiveDataGet = false;
        boolean viewModelGrayLiveDataGet = false;
        DevPanelViewModel viewModel = mViewModel;

        // 0x3f covers all six bits. Each inner mask is one LiveData's own bit plus 0x10 and 0x20;
        // for example, a gray change alone leaves dirtyFlags at 0x8, only 0x38 matches, so only
        // grayLiveData is read and only switchOne is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                MutableLiveData<Boolean> viewModelNoSecureScreenLiveData = null;
                if (viewModel != null) {
                    // read viewModel.noSecureScreenLiveData
                    viewModelNoSecureScreenLiveData = viewModel.getNoSecureScreenLiveData();
                }
                // Points observer slot 0 at whatever LiveData the current model returns, so after
                // a model swap the new object is watched; its changes arrive in onFieldChange as
                // localFieldId 0.
                updateLiveDataRegistration(0, viewModelNoSecureScreenLiveData);
                // safeUnbox turns a null Boolean into false instead of throwing.
                viewModelNoSecureScreenLiveDataGet = ViewDataBinding.safeUnbox(
                    viewModelNoSecureScreenLiveData != null ? viewModelNoSecureScreenLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData<Boolean> viewModelIpsGrayLiveData = null;
                if (viewModel != null) {
                    // read viewModel.ipsGrayLiveData
                    viewModelIpsGrayLiveData = viewModel.getIpsGrayLiveData();
                }
                updateLiveDataRegistration(1, viewModelIpsGrayLiveData);
                viewModelIpsGrayLiveDataGet = ViewDataBinding.safeUnbox(
                    viewModelIpsGrayLiveData != null ? viewModelIpsGrayLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                MutableLiveData<Boolean> viewModelScreenshotLiveData = null;
                if (viewModel != null) {
                    // read viewModel.screenshotLiveData
                    viewModelScreenshotLiveData = viewModel.getScreenshotLiveData();
                }
                updateLiveDataRegistration(2, viewModelScreenshotLiveData);
                viewModelScreenshotLiveDataGet = ViewDataBinding.safeUnbox(
                    viewModelScreenshotLiveData != null ? viewModelScreenshotLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData<Boolean> viewModelGrayLiveData = null;
                if (viewModel != null) {
                    // read viewModel.grayLiveData
                    viewModelGrayLiveData = viewModel.getGrayLiveData();
                }
                updateLiveDataRegistration(3, viewModelGrayLiveData);
                viewModelGrayLiveDataGet = ViewDataBinding.safeUnbox(
                    viewModelGrayLiveData != null ? viewModelGrayLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchOne, viewModelGrayLiveDataGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a pass that includes 0x20, normally the first. The listeners read
            // mViewModel when they fire, so a later model change needs no re-attachment. Only the
            // inverse listener is passed; the plain checked-change listener is null.
            CompoundButtonBindingAdapter.setListeners(this.switchOne, null, firstSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.switchTwo, null, secondSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.switchThree, null, thirdSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.switchFour, null, fourthSwitchListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchTwo, viewModelIpsGrayLiveDataGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchThree, viewModelNoSecureScreenLiveDataGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchFour, viewModelScreenshotLiveDataGet);
        }
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener firstSwitchListener = new InverseBindingListener() {
        // Fires when switchOne's checked state changes and copies it into grayLiveData of the
        // model held at that moment, doing nothing if the model or LiveData is null. The write
        // reaches onFieldChange through the slot 3 observer and sets bit 0x8. A later pass then
        // sets switchOne from the stored value.
        @Override
        public void onChange() {
            // switchOne.checked -> viewModel.grayLiveData
            boolean getter = switchOne.isChecked();
            DevPanelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelGrayLiveData = viewModel.getGrayLiveData();
                if (viewModelGrayLiveData != null) {
                    // setValue updates the LiveData synchronously; LiveData requires it on the
                    // main thread, where switch callbacks are delivered.
                    viewModelGrayLiveData.setValue(getter);
                }
            }
        }
    };
    public InverseBindingListener secondSwitchListener = new InverseBindingListener() {
        // Same round trip for switchTwo and ipsGrayLiveData, observed in slot 1 with bit 0x2.
        @Override
        public void onChange() {
            // switchTwo.checked -> viewModel.ipsGrayLiveData
            boolean getter = switchTwo.isChecked();
            DevPanelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelIpsGrayLiveData = viewModel.getIpsGrayLiveData();
                if (viewModelIpsGrayLiveData != null) {
                    viewModelIpsGrayLiveData.setValue(getter);
                }
            }
        }
    };
    public InverseBindingListener thirdSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // switchThree.checked -> viewModel.noSecureScreenLiveData
            boolean getter = switchThree.isChecked();
            DevPanelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelNoSecureScreenLiveData = viewModel.getNoSecureScreenLiveData();
                if (viewModelNoSecureScreenLiveData != null) {
                    viewModelNoSecureScreenLiveData.setValue(getter);
                }
            }
        }
    };
    public InverseBindingListener fourthSwitchListener = new InverseBindingListener() {
        // Same for switchFour and screenshotLiveData, slot 2, bit 0x4.
        @Override
        public void onChange() {
            // switchFour.checked -> viewModel.screenshotLiveData
            boolean getter = switchFour.isChecked();
            DevPanelViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelScreenshotLiveData = viewModel.getScreenshotLiveData();
                if (viewModelScreenshotLiveData != null) {
                    viewModelScreenshotLiveData.setValue(getter);
                }
            }
        }
    };
}
