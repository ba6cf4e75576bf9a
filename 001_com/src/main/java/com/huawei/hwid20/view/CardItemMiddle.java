/*
 * Card row that shows only a title, using its own layout. Each inherited setter for divider,
 * summary, badge, arrow, progress and pending summary only writes an info log. Callers can
 * therefore drive it like the other rows with no visible effect.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.view.infer.AbsBaseCardItem;

class CardItemMiddle extends AbsBaseCardItem {
    private static final String TAG = "CardItemMiddle";


    /**
     * constructor
     * @param context context
     * @param title title
     * @param itemlistener itemlistener
     */
    public CardItemMiddle(Context context, String title, View.OnClickListener itemlistener) {
        super(context, title, itemlistener, R.layout.cloudsetting_account_middle_item);
        // Only the title view is bound, and none of the setters below touch a view.
        mTitleView = (TextView) mView.findViewById(R.id.title);
    }

    @Override
    public void setIsShowLine(boolean isShowLine) {
        LogX.i(TAG, "do not need set setIsShowLine",true);
    }

    @Override
    public void setSummary(String summary) {
        LogX.i(TAG, "do not need set setSummary",true);
    }

    @Override
    public void setBadge(int showOrNot) {
        LogX.i(TAG, "do not need set setBadge",true);
    }

    @Override
    public void setArrow(int showOrNot) {
        LogX.i(TAG, "do not need set setBadge",true);
    }

    @Override
    public void setProgress(int showOrNot) {
        LogX.i(TAG, "do not need set setProgress",true);
    }

    @Override
    public void setSummaryVisibleOrNot(int showOrNot) {
        LogX.i(TAG, "do not need set setSummaryVisible",true);
    }

    @Override
    public void setPendingSummary(String mSummary) {
        LogX.i(TAG, "do not need set setPendingSummary",true);
    }
}
