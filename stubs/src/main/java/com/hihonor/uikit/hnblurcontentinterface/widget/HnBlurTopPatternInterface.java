/*
 * Stand-in for com.hihonor.uikit.hnblurcontentinterface.widget.HnBlurTopPatternInterface of the outside UI kit (no
 * registry serves it): the top bar of a blur pattern, which may hold a search view.
 */
package com.hihonor.uikit.hnblurcontentinterface.widget;

import android.view.View;

public interface HnBlurTopPatternInterface {
    int getSearchViewHeight();

    void setSearchView(int resId);

    void setMaskLayout(View maskView);

    void setSearchCeilingAnim(boolean canDrag, View scrollableView);
}
