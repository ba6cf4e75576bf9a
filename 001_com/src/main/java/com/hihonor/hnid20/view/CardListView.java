/*
 * A layout that holds the views of the card containers supplied by a CardManager. setCardManager
 * links the two both ways and either builds the children at once or asks the manager to refresh.
 * refreshCardViews replaces all children with the containers' views in list order.
 * applyCardsEnabled switches every loaded item between enabled and disabled, hides or shows all of
 * them or only the named ones, and dims the whole list when disabled.
 */
package com.hihonor.hnid20.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.CardContainer;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;

import java.util.List;
import java.util.Map;

public class CardListView extends LinearLayout {
    /**
     * Last applied state, starting TRUE, so enabling before any disable does nothing.
     */
    public Boolean cardsEnabled;
    public CardManager cardManager;

    public CardListView(Context context) {
        super(context);
        this.cardsEnabled = Boolean.TRUE;
        this.cardManager = null;
    }

    public CardListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.cardsEnabled = Boolean.TRUE;
        this.cardManager = null;
    }

    public CardListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.cardsEnabled = Boolean.TRUE;
        this.cardManager = null;
    }

    public void refreshCardViews() {
        CardManager cardManager = this.cardManager;
        if (cardManager != null) {
            List<CardContainer> cardList = cardManager.getContainers();
            // A null or empty list leaves the current children in place rather than clearing them.
            if (cardList != null && !cardList.isEmpty()) {
                removeAllViews();
                for (CardContainer cardContainer : cardList) {
                    addView(cardContainer.getView());
                }
            }
        }
    }

    public void reloadCards() {
        CardManager cardManager = this.cardManager;
        if (cardManager != null) {
            // The manager refreshes first, then the children are rebuilt from its containers.
            cardManager.refreshCards();
            refreshCardViews();
        }
    }

    public void removeCardView(CardContainer cardContainer) {
        removeView(cardContainer.getView());
    }

    public void setCardViewStatus(Boolean bool) {
        // With a null list, every item's visibility follows the new state.
        applyCardsEnabled(bool, null);
    }

    /**
     * Nothing happens when the state is unchanged. The new state is stored only once it is applied
     * to loaded cards, so a repeat call after loading still applies it.
     */
    public void applyCardsEnabled(Boolean bool, List<String> list) {
        if (this.cardsEnabled.equals(bool)) {
            return;
        }
        CardManager cardManager = this.cardManager;
        if (cardManager == null) {
            return;
        }
        Map<String, CardContainer> cardMap = cardManager.getContainersByName();
        if (cardMap != null && !cardMap.isEmpty()) {
            this.cardsEnabled = bool;
            for (Object keyObj : cardMap.keySet()) {
                String key = keyObj.toString();
                // Each container is asked for the item under its own map key; keys with no item
                // are skipped.
                ArrowTextItemView itemView = cardMap.get(key).getItem(key);
                if (itemView == null) {
                    continue;
                }
                itemView.setEnabledState(bool);
                // An empty or null list changes the visibility of every item; otherwise only items
                // whose key is in the list change. For example, disabling with ["A"] disables
                // every item but hides only A.
                if (CollectionUtil.isEmpty(list)) {
                    itemView.getRootView().setVisibility(bool.booleanValue() ? 0 : 8);
                } else if (list.contains(key)) {
                    View rootView = itemView.getRootView();
                    rootView.setVisibility(bool.booleanValue() ? 0 : 8);
                }
                // A disabled item gets a max width limit of 0; enabling does not reset it here.
                if (!bool.booleanValue()) {
                    itemView.setMaxWidthLimit(0);
                }
                // The account-and-safety key, matched ignoring case, also receives the new state
                // through onFlagChanged.
                if ("LIST_INDEX_ACCOUNT_ANDSAFE".equalsIgnoreCase(key)) {
                    itemView.onFlagChanged(bool.booleanValue());
                }
            }
            setEnabled(bool.booleanValue());
            setAlpha(bool.booleanValue() ? HnAccountConstants.ALPHA_DEFAULT : HnAccountConstants.ALPHA_DISABLE);
        }
    }

    public CardManager getmCardManager() {
        return this.cardManager;
    }

    /**
     * Registers this view with the manager. If the manager already has containers, their views are
     * added now; otherwise it is asked to refresh its cards and no views are added here.
     */
    public void setCardManager(CardManager cardManager) {
        this.cardManager = cardManager;
        cardManager.setCardListView(this);
        if (this.cardManager.getContainers() != null && !this.cardManager.getContainers().isEmpty()) {
            refreshCardViews();
        } else {
            this.cardManager.refreshCards();
        }
    }
}
