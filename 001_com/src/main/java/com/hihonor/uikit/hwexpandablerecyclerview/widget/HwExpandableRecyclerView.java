package com.hihonor.uikit.hwexpandablerecyclerview.widget;

import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwexpandablerecyclerview.R;
import com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;

import java.util.ArrayList;
import java.util.List;

/**
 * Default HwExpandableRecyclerView is the top view controlling the extension subentries with subentries.
 * Simultaneous multiple expansions and gradual expansions can be displayed or hidden.
 * A HwExpandableRecyclerView is a group of views displayed in a rolling list.
 * The views of these list items are obtained from the adapter for adding items to the HwExpandableAdapter list.
 */
public class HwExpandableRecyclerView extends HwRecyclerView {
    private static final String TAG = "HwExpandableRecyclerView";

    private static final int WIDGET_TYPE = 9;

    private final LinearLayoutManager layoutManager;

    private HwExpandableAdapter expandableAdapter = null;

    private OnGroupStateChangeListener groupStateChangeListener;

    /**
     * Constructor
     *
     * @param context , context
     */
    public HwExpandableRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    /**
    * Constructor
    *
    * @param context , context
    * @param attrs , attrs
    */
    public HwExpandableRecyclerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
    * Constructor
    *
    * @param context , context
    * @param attrs , attrs
    * @param defStyleAttr , defStyleAttr
    */
    public HwExpandableRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // The theme is wrapped in before super runs, so getContext() below and all attribute
        // lookups use the wrapped context.
        super(wrapContext(context, defStyleAttr), attrs, defStyleAttr);
        this.layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(layoutManager);
        HnCardDefaultItemAnimator animator = new HnCardDefaultItemAnimator(this, context);
        animator.setCardAnimExpandType();
        setItemAnimator(animator);
        // Called once for each value of the first argument, so both are passed false for the
        // second.
        setExtendedMultiChoiceEnabled(false, false);
        setExtendedMultiChoiceEnabled(true, false);
    }

    /**
    * Obtain an HwExpandableRecyclerView instance.
    *
    * @param context , context
    * @return HwExpandableRecyclerView instance
    */
    public static @Nullable HwExpandableRecyclerView instantiate(@NonNull Context context) {
        // The result may be a device-specific class; anything that is not an
        // HwExpandableRecyclerView gives null.
        int type = HwWidgetInstantiator.getCurrentType(context, WIDGET_TYPE, 1);
        Object ins = HwWidgetInstantiator
                .instantiate(context,
                        HwWidgetInstantiator.getDeviceClassName(context, HwExpandableRecyclerView.class, type),
                        HwExpandableRecyclerView.class);
        if (ins instanceof HwExpandableRecyclerView) {
            return (HwExpandableRecyclerView)ins;
        }
        return null;
    }

    private static Context wrapContext(Context context, int defStyle) {
        return HwWidgetCompat.wrapContext(
                context, defStyle, R.style.Theme_Magic_HwExpandableRecyclerView);
    }

    /**
    * Stores the listener of the expanded and contracted list of views.
    *
    * @param listener , listener of the ListItem, which is expanded and contracted.
    */
    public void setOnGroupStateChangeListener(OnGroupStateChangeListener listener) {
        this.groupStateChangeListener = listener;
    }

    /**
    * collapseGroup
    *
    * @param groupPosition , This parameter specifies the location of the menu list item.
    */
    public void collapseGroup(int groupPosition) {
        // Without an expandable adapter, collapsing does nothing and the listener is not called.
        if (expandableAdapter == null) {
            return;
        }
        // The listener is notified only when the adapter reports that the collapse finished.
        if (expandableAdapter.isFinishedCollapseGroup(groupPosition)) {
            if (groupStateChangeListener != null) {
                groupStateChangeListener.onGroupCollapsed(groupPosition);
            }
        }
    }

    /**
    * expandedGroup
    *
    * @param groupPosition , This parameter specifies the location of the menu list item.
    */
    public void expandedGroup(int groupPosition) {
        // Without an expandable adapter, expanding does nothing and the listener is not called.
        if (expandableAdapter == null) {
            return;
        }
        // The listener is notified only when the adapter reports that the expansion finished.
        if (expandableAdapter.isFinishedExpandedGroup(groupPosition)) {
            if (groupStateChangeListener != null) {
                groupStateChangeListener.onGroupExpanded(groupPosition);
            }
        }
    }

    /**
     * onGroupClicked
     *
     * @param groupPosition This parameter specifies the location of the menu list item.
     */
    public void onGroupClicked(final int groupPosition) {
        if (expandableAdapter == null) {
            return;
        }

        // Toggles from the adapter's current state: an expanded group collapses and a collapsed
        // group expands.
        boolean expanded = expandableAdapter.isExpanded(groupPosition);
        if (expanded) {
            collapseGroup(groupPosition);
        } else {
            expandedGroup(groupPosition);
        }
    }

    /**
    * Obtains the HwExpandableAdapter .
    *
    * @return HwExpandableAdapter , Data adapters.
    */
    public HwExpandableAdapter getExpandableAdapter() {
        return expandableAdapter;
    }

    @Override
    public String getHonorWidgetName() {
        return HwExpandableRecyclerView.class.getName();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Only an HwExpandableAdapter is kept for group handling. Every adapter, of any type,
        // still goes to super.
        if (adapter instanceof HwExpandableAdapter) {
            this.expandableAdapter = (HwExpandableAdapter) adapter;
        }
        super.setAdapter(adapter);
    }

    /**
    * Called when the restored instance is available. The saved instance is passed
    *
    * @param state , indicates the saved instance to restore.
    */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // security check :state is a legal HwExpandableRecyclerView.ExpandableSavedState object
        if (!(state instanceof ExpandableSavedState)) {
            // States of any other type carry no group list and go straight to super.
            super.onRestoreInstanceState(state);
            return;
        }
        ExpandableSavedState expandableSavedState = (ExpandableSavedState) state;
        super.onRestoreInstanceState(expandableSavedState.getSuperState());
        // Expanded groups are restored only if the adapter was set before the state arrives.
        // Otherwise they are dropped.
        if ((expandableAdapter != null) && (expandableSavedState.getGroups() != null)) {
            expandableAdapter.restoreExpandedGroups(expandableSavedState.getGroups());
        }
    }

    /**
    * Obtains the saved instance.
    *
    * @return Parcelable, indicates the saved instance to returned.
    */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Stays null without an adapter. After a parcel round trip a null list comes back as an
        // empty list, since readGroups always starts from a new ArrayList.
        List<HwExpandableAdapter.InventoryGroup> inventoryGroups = null;
        if (expandableAdapter != null) {
            inventoryGroups = expandableAdapter.getExpandedGroups();
        }
        return new ExpandableSavedState(parcelable, inventoryGroups);
    }

    @Override
    public boolean performItemClick(@NonNull View view, int position, long id) {
        // Always reports the click as not handled. Group toggling goes through onGroupClicked from
        // the header view holders instead.
        return false;
    }

    /**
    * Save the parcelable object of the list group state
    */
    public static class ExpandableSavedState extends BaseSavedState {
        /**
         * Holds the super state plus the list of expanded groups from the adapter.
         */
        @NonNull
        public static final Creator<ExpandableSavedState> CREATOR = new Creator<ExpandableSavedState>() {

            @Override
            public ExpandableSavedState createFromParcel(@NonNull Parcel in) {
                // The constructor that takes a ClassLoader exists only from API 24. Older releases
                // use the Parcel-only form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new ExpandableSavedState(in, ExpandableSavedState.class.getClassLoader());
                } else {
                    return new ExpandableSavedState(in);
                }
            }

            @Override
            public ExpandableSavedState[] newArray(int size) {
                return new ExpandableSavedState[size];
            }
        };

        private List<HwExpandableAdapter.InventoryGroup> groups;

        private ExpandableSavedState(Parcelable parcelable, List<HwExpandableAdapter.InventoryGroup> inventoryGroups) {
            super(parcelable);
            this.groups = inventoryGroups;
        }

        private ExpandableSavedState(@NonNull Parcel in) {
            super(in);
            readGroups(in);
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        private ExpandableSavedState(@NonNull Parcel in, ClassLoader loader) {
            super(in, loader);
            readGroups(in);
        }

        /**
         * Returns a raw List. It may be null only when the state was built directly from an
         * adapter-less save.
         */
        public List getGroups() {
            return groups;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            if (out != null) {
                super.writeToParcel(out, flags);
                // The group list is written after the super state. readGroups must read in the
                // same order.
                out.writeList(groups);
            }
        }

        private void readGroups(@NonNull Parcel in) {
            groups = new ArrayList<>();
            // Uses the adapter's class loader so the InventoryGroup entries can be unparcelled.
            in.readList(groups, HwExpandableAdapter.class.getClassLoader());
        }
    }

    /**
    * collapsed and expanded notification
    */
    public interface OnGroupStateChangeListener {
        void onGroupExpanded(int groupPosition);

        void onGroupCollapsed(int groupPosition);
    }
}
