/*
 * Builds and maintains the ordered list of account-center rows shown by this adapter, and creates
 * its view holders. Static factories produce each row model. Every edit (add or update, remove,
 * change one, change all, red-hot on or off) copies the current list, edits the copy and hands it
 * to dispatchListUpdate. That method diffs old against new, swaps the items field and refreshes
 * the view. The post methods wrap those edits in messages for a handler bound to the main looper,
 * so queued edits run one at a time on the main thread in the order they were posted. The
 * redHotEnabled flag is shared state: the red-hot messages flip it and addOrUpdateItem stamps it
 * onto each incoming item.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.util.HnCloudHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AccountCenterAdapter extends HnIdProgressAndRedHotItemAdapter {
    /**
     * Each builder-based factory fills in a title string, an icon drawable, a type key and the
     * numbers passed to withCount and withRedHotCount. The type key is what indexOfItem,
     * removeItem and changeItem match on, and indexOfItem returns only the first row with a given
     * type.
     */
    public static AccountCenterModelId createDeviceManagerItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_device_manager))
                .withCount(1)
                .withExtraCount(R.drawable.hnid_device_manage)
                .withType("LIST_INDEX_DEVICE_MANAGER")
                .withRedHotCount(4)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createFamilyShareItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_familygrp_title))
                .withCount(2)
                .withExtraCount(R.drawable.hnid_family_share_icon)
                .withType("LIST_FAMILY_SHARE")
                .withRedHotCount(10)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createFindDeviceItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_string_findphone_name_new))
                .withCount(2)
                .withExtraCount(R.drawable.hnid_find_devices)
                .withType("FIND_DEVICE")
                .withRedHotCount(6)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createDataSyncItem(Context context) {
        // The title comes from HnCloudHelper rather than from a string resource, unlike the other
        // factories here.
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(HnCloudHelper.getHnCloudAppName(context))
                .withCount(2)
                .withExtraCount(R.drawable.hnid_accountcenter_cloud)
                .withType("LIST_DATA_SYNC")
                .withRedHotCount(5)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createPaymentItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_pay_menu))
                .withCount(2)
                .withExtraCount(R.drawable.icsvg_pay_menu)
                .withType("LIST_INDEX_PAYMENT")
                .withRedHotCount(8)
                .withShowBadge(true)
                .build();
    }

    /**
     * Built with no title and no withExtraCount value, unlike the other builder-based factories.
     */
    public static AccountCenterModelId createLoanItem() {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withCount(2)
                .withType("LIST_INDEX_LOAN")
                .withRedHotCount(9)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createMemberCenterItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_member_center))
                .withCount(2)
                .withExtraCount(R.drawable.hnid_ic_member_center)
                .withType("LIST_RIGHT_INTERESTS")
                .withRedHotCount(7)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createSubscriptionItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_subscription_information))
                .withCount(2)
                .withExtraCount(R.drawable.hnid_subscription)
                .withType("LIST_SUBSCRIPTION_INFO")
                .withRedHotCount(11)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createAccountItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.Social_person_info))
                .withCount(1)
                .withExtraCount(R.drawable.hnid_personal_info)
                .withType("LIST_INDEX_ACCOUNT")
                .withRedHotCount(2)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createPrivacyCenterItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_string_privacy_center))
                .withCount(4)
                .withExtraCount(R.drawable.hnid_center_privicy)
                .withType("LIST_PRIVACY_CENTER")
                .withRedHotCount(12)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createSettingsItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.CS_menu_settings))
                .withCount(4)
                .withExtraCount(R.drawable.hnid_settings)
                .withType("LIST_INDEX_SETTING")
                .withRedHotCount(13)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createLogoutItem() {
        // Uses the constructor instead of the builder, then sets both index and layout type to 15,
        // the value isLogoutType tests for.
        AccountCenterModelId logoutItem = new AccountCenterModelId("",
                -1, 0, "LIST_INDEX_LOGIN_OUT");
        logoutItem.setIndex(15);
        logoutItem.setLayoutType(15);
        return logoutItem;
    }

    private static final String TAG = "AccountCenterAdapter";

    /**
     * Live list returned by getItems; it is null only if the constructor was given null, which
     * copyItems and getOldListSize treat as empty. dispatchListUpdate replaces it with a new list
     * instead of editing it.
     */
    public List<AccountCenterModelId> items;

    /**
     * Stamped onto every item passed to addOrUpdateItem and flipped by the red-hot messages, so
     * rows added later follow the last on or off request.
     */
    public boolean redHotEnabled = true;

    /**
     * Bound to the main looper, so every post method's edit runs on the main thread, which
     * copyItems is annotated to require.
     */
    public final Handler handler = new AccountCenterHandler(this, Looper.getMainLooper());

    /**
     * Compares two snapshots for DiffUtil: row identity is compareTo returning 0, and row content
     * is isContentEqual.
     */
    public static class ItemListDiffCallback extends DiffUtil.Callback {
        public final List<AccountCenterModelId> oldItems;
        public final List<AccountCenterModelId> newItems;

        public ItemListDiffCallback(List<AccountCenterModelId> oldItems, List<AccountCenterModelId> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            // A null old list counts as empty, so the first dispatch reports every new row as
            // inserted. The new list has no such guard and must not be null.
            return oldItems == null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity here uses compareTo, while indexOfItem matches on type alone.
            return oldItems.get(oldItemPosition).compareTo(newItems.get(newItemPosition)) == 0;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).isContentEqual(newItems.get(newItemPosition));
        }
    }

    /**
     * Message payload pairing a row type with the mapper to apply to that row, because a Message
     * carries a single obj.
     */
    public static class ItemChangeRequest {
        public final String key;
        public final ItemMapper transform;

        public ItemChangeRequest(String key, ItemMapper transform) {
            this.key = key;
            this.transform = transform;
        }

        public ItemMapper getTransform() {
            return transform;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Maps a row to its replacement. The argument comes from copyItems, so the mapper may mutate
     * and return it without changing the objects in the live list.
     */
    public interface ItemMapper {
        AccountCenterModelId apply(AccountCenterModelId source);
    }

    /**
     * Linear search by type only, returning the first match or -1. A null or empty list, or a null
     * item, also gives -1. Example: types [A, B, B] with probe B give 1.
     */
    public static int indexOfItem(List<AccountCenterModelId> items, AccountCenterModelId item) {
        if (items == null || items.isEmpty() || item == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            if (Objects.equals(items.get(i).getType(), item.getType())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the passed list itself as the live items; later edits replace this field instead of
     * changing that list.
     */
    public AccountCenterAdapter(Context context, List<AccountCenterModelId> items) {
        super(context);
        this.items = items;
    }

    /**
     * Diffs the current items against newItems with move detection, then replaces items before
     * dispatching so that the refresh reads the new list. Every insert, remove, move or change
     * callback triggers a full notifyDataSetChanged, so one changed row refreshes all rows, and a
     * diff with no differences triggers no refresh at all.
     */
    public final void dispatchListUpdate(List<AccountCenterModelId> newItems) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemListDiffCallback(items, newItems), true);
        items = newItems;

        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyDataSetChanged();
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds each item through the builder, feeding each getter into the builder call paired
     * with it here (for example getGroupId into withCount and getIndex into withRedHotCount), so
     * edits on the result never reach the live objects. Returns an empty list, never null, when
     * items is null, and keeps the order and size of items.
     */
    @MainThread
    public final List<AccountCenterModelId> copyItems() {
        List<AccountCenterModelId> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (final AccountCenterModelId item : items) {
            list.add(new AccountCenterModelId.AccountCenterModelIdBuilder()
                    .withType(item.getType())
                    .withTitle(item.getTitle())
                    .withSummary(item.getSummary())
                    .withSubTitle(item.getSubTitle())
                    .withCount(item.getGroupId())
                    .withExtraCount(item.getIcon())
                    .withShowBadge(item.isEnabled())
                    .withRedHotCount(item.getIndex())
                    .withFlag(item.getLayoutType())
                    .withClickable(item.isProgress())
                    .withVisible(item.isShowRed())
                    .build());
        }
        return list;
    }

    @Override
    public List<? extends HnIdProgressAndRedHotItemModel> getItems() {
        return items;
    }

    @Override
    public boolean isNeedSetInterfaceColor() {
        return false;
    }

    @Override
    public int getDividerPaddingStart(int position) {
        // The start padding ignores position: it is the sum of two dimension resources, so every
        // divider gets the same inset.
        return mContext.getResources().getDimensionPixelSize(R.dimen.cs_40_dp)
                + mContext.getResources().getDimensionPixelSize(
                R.dimen.magic_dimens_max_start);
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutVal) {
        // layoutVal is tested against 15, 1 and 16, the layout types set by createLogoutItem,
        // createDealWithUnverifiedItem and createChangeLoginLevelItem. Any other value goes to the
        // superclass.
        if (isLogoutType(layoutVal)) {
            // Inflated without a parent, and used with whatever layout params the view ends up
            // with.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.cloudsetting_account_logout, null);
            return new ProgressViewHolder(itemView);
        }
        if (isVerifyEmailType(layoutVal)) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.cloudsetting_account_verify_email, null);
            // Inflating with a null root leaves a view with no layout params, so the null branch
            // creates full-width, wrap-height ones; otherwise the existing params are forced to
            // the same sizes.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.width = LayoutParams.MATCH_PARENT;
            }
            itemView.setLayoutParams(layoutParams);
            return new ProgressViewHolder(itemView);
        }
        if (isChangeLoginLevelType(layoutVal)) {
            View itemView =
                    LayoutInflater.from(mContext).inflate(R.layout.hnid_layout_center_chang_login_level, null);
            // Same sizing as the verify-email row: full width, with a height that wraps the
            // content.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.width = LayoutParams.MATCH_PARENT;
            }
            itemView.setLayoutParams(layoutParams);
            return new ProgressViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, layoutVal);
    }

    public static AccountCenterModelId createAccountAndSafeItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_account_and_safe))
                .withCount(1)
                .withExtraCount(R.drawable.hnid_account_safe)
                .withType("LIST_INDEX_ACCOUNT_ANDSAFE")
                .withRedHotCount(3)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createCustomerServiceItem(Context context) {
        return new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withTitle(context.getString(R.string.hnid_string_customer_service))
                .withCount(4)
                .withExtraCount(R.drawable.hnid_help)
                .withType("LIST_CUSTOMER_SERVICE")
                .withRedHotCount(14)
                .withShowBadge(true)
                .build();
    }

    public static AccountCenterModelId createChangeLoginLevelItem() {
        // Layout type 16 is the value isChangeLoginLevelType tests for. Index 1 is also given to
        // the unverified row.
        AccountCenterModelId changeLoginLevel = new AccountCenterModelId("",
                0, 0, "LIST_INDEX_CHANGE_LOGIN_LEVEL");
        changeLoginLevel.setIndex(1);
        changeLoginLevel.setLayoutType(16);
        return changeLoginLevel;
    }

    public static AccountCenterModelId createDealWithUnverifiedItem() {
        // Layout type 1 matches isVerifyEmailType, so this row gets the verify-email layout.
        AccountCenterModelId verifyEmail = new AccountCenterModelId("",
                0, 0, "LIST_INDEX_DealWithUnVerified");
        verifyEmail.setIndex(1);
        verifyEmail.setLayoutType(1);
        return verifyEmail;
    }

    public boolean isChangeLoginLevelType(int type) {
        return type == 16;
    }

    public boolean isVerifyEmailType(int type) {
        return type == 1;
    }

    public boolean isLogoutType(int type) {
        return type == 15;
    }

    /**
     * Queues the item for addOrUpdateItem on the main thread. The handler logs and drops any
     * payload that is not an AccountCenterModelId.
     */
    public void postAddOrUpdateItem(AccountCenterModelId item) {
        final Message msg = handler.obtainMessage(MSG_ADD_OR_UPDATE_ITEM);
        msg.obj = item;
        handler.sendMessage(msg);
    }

    /**
     * Sets the item's enabled state from redHotEnabled before any lookup, then edits a copy. The
     * passed object itself becomes the list entry. A new type is appended and the whole copy is
     * re-sorted by the model's natural ordering. An existing type is replaced in place without
     * re-sorting. Example: with types [A, C], adding B appends it at index 2 and the sort then
     * places it by compareTo; adding C again replaces index 1 and keeps the order.
     */
    public final void addOrUpdateItem(AccountCenterModelId item) {
        item.setEnabled(redHotEnabled);
        final List<AccountCenterModelId> copiedList = copyItems();

        int index = indexOfItem(copiedList, item);
        if (-1 == index) {
            LogX.i(TAG, "Add item " + item.getType(), true);
            copiedList.add(item);
            Collections.sort(copiedList);
        } else {
            LogX.i(TAG, "Update existing item: " + item.getType(), true);
            copiedList.set(index, item);
        }

        // 完成更新（差分回调）
        dispatchListUpdate(copiedList);
    }

    /**
     * Applies the mapper to each copied row in order and stores its result in the same slot.
     * Nothing is filtered, so the row count stays the same.
     */
    public final void changeAllItems(ItemMapper mapper) {
        LogX.i(TAG, "Change all item. ", true);
        final List<AccountCenterModelId> copiedList = copyItems();
        for (int i = 0; i < copiedList.size(); ++i) {
            copiedList.set(i, mapper.apply(copiedList.get(i)));
        }
        dispatchListUpdate(copiedList);
    }

    /**
     * Queues changeAllItems; the handler logs and drops any payload that is not an ItemMapper.
     */
    public void postChangeAllItems(ItemMapper mapper) {
        final Message msg = handler.obtainMessage(MSG_CHANGE_ALL_ITEMS);
        msg.obj = mapper;
        handler.sendMessage(msg);
    }

    /**
     * The key is a row type; the removal runs later on the main thread.
     */
    public void postRemoveItem(String key) {
        final Message msg = handler.obtainMessage(MSG_REMOVE_ITEM);
        msg.obj = key;
        handler.sendMessage(msg);
    }

    /**
     * Checks the live list first and returns early, with no refresh, when no row has this type.
     * Otherwise it keeps every copied row whose type differs, so all rows of that type are
     * removed, not only the first one found.
     */
    public final void removeItem(String type) {
        // A builder holding only the type serves as the probe for indexOfItem, which compares
        // types alone.
        final AccountCenterModelId item = new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withType(type)
                .build();
        int index = indexOfItem(items, item);

        if (-1 == index) {
            LogX.w(TAG, "Item already removed: " + item.getType(), true);
            return;
        }
        LogX.i(TAG, "Remove item " + item.getType(), true);
        final List<AccountCenterModelId> copiedList = copyItems();
        final List<AccountCenterModelId> newList = new ArrayList<>();

        for (AccountCenterModelId centerModelId : copiedList) {
            if (TextUtils.equals(type, centerModelId.getType())) {
                continue;
            }
            newList.add(centerModelId);
        }
        dispatchListUpdate(newList);
    }

    /**
     * Bundles the key and the mapper into an ItemChangeRequest, the payload type the handler
     * expects for this message.
     */
    public void postChangeItem(String key, ItemMapper transform) {
        final Message msg = handler.obtainMessage(MSG_CHANGE_ITEM);
        msg.obj = new ItemChangeRequest(key, transform);
        handler.sendMessage(msg);
    }

    public final void changeItem(ItemChangeRequest changeRequest) {
        final AccountCenterModelId item = new AccountCenterModelId.AccountCenterModelIdBuilder()
                .withType(changeRequest.getKey())
                .build();

        // The index comes from the live list but is applied to the copy. This works because
        // copyItems keeps both order and size. A missing type is logged and skipped with no
        // refresh.
        int index = indexOfItem(items, item);
        if (-1 == index) {
            LogX.w(TAG, "Item not existed: " + item.getType(), true);
            return;
        }

        // 完成更新（差分回调）
        LogX.i(TAG, "Change item " + item.getType(), true);
        final List<AccountCenterModelId> copiedList = copyItems();
        copiedList.set(index, changeRequest.getTransform().apply(copiedList.get(index)));
        dispatchListUpdate(copiedList);
    }

    /**
     * Message codes. Each post method sends one, and handleMessage dispatches on it.
     */
    private static final int MSG_ADD_OR_UPDATE_ITEM = 1;
    private static final int MSG_REMOVE_ITEM = 2;
    private static final int MSG_CHANGE_ITEM = 3;
    private static final int MSG_CHANGE_ALL_ITEMS = 4;
    private static final int MSG_TURN_ON_RED_HOT = 5;
    private static final int MSG_TURN_OFF_RED_HOT = 6;

    /**
     * Runs the queued edits. Each payload is checked with instanceof, so a mismatched obj is
     * logged instead of causing a ClassCastException.
     */
    public static class AccountCenterHandler extends Handler {
        final AccountCenterAdapter adapter;

        public AccountCenterHandler(AccountCenterAdapter adapter, Looper looper) {
            super(looper);
            this.adapter = adapter;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ADD_OR_UPDATE_ITEM:
                    if (msg.obj instanceof AccountCenterModelId) {
                        adapter.addOrUpdateItem((AccountCenterModelId) msg.obj);
                    } else {
                        LogX.w(TAG, "Invalid type of msg.obj. ", true);
                    }
                    break;
                case MSG_REMOVE_ITEM:
                    if (msg.obj instanceof String) {
                        adapter.removeItem((String) msg.obj);
                    } else {
                        LogX.w(TAG, "Invalid type of msg.obj. ", true);
                    }
                    break;
                case MSG_CHANGE_ITEM:
                    if (msg.obj instanceof ItemChangeRequest) {
                        adapter.changeItem((ItemChangeRequest) msg.obj);
                    } else {
                        LogX.w(TAG, "Invalid type of msg.obj. ", true);
                    }
                    break;
                case MSG_CHANGE_ALL_ITEMS:
                    if (msg.obj instanceof ItemMapper) {
                        adapter.changeAllItems((ItemMapper) msg.obj);
                    } else {
                        LogX.w(TAG, "Invalid type of msg.obj. ", true);
                    }
                    break;
                case MSG_TURN_ON_RED_HOT:
                    // The flag is set before the pass over existing rows, so rows added after this
                    // message are enabled as well.
                    adapter.redHotEnabled = true;
                    adapter.changeAllItems(value -> {
                        value.setEnabled(true);
                        return value;
                    });
                    break;
                case MSG_TURN_OFF_RED_HOT:
                    // Clearing the flag first also disables rows added later through
                    // addOrUpdateItem.
                    adapter.redHotEnabled = false;
                    adapter.changeAllItems(value -> {
                        value.setEnabled(false);
                        return value;
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The red-hot switches carry no payload. The handler sets redHotEnabled and calls setEnabled
     * on every row.
     */
    public void postRedHotOff() {
        final Message msg = handler.obtainMessage(MSG_TURN_OFF_RED_HOT);
        handler.sendMessage(msg);
    }

    public void postRedHotOn() {
        final Message msg = handler.obtainMessage(MSG_TURN_ON_RED_HOT);
        handler.sendMessage(msg);
    }
}
