/*
 * Keeps an ordered list of card views and a map from each item key to the card that holds that
 * item, so callers can create, find, update and remove items by key alone. Each create or add
 * method checks the parent card, builds one concrete item type with the stored context, and passes
 * it to createCardItem, which adds it to the card and records the key in the map. Lookups go from
 * key to card through the map, then from card to item through getItem. The update methods do
 * nothing when the key is unknown. Cards go into the list, and sometimes into a CardListView or
 * RecyclerView, and the card at index 0 is flagged with setmIsFirst.
 */
package com.huawei.hwid20.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.view.infer.AbsBaseCardItem;
import com.huawei.hwid20.view.infer.AbsBaseCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CardManager {

    private static final String TAG = "CardManager";

    /**
     * Card order as shown on screen. getIndexByKey returns positions in this list, and the card at
     * index 0 is the one flagged as first.
     */
    protected ArrayList<AbsBaseCardView> mCardList = new ArrayList();

    /**
     * Maps an item key (the "position" arguments) to the card that contains that item, so several
     * keys can share one card. Entries are removed only by removeCardItem, removeCardView(String)
     * and clear.
     */
    protected Map<String, AbsBaseCardView> mCardItemMap = new HashMap();

    /**
     * Stays null until setCardListView is called. The removal methods that use it either skip the
     * view update or do nothing while it is null.
     */
    protected CardListView mCardListView = null;

    protected Context mContext;

    /**
     * Set through setOnResumeListener and called by resumeBubble.
     */
    protected OnResumeBubbleDialogListener mListener;

    public interface OnResumeBubbleDialogListener {
        void resumeBubbleDialog();
    }

    /**
     * The Activity is kept as the Context that every item built here receives.
     */
    public CardManager(Activity context) {
        this.mContext = context;
    }

    public void setCardListView(CardListView listView) {
        this.mCardListView = listView;
    }

    /**
     * Acts only when the item under this key is a CardItemLineWithThirdAccount. Other item types
     * and unknown keys are ignored.
     */
    public void setCardItemThirdAccountImages(String cardKey, List<Drawable> images) {
        AbsBaseCardItem cardItem = getCardItem(cardKey);
        if (cardItem instanceof CardItemLineWithThirdAccount) {
            ((CardItemLineWithThirdAccount) cardItem).setThirdAccountImages(images);
        }
    }

    /**
     * Does nothing before setCardListView has supplied a list view.
     */
    public void initCardList() {
        if (this.mCardListView != null) {
            this.mCardListView.initView();
        }
    }

    /**
     * Unlike addCardFamilyGroupMemberItem, this does not call initView on the card, so the caller
     * must refresh it.
     */
    public void createCardFamilyGroupMemberItem(AbsBaseCardView cardView, String title, String accountName, String account, Bitmap portrait, OnClickListener onClickListener, String position) {
        if (cardView == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(cardView, new CardItemFamilyGroupMember(this.mContext, portrait, title, accountName, account, onClickListener), position);
    }

    public void createCardItemTextViewAndSwitch(AbsBaseCardView cardView, String title, OnClickListener onClickListener, String position) {
        if (cardView == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(cardView, new CardItemLineVerticalSummaryAndSwitch(this.mContext, title, onClickListener), position);
    }

    /**
     * An index of -1 appends the member. Any other value is passed to the card as the insert
     * index. The card is then re-initialised so it shows the new member, and the item is returned
     * so the caller can keep changing it.
     */
    public CardItemFamilyGroupMember addCardFamilyGroupMemberItem(AbsBaseCardView cardView, String title, String accountName, String account, Bitmap portrait, OnClickListener onClickListener, String position, int index) {
        if (cardView == null) {
            throw new NullPointerException("parent is null");
        }
        CardItemFamilyGroupMember cardItemFamilyGroupMember = new CardItemFamilyGroupMember(this.mContext, portrait, title, accountName, account, onClickListener);
        if (-1 == index) {
            createCardItem(cardView, cardItemFamilyGroupMember, position);
        } else {
            createCardItem(cardView, cardItemFamilyGroupMember, position, index);
        }
        cardView.initView();
        return cardItemFamilyGroupMember;
    }

    /**
     * Uses the same -1 rule for appending but does not re-initialise the card.
     */
    public CardItemMyDeviceInfo createCardMyDeviceItem(AbsBaseCardView cardView, String title, String summary, OnClickListener onClickListener, String position, int index) {
        if (cardView == null) {
            throw new NullPointerException("parent is null");
        }
        CardItemMyDeviceInfo cardItemMyDeviceInfo = new CardItemMyDeviceInfo(this.mContext, title, summary, onClickListener);
        if (-1 == index) {
            createCardItem(cardView, cardItemMyDeviceInfo, position);
        } else {
            createCardItem(cardView, cardItemMyDeviceInfo, position, index);
        }
        return cardItemMyDeviceInfo;
    }

    public void createCardItemTwoTextView(AbsBaseCardView parent, String title, String infoTxt, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemTwoTextView(this.mContext, title, infoTxt, onClickListener), position);
    }

    /**
     * The status becomes the item's right-hand description, which updateCardItemStatus and
     * getRightDesc can reach later by key.
     */
    public void createCardItemWithRightDesc(AbsBaseCardView parent, String title, Drawable icon, OnClickListener onClickListener, String position, String status) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithRIghtDesc(this.mContext, title, icon, onClickListener, status), position);
    }

    /**
     * The false flag selects the normal image size. createCardItemWithBigImage passes true for the
     * same item type.
     */
    public void createCardItemWithNormalImage(AbsBaseCardView parent, String title, Drawable icon, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithImage(this.mContext, title, icon, onClickListener, false), position);
    }

    public void createCardItemWithBigImage(AbsBaseCardView parent, String title, Drawable icon, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithImage(this.mContext, title, icon, onClickListener, true), position);
    }

    public void createCardItemLine(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemLine(this.mContext, title, onClickListener), position);
    }

    public void createCardItemLineWithThirdAccount(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemLineWithThirdAccount(this.mContext, title, onClickListener), position);
    }

    public void createCardItemTextViewAndButton(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        // Unlike the other factories, this item also receives this manager.
        createCardItem(parent, new CardItemTextViewAndButton(this.mContext, title, onClickListener, this), position);
    }

    public void createCardItemLineVerticalSummary(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemLineVerticalSummary(this.mContext, title, onClickListener), position);
    }

    /**
     * Passes an empty key, so createCardItem gives the item a random key that is never returned,
     * and the item cannot be looked up later.
     */
    public void createCardItemLine(AbsBaseCardView parent, String title, OnClickListener onClickListener) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemLine(this.mContext, title, onClickListener), "");
    }

    public void createCardItemWithOutImage(AbsBaseCardView parent, String title, String infoTxt, int resId, OnClickListener onClickListener, String position, boolean enabled) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        AbsBaseCardItem cardItemWithOutImage = new CardItemWithOutImage(this.mContext, title, infoTxt, resId, onClickListener);
        // The enabled state is applied before the item is added to its card.
        cardItemWithOutImage.setEnable(enabled);
        createCardItem(parent, cardItemWithOutImage, position);
    }

    /**
     * An index of -1 appends. Any other value is used as the insert index.
     */
    public void createCardItemTwoTextWithImage(AbsBaseCardView parent, boolean isCardView, String title, String infoTxt, String secTxt, Drawable icon, OnClickListener onClickListener, String position, int index) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        CardItemTwoTextWithImage cardItemTwoTextWithImage = new CardItemTwoTextWithImage(this.mContext, isCardView, title, infoTxt, secTxt, icon, onClickListener);
        if (-1 == index) {
            createCardItem(parent, cardItemTwoTextWithImage, position);
        } else {
            createCardItem(parent, cardItemTwoTextWithImage, position, index);
        }
    }

    /**
     * An unknown key gives null, which casts without error. An item of any other type under this
     * key makes the cast throw ClassCastException.
     */
    public void updateCardItemSubTitle(String Key, String pendingTitle) {
        CardItemTwoTextWithImage cardItem = (CardItemTwoTextWithImage) getCardItem(Key);
        if (cardItem != null) {
            cardItem.setSubTitle(pendingTitle);
        }
    }

    public void createCardItemVertical(AbsBaseCardView parent, String title, int resId, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemVertical(this.mContext, title, resId, onClickListener), position);
    }

    public void createCardItemBanner(AbsBaseCardView parent, String infoTxt, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemBanner(this.mContext, infoTxt, onClickListener), position);
    }

    public void createCardItemSingalText(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithSingalText(this.mContext, title, onClickListener), position);
    }

    public void createCardItemSingalTextForDialog(AbsBaseCardView parent, String title, OnClickListener onClickListener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithSingalTextForDialog(this.mContext, title, onClickListener), position);
    }

    /**
     * The varargs index is empty when the caller gives none and has one element otherwise.
     * Registering a key that already exists replaces its map entry with the new parent card.
     */
    private void createCardItem(AbsBaseCardView parent, AbsBaseCardItem item, String position, int... index) {
        // Items without a key are registered under a random one
        if (TextUtils.isEmpty(position)) {
            position = UUID.randomUUID().toString();
        }
        parent.addItem(item, position, index);
        this.mCardItemMap.put(position, parent);
    }

    /**
     * Only the first card ever added to an empty list is flagged as first. It is initialised
     * before it joins the list.
     */
    public void addCardView(AbsBaseCardView view) {
        if (this.mCardList.size() == 0) {
            view.setmIsFirst(true);
        }
        view.initView();
        this.mCardList.add(view);
    }

    /**
     * The card is flagged and initialised, but it is inserted only when position is below the
     * current size. With 3 cards, position 2 inserts before the third card, while position 3 or
     * more adds nothing.
     */
    public void addCardView(int position, AbsBaseCardView view) {
        if (this.mCardList.size() == 0) {
            view.setmIsFirst(true);
        }
        view.initView();
        if (this.mCardList.size() > position) {
            this.mCardList.add(position, view);
        }
    }

    /**
     * The position must lie in [0, size). Anything else throws before any state changes, and a
     * null list view also leaves everything unchanged.
     */
    public void addCardView(int position, AbsBaseCardView view, CardListView cardListView) {
        if (position < 0 || position >= this.mCardList.size()) {
            throw new ArrayIndexOutOfBoundsException("position " + position + "is max to size " + this.mCardList.size());
        } else if (cardListView != null) {
            // Inserting at 0 moves the first flag from the old head card to the new card.
            if (position == 0) {
                view.setmIsFirst(true);
                ((AbsBaseCardView) this.mCardList.get(0)).setmIsFirst(false);
            }
            this.mCardList.add(position, view);
            // Because position was below the old size, this check holds after the insert, so the
            // card is initialised before its view is attached.
            if (position != this.mCardList.size()) {
                view.initView();
            }
            // The view is attached at the same index, which keeps the on-screen order matching
            // mCardList.
            cardListView.addView(view.getView(), position);
        }
    }

    /**
     * An out-of-range position is logged and clamped instead of throwing. With 3 cards, position 5
     * becomes 2, and with no cards it becomes 0. isAdd true inserts at that index, while false
     * replaces the card there, which throws on an empty list.
     */
    public void addCardView(int position, AbsBaseCardView view, RecyclerView recyclerView, boolean isAdd) {
        if (position < 0 || position >= this.mCardList.size()) {
            int index = Math.max(this.mCardList.size() - 1, 0);
            LogX.w(TAG, "position " + position + "is max to size " + this.mCardList.size(), true);
            position = index;
        }
        if (recyclerView != null) {
            if (position == 0) {
                view.setmIsFirst(true);
                // The guard is needed because a clamped position of 0 can occur while the list is
                // empty.
                if (!this.mCardList.isEmpty()) {
                    ((AbsBaseCardView) this.mCardList.get(0)).setmIsFirst(false);
                }
            }
            if (isAdd) {
                this.mCardList.add(position, view);
            } else {
                this.mCardList.set(position, view);
            }
            if (position != this.mCardList.size()) {
                view.initView();
            }
            // Refreshes the whole adapter rather than a single position, and it needs the
            // RecyclerView to already have an adapter.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Appends to both the list and the list view, so their orders stay the same.
     */
    public void addCardView(AbsBaseCardView view, CardListView cardListView) {
        if (cardListView != null) {
            if (this.mCardList.size() == 0) {
                view.setmIsFirst(true);
            }
            view.initView();
            this.mCardList.add(view);
            cardListView.addView(view.getView());
        }
    }

    public void addCardItemLineWithNormalImage(AbsBaseCardView parent, String title, Drawable icon, OnClickListener onClickListener, String position, int index) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        // The index is always passed here, so -1 gets no special meaning in this method. The card
        // is re-initialised afterwards.
        createCardItem(parent, new CardItemWithImage(this.mContext, title, icon, onClickListener, false), position, index);
        parent.initView();
    }

    public void addCardItemLineWithBigImage(AbsBaseCardView parent, String title, Drawable icon, OnClickListener onClickListener, String position, int index) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        createCardItem(parent, new CardItemWithImage(this.mContext, title, icon, onClickListener, true), position, index);
        parent.initView();
    }

    /**
     * Gets the item in two steps: the key finds its card in the map, and the card finds the item.
     * It returns null for an empty key or an unregistered key.
     */
    public AbsBaseCardItem getCardItem(String position) {
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        AbsBaseCardView parent = (AbsBaseCardView) this.mCardItemMap.get(position);
        if (parent == null) {
            return null;
        }
        return parent.getItem(position);
    }

    public AbsBaseCardView getCardView(String position) {
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        return (AbsBaseCardView) this.mCardItemMap.get(position);
    }

    /**
     * Returns -1 for an empty or unknown key, and also when the card is not in mCardList, because
     * indexOf finds nothing.
     */
    public int getIndexByKey(String position) {
        if (TextUtils.isEmpty(position)) {
            return -1;
        }
        AbsBaseCardView cardView = (AbsBaseCardView) this.mCardItemMap.get(position);
        if (cardView == null) {
            return -1;
        }
        return this.mCardList.indexOf(cardView);
    }

    /**
     * Removes one item by key. The card is dropped from the list and the list view only when it
     * has no children left. Map entries for the card's other items are not touched.
     */
    public void removeCardItem(String position) {
        AbsBaseCardView cardView = (AbsBaseCardView) this.mCardItemMap.remove(position);
        if (cardView != null) {
            cardView.removeItem(position);
            if (cardView.getChildCount() <= 0) {
                this.mCardList.remove(cardView);
                if (this.mCardListView != null) {
                    this.mCardListView.removeCardView(cardView);
                }
            }
        }
    }

    /**
     * Does nothing at all, not even a map change, while no list view is set. Only this key's map
     * entry is removed, even when the card holds other items.
     */
    public void removeCardView(String position) {
        if (this.mCardListView != null) {
            AbsBaseCardView cardView = (AbsBaseCardView) this.mCardItemMap.remove(position);
            if (cardView != null) {
                this.mCardList.remove(cardView);
                this.mCardListView.removeCardView(cardView);
            }
        }
    }

    /**
     * Needs a list view, and it leaves the map entries that point at this card in place.
     */
    public void removeCardView(AbsBaseCardView view) {
        if (this.mCardListView != null && view != null) {
            this.mCardList.remove(view);
            this.mCardListView.removeCardView(view);
        }
    }

    /**
     * Changes only the list and touches no view or map, for screens where a RecyclerView adapter
     * reads mCardList.
     */
    public void removeCardViewForRecycleView(AbsBaseCardView view) {
        if (view != null && this.mCardList.contains(view)) {
            this.mCardList.remove(view);
        }
    }

    /**
     * Returns the live list, so changes made by the caller change this manager's state.
     */
    public ArrayList<AbsBaseCardView> getmCardList() {
        return this.mCardList;
    }

    /**
     * Empties the list and the map but leaves any attached list view as it is.
     */
    public void clear() {
        this.mCardList.clear();
        this.mCardItemMap.clear();
    }

    public void updateCardItemNum(String position, int num) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setNotice(num);
        }
    }

    public void updateCardItemBadge(String position, boolean isShow) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            // 0 and 8 are the View.VISIBLE and View.GONE values.
            cardItem.setBadge(isShow ? 0 : 8);
            updateCardItemAccessibilityDescription(isShow, cardItem);
        }
    }

    /**
     * The item's view must contain the R.id.title and R.id.summary text views. The description is
     * the title followed by the summary, with the new-message string placed between them while the
     * badge is shown.
     */
    private void updateCardItemAccessibilityDescription(boolean isShow, AbsBaseCardItem cardItem) {
        View itemView = cardItem.getView();
        TextView titleView = (TextView) itemView.findViewById(R.id.title);
        TextView summaryView = (TextView) itemView.findViewById(R.id.summary);
        String title = titleView.getText().toString();
        String summary = summaryView.getText().toString();
        if (isShow) {
            itemView.setContentDescription(title + this.mContext.getString(R.string.hwid_barrier_free_message_new) + summary);
        } else {
            itemView.setContentDescription(title + summary);
        }
    }

    public void updateCardItemSummary(String position, String summary) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setSummary(summary);
        }
    }

    public void setCardItemListener(String position, OnClickListener listener) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setOnItemClickListener(listener);
        }
    }

    public void setCardItemEnable(String position, boolean isEnable) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setEnable(isEnable);
        }
    }

    public void setCardArrowVisible(String position, int state) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setArrowVisible(state);
        }
    }

    public void updateCardItemTitle(String position, String title) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setmTitle(title);
        }
    }

    public void updateCardItemStatus(String position, String status) {
        CardItemWithRIghtDesc cardItem = (CardItemWithRIghtDesc) getCardItem(position);
        if (cardItem != null) {
            cardItem.setDesc(status);
        }
    }

    public void setProgressBarVisible(String position, int state) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setProgressBarVisible(state);
            // For these two keys, the summary is hidden while the progress bar is visible (state 0
            // gives summary 8) and shown again for any other state.
            if ("LIST_INDEX_ACCOUNT_PROTECT".equals(position) || "LIST_INDEX_ACCOUNT".equals(position)) {
                cardItem.setSummaryVisible(state == 0 ? 8 : 0);
            }
        }
    }

    public ProgressBar getProgressBar(String position) {
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            return cardItem.getProgressBar();
        }
        return null;
    }

    /**
     * An item of a type other than CardItemWithRIghtDesc under this key makes the cast throw
     * ClassCastException.
     */
    public TextView getRightDesc(String position) {
        if (TextUtils.isEmpty(position)) {
            return null;
        }
        CardItemWithRIghtDesc cardItem = (CardItemWithRIghtDesc) getCardItem(position);
        if (cardItem != null) {
            return cardItem.getRightDesc();
        }
        return null;
    }

    /**
     * Returns the live map, so changes made by the caller affect lookups.
     */
    public Map<String, AbsBaseCardView> getmCardItemMap() {
        return this.mCardItemMap;
    }

    public void updatePendingCardItemSummary(String position, String pendingSummary) {
        AbsBaseCardItem cardItem = getCardItem(position);
        if (cardItem != null) {
            cardItem.setPendingSummary(pendingSummary);
        }
    }

    protected void setOnResumeListener(OnResumeBubbleDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * Does nothing until a listener has been set.
     */
    public void resumeBubble() {
        if (this.mListener != null) {
            this.mListener.resumeBubbleDialog();
        }
    }
}
