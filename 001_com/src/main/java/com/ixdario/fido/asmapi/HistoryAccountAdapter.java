/*
 * Binds each account display string to a single-choice list row that pairs a checkbox with a text
 * view. The selection lives in a one-element int array shared with the dialog that creates this
 * adapter, so a bound row shows as checked only when its position equals the stored index.
 * Checkbox clicks go to a HistoryCheckClickListener, which reads this adapter's public fields to
 * move the selection and notify the dialog listener.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid20.recyclerview.BaseRecyclerAdapter;
import com.hihonor.hnid20.recyclerview.BaseRecyclerViewHolder;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账号适配器
 *
 */
public class HistoryAccountAdapter extends BaseRecyclerAdapter<String> {
    public final boolean formatPhone;
    /**
     * This is a one-element array so click handlers can change the selected position in place and
     * binding can read the current value.
     */
    public final int[] selectedIndex;
    public final HistoryAccountDialogUtils.HistoryDialogListener listener;
    public final AlertDialog dialog;
    public final String[] displayNames;
    /**
     * This is a raw list indexed by row position, and each entry is cast to HistoryAccountData to
     * get a country code.
     */
    public final ArrayList accounts;

    public HistoryAccountAdapter(Context context, List list,
                                 ArrayList accounts,
                                 boolean formatPhone, int[] selectedItem,
                                 HistoryAccountDialogUtils.HistoryDialogListener listener, AlertDialog dialog,
                                 String[] displayNames) {
        super(context, list);
        this.accounts = accounts;
        this.formatPhone = formatPhone;
        this.selectedIndex = selectedItem;
        this.listener = listener;
        this.dialog = dialog;
        this.displayNames = displayNames;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cs_simple_list_item_single_choice_dialog;
    }

    @Override
    public void convertItem(BaseRecyclerViewHolder holder, final int position, String item) {
        HwCheckBox checkBox = (HwCheckBox) holder.findViewById(android.R.id.text1);
        HwTextView tv = (HwTextView) holder.findViewById(android.R.id.text2);
        tv.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);

        String cc;
        // Rows past the end of the account list get an empty country code instead of an
        // out-of-range lookup.
        if (position < accounts.size()) {
            HistoryAccountData historyAccountData = (HistoryAccountData) accounts.get(position);
            cc = historyAccountData.getmCountryCode();
        } else {
            cc = "";
        }
        if (formatPhone) {
            item = StringUtil.formatChinaPhoneNumberForOversea(item, cc);
        }
        tv.setText(item);
        // Replacing the empty string inserts a space at every character boundary, so "138" becomes
        // " 1 3 8 " and trim leaves "1 3 8".
        tv.setContentDescription(item.replace("", " ").trim());

        if (BaseUtil.isRTLModel()) {
            tv.setGravity(Gravity.END);
        } else {
            tv.setGravity(Gravity.START);
        }
        checkBox.setChecked(selectedIndex[0] == position);
        checkBox.setTag(position);
        checkBox.setOnClickListener(new HistoryCheckClickListener(this, checkBox, position));
    }
}
