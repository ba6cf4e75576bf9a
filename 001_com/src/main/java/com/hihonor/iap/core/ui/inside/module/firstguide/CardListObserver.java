/*
 * Applies each emitted list of bound cards to a FirstGuideCardViewRefresh. A null list is ignored.
 * Otherwise loading is dismissed, and once the refresh object has both its binding and viewModel,
 * the card container is rebuilt with the cards or an empty-state message. Then the section header
 * and the card count are updated.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.view.View;
import androidx.lifecycle.Observer;

import com.hihonor.iap.core.ui.inside.CardListAdapter;

import java.util.List;

public final class CardListObserver implements Observer {
    private final FirstGuideCardViewRefresh cardView;

    public CardListObserver(FirstGuideCardViewRefresh cardView) {
        this.cardView = cardView;
    }

    public final void onChanged(Object o) {
        List list = (List) o;
        if (list != null) {
            this.cardView.hideLoading();
            FirstGuideCardViewRefresh refresh = this.cardView;
            if (refresh.binding != null && refresh.viewModel != null) {
                // Cleared first so that a second emission replaces the earlier cards instead of
                // adding to them.
                refresh.binding.buttonLayout.removeAllViews();
                if (!list.isEmpty()) {
                    this.cardView.binding.buttonLayout.setVisibility(View.VISIBLE);
                    this.cardView.binding.messageView.setVisibility(View.GONE);
                    (new CardListAdapter()).renderCards(this.cardView.activity, this.cardView.binding.buttonLayout, list, 2);
                } else {
                    this.cardView.binding.buttonLayout.setVisibility(View.GONE);
                    this.cardView.binding.messageView.setVisibility(View.VISIBLE);
                }

                this.cardView.renderCardSection(list);
                this.cardView.updateCardCountView(list);
            }
        }

    }
}
