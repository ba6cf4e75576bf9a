/*
 * Base row for a payment method shown as a single option: it finds a name label and three icon
 * views inside its own layout and fills them from a PayTool. The base class constructor calls
 * initView, so the lookups run while the object is being built, before any subclass constructor
 * body. initData must come after that, since it writes straight to the views found there, and a
 * view absent from the layout leaves its field null.
 */
package com.hihonor.it.ips.cashier.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.utils.ImageLoadUtil;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Single option payment method display view
 */
public abstract class AbstractSinglePayToolView extends AbstractPayToolView {
    public HwTextView bankNameTv;

    public HwImageView bankIcon0Iv;

    public HwImageView bankIcon1Iv;

    public HwImageView bankIcon2Iv;

    public AbstractSinglePayToolView(@NonNull Context context, IPayToolListener listener) {
        super(context, listener);
    }

    public AbstractSinglePayToolView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSinglePayToolView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(CashierPaymentData.PayTool payTool) {
        super.initData(payTool);
        bankNameTv.setText(payTool.getBankNameAlias());
        // The icon views are passed in reverse index order, highest first.
        ImageLoadUtil.loadImages(getContext(), payTool.getBankIcon(), bankIcon2Iv, bankIcon1Iv, bankIcon0Iv);
    }

    @Override
    public void initView() {
        setItemLayout((ViewGroup) this.findViewById(R.id.common_pay_layout));
        bankNameTv = this.findViewById(R.id.bank_name_tv);
        bankIcon0Iv = this.findViewById(R.id.bank_icon_0_iv);
        bankIcon1Iv = this.findViewById(R.id.bank_icon_1_iv);
        bankIcon2Iv = this.findViewById(R.id.bank_icon_2_iv);
    }
}
