package com.hihonor.uikit.hwexpandablerecyclerview.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 可展开的Adapter
 * <p>适用于需要分组并且组内的数据项可以折叠的场景。
 * <p>原理: 将行的视图按照类型分为头部视图和子项视图，根据分组信息找到对应的行，核心是返回不同的viewType。
 *
 * <p>添加group到adapter，必须要保持group的顺序一致，可以使用方法 {@link Inventory#insertGroup} 插入各组。
 *
 * <b>ViewTypes:</b>
 * <p> This adapter handles two different {@code viewTypes}:
 * <ul>
 * <li><strong>header</strong>:
 * 每组的第一个item是头部 header, 对应的viewtype范围是 [0, -Inf)，
 * 第一组 header 的 viewtype == 0，第二组 header 的 viewtype == -1.
 * <li><strong>child</strong>:
 * 组内的item，对应item type范围是 [10, +Inf)，
 * 其中第一组所有子项的 viewType == 10，第二组所有子项的 viewType == 11.
 * </ul>
 *
 * <b>添加group:</b>
 * <p> 使用 {@link HwExpandableAdapter#addGroup(InventoryGroup)}或者{@link HwExpandableAdapter#addItemsInGroup(int, List)}添加group和data
 */
@NBSInstrumented
public abstract class HwExpandableAdapter<T, K> extends HnAbsCardAdapter {
    /**
     * Tag used for the error logs written when a row position cannot be resolved.
     */
    private static final String TAG = HwExpandableAdapter.class.getSimpleName();

    /**
     * Header viewType is this base minus the group's index in the sorted array, so headers are 0,
     * -1, -2 and so on. Child types start at 10, so the two ranges never overlap.
     */
    private static final int HEADER_TYPE_BASE = 0;

    /**
     * 子项 viewType 的偏移量，第一组子项的 viewType 为10
     */
    private static final int ITEM_TYPE_OFFSET = 10;

    private static final int NO_GROUP_ID = -1;

    private static final int NO_ROW_ID = -1;

    private Context context;

    private Inventory<T, K> inventory;

    /**
     * 构造器，必须调用 super(Context, Inventory)完成构造函数的声明
     *
     * @param context 上下文句柄
     * @param inventory {@code inventory 集合的实例}
     * @see HwExpandableAdapter.Inventory
     */
    public HwExpandableAdapter(@NonNull Context context, @NonNull Inventory<T, K> inventory) {
        this.context = context;
        this.inventory = inventory;
    }

    /**
     *
     * 用于 {@code onBindViewHolder()}的调用，以渲染产生的{@code header或 view}
     *
     * @param context 上下文句柄
     * @param viewHolder {@code holder 类型实例}
     * @param groupPosition 组所在的 position
     * @param headerItem 对应 postion 的 {@code headerItem}
     */
    public abstract void bindHeaderView(@NonNull Context context, @NonNull RecyclerView.ViewHolder viewHolder,
        int groupPosition, T headerItem);

    /**
     *
     * 用于 {@code onBindViewHolder()}的调用，以渲染组内子项的 {@code view}
     *
     * @param context 上下文句柄
     * @param holder 可以重用的{@code holder} 类型
     * @param groupPosition 组所在的 position
     * @param item 对应 {@code position} 的 item 数据
     */
    public abstract void bindItemView(@NonNull Context context, @NonNull RecyclerView.ViewHolder holder,
        int groupPosition, K item);

    /**
     * 是否开启卡片的默认样式的边框
     *
     * @return boolean true表示开启默认的边框
     */
    @Override
    public boolean isCardEffectEnable() {
        return false;
    }

    /**
     * {@code position}所在的组是否已展开.
     *
     * @param position 需要分析的 {@code position}
     * @return 返回true表示该组已展开，否则表示该组已收起或不存在
     */
    public boolean isExpanded(int position) {
        // The argument is a group position key, not an adapter row. A missing group reports false.
        final InventoryGroup<T, K> group = inventory.findGroup(position);
        return group != null && InventoryGroup.isGroupExpanded(group);
    }

    /**
     * <p>在 {@code adapter}中添加一个 {@code group} 到{@code inventory}合集中
     *
     * @param group 添加替换的数据组
     */
    public void addGroup(InventoryGroup<T, K> group) {
        if (group == null) {
            return;
        }

        // The group is stored under its own position key and replaces any group already under that
        // key.
        final InventoryGroup<T, K> oldGroup = inventory.findGroup(InventoryGroup.getGroupPosition(group));
        final int oldRowCount = oldGroup == null ? 0 : oldGroup.getRowCount();
        Inventory.insertGroup(inventory, group);

        // to refresh data
        final int rowCountBeforeGroup = inventory.getRowCountBeforeGroup(group);
        if (oldRowCount > 0) {
            notifyItemRangeRemoved(rowCountBeforeGroup, oldRowCount);
        }
        notifyItemRangeInserted(rowCountBeforeGroup, group.getRowCount());
    }

    /**
     * 用于为一组品目添加子项,反复调用将替换已经加入的 {@code group} 数据
     *
     * @param position 对应组位置
     * @param items 需要添加的数据集，将替换之前的 {@code items}
     */
    public void addItemsInGroup(int position, List<? extends K> items) {
        if (items == null) {
            return;
        }

        // Existing items are cleared before the new list is appended, so the call replaces the
        // items rather than accumulating them. No adapter notification is sent here.
        InventoryGroup<T, K> group = inventory.findGroup(position);
        if (group != null) {
            InventoryGroup.getItems(group).clear();
            group.addItems(items);
        }
    }

    /**
     * 在 {@code onBindViewHolder} 中使用
     *
     * @return 当前 position 所在组的位置；头部行或无效位置返回 -1
     */
    @Override
    public int getGroupId(int position) {
        // Header rows and unresolvable positions both return -1. Only the unresolvable case is
        // logged.
        final RowInfo<T, K> group = findRow(position);
        if (group != null && RowInfo.isValid(group)) {
            if (RowInfo.isHeader(group)) {
                return NO_GROUP_ID;
            } else {
                return RowInfo.getGroupPosition(group);
            }
        }

        HnLogger.error(TAG, "Invalid position for getGroupId: " + position);
        return NO_GROUP_ID;
    }

    /**
     * 获取组的 {@code Header item}
     *
     * @param index 组的 {@code index}
     * @return 对应 {@code position}组的 {@code header}，如果不存在则返回空
     */
    @Nullable
    public T getHeader(int index) {
        // SparseArray.get looks up by key, so index is a group position, not an array index. An
        // absent key gives null.
        final InventoryGroup<T, K> group = (InventoryGroup<T, K>) Inventory.getGroupArray(inventory).get(index);
        return group == null ? null : group.getHeaderItem();
    }

    /**
     * 获取 {@code Inventory<T,K >} 的值
     *
     * @return 获取当前 {@code adapter} 中数据的 {@code Inventory<T,K >}
     * @see Inventory
     */
    public Inventory<T, K> getInventory() {
        return inventory;
    }

    /**
     * 获取扁平化的行数量，其中包含各组头部和已展开组中的子项.
     *
     * @return 内部的item数量
     */
    @Override
    public int getItemCount() {
        // Example: an expanded group with 3 items gives 4 rows and a collapsed group with 2 items
        // gives 1 row, so the total is 5.
        int rowCount = 0;
        for (int i = 0; i < Inventory.getGroupArray(inventory).size(); i++) {
            final InventoryGroup<T, K> group = (InventoryGroup<T, K>) Inventory.getGroupArray(inventory).valueAt(i);
            if (group != null) {
                rowCount += group.getRowCount();
            }
        }
        return rowCount;
    }

    /**
     * 获取对应 {@code position}的行类型，它对应<code>inventory</code>的 position.
     *
     * @param position 扁平化的adapter 的 {@code position}.
     * @return 重用的 item视图类型，它与不同的{@code group}组一一对应
     */
    @Override
    public int getItemViewType(int position) {
        final RowInfo<T, K> group = findRow(position);
        // An unresolvable position falls back to type 0, the same type as the first group's
        // header.
        if (group == null || !RowInfo.isValid(group)) {
            HnLogger.error(TAG, "Invalid position for getItemViewType: " + position);
            return HEADER_TYPE_BASE;
        }

        // indexOfKey gives the group's ordinal among the sorted keys. With keys {0, 5, 7}, group
        // 5's header has type 0 - 1 = -1 and its children have type 1 + 10 = 11. createRowViewHolder
        // reverses this mapping.
        return RowInfo.isHeader(group) ? HEADER_TYPE_BASE - Inventory.getGroupArray(inventory)
                .indexOfKey(RowInfo.getGroupPosition(group)) :
                Inventory.getGroupArray(inventory).indexOfKey(RowInfo.getGroupPosition(group)) +
                    ITEM_TYPE_OFFSET;
    }

    /**
     * 点击完成时调用这个方法，以折叠组信息.
     *
     * @param groupPosition 需要折叠的组的position
     * @return 返回 {@code true} 表示折叠成功.
     */
    public boolean isFinishedCollapseGroup(int groupPosition) {
        final InventoryGroup<T, K> group = inventory.findGroup(groupPosition);
        // A missing, empty or already collapsed group is left untouched and reports false.
        if (group == null || InventoryGroup.getItems(group).size() == 0 || !group.isExpanded()) {
            return false;
        }
        final int count = InventoryGroup.getItems(group).size();
        final int rowCountBeforeGroup = inventory.getRowCountBeforeGroup(group);
        group.setExpanded(false);
        // Child rows start one row after the header. Example: with 4 rows before the group and 3
        // items, rows 5 to 7 are removed.
        notifyItemRangeRemoved(rowCountBeforeGroup + 1, count);
        return true;
    }

    /**
     * 确定在组扩展完成时调用这个方法.
     *
     * @param groupPosition 需要展开的组的{@code position}
     * @return 返回 {@code true} 表示展开成功
     */
    public boolean isFinishedExpandedGroup(int groupPosition) {
        final InventoryGroup<T, K> group = inventory.findGroup(groupPosition);
        if (group == null || InventoryGroup.getItems(group).size() == 0 || group.isExpanded()) {
            return false;
        }
        // This row count is read before the expanded flag is set, so for a collapsed group it is
        // 1. The insert range then starts right after the header.
        final int count = group.getRowCount();
        final int rowCountBeforeGroup = inventory.getRowCountBeforeGroup(group);
        group.setExpanded(true);
        // Example: with 4 rows before the group and 3 items, rows 5 to 7 are inserted.
        notifyItemRangeInserted(rowCountBeforeGroup + count, InventoryGroup.getItems(group).size());
        return true;
    }

    /**
     * 使用createViewHolder()中的{@code ViewHolder}来关联扁平化的position和适当的数据
     *
     * @param holder 可被重用的 {@code ViewHolder}
     * @param position 绑定在adapter中的{@code position}
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row tag is set first, then the data is bound, and only after that does the base card
        // adapter's bind run.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindRow(holder, position);
        super.onBindViewHolder(holder, position);
    }

    /**
     * 生成响应<code> ViewType </code>的<code>视图</code>
     * <p>有关 {@code viewType}的详细信息，参见 {@link HwExpandableAdapter#getItemViewType(int)}
     *
     * @param parent 新视图将被添加到的父容器
     * @param viewType 新加的{@code view}类型
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowViewHolder(parent, viewType);
    }

    /**
     * removed {@code group}中的所有item
     *
     * @param position 被移除组在 {@code Inventory<T,K>} 中的上层 {@code position}
     */
    public void removeAllItemsInGroup(int position) {
        final InventoryGroup<T, K> group = inventory.findGroup(position);
        if (group != null) {
            // Items are cleared without notifying the adapter, so the visible rows keep their old
            // count until the next notify call.
            InventoryGroup.getItems(group).clear();
        }
    }

    /**
     * 使用新数据替换原来的{@code Inventory<T, K>}
     *
     * @param inventory 用于替换的新 {@code Inventory<T, K>}
     */
    public void updateInventory(@NonNull Inventory<T, K> inventory) {
        this.inventory = inventory;
        // The row-to-group mapping can change completely with a new inventory, so every row is
        // refreshed.
        notifyDataSetChanged();
    }

    private RecyclerView.ViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Fallback holder with an empty view, returned when the viewType maps to no group or the
        // subclass returns null. Its toString carries the viewType.
        RecyclerView.ViewHolder invalidHolder = new RecyclerView.ViewHolder(new View(context)) {
            @Override
            public String toString() {
                return "Invalid Item, view type: " + viewType;
            }
        };

        RecyclerView.ViewHolder viewHolder;
        // This inverts getItemViewType. A type of 0 or less gives array index -viewType; a type of
        // 10 or more gives index viewType - 10.
        if (viewType <= HEADER_TYPE_BASE) {
            final InventoryGroup<T, K> group = (InventoryGroup<T, K>) Inventory.getGroupArray(inventory)
                    .valueAt(HEADER_TYPE_BASE - viewType);
            if (group == null) {
                return invalidHolder;
            }

            final int groupPosition = InventoryGroup.getGroupPosition(group);
            viewHolder = newHeaderView(context, groupPosition, parent);
        } else {
            final InventoryGroup<T, K> group = (InventoryGroup<T, K>) Inventory.getGroupArray(inventory)
                    .valueAt(viewType - ITEM_TYPE_OFFSET);
            if (group == null) {
                return invalidHolder;
            }

            final int groupPosition = InventoryGroup.getGroupPosition(group);
            viewHolder = newItemView(context, groupPosition, parent);
        }
        return viewHolder == null ? invalidHolder : viewHolder;
    }

    /**
     * 为组的头部创建 {@code ViewHolder}
     *
     * @param context 上下文句柄
     * @param groupPosition 组所在的 position
     * @param parent 将被添加到adapter中的 {@code parent}
     * @return 返回创建好的 ViewHolder
     */
    public abstract RecyclerView.ViewHolder newHeaderView(@NonNull Context context, int groupPosition,
        @NonNull ViewGroup parent);

    /**
     * 为组内的子项创建 {@code ViewHolder}
     *
     * @param context 上下文句柄
     * @param groupPosition 组所在的 position
     * @param parent 被添加item的ViewGroup容器
     * @return 返回创建好的 ViewHolder
     */
    public abstract RecyclerView.ViewHolder newItemView(@NonNull Context context, int groupPosition,
        @NonNull ViewGroup parent);

    /**
     * Walks the groups in key order. Each non-null group adds its header row, then its children
     * only if it is expanded. The cost is linear in groups plus visible children, and it runs for
     * each type lookup, group-id lookup and bind.
     */
    private RowInfo findRow(int position) {
        int rowIndex = 0;
        RowInfo<T, K> group = new RowInfo<>();
        for (int i = 0; i < Inventory.getGroupArray(inventory).size(); i++) {
            final InventoryGroup<T, K> g = (InventoryGroup<T, K>) Inventory.getGroupArray(inventory).valueAt(i);
            if (g == null) {
                continue;
            }
            // The post-increment compares the current row before moving on, so row 0 is the first
            // group's header.
            if (rowIndex++ == position) {
                RowInfo.setValid(group, true);
                RowInfo.setRowIndex(group, position);
                RowInfo.setHeader(group, true);
                RowInfo.setGroupPosition(group, InventoryGroup.getGroupPosition(g));
                RowInfo.setGroup(group, g);
                // Header rows have no child index.
                RowInfo.setChildIndex(group, NO_ROW_ID);
                return group;
            }

            for (int j = 0; g.isExpanded() && (j < InventoryGroup.getItems(g).size()); j++) {
                if (rowIndex++ == position) {
                    RowInfo.setValid(group, true);
                    RowInfo.setRowIndex(group, position);
                    RowInfo.setHeader(group, false);
                    RowInfo.setGroupPosition(group, InventoryGroup.getGroupPosition(g));
                    RowInfo.setGroup(group, g);
                    RowInfo.setChildIndex(group, j);
                    return group;
                }
            }
        }

        // A negative position or one past the last row returns a RowInfo whose valid flag is still
        // false.
        return group;
    }

    private RowInfo bindRow(RecyclerView.ViewHolder viewHolder, int position) {
        final RowInfo<T, K> group = findRow(position);
        // Invalid rows are left unbound and return null.
        if (!RowInfo.isValid(group)) {
            return null;
        }

        if (RowInfo.isHeader(group)) {
            // The header item is null if setHeaderItem was never called.
            bindHeaderView(context, viewHolder, RowInfo.getGroupPosition(group),
                    (T) RowInfo.getGroup(group).getHeaderItem());
        } else {
            final K item = (K) RowInfo.getGroup(group).getItem(RowInfo.getChildIndex(group));
            bindItemView(context, viewHolder, RowInfo.getGroupPosition(group), item);
        }
        return group;
    }

    /**
     * 获取当前已展开的所有组
     *
     * @return 已展开的组的集合
     */
    public List<InventoryGroup> getExpandedGroups() {
        // The list holds the live group instances from the inventory, not copies.
        List<InventoryGroup> list = new ArrayList<>();
        int size = Inventory.getGroupArray(inventory).size();
        for (int i = 0; i < size; i++) {
            InventoryGroup group = (InventoryGroup) Inventory.getGroupArray(inventory).valueAt(i);
            if (group != null && InventoryGroup.isGroupExpanded(group)) {
                list.add(group);
            }
        }
        return list;
    }

    /**
     * 按照给定组的展开状态恢复相同位置的组
     *
     * @param list 保存了展开状态的组
     */
    public void restoreExpandedGroups(List<InventoryGroup> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            InventoryGroup group = list.get(i);
            if (group == null) {
                continue;
            }
            // Groups are matched by position key. Groups absent from the current inventory are
            // skipped. The adapter is not notified.
            InventoryGroup targetGroup = (InventoryGroup) Inventory.getGroupArray(inventory).get(
                InventoryGroup.getGroupPosition(group));
            if (targetGroup != null) {
                InventoryGroup.setGroupExpanded(targetGroup, InventoryGroup.isGroupExpanded(group));
            }
        }
    }

    /**
     * 持有各组 header 和 item 的 {@code Inventory<T,K>}，将作为构造函数的参数添加到 {@code adapter} 中.
     *
     * @param <T> Header 数据类型
     * @param <K> item 数据类型
     */
    public static final class Inventory<T, K> {
        /**
         * Keyed by group position. SparseArray keeps keys in ascending order, so display order
         * follows the position key and not the order of insertion.
         */
        private SparseArray<InventoryGroup<T, K>> groups = new SparseArray<>();

        public Inventory() {
        }

        private Inventory(Inventory<T, K> other) {
            // SparseArray.clone is shallow, so both inventories share the same group objects.
            this.groups = other.groups.clone();
        }

        /**
         * 将组加到内部清单中.
         * 如果{@code group position}与找到的现有{@code group}匹配，那么它将被替换.
         *
         * @param group 构造注入的组
         */
        private void storeGroup(InventoryGroup<T, K> group) {
            // Putting a group under an existing key replaces the previous group.
            groups.put(InventoryGroup.getGroupPosition(group), group);
        }

        /**
         * 将 {@code group} 存入给定的 {@code Inventory<T, K>} 中.
         *
         * @param inventory 存放组的 {@code Inventory<T, K>}
         * @param group 需要存储的 {@code group}
         */
        public static void insertGroup(Inventory inventory, InventoryGroup group) {
            inventory.storeGroup(group);
        }

        /**
         * 在 {@code Inventory<T,K>}中找到具有 {@code groupPosition} 的组
         *
         * @param groupPosition 该组应该存储在{@code inventory}中的位置
         * @return 在{@code inventory}中持有 {@code groupPosition}的 {@code InventoryGroup}, 如果没有找到, 则为null
         */
        public InventoryGroup<T, K> findGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         * 获取{@code groups}在{@code Inventory<T, K>}中的数量
         *
         * @return {@code Inventory<T,K>} 包含{@code InventoryGroup}<T,K>的数量
         * @see HwExpandableAdapter.InventoryGroup
         */
        public int getGroupCount() {
            return groups.size();
        }

        /**
         * 获取此{@code group}中持有 groupPosition 的实际group的 index
         *
         * @param groupPosition {@code group}所在的position
         * @return {@code group} 在 {@code groups} 集合中的 index
         * @see Inventory#getGroups()
         */
        public int getGroupIndex(int groupPosition) {
            // Returns the array index of the group, or -1 if no stored group has that position.
            for (int i = 0; i < groups.size(); i++) {
                int key = groups.keyAt(i);
                final InventoryGroup<T, K> group = groups.valueAt(i);
                if (group != null && InventoryGroup.getGroupPosition(group) == groupPosition) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 获取扁平化的{@code group} 集合
         *
         * @return {@code inventory}中持有的{@code group}集合
         */
        public SparseArray<InventoryGroup<T, K>> getGroups() {
            return groups;
        }

        /**
         * 在{@code group}之前的行数量
         *
         * @param group 需要查询的{@code group}
         * @return 在该{@code group}之前所有组的行数量
         */
        public int getRowCountBeforeGroup(@NonNull InventoryGroup group) {
            return getRowCountBeforeGroup(InventoryGroup.getGroupPosition(group));
        }

        /**
         * 在{@code groupPosition}所在组之前的行数量
         *
         * @param groupPosition 需要查询的{@code inventory}中实际group的位置
         * @return 在该{@code group}之前所有组的行数量
         */
        public int getRowCountBeforeGroup(int groupPosition) {
            // Sums the rows of groups stored before the matching key. If the key is absent, the
            // loop runs to the end and returns the total row count. Example: a collapsed group at
            // key 0 and an expanded group with 2 items at key 3 give 1 + 3 = 4 rows before key 5.
            int count = 0;
            for (int i = 0; i < groups.size(); i++) {
                int key = groups.keyAt(i);
                if (groupPosition == key) {
                    break;
                }

                final InventoryGroup<T, K> group = groups.get(key);
                if (group != null) {
                    count += group.getRowCount();
                }
            }
            return count;
        }

        /**
         * 获取所有group中item的数量
         *
         * @return {@code inventory}中 {@code group} 的item数量.
         */
        public int getTotalItemCount() {
            if (groups == null) {
                return 0;
            }
            int itemCount = 0;
            // Counts every item whether or not its group is expanded, unlike getItemCount, which
            // counts visible rows.
            for (int i = 0; i < groups.size(); i++) {
                int key = groups.keyAt(i);
                final InventoryGroup<T, K> group = groups.get(key);
                if (group != null) {
                    itemCount += InventoryGroup.getItems(group).size();
                }
            }
            return itemCount;
        }

        /**
         * 创建一个新的{@code InventoryGroup<T, K>}，并将其存入{@code inventory}
         *
         * @param groupPosition 新组在{@code inventory}中的位置
         * @return 返回新建并初始化好的{@code InventoryGroup<T, K>}.
         * @see HwExpandableAdapter.InventoryGroup
         */
        public InventoryGroup<T, K> newGroup(int groupPosition) {
            // A new empty, collapsed group replaces any group already stored at this position.
            InventoryGroup<T, K> group = new InventoryGroup<>(groupPosition);
            storeGroup(group);
            return group;
        }

        /**
         * 与 {@link Inventory#newGroup(int)} 相同
         *
         * @param groupPosition 新组在{@code inventory}中的位置
         * @return 新建的{@code InventoryGroup<T, K>}
         */
        public InventoryGroup<T, K> putGroup(int groupPosition) {
            return newGroup(groupPosition);
        }

        public static SparseArray getGroupArray(Inventory inventory) {
            // Returns the live array itself, so changes made through it bypass adapter
            // notifications.
            return inventory.groups;
        }
    }

    /**
     * 适用于扁平化的{@code adapter}合集，通过预定义的 {@code inventory}来插入各组头部和对应组的item.
     *
     * @param <T> header的数据类型
     * @param <K> item的数据类型
     */
    public static final class InventoryGroup<T, K> implements Parcelable {
        @NonNull
        public static final Creator<InventoryGroup> CREATOR = new Creator<InventoryGroup>() {
            // 从 Parcel 中创建对象
            @Override
            public InventoryGroup createFromParcel(@NonNull Parcel source) {
                return new InventoryGroup(source);
            }

            // 创建数组
            @Override
            public InventoryGroup[] newArray(int size) {
                return new InventoryGroup[size];
            }
        };

        private final int position;
        private T headerItem;
        private List<K> items = new ArrayList<>();
        private boolean expanded;

        private InventoryGroup(int position) {
            this.position = position;
        }

        private InventoryGroup(@NonNull Parcel source) {
            // Reads position and then expanded, in the same order writeToParcel writes them.
            // Header and items are not parcelled, so a restored group holds only these two values.
            this.position = source.readInt();
            this.expanded = source.readInt() != 0;
        }

        /**
         * 添加一个新的 {@code item}到内部存储的组中
         *
         * @param item 需要添加的 {@code item}
         */
        public void addItem(K item) {
            items.add(item);
        }

        /**
         * 将{@code items}添加到内部存储的组中
         *
         * @param items 需要添加的 {@code items}
         */
        public void addItems(List<? extends K> items) {
            this.items.addAll(items);
        }

        /**
         * {@code items} 的集合
         *
         * @param group {@code items} 所在的 {@code group}
         * @return {@code group}中 {@code items}的集合
         */
        public static List getItems(InventoryGroup group) {
            return group.items;
        }

        /**
         * 是否包含文件描述符的特殊对象
         *
         * @return 当返回0的时候，不包含任何的文件描述！
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * {@code group}的 {@code header item}
         *
         * @return {@code group}的头部 {@code item}.
         */
        public T getHeaderItem() {
            return headerItem;
        }

        /**
         * 获取{@code group}的特定 {@code item}
         *
         * @param index {@code group}上 {@code item}的 {@code index}
         * @return {@code group}上 {@code index} 的 {@code item}
         */
        @Nullable
        public K getItem(int index) {
            // An out-of-range index gives null instead of throwing.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        /**
         * 获取{@code group}的位置
         *
         * @return 该{@code group} 在 {@code inventory}的position.
         * @see Inventory#groups
         */
        public int getPosition() {
            return position;
        }

        /**
         * 获取{@code group}的行数量
         *
         * @return 该group用来渲染的行数量
         */
        public int getRowCount() {
            // The header row is always counted, so even an empty or collapsed group occupies one
            // row.
            if (expanded) {
                return items.size() + 1;
            } else {
                return 1;
            }
        }

        /**
         * 获取该{@code group} 是否正在展开.
         *
         * @return true表示该 group 是展开的，false表示折叠.
         */
        public boolean isExpanded() {
            return this.expanded;
        }

        public static boolean isGroupExpanded(InventoryGroup source) {
            return source.expanded;
        }

        /**
         * 设置{@code group}展开/关闭.
         *
         * @param expanded false表示当前 group 需要折叠
         */
        public InventoryGroup setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public static boolean setGroupExpanded(InventoryGroup source, boolean expanded) {
            // Only the flag is changed; no adapter notification is sent.
            source.expanded = expanded;
            return expanded;
        }

        /**
         * 设置 group 的头部
         *
         * @param headerItem 要设置的header item
         */
        public InventoryGroup setHeaderItem(T headerItem) {
            this.headerItem = headerItem;
            return this;
        }

        public static int getGroupPosition(InventoryGroup source) {
            return source.position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // With a null Parcel nothing is written.
            if (dest == null) {
                return;
            }
            dest.writeInt(position);
            dest.writeInt(expanded ? 1 : 0);
        }
    }

    /**
     * 扁平化的 group 的行
     */
    public static class RowInfo<T, K> {
        /**
         * Stays false unless findRow matches a row, which marks rows that could not be resolved.
         */
        private boolean valid = false;
        private boolean header;
        private int rowIndex;
        private int groupPosition;
        private InventoryGroup<T, K> group;
        private int childIndex;

        private RowInfo() {
        }

        public static int getChildIndex(RowInfo rowInfo) {
            return rowInfo.childIndex;
        }

        public static InventoryGroup getGroup(RowInfo rowInfo) {
            return rowInfo.group;
        }

        public static int getGroupPosition(RowInfo rowInfo) {
            return rowInfo.groupPosition;
        }

        public static boolean isHeader(RowInfo rowInfo) {
            return rowInfo.header;
        }

        public static boolean isValid(RowInfo rowInfo) {
            return rowInfo.valid;
        }

        public static int setChildIndex(RowInfo rowInfo, int childIndex) {
            rowInfo.childIndex = childIndex;
            return childIndex;
        }

        public static InventoryGroup setGroup(RowInfo rowInfo, InventoryGroup group) {
            rowInfo.group = group;
            return group;
        }

        public static int setGroupPosition(RowInfo rowInfo, int groupPosition) {
            rowInfo.groupPosition = groupPosition;
            return groupPosition;
        }

        public static boolean setHeader(RowInfo rowInfo, boolean header) {
            rowInfo.header = header;
            return header;
        }

        public static int setRowIndex(RowInfo rowInfo, int rowIndex) {
            rowInfo.rowIndex = rowIndex;
            return rowIndex;
        }

        public static boolean setValid(RowInfo rowInfo, boolean valid) {
            rowInfo.valid = valid;
            return valid;
        }
    }
}
