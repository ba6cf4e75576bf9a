/*
 * Binds one transaction summary row from a DataItemBean: the title, a date-pick control and the
 * spending amount. Tapping the date control passes the bean's subtitle to subTitleClickListener.
 * The listener is read at click time, so it can be set after binding. A row of type 4 at position
 * 0 is hidden and shrunk to zero size, and every other row is shown at normal size.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.LayoutDirectionUtils;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ViewActionListener;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.DataItemBean;

public final class TransactionItemHolder extends ItemViewHolder<DataItemBean> {
    /**
     * Can stay null, in which case date-pick taps do nothing.
     */
    public ViewActionListener subTitleClickListener;

    public TransactionItemHolder(@NonNull View view) {
        super(view);
    }

    @Override
    public final void bind(ItemViewHolder<DataItemBean> itemViewHolder, final DataItemBean dataItemBean, int i) {
        setText3(R.id.view_title, dataItemBean.getTitle());
        // A new listener is set on each bind and captures that bind's bean, so a recycled row
        // reports the subtitle of its latest item.
        findView(R.id.item_date_pick).setOnClickListener(new OnFastClickListener() {
            @Override
            public final void onClicked(View view) {
                ViewActionListener listener = TransactionItemHolder.this.subTitleClickListener;
                if (listener != null) {
                    listener.onViewAction(view, dataItemBean.getSubTitle());
                }
            }
        });
        // A null or empty money value falls back to the fixed "¥ 0.00" inside the expenditure
        // string. Any other value first goes through LayoutDirectionUtils.unicodeWrap.
        if (TextUtils.isEmpty(dataItemBean.getMoney())) {
            setText3(R.id.view_right_title, itemView.getContext().getString(com.hihonor.iap.core.res.R.string.expenditure, "¥ 0.00"));
        } else {
            setText3(R.id.view_right_title, itemView.getContext().getString(com.hihonor.iap.core.res.R.string.expenditure, LayoutDirectionUtils.unicodeWrap(dataItemBean.getMoney())));
        }
        // Example: type 4 at i = 0 gives 8 (GONE). Type 4 at i = 1, or any other type, gives 0
        // (VISIBLE).
        if (dataItemBean.getType() != 4 || i != 0) {
            setItemVisible(0);
        } else {
            setItemVisible(8);
        }
    }

    // Collapses the row to zero size when it is hidden
    public final void setItemVisible(int visible) {
        this.itemView.setVisibility(visible);
        // The cast expects the row to sit in a RecyclerView, which gives its children
        // RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
        if (visible == 0) {
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, which restores normal size when the row
            // is shown again.
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else {
            layoutParams.width = 0;
            layoutParams.height = 0;
        }
        // Setting the params again is what makes the view lay out with the new size.
        this.itemView.setLayoutParams(layoutParams);
    }
}
