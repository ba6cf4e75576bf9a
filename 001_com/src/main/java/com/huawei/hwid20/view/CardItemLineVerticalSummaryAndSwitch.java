/*
 * Vertical-summary row with a switch. The item listener is attached to the view
 * double_verify_switch_pre, while initView makes the row itself non-clickable. Callers set the
 * switch state through setDoubleVerifySwitchStatus, which setAllModify can turn into a no-op, and
 * read it back with getDoubleVerifyStatus.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.log.LogX;

import huawei.widget.HwSwitch;

public class CardItemLineVerticalSummaryAndSwitch extends CardItemLine {
    private static final String TAG = "CardItemLineVerticalSummaryAndSwitch";

    private HwSwitch mDoubleVerifySwitch;

    /**
     * While this is false, setDoubleVerifySwitchStatus leaves the switch as it is.
     */
    private boolean isAllModify = true;

    private View mDoubleVerifySwitchPre;

    CardItemLineVerticalSummaryAndSwitch(Context context, String title, View.OnClickListener itemlistener) {
        super(context, title, itemlistener, R.layout.cloudsetting_card_vertical_summary_item_switch);

        mTitleView = (TextView) mView.findViewById(R.id.title);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mDoubleVerifySwitch = (HwSwitch) mView.findViewById(R.id.double_verify_switch);
        mDoubleVerifySwitchPre = mView.findViewById(R.id.double_verify_switch_pre);
        // The item listener goes on this view, not on the switch.
        mDoubleVerifySwitchPre.setOnClickListener(itemlistener);
    }

    public void setAllModify(boolean isAllModify) {
        this.isAllModify = isAllModify;
    }

    public void setDoubleVerifySwitchStatus(boolean isOpen) {
        if (null == mDoubleVerifySwitch) {
            LogX.i(TAG, "setDoubleVerifySwitchStatus mDoubleVerifySwitch is null", true);
            return;
        }
        if (!isAllModify) {
            LogX.i(TAG, "setDoubleVerifySwitchStatus switch status unModify", true);
            return;
        }
        mDoubleVerifySwitch.setChecked(isOpen);
    }

    @Override
    public View initView() {
        // Base binding runs first. The row is then made non-clickable, so taps reach only the view
        // that holds the listener.
        mView = super.initView();
        mView.setClickable(false);
        return mView;
    }

    public boolean getDoubleVerifyStatus() {
        return mDoubleVerifySwitch.isChecked();
    }
}
