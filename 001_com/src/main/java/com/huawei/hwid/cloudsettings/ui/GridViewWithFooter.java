/*
 * Extends GridView so that extra full-width views can sit in rows of their own around the
 * adapter's items. addHeaderView wraps each view in a HeaderFrameLayout and records it as a
 * HeaderViewInfo in the grid's lists. setAdapter then wraps the caller's adapter in
 * HeaderFooterAdapter, which pads each such view, and the last item row, out to whole rows with
 * invisible filler cells. onMeasure and setNumColumns keep the wrapper's column count and row
 * height in step with the grid. ItemClickDispatcher shifts click positions so listeners see
 * indexes relative to the first wrapped item. Views must be added before a plain adapter is set.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.huawei.hwid.common.util.log.LogX;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GridViewWithFooter extends GridView {
    /**
     * Item view reused as the convertView when the row height is measured; released when the grid
     * is detached.
     */
    public View cachedMeasureView = null;
    /**
     * Cached height of one item row, -1 until getRowHeight measures one; once it is positive it is
     * returned without measuring again.
     */
    public int rowHeight = -1;
    /**
     * These same list objects are handed to HeaderFooterAdapter, so entries added later show up in
     * the wrapper after notifyDataChanged.
     */
    public ArrayList<HeaderViewInfo> headerInfos = new ArrayList<>();
    public ArrayList<HeaderViewInfo> footerInfos = new ArrayList<>();
    /**
     * The caller's listeners; the grid itself gets ItemClickDispatcher, which calls these with
     * shifted positions.
     */
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    public ItemClickDispatcher itemClickHandler;

    /**
     * Wrapper for header and footer views that stretches across the whole grid row instead of
     * filling one column cell.
     */
    private class HeaderFrameLayout extends FrameLayout {
        public HeaderFrameLayout(Context context) {
            super(context);
        }

        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            // The target left edge is the grid's left padding plus this wrapper's own, and the
            // layout is shifted sideways whenever the cell was placed anywhere else.
            int fixedLeft = GridViewWithFooter.this.getPaddingLeft() + getPaddingLeft();
            if (fixedLeft != l) {
                offsetLeftAndRight(fixedLeft - l);
            }
            super.onLayout(changed, l, t, r, b);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the grid's measured width less its horizontal padding, keeping the
            // incoming mode, so the view spans all columns; the height spec passes through
            // unchanged.
            super.onMeasure(MeasureSpec.makeMeasureSpec(((GridViewWithFooter.this.getMeasuredWidth() - GridViewWithFooter.this.getPaddingLeft()) - GridViewWithFooter.this.getPaddingRight()) + 0, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    /**
     * One header or footer row: view is the HeaderFrameLayout wrapper, data is what getItem
     * returns for the row's first cell, and selectable drives isEnabled and areAllItemsEnabled.
     */
    private static class HeaderViewInfo {
        public ViewGroup view;
        public Object data;
        public boolean selectable;

        public HeaderViewInfo() {
            this.view = null;
        }
    }

    /**
     * Positions run in three blocks: numColumns cells per header row, then the wrapped items
     * padded up to whole rows, then numColumns cells per footer row. Only the first cell of a
     * header or footer row holds the real view; the rest are invisible fillers. With 3 columns,
     * one header, five items and one footer, positions 0-2 are the header (0 is real), 3-7 are the
     * items, 8 is a padding cell and 9-11 are the footer (9 is real), so getCount is 12.
     */
    private static class HeaderFooterAdapter implements WrapperListAdapter, Filterable {
        /**
         * Shared empty list used when null is passed, so later size calls need no null checks.
         */
        public static final ArrayList<HeaderViewInfo> EMPTY_LIST = new ArrayList<>();
        /**
         * Fires when the column count changes or a view is added; observers are also registered on
         * the wrapped adapter.
         */
        public final DataSetObservable dataSetObservable = new DataSetObservable();
        public int numColumns = 1;
        public int rowHeight = -1;
        public boolean headersEnabled = true;
        public boolean footersEnabled = false;
        public final ListAdapter wrappedAdapter;
        public final boolean wrappedIsFilterable;
        public ArrayList<HeaderViewInfo> headerInfos;
        public ArrayList<HeaderViewInfo> footerInfos;
        public boolean allItemsEnabled;

        public HeaderFooterAdapter(ArrayList<HeaderViewInfo> headerInfos, ArrayList<HeaderViewInfo> footerInfos, ListAdapter adapter) {
            boolean z = true;
            this.wrappedAdapter = adapter;
            this.wrappedIsFilterable = adapter instanceof Filterable;
            if (headerInfos == null) {
                this.headerInfos = EMPTY_LIST;
            } else {
                this.headerInfos = headerInfos;
            }
            if (footerInfos == null) {
                this.footerInfos = EMPTY_LIST;
            } else {
                this.footerInfos = footerInfos;
            }
            // This is computed once here, so a non-selectable view added to the shared lists later
            // does not change it.
            if (!allSelectable(this.headerInfos) || !allSelectable(this.footerInfos)) {
                z = false;
            }
            this.allItemsEnabled = z;
        }

        public void setNumColumns2(int numColumns) {
            // Values below 1 are ignored, which keeps the divisions and modulo by numColumns away
            // from zero; an unchanged value sends no notification.
            if (numColumns < 1) {
                return;
            }
            if (this.numColumns != numColumns) {
                this.numColumns = numColumns;
                notifyDataChanged();
            }
        }

        public final boolean allSelectable(ArrayList<HeaderViewInfo> infos) {
            if (infos != null) {
                for (HeaderViewInfo info : infos) {
                    if (!info.selectable) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // With no wrapped adapter, every item counts as enabled.
            return this.wrappedAdapter == null || (this.allItemsEnabled && this.wrappedAdapter.areAllItemsEnabled());
        }

        public void setRowHeight(int rowHeight) {
            this.rowHeight = rowHeight;
        }

        public int getHeaderCount() {
            return this.headerInfos.size();
        }

        public int getFooterCount() {
            return this.footerInfos.size();
        }

        public void notifyDataChanged() {
            this.dataSetObservable.notifyChanged();
        }

        @Override
        public int getCount() {
            if (this.wrappedAdapter != null) {
                // The wrapped part adds getPaddedWrappedCount rather than the raw count, so
                // padding cells are included.
                return ((getFooterCount() + getHeaderCount()) * this.numColumns) + getPaddedWrappedCount();
            }
            return (getFooterCount() + getHeaderCount()) * this.numColumns;
        }

        @Override
        public boolean isEnabled(int position) {
            int total = getHeaderCount() * this.numColumns;
            if (position < total) {
                // Filler cells in header rows are never enabled; only a row's first cell follows
                // its selectable flag.
                return position % this.numColumns == 0 && ((HeaderViewInfo) this.headerInfos.get(position / this.numColumns)).selectable;
            } else {
                position -= total;
                total = 0;
                if (this.wrappedAdapter != null) {
                    total = getPaddedWrappedCount();
                    if (position < total) {
                        // Padding cells past the wrapped adapter's count are disabled.
                        return position < this.wrappedAdapter.getCount() && this.wrappedAdapter.isEnabled(position);
                    }
                }
                position -= total;
                return position % this.numColumns == 0 && ((HeaderViewInfo) this.footerInfos.get(position / this.numColumns)).selectable;
            }
        }

        @Override
        public Object getItem(int position) {
            int total = getHeaderCount() * this.numColumns;
            if (position < total) {
                if (position % this.numColumns == 0) {
                    return ((HeaderViewInfo) this.headerInfos.get(position / this.numColumns)).data;
                }
                return null;
            }
            position -= total;
            total = 0;
            if (this.wrappedAdapter != null) {
                total = getPaddedWrappedCount();
                if (position < total) {
                    if (position < this.wrappedAdapter.getCount()) {
                        return this.wrappedAdapter.getItem(position);
                    }
                    return null;
                }
            }
            position -= total;
            if (position % this.numColumns == 0) {
                return ((HeaderViewInfo) this.footerInfos.get(position / this.numColumns)).data;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int headerCount = getHeaderCount() * this.numColumns;
            // Header cells, padding cells and footer cells all report -1; wrapped items keep their
            // own ids at the shifted index.
            if (this.wrappedAdapter == null || position < headerCount || position - headerCount >= this.wrappedAdapter.getCount()) {
                return -1;
            }
            return this.wrappedAdapter.getItemId(position - headerCount);
        }

        @Override
        public boolean hasStableIds() {
            return this.wrappedAdapter != null && this.wrappedAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCount = getHeaderCount() * this.numColumns;
            int adjPosition;
            int footerCount;
            View view;
            if (position < headerCount) {
                // In a header row the first cell returns the wrapper view itself.
                view = ((HeaderViewInfo) this.headerInfos.get(position / this.numColumns)).view;
                if (position % this.numColumns == 0) {
                    return view;
                }
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                // 4 is View.INVISIBLE; the filler takes the header's current height so that the
                // row lines up.
                convertView.setVisibility(4);
                convertView.setMinimumHeight(view.getHeight());
                return convertView;
            }
            adjPosition = position - headerCount;
            footerCount = 0;
            if (this.wrappedAdapter != null) {
                footerCount = getPaddedWrappedCount();
                if (adjPosition < footerCount) {
                    if (adjPosition < this.wrappedAdapter.getCount()) {
                        return this.wrappedAdapter.getView(adjPosition, convertView, parent);
                    }
                    // Empty cell that pads the last row of the wrapped adapter
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }
                    convertView.setVisibility(4);
                    // Padding cells take the measured item row height so that the last item row
                    // keeps its height.
                    convertView.setMinimumHeight(this.rowHeight);
                    return convertView;
                }
            }
            // footerCount is reused from here on as the index into the footer block.
            footerCount = adjPosition - footerCount;
            if (footerCount >= getCount()) {
                throw new ArrayIndexOutOfBoundsException(position);
            }
            view = ((HeaderViewInfo) this.footerInfos.get(footerCount / this.numColumns)).view;
            // Testing position itself works because the header block and the padded item block are
            // whole multiples of numColumns, so its column equals the footer-relative column.
            if (position % this.numColumns == 0) {
                return view;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            convertView.setVisibility(4);
            convertView.setMinimumHeight(view.getHeight());
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            int headerCount = getHeaderCount() * this.numColumns;
            int paddedCount = 0;
            // Wrapped item types occupy 0 to adapterCount; the extra types for filler cells are
            // numbered above that range.
            int adapterCount = this.wrappedAdapter == null ? 0 : this.wrappedAdapter.getViewTypeCount() - 1;
            int adjPosition = position - headerCount;
            // -2 is AdapterView's header-or-footer type, which the grid does not recycle; the real
            // header and footer views keep it.
            int viewType = -2;
            if (this.headersEnabled && position < headerCount) {
                if (position == 0 && this.footersEnabled) {
                    viewType = this.headerInfos.size() + adapterCount + this.footerInfos.size() + 1 + 1;
                }
                if (position % this.numColumns != 0) {
                    // Each header row's fillers get a type of their own, adapterCount plus the row
                    // number plus one, so they are recycled only with fillers from the same row.
                    viewType = adapterCount + (position / this.numColumns + 1);
                }
            }
            if (this.wrappedAdapter != null) {
                paddedCount = getPaddedWrappedCount();
                if (adjPosition >= 0 && adjPosition < paddedCount) {
                    if (adjPosition < this.wrappedAdapter.getCount()) {
                        viewType = this.wrappedAdapter.getItemViewType(adjPosition);
                    } else if (this.headersEnabled) {
                        // All padding cells share one type, just above the header filler types.
                        viewType = this.headerInfos.size() + adapterCount + 1;
                    }
                }
            }
            // Example with one wrapped type, one header, one footer and 3 columns: header fillers
            // get 1, padding cells get 2 and footer fillers get 3, which matches a
            // getViewTypeCount of 4.
            return getFooterViewType(viewType, adjPosition, paddedCount, adapterCount);
        }

        // Filler cells in the footer rows get their own view type
        public final int getFooterViewType(int viewType, int adjPosition, int paddedCount, int adapterCount) {
            if (this.headersEnabled) {
                int footerPosition = adjPosition - paddedCount;
                // footerPosition is negative for header and item positions, so only footer filler
                // cells are retyped here.
                if (footerPosition >= 0 && footerPosition < getCount() && footerPosition % this.numColumns != 0) {
                    viewType = adapterCount + this.headerInfos.size() + 1 + (footerPosition / this.numColumns + 1);
                }
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            int totalTypeCount;
            if (this.wrappedAdapter == null) {
                totalTypeCount = 1;
            } else {
                totalTypeCount = this.wrappedAdapter.getViewTypeCount();
            }
            if (this.headersEnabled) {
                // Adds one type per header row, one for padding cells and one per footer row;
                // footersEnabled adds the extra type that getItemViewType uses for position 0.
                totalTypeCount += this.headerInfos.size() + 1 + this.footerInfos.size();
                if (this.footersEnabled) {
                    return totalTypeCount + 1;
                }
            }
            return totalTypeCount;
        }

        @Override
        public boolean isEmpty() {
            // Headers and footers do not count, so the grid reports empty whenever the wrapped
            // adapter has no items.
            return this.wrappedAdapter == null || this.wrappedAdapter.isEmpty();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The observer goes on both sources, so column changes from this wrapper and data
            // changes in the wrapped adapter both reach the grid.
            this.dataSetObservable.registerObserver(observer);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            this.dataSetObservable.unregisterObserver(observer);
            if (this.wrappedAdapter != null) {
                this.wrappedAdapter.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public Filter getFilter() {
            if (this.wrappedIsFilterable) {
                return ((Filterable) this.wrappedAdapter).getFilter();
            }
            return null;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return this.wrappedAdapter;
        }

        // Wrapped item count rounded up to whole rows
        public final int getPaddedWrappedCount() {
            // Example: 5 items in 3 columns gives ceil(5/3) = 2 rows, so 6; 0 items gives 0.
            // Callers check wrappedAdapter for null before calling this.
            return (int) (Math.ceil((double) ((((float) this.wrappedAdapter.getCount()) * 1.0f) / ((float) this.numColumns))) * this.numColumns);
        }
    }

    /**
     * Installed as the grid's real listener; it forwards to the caller's listeners after removing
     * the header cells from the position.
     */
    private class ItemClickDispatcher implements OnItemClickListener, OnItemLongClickListener {
        public ItemClickDispatcher() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogX.i("GridViewWithFooter", "onItemClick", true);
            if (onItemClickListener == null) {
                LogX.e("GridViewWithFooter", "onItemClick mHwIDOnItemClickListener == null", true);
                return;
            }
            // Positions in header rows become negative and are dropped; with one header row in 3
            // columns, grid position 3 arrives as 0. Footer cells still pass through, with
            // positions past the wrapped count.
            position -= getHwIDHeaderViewCount() * getNumColumnsCompatible();
            if (position >= 0) {
                onItemClickListener.onItemClick(parent, view, position, id);
            }
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            LogX.i("GridViewWithFooter", "onItemLongClick", true);
            if (onItemLongClickListener == null) {
                LogX.e("GridViewWithFooter", "onItemLongClick mHwIDOnItemLongClickListener == null", true);
            } else {
                position -= getHwIDHeaderViewCount() * getNumColumnsCompatible();
                if (position >= 0) {
                    onItemLongClickListener.onItemLongClick(parent, view, position, id);
                }
            }
            // Returns true even when no listener is set or the position is dropped, so the long
            // press is always consumed.
            return true;
        }
    }

    public GridViewWithFooter(Context context) {
        super(context);
        init();
    }

    public GridViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridViewWithFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
    }

    private int getHwIDHeaderViewCount() {
        return this.headerInfos.size();
    }

    @TargetApi(11)
    private int getNumColumnsCompatible() {
        // GridView.getNumColumns needs API 11, hence the annotation.
        return super.getNumColumns();
    }

    /**
     * Measures the first wrapped item, at grid position headers times columns, at exactly the
     * column width and with an unspecified height, then caches that height. Returns -1 when there
     * is no adapter or no items beyond the header and footer cells; nothing is cached then, so the
     * next call tries again.
     */
    public int getRowHeight() {
        if (this.rowHeight > 0) {
            return this.rowHeight;
        }
        ListAdapter adapter = getAdapter();
        int numColumns = getNumColumnsCompatible();
        if (adapter != null && adapter.getCount() > (this.headerInfos.size() + this.footerInfos.size()) * numColumns) {
            int columnWidth = getColumnWidthCompatible();
            View child = getAdapter().getView(this.headerInfos.size() * numColumns, this.cachedMeasureView, this);
            LayoutParams p = (LayoutParams) child.getLayoutParams();
            if (p == null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and 0 is the view type.
                p = new LayoutParams(-1, -2, 0);
                child.setLayoutParams(p);
            }
            // 1073741824 is MeasureSpec.EXACTLY; the height spec is UNSPECIFIED, so the item
            // reports its natural height.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, 1073741824), 0, p.width), getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, 0), 0, p.height));
            this.cachedMeasureView = child;
            this.rowHeight = this.cachedMeasureView.getMeasuredHeight();
            return this.rowHeight;
        }
        return -1;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the measuring view is dropped; rowHeight keeps its cached value.
        this.cachedMeasureView = null;
    }

    @TargetApi(16)
    private int getColumnWidthCompatible() {
        if (Build.VERSION.SDK_INT >= 16) {
            return super.getColumnWidth();
        }
        // Older platforms have no getter, so read the private GridView field
        int columnWidth = 0;
        try {
            Field columnWidthField = GridView.class.getDeclaredField("mColumnWidth");
            columnWidthField.setAccessible(true);
            columnWidth = columnWidthField.getInt(this);
        } catch (NoSuchFieldException e) {
            // Either reflection failure surfaces as a NullPointerException carrying the
            // exception's class name.
            throw new NullPointerException("NoSuchFieldException " + e.getClass().getSimpleName());
        } catch (IllegalAccessException e2) {
            throw new NullPointerException("IllegalAccessException " + e2.getClass().getSimpleName());
        }
        return columnWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This runs after GridView has resolved its columns, so the wrapper gets the real column
        // count and padding cells get the current row height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderFooterAdapter)) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            headerFooterAdapter.setNumColumns2(getNumColumnsCompatible());
            headerFooterAdapter.setRowHeight(getRowHeight());
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderFooterAdapter)) {
            ((HeaderFooterAdapter) adapter).setNumColumns2(numColumns);
        }
    }

    private ItemClickDispatcher getItemClickHandler() {
        // A single dispatcher is created lazily and shared by item clicks and long clicks.
        if (this.itemClickHandler == null) {
            this.itemClickHandler = new ItemClickDispatcher();
        }
        return this.itemClickHandler;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // The grid's real listener is always the dispatcher, even when listener is null; the
        // dispatcher then logs the click and ignores it.
        super.setOnItemClickListener(getItemClickHandler());
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
        super.setOnItemLongClickListener(getItemClickHandler());
    }

    public void addHeaderView(View view) {
        addHeaderViewInternal(view, null, true);
    }

    public final void addHeaderViewInternal(View view, Object data, boolean isSelectable) {
        ListAdapter adapter = getAdapter();
        // A plain adapter that is already set cannot be wrapped afterwards, because wrapping
        // happens only in setAdapter.
        if (adapter != null && !(adapter instanceof HeaderFooterAdapter)) {
            throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
        }
        // The info goes into footerInfos, so views added this way land in rows after the wrapped
        // items.
        this.footerInfos.add(buildViewInfo(view, data, isSelectable));
        // Because the list is shared, notifying the existing wrapper is enough for it to show the
        // new row.
        if (adapter != null) {
            ((HeaderFooterAdapter) adapter).notifyDataChanged();
        }
    }

    public final HeaderViewInfo buildViewInfo(View view, Object data, boolean isSelectable) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        HeaderViewInfo hvi = new HeaderViewInfo();
        FrameLayout contentWrapper = new HeaderFrameLayout(getContext());
        // When the view has layout params, its width and height are copied into FrameLayout params
        // for the view and grid params for the wrapper; otherwise both keep their defaults and an
        // error is logged.
        if (lp != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(lp.width, lp.height));
            contentWrapper.setLayoutParams(new LayoutParams(lp.width, lp.height));
        } else {
            LogX.e("GridViewWithFooter", "buildViewInfo layoutParams == null", true);
        }
        contentWrapper.addView(view);
        hvi.view = contentWrapper;
        hvi.data = data;
        hvi.selectable = isSelectable;
        return hvi;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Wrapping happens only when some header or footer view exists; otherwise the adapter goes
        // to GridView unchanged.
        if (this.headerInfos.size() > 0 || this.footerInfos.size() > 0) {
            ListAdapter hfAdapter = new HeaderFooterAdapter(this.headerInfos, this.footerInfos, adapter);
            int numColumns = getNumColumnsCompatible();
            // Column counts of 1 or less keep the wrapper's default of 1.
            if (numColumns > 1) {
                ((HeaderFooterAdapter) hfAdapter).setNumColumns2(numColumns);
            }
            ((HeaderFooterAdapter) hfAdapter).setRowHeight(getRowHeight());
            adapter = hfAdapter;
        }
        super.setAdapter(adapter);
    }

    /**
     * Any clipChildren value passed in is ignored.
     */
    @Override
    public void setClipChildren(boolean clipChildren) {
    }
}
