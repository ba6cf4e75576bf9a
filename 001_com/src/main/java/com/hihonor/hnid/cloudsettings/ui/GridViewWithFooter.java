/*
 * Extends GridView so whole-row fixed views can sit with the adapter's cells. The fixed views,
 * each wrapped in a HeaderContainer, are kept in headerInfos and footerInfos. When either list is
 * non-empty, setAdapter wraps the caller's adapter in HeaderFooterAdapter, which shares the lists
 * by reference, so views added later appear after notifyDataChanged. Each fixed row puts its
 * container in the first cell and invisible placeholders in the rest, and the wrapped items are
 * padded with invisible cells to a full row. onMeasure and setNumColumns keep the adapter's column
 * count and row height in step with the grid. ItemClickHandler shifts clicked positions past the
 * header rows before calling the caller's listeners.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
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

import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class GridViewWithFooter extends GridView {
    /**
     * Adapter cell view last measured by getRowHeight. It is handed back as the convert view on
     * the next measurement and dropped on detach.
     */
    public View cachedMeasureView;
    /**
     * Measured height of one adapter row. It is -1 until getRowHeight succeeds; once positive it
     * is returned without remeasuring.
     */
    public int cachedRowHeight;
    public ArrayList<FixedViewInfo> footerInfos;
    public ArrayList<FixedViewInfo> headerInfos;
    /**
     * Created lazily by getItemClickHandler and registered with the base class in place of the
     * caller's listeners, which are kept in the next two fields.
     */
    public ItemClickHandler itemClickHandler;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;

    /**
     * Single listener registered for both click and long click. It subtracts the cells of the
     * header rows from the position, so the caller sees positions counted from the first cell
     * after them, and it drops clicks that land in a header row. With 2 header rows and 3 columns,
     * grid position 7 reaches the caller as 1, while position 4 becomes -2 and is ignored.
     */
    @NBSInstrumented
    public class ItemClickHandler implements OnItemClickListener, OnItemLongClickListener {
        public ItemClickHandler() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            NBSActionInstrumentation.onItemClickEnter(view, position);
            LogX.i("GridViewWithFooter", "onItemClick", true);
            if (GridViewWithFooter.this.onItemClickListener != null) {
                position -= GridViewWithFooter.this.getHnIDHeaderViewCount() * GridViewWithFooter.this.getNumColumnsCompatible();
                if (position >= 0) {
                    GridViewWithFooter.this.onItemClickListener.onItemClick(adapterView, view, position, id);
                }
            } else {
                LogX.e("GridViewWithFooter", "onItemClick mHnIDOnItemClickListener == null", true);
            }
            NBSActionInstrumentation.onItemClickExit();
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            LogX.i("GridViewWithFooter", "onItemLongClick", true);
            if (GridViewWithFooter.this.onItemLongClickListener != null) {
                position -= GridViewWithFooter.this.getHnIDHeaderViewCount() * GridViewWithFooter.this.getNumColumnsCompatible();
                if (position >= 0) {
                    GridViewWithFooter.this.onItemLongClickListener.onItemLongClick(adapterView, view, position, id);
                }
            } else {
                LogX.e("GridViewWithFooter", "onItemLongClick mHnIDOnItemLongClickListener == null", true);
            }
            // The long click is reported as handled even when no listener is set or the position
            // falls in a header row.
            return true;
        }
    }

    /**
     * Wraps a fixed view and keeps it aligned with the grid's padding, spanning the full row width.
     */
    public class HeaderContainer extends FrameLayout {
        public HeaderContainer(Context context) {
            super(context);
        }

        @Override
        public void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // The grid lays this container out in its first column cell. It is shifted so its left
            // edge sits at the grid's left padding plus its own, matching a row that spans every
            // column.
            int expectedLeft = GridViewWithFooter.this.getPaddingLeft() + getPaddingLeft();
            if (expectedLeft != left) {
                offsetLeftAndRight(expectedLeft - left);
            }
            super.onLayout(changed, left, top, right, bottom);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is the grid's measured width minus its horizontal padding, so the fixed view
            // spans all columns rather than one. The incoming mode is kept and the height spec
            // passes through unchanged.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(GridViewWithFooter.this.getMeasuredWidth()
                    - GridViewWithFooter.this.getPaddingLeft() - GridViewWithFooter.this.getPaddingRight(),
                    View.MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
        }
    }

    /**
     * Adapter that places fixed views before and after the wrapped adapter's items, each fixed view
     * taking a whole row and the wrapped items padded up to a full row.
     */
    public static class HeaderFooterAdapter implements WrapperListAdapter, Filterable {
        /**
         * Shared empty list used when null is passed for either fixed-view list, so the other
         * methods can read both lists without null checks.
         */
        public static final ArrayList<FixedViewInfo> EMPTY_INFO_LIST = new ArrayList<>();
        /**
         * Notified by notifyDataChanged when the column count changes or a fixed view is added.
         * Observers registered here are also attached to the wrapped adapter.
         */
        public final DataSetObservable dataSetObservable = new DataSetObservable();
        /**
         * Cells per row. It starts at 1 and setColumnCount only accepts values of 1 or more, so
         * divisions and remainders by it never see zero.
         */
        public int columnCount;
        /**
         * Minimum height given to filler cells after the last wrapped item; -1 until setRowHeight
         * is called.
         */
        public int rowHeight;
        /**
         * When set, placeholder cells get their own view types, so the grid recycles them apart
         * from real items.
         */
        public boolean usePlaceholderViewTypes;
        public boolean useFirstHeaderViewType;
        public final ListAdapter adapter;
        public final boolean isFilterable;
        public ArrayList<FixedViewInfo> headerInfos;
        public ArrayList<FixedViewInfo> footerInfos;
        public boolean allFixedViewsSelectable;

        public HeaderFooterAdapter(ArrayList<FixedViewInfo> headerInfos, ArrayList<FixedViewInfo> footerInfos,
                ListAdapter adapter) {
            columnCount = 1;
            rowHeight = -1;
            usePlaceholderViewTypes = true;
            useFirstHeaderViewType = false;
            this.adapter = adapter;
            isFilterable = adapter instanceof Filterable;
            if (headerInfos == null) {
                this.headerInfos = EMPTY_INFO_LIST;
            } else {
                this.headerInfos = headerInfos;
            }
            if (footerInfos == null) {
                this.footerInfos = EMPTY_INFO_LIST;
            } else {
                this.footerInfos = footerInfos;
            }
            // Computed once here, from the fixed views present when the adapter is built.
            allFixedViewsSelectable = areAllSelectable(this.headerInfos) && areAllSelectable(this.footerInfos);
        }

        public final boolean areAllSelectable(ArrayList<FixedViewInfo> infos) {
            if (infos != null) {
                for (FixedViewInfo info : infos) {
                    if (!FixedViewInfo.isSelectable(info)) {
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // With no wrapped adapter this reports true. Otherwise every fixed view must be
            // selectable and the wrapped adapter must report all items enabled.
            return adapter == null || allFixedViewsSelectable && adapter.areAllItemsEnabled();
        }

        /** Number of cells used by the wrapped adapter, rounded up to full rows. */
        public final int getAdapterCellCount() {
            // Rounds the wrapped item count up to whole rows: 7 items in 3 columns gives ceil(7 /
            // 3) = 3 rows, or 9 cells, the last 2 being filler. It needs a non-null wrapped
            // adapter, and its callers check for that first.
            return (int) (Math.ceil(adapter.getCount() * 1.0F / columnCount) * columnCount);
        }

        public int getFooterCount() {
            return footerInfos.size();
        }

        public int getHeaderCount() {
            return headerInfos.size();
        }

        /**
         * Gives each footer placeholder cell, one not in its row's first column, a type numbered
         * after the header placeholder types and the filler type, one type per footer row. With
         * typeOffset 0, 2 headers, 3 columns and footerPosition 4, the cell is column 1 of footer
         * row 1, so its type is 0 + 2 + 1 + 2 = 5. Positions before the footers give a negative
         * footerPosition and keep the type passed in.
         */
        public final int resolveFooterViewType(int viewType, int adapterPosition, int adapterCells, int typeOffset) {
            if (usePlaceholderViewTypes) {
                int footerPosition = adapterPosition - adapterCells;
                if (footerPosition >= 0 && footerPosition < getCount() && footerPosition % columnCount != 0) {
                    viewType = typeOffset + headerInfos.size() + 1 + (footerPosition / columnCount + 1);
                }
            }
            return viewType;
        }

        public void notifyDataChanged() {
            dataSetObservable.notifyChanged();
        }

        public void setColumnCount(int columnCount) {
            // Values below 1, such as the grid's auto-fit constant, are ignored; the resolved
            // count arrives later from onMeasure.
            if (columnCount < 1) {
                return;
            }
            // Observers are notified only when the count actually changes, so the calls made on
            // every onMeasure stay silent otherwise.
            if (this.columnCount != columnCount) {
                this.columnCount = columnCount;
                notifyDataChanged();
            }
        }

        @Override
        public int getCount() {
            if (adapter != null) {
                // Every fixed view takes a full row: with 1 header, 1 footer, 3 columns and 7
                // wrapped items, the count is (1 + 1) * 3 + 9 = 15.
                return (getFooterCount() + getHeaderCount()) * columnCount + getAdapterCellCount();
            }
            return (getFooterCount() + getHeaderCount()) * columnCount;
        }

        @Override
        public Filter getFilter() {
            if (isFilterable) {
                return ((Filterable) adapter).getFilter();
            }
            return null;
        }

        @Override
        public Object getItem(int position) {
            // Positions run through header rows, then the wrapped items padded to full rows, then
            // footer rows. Only a fixed row's first cell carries its data; placeholder and filler
            // cells return null.
            int headerCells = getHeaderCount() * columnCount;
            if (position < headerCells) {
                if (position % columnCount == 0) {
                    return FixedViewInfo.getData(headerInfos.get(position / columnCount));
                }
                return null;
            }
            int adjustedPosition = position - headerCells;
            int adapterCells;
            if (adapter != null) {
                adapterCells = getAdapterCellCount();
                if (adjustedPosition < adapterCells) {
                    if (adjustedPosition < adapter.getCount()) {
                        return adapter.getItem(adjustedPosition);
                    }
                    return null;
                }
            } else {
                adapterCells = 0;
            }
            int footerPosition = adjustedPosition - adapterCells;
            if (footerPosition % columnCount == 0) {
                return FixedViewInfo.getData(footerInfos.get(footerPosition / columnCount));
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Only real wrapped items have ids; header, filler and footer cells all get -1.
            int headerCells = getHeaderCount() * columnCount;
            if (adapter != null && position >= headerCells) {
                int adjustedPosition = position - headerCells;
                if (adjustedPosition < adapter.getCount()) {
                    return adapter.getItemId(adjustedPosition);
                }
            }
            return -1L;
        }

        @Override
        public int getItemViewType(int position) {
            // Type numbers run in this order: the wrapped adapter's own types 0 to typeOffset,
            // then one per header placeholder row, then the filler type, then one per footer
            // placeholder row, then the optional first-header type. A fixed row's first cell keeps
            // ITEM_VIEW_TYPE_HEADER_OR_FOOTER, a negative type the list does not put in its
            // recycler.
            int headerCells = getHeaderCount() * columnCount;
            int adapterCells = 0;
            int typeOffset;
            if (adapter == null) {
                typeOffset = 0;
            } else {
                typeOffset = adapter.getViewTypeCount() - 1;
            }
            int adjustedPosition = position - headerCells;
            int viewType = AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            if (usePlaceholderViewTypes && position < headerCells) {
                if (position == 0 && useFirstHeaderViewType) {
                    viewType = headerInfos.size() + typeOffset + footerInfos.size() + 1 + 1;
                }
                if (position % columnCount != 0) {
                    // Example for header placeholders: with typeOffset 1 and 3 columns, position 4
                    // is column 1 of header row 1 and gets type 1 + 2 = 3.
                    viewType = typeOffset + (position / columnCount + 1);
                }
            }
            if (adapter != null) {
                adapterCells = getAdapterCellCount();
                if (adjustedPosition >= 0 && adjustedPosition < adapterCells) {
                    if (adjustedPosition < adapter.getCount()) {
                        viewType = adapter.getItemViewType(adjustedPosition);
                    } else if (usePlaceholderViewTypes) {
                        // All filler cells after the last wrapped item share this single type.
                        viewType = headerInfos.size() + typeOffset + 1;
                    }
                }
            }
            return resolveFooterViewType(viewType, adjustedPosition, adapterCells, typeOffset);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerCells = getHeaderCount() * columnCount;
            if (position < headerCells) {
                // The container is fetched for every cell of the row, so placeholders can copy its
                // current height.
                View headerView = FixedViewInfo.getContainer(headerInfos.get(position / columnCount));
                if (position % columnCount == 0) {
                    return headerView;
                }
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                // A recycled convert view is reused as the placeholder. It is hidden but keeps the
                // header's height, so the row lines up.
                convertView.setVisibility(View.INVISIBLE);
                convertView.setMinimumHeight(headerView.getHeight());
                return convertView;
            }
            int adjustedPosition = position - headerCells;
            int adapterCells;
            if (adapter != null) {
                adapterCells = getAdapterCellCount();
                if (adjustedPosition < adapterCells) {
                    if (adjustedPosition < adapter.getCount()) {
                        return adapter.getView(adjustedPosition, convertView, parent);
                    }
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }
                    convertView.setVisibility(View.INVISIBLE);
                    // Filler cells take the measured row height, so the last partial row keeps the
                    // height of a full one.
                    convertView.setMinimumHeight(rowHeight);
                    return convertView;
                }
            } else {
                adapterCells = 0;
            }
            int footerPosition = adjustedPosition - adapterCells;
            if (footerPosition >= getCount()) {
                throw new ArrayIndexOutOfBoundsException(position);
            }
            View footerView = FixedViewInfo.getContainer(footerInfos.get(footerPosition / columnCount));
            // headerCells and adapterCells are whole rows, so position % columnCount equals
            // footerPosition % columnCount here.
            if (position % columnCount == 0) {
                return footerView;
            }
            if (convertView == null) {
                convertView = new View(parent.getContext());
            }
            convertView.setVisibility(View.INVISIBLE);
            convertView.setMinimumHeight(footerView.getHeight());
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Example: a wrapped adapter with 2 types, 2 headers and 1 footer gives 2 + (2 + 1 +
            // 1) = 6 types, one more than the highest footer placeholder type, 1 + 2 + 1 + 1 = 5.
            int count;
            if (adapter == null) {
                count = 1;
            } else {
                count = adapter.getViewTypeCount();
            }
            if (usePlaceholderViewTypes) {
                int extraTypes = headerInfos.size() + 1 + footerInfos.size();
                count += useFirstHeaderViewType ? extraTypes + 1 : extraTypes;
            }
            return count;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        public void setRowHeight(int rowHeight) {
            this.rowHeight = rowHeight;
        }

        @Override
        public boolean hasStableIds() {
            return adapter != null && adapter.hasStableIds();
        }

        @Override
        public boolean isEmpty() {
            return adapter == null || adapter.isEmpty();
        }

        @Override
        public boolean isEnabled(int position) {
            int headerCells = getHeaderCount() * columnCount;
            if (position < headerCells) {
                // Only the first cell of a selectable fixed row is enabled; its placeholders never
                // are.
                return position % columnCount == 0 && FixedViewInfo.isSelectable(headerInfos.get(position / columnCount));
            }
            int adjustedPosition = position - headerCells;
            int adapterCells;
            if (adapter != null) {
                adapterCells = getAdapterCellCount();
                if (adjustedPosition < adapterCells) {
                    // Filler cells past the wrapped adapter's count are always disabled.
                    return adjustedPosition < adapter.getCount() && adapter.isEnabled(adjustedPosition);
                }
            } else {
                adapterCells = 0;
            }
            int footerPosition = adjustedPosition - adapterCells;
            return footerPosition % columnCount == 0
                    && FixedViewInfo.isSelectable(footerInfos.get(footerPosition / columnCount));
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The observer is attached both here and to the wrapped adapter, so it hears column
            // and fixed-view changes as well as changes in the wrapped data.
            dataSetObservable.registerObserver(observer);
            if (adapter != null) {
                adapter.registerDataSetObserver(observer);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            dataSetObservable.unregisterObserver(observer);
            if (adapter != null) {
                adapter.unregisterDataSetObserver(observer);
            }
        }
    }

    /**
     * Holds one fixed row: its HeaderContainer, the value getItem returns for it, and whether it
     * can be clicked. Its fields are reached through the static accessors, whose setters return
     * the value stored.
     */
    public static class FixedViewInfo {
        public ViewGroup container;
        public Object data;
        public boolean selectable;

        public FixedViewInfo() {
        }

        public static ViewGroup getContainer(FixedViewInfo info) {
            return info.container;
        }

        public static ViewGroup setContainer(FixedViewInfo info, ViewGroup container) {
            info.container = container;
            return container;
        }

        public static Object getData(FixedViewInfo info) {
            return info.data;
        }

        public static Object setData(FixedViewInfo info, Object data) {
            info.data = data;
            return data;
        }

        public static boolean isSelectable(FixedViewInfo info) {
            return info.selectable;
        }

        public static boolean setSelectable(FixedViewInfo info, boolean selectable) {
            info.selectable = selectable;
            return selectable;
        }
    }

    @TargetApi(16)
    private int getColumnWidthCompatible() {
        return super.getColumnWidth();
    }

    @TargetApi(11)
    private int getNumColumnsCompatible() {
        return super.getNumColumns();
    }

    private int getHnIDHeaderViewCount() {
        return this.headerInfos.size();
    }

    /**
     * Creates one handler on first use and reuses it, so the click and long click registrations
     * point at the same object.
     */
    private ItemClickHandler getItemClickHandler() {
        if (this.itemClickHandler == null) {
            this.itemClickHandler = new ItemClickHandler();
        }
        return this.itemClickHandler;
    }

    public GridViewWithFooter(Context context) {
        super(context);
        // The fixed-view lists exist from construction on, so addFixedView and setAdapter can use
        // them before any adapter is set.
        this.headerInfos = new ArrayList();
        this.footerInfos = new ArrayList();
        this.cachedMeasureView = null;
        this.cachedRowHeight = -1;
        init();
    }

    public GridViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.headerInfos = new ArrayList();
        this.footerInfos = new ArrayList();
        this.cachedMeasureView = null;
        this.cachedRowHeight = -1;
        init();
    }

    public GridViewWithFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.headerInfos = new ArrayList();
        this.footerInfos = new ArrayList();
        this.cachedMeasureView = null;
        this.cachedRowHeight = -1;
        init();
    }

    public final void init() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the measured cell view; the cached row height is kept.
        this.cachedMeasureView = null;
    }

    public void addHeaderView(View child) {
        addFixedView(child, null, true);
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
    }

    public int getRowHeight() {
        if (this.cachedRowHeight > 0) {
            return this.cachedRowHeight;
        }
        int rowHeight = -1;
        ListAdapter adapter = getAdapter();
        int numColumns = getNumColumnsCompatible();
        // Measures only when the grid's adapter has at least one cell beyond the fixed rows. It
        // takes the first cell after the header rows, which for the wrapping adapter is the first
        // wrapped item, and returns -1 when there is nothing to measure.
        if (adapter != null && adapter.getCount() > (this.headerInfos.size() + this.footerInfos.size()) * numColumns) {
            int position = numColumns * this.headerInfos.size();
            int columnWidth = getColumnWidthCompatible();
            View firstView = getAdapter().getView(position, this.cachedMeasureView, this);
            LayoutParams p = (LayoutParams) firstView.getLayoutParams();
            if (p == null) {
                // The default is match-parent width and wrap-content height, with view type 0.
                p = new LayoutParams(-1, -2, 0);
                firstView.setLayoutParams(p);
            }
            // The cell is measured at exactly one column width and with unbounded height, so the
            // result is the height its content wants.
            firstView.measure(ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY), 0, p.width), ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, p.height));
            this.cachedMeasureView = firstView;
            this.cachedRowHeight = firstView.getMeasuredHeight();
            rowHeight = this.cachedRowHeight;
        }
        return rowHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after the base measure, so getNumColumns gives the resolved column count before it
        // is pushed into the wrapper.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderFooterAdapter)) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            headerFooterAdapter.setColumnCount(getNumColumnsCompatible());
            headerFooterAdapter.setRowHeight(getRowHeight());
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        ListAdapter adapter = getAdapter();
        // The count is forwarded to the wrapper too, where values below 1 are ignored.
        if (adapter != null && (adapter instanceof HeaderFooterAdapter)) {
            ((HeaderFooterAdapter) adapter).setColumnCount(numColumns);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener l) {
        // The caller's listener is stored, and the shared handler is what the base class calls.
        // Passing null still installs the handler, which then only logs.
        this.onItemClickListener = l;
        super.setOnItemClickListener(getItemClickHandler());
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        this.onItemLongClickListener = l;
        super.setOnItemLongClickListener(getItemClickHandler());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Without fixed views the adapter is used unwrapped, and addFixedView then throws for that
        // adapter.
        if (this.headerInfos.size() <= 0 && this.footerInfos.size() <= 0) {
            super.setAdapter(adapter);
            return;
        }
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(this.headerInfos, this.footerInfos, adapter);
        int columnsCount = getNumColumnsCompatible();
        // A count of 1 or less leaves the wrapper at its default of one column until onMeasure
        // supplies the resolved count.
        if (columnsCount > 1) {
            headerFooterAdapter.setColumnCount(columnsCount);
        }
        // This runs before super.setAdapter, so getRowHeight sees the grid's previous adapter or
        // the cached height.
        headerFooterAdapter.setRowHeight(getRowHeight());
        super.setAdapter(headerFooterAdapter);
    }

    public final void addFixedView(View v, Object data, boolean isSelectable) {
        ListAdapter adapter = getAdapter();
        // Fixed views can be added only while no adapter is set or the current one is the wrapper.
        // The view is appended to footerInfos, and a wrapper is notified because it shares that
        // list.
        if (adapter == null || (adapter instanceof HeaderFooterAdapter)) {
            this.footerInfos.add(createFixedViewInfo(v, data, isSelectable));
            if (adapter != null) {
                ((HeaderFooterAdapter) adapter).notifyDataChanged();
                return;
            }
            return;
        }
        throw new IllegalStateException("Cannot add header view to grid -- setAdapter has already been called.");
    }

    public final FixedViewInfo createFixedViewInfo(View v, Object data, boolean isSelectable) {
        // Wraps the view in a HeaderContainer, copying its width and height into frame-layout
        // params for the view and list params for the container. A view without params is still
        // added, with the container's defaults.
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        FixedViewInfo info = new FixedViewInfo();
        HeaderContainer hc = new HeaderContainer(getContext());
        if (lp != null) {
            v.setLayoutParams(new android.widget.FrameLayout.LayoutParams(lp.width, lp.height));
            hc.setLayoutParams(new android.widget.AbsListView.LayoutParams(lp.width, lp.height));
        } else {
            LogX.e("GridViewWithFooter", "buildViewInfo layoutParams == null", true);
        }
        hc.addView(v);
        FixedViewInfo.setContainer(info, hc);
        FixedViewInfo.setData(info, data);
        FixedViewInfo.setSelectable(info, isSelectable);
        return info;
    }
}
