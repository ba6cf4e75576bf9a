/*
 * Stand-in for the PageMenuLayout library's holder factory (source not in the first commit): the
 * layout of a grid item and the holder for an inflated item.
 */
package com.hihonor.android.support.pagemenu.holder;

import android.view.View;

public interface PageMenuViewHolderCreator {
    int getLayoutId();

    AbstractHolder createHolder(View itemView);
}
