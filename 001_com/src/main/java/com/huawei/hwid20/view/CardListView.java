/*
 * Shows the views of a CardManager's cards as stacked children. setCardManager registers this view
 * with the manager, then either draws the cards it already holds or asks it to load them;
 * reloadCards loads and then redraws. updateCardStatus enables or disables every card item in the
 * manager's map, shows or hides them, and dims the whole list through its alpha.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.util.CollectionUtil;

import account.base.feature.card.item.CardEntry;
import account.base.feature.card.item.CardItem;
import account.base.feature.card.CardManager;

import java.util.List;
import java.util.Map;

public class CardListView extends LinearLayout {
    /**
     * Last applied enabled state. Because it starts at true, a first enable request does nothing.
     */
    public Boolean cardViewVisible = true;

    public CardManager cardManager = null;

    public CardListView(Context context) {
        super(context);
    }

    public CardListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * rebuild the views from the cards of the card manager
     */
    public void refreshCards() {
        if (null == cardManager) {
            return;
        }

        // A null or empty list returns before removeAllViews, so the views already shown stay in
        // place.
        List<CardEntry> cards = cardManager.getCards();
        if (null == cards || cards.isEmpty()) {
            return;
        }
        // Children are rebuilt from scratch in list order.
        removeAllViews();
        for (CardEntry item : cards) {
            addView(item.getView());
        }
    }

    public void removeCard(CardEntry card) {
        removeView(card.getView());
    }

    public void reloadCards() {
        if (null != cardManager) {
            cardManager.loadCards();
            refreshCards();
        }
    }

    public CardManager getmCardManager() {
        return cardManager;
    }

    public void setCardManager(CardManager cardManager) {
        this.cardManager = cardManager;
        this.cardManager.registerView(this);
        // Cards already held are drawn now; otherwise only loadCards is called and nothing is
        // drawn here.
        if (null != this.cardManager.getCards() && !this.cardManager.getCards().isEmpty()) {
            refreshCards();
        } else {
            this.cardManager.loadCards();
        }
    }

    public void setCardViewStatus(Boolean isEnable) {
        // A null exclude list makes every item's visibility follow the new state.
        updateCardStatus(isEnable, null);
    }

    public void updateCardStatus(Boolean isEnable, List<String> excludeItems) {
        // Same state: nothing happens. The new state is stored only once cards are there to take
        // it, so a repeat call after loading still applies it.
        if (cardViewVisible.equals(isEnable)) {
            return;
        }

        if (null == cardManager) {
            return;
        }

        Map<String, CardEntry> cardMap = cardManager.getCardMap();

        if (null == cardMap || cardMap.isEmpty()) {
            return;
        }
        cardViewVisible = isEnable;

        // Each key selects a map entry and is also passed to that entry's getCardItem; entries
        // with no item for their key are skipped.
        for (Object key : cardMap.keySet()) {
            String keyItem = key.toString();
            CardItem cardItemTemp = cardMap.get(keyItem).getCardItem(keyItem);
            if (null == cardItemTemp) {
                continue;
            }
            cardItemTemp.setItemEnabled(isEnable);
            // With a non-empty excludeItems, only the listed keys change visibility, while all
            // items change enabled state. For example, with keys A and B, excludeItems [A] and
            // isEnable false, A becomes gone and B stays visible but disabled.
            if (CollectionUtil.isEmpty(excludeItems)) {
                cardItemTemp.getView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
            } else {
                if (excludeItems.contains(keyItem)) {
                    cardItemTemp.getView().setVisibility(isEnable ? View.VISIBLE : View.GONE);
                }
            }
            if (!isEnable) {
                // Disabling sets the status height to 0; enabling does not restore it here.
                cardItemTemp.setStatusHeight(0);
            }

            if ("LIST_INDEX_ACCOUNT_ANDSAFE".equalsIgnoreCase(keyItem)) {
                cardItemTemp.setSafeEnabled(isEnable);
            }
        }
        setEnabled(isEnable);

        this.setAlpha(isEnable ? HwAccountConstants.ALPHA_DEFAULT : HwAccountConstants.ALPHA_DISABLE);
    }
}
