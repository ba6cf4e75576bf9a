/*
 * Keeps an ordered list of card containers and a map from item tag to the container holding that
 * item, so items added through putItem and the addCard* methods can later be found by tag alone.
 * Containers enter through addContainer or insertContainer, and the head of the list is the one
 * set enabled. The set* methods and adjustItemTitleWidth do not touch items directly; they post a
 * Runnable to a main-looper Handler, where the tag is resolved through getItem and the item
 * updated. removeContainer and refreshCards act only after setCardListView has supplied the list
 * view.
 */
package com.hihonor.hnid20.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.ixdario.fido.asmapi.CardContainer;
import com.ixdario.fido.asmapi.CardItemWithImage;
import com.ixdario.fido.asmapi.CardItemWithSingalText;
import com.ixdario.fido.asmapi.CardItemWithoutImage;
import com.ixdario.fido.asmapi.StatusCallback;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Deprecated
public class CardManager {

    /**
     * Keyed by item tag, not by container name: each putItem call maps the item's tag to its
     * parent, and a repeated tag overwrites the earlier mapping.
     */
    public Map<String, CardContainer> containersByName;

    /**
     * Display order of containers; index 0 is the enabled one after addContainer on an empty list
     * or insertContainer at 0.
     */
    public ArrayList<CardContainer> containers;

    public Context context;

    public Handler handler;

    public CardListView cardListView = null;

    public CardManager(Activity acty) {
        containers = new ArrayList<CardContainer>();
        containersByName = new HashMap<String, CardContainer>();
        context = acty;

        // Bound to the application context's main looper rather than the activity, so posted
        // updates run on the UI thread whichever thread calls post.
        handler = new Handler(CoreApplication.getCoreBaseContext().getMainLooper());
    }

    public void insertContainer(int position, CardContainer container, CardListView listView) {
        // Only existing indexes 0..size-1 are accepted, so inserting into an empty list or at the
        // end throws; appending goes through addContainer.
        if (position < 0 || position >= containers.size()) {
            throw new ArrayIndexOutOfBoundsException("position " + position + "is max to size " + containers.size());
        }

        // With no list view the container is not recorded at all.
        if (listView == null) {
            return;
        }

        // The new head takes over the enabled state from the container currently at index 0.
        if (position == 0) {
            container.setEnabled(true);
            CardContainer cc = containers.get(0);
            cc.setEnabled(false);

        }

        containers.add(position, container);
        if (position != containers.size()) {
            container.onComplete();
        }

        // The view goes in at the same index as in the list, keeping list and view order aligned.
        listView.addView(container.getView(), position);
    }

    /**
     * Appends without touching any view; only the first container added to an empty list is
     * enabled, and onComplete runs before the container joins the list.
     */
    public void addContainer(CardContainer container) {
        if (containers.size() == 0) {
            container.setEnabled(true);
        }

        container.onComplete();

        containers.add(container);

    }

    public void clear() {
        containers.clear();
        containersByName.clear();

    }

    /**
     * An empty or null tag is replaced by a random UUID, so every item still gets a map entry; the
     * varargs position is forwarded unchanged to addItem.
     */
    public final void putItem(CardContainer parent, ArrowTextItemView item, String tag, int... position) {
        if (TextUtils.isEmpty(tag)) {
            tag = UUID.randomUUID().toString();

        }
        parent.addItem(item, tag, position);

        containersByName.put(tag, parent);
    }

    public void addCardLine(CardContainer parent, String tag, View.OnClickListener listener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }

        CardItemLine itemLine = new CardItemLine(context, tag, listener);

        // The String named position is what reaches putItem as the tag, so it is the key later
        // given to getItem; tag itself only goes to the CardItemLine constructor.
        putItem(parent, itemLine, position);
    }

    public void addCardWithSingleText(CardContainer parent, String text, View.OnClickListener listener, String position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }

        CardItemWithSingalText singleTextItem = new CardItemWithSingalText(context, text, listener);

        putItem(parent, singleTextItem, position);
    }

    public void addCardWithImage(final CardContainer parent, final boolean enable, final String top, final String left,
                                 final String right, final Drawable img, final View.OnClickListener listener,
                                 final String tag, final int position) {
        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        CardItemWithImage imageItem = new CardItemWithImage(context, enable, top, left, right, img, listener);

        // -1 means no explicit slot: putItem is called with no position, leaving placement to
        // addItem.
        if (-1 == position) {
            putItem(parent, imageItem, tag);
        } else {
            putItem(parent, imageItem, tag, position);
        }
    }

    public void addCardWithoutImage(final CardContainer parent, String top, String left, int maxWidth, View.OnClickListener clicker, String tag,
                                    boolean enabled) {

        if (parent == null) {
            throw new NullPointerException("parent is null");
        }
        ArrowTextItemView textItem = new CardItemWithoutImage(context, top, left, maxWidth, clicker);
        textItem.setEnabledState(enabled);

        putItem(parent, textItem, tag);
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Two-step lookup, tag to container through the map and then the container's own getItem for
     * that tag; null for an empty tag or one never registered.
     */
    public ArrowTextItemView getItem(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        CardContainer crdCon = containersByName.get(tag);
        if (crdCon == null) {
            return null;
        }
        return crdCon.getItem(tag);
    }

    public CardContainer getContainer(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        return containersByName.get(tag);
    }

    /**
     * Returns -1 for an empty or unknown tag; otherwise the container's position in the display
     * list, found by indexOf.
     */
    public int indexOfContainer(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }

        CardContainer crdCon = containersByName.get(tag);

        if (crdCon == null) {
            return -1;
        }

        return containers.indexOf(crdCon);
    }

    public Map<String, CardContainer> getContainersByName() {
        return containersByName;
    }

    public ArrayList<CardContainer> getContainers() {
        return containers;
    }

    public void refreshCards() {
        if (cardListView != null) {
            cardListView.refreshCardViews();
        }
    }

    /**
     * Does nothing until setCardListView has been called, or for a null container; otherwise the
     * container leaves both the list and the list view.
     */
    public void removeContainer(CardContainer container) {
        if (cardListView == null || container == null) {
            return;
        }

        containers.remove(container);

        cardListView.removeCardView(container);

    }

    /**
     * The int is forwarded to setMaxWidthLimit on the main thread; the tag is looked up only when
     * the Runnable runs, so an item registered after this call but before it runs is still found.
     */
    public void setItemVisible(final String tag, final int visible) {
        post(new Runnable() {
            @Override
            public void run() {
                ArrowTextItemView item = getItem(tag);
                if (item != null) {
                    item.setMaxWidthLimit(visible);
                }
            }
        });
    }

    public void setItemEnabled(final String tag, final boolean enable) {
        post(new Runnable() {
            @Override
            public void run() {
                ArrowTextItemView item = getItem(tag);
                if (null != item) {
                    item.setEnabledState(enable);
                }
            }
        });
    }

    public void setCardListView(CardListView listView) {
        cardListView = listView;
    }

    public void setItemSubTitle(final String tag, final String subTitle) {
        post(new Runnable() {

            @Override
            public void run() {
                // The tag must refer to a CardItemWithImage, since the result is cast before the
                // null check.
                CardItemWithImage item = (CardItemWithImage) getItem(tag);
                if (item != null) {
                    item.setSubTitle(subTitle);
                }
            }
        });
    }

    public void setItemText(final String tag, final String text) {
        post(new Runnable() {

            @Override
            public void run() {
                // Works for any registered item because ArrowTextItemView is used here as a
                // StatusCallback.
                StatusCallback item = getItem(tag);
                if (item != null) {
                    item.onText(text);
                }
            }
        });
    }

    public void adjustItemTitleWidth(final String tag) {
        post(new Runnable() {
            @Override
            public void run() {
                ArrowTextItemView item = getItem(tag);
                if (item != null) {
                    item.adjustTitleWidth();
                }
            }
        });
    }
}
