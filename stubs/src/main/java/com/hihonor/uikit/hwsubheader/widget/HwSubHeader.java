/*
 * Stand-in for com.hihonor.uikit.hwsubheader.widget.HwSubHeader of the outside UI kit (no registry serves it): a
 * header over the groups of a card list. Its adapter says each item's type and builds the header view of a place;
 * the kit pins that header over the list, which the plain stand-in does not.
 */
package com.hihonor.uikit.hwsubheader.widget;

import android.content.Context;
import android.view.View;

import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;

public class HwSubHeader {
    public abstract static class SubHeaderRecyclerAdapter extends HnAbsCardAdapter {
        public abstract int getItemType(int position);

        public abstract View getHeaderViewAsPos(int position, Context context);
    }
}
