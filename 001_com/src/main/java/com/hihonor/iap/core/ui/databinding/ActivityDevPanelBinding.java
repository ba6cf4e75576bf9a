/*
 * Abstract binding for the developer panel screen, holding the layout's views as final fields plus
 * the bound DevPanelViewModel. The subclass locates the views and passes them to the constructor.
 * Of these views, only the four switches are tied to model data, and that tie runs in both
 * directions.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.iap.core.ui.viewmodel.DevPanelViewModel;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ActivityDevPanelBinding extends ViewDataBinding {
    @NonNull
    public final HwButton btnOk;

    @NonNull
    public final NestedScrollView devPanelItem;

    @NonNull
    public final HwRecyclerView rvIapEnv;

    @NonNull
    public final HwRecyclerView rvIpsEnv;

    @NonNull
    public final HwSwitch switchOne;

    @NonNull
    public final HwSwitch switchTwo;

    @NonNull
    public final HwSwitch switchThree;

    @NonNull
    public final HwSwitch switchFour;

    @NonNull
    public final HwToolbar toolbar;

    @NonNull
    public final HwTextView tvDesc;

    @NonNull
    public final HwColumnLinearLayout viewBtnokGroup;

    @Bindable
    public DevPanelViewModel mViewModel;

    public ActivityDevPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, HwButton btnOk,
        NestedScrollView devPanelItem, HwRecyclerView rvIapEnv, HwRecyclerView rvIpsEnv, HwSwitch switchOne,
        HwSwitch switchTwo, HwSwitch switchThree, HwSwitch switchFour, HwToolbar toolbar,
        HwTextView tvDesc, HwColumnLinearLayout viewBtnokGroup) {
        // The local field count tells the base class how many observable slots the subclass may
        // register; the implementation passes 4, one per LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.devPanelItem = devPanelItem;
        this.rvIapEnv = rvIapEnv;
        this.rvIpsEnv = rvIpsEnv;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.toolbar = toolbar;
        this.tvDesc = tvDesc;
        this.viewBtnokGroup = viewBtnokGroup;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; a null model is
     * accepted and leaves every switch unchecked.
     */
    public abstract void setViewModel(@Nullable DevPanelViewModel viewModel);
}
