package com.hihonor.it.ips.cashier.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.common.R;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * Display view of payment methods
 */
public abstract class AbstractPayToolView extends HwColumnLinearLayout {
    public IPayToolListener payToolListener;

    public CashierPaymentData.PayTool payTool;

    public boolean checked = false;

    public ViewGroup itemLayout;

    /**
     * Only this constructor sets the listener; views built from XML attributes start with a null
     * payToolListener.
     */
    public AbstractPayToolView(@NonNull Context context, IPayToolListener listener) {
        super(context);
        this.payToolListener = listener;
        // initView runs inside the base constructor, before any subclass constructor body or field
        // initializer, so it must not rely on state set there.
        initView();
    }

    public AbstractPayToolView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AbstractPayToolView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Initialize the view content
     */
    public abstract void initView();

    /**
     * Initialize the payment method view and pass the data to the view
     */
    public void initData(CashierPaymentData.PayTool payTool) {
        this.payTool = payTool;
    }

    /**
     * Add selection status to the current payment method
     */
    public void addCheckedStatus() {
        // Needs itemLayout to be set, normally by initView; if it is null this call throws
        // NullPointerException.
        setChecked(true);
        itemLayout.setBackground(getResources().getDrawable(R.drawable.ips_shape_linear_border_dark));
    }

    /**
     * Clear payment method selection status
     */
    public void clearCheckedStatus() {
        setChecked(false);
        itemLayout.setBackground(getResources().getDrawable(R.drawable.ips_shape_linear_border));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes the flag only and leaves the background as is; use addCheckedStatus or
     * clearCheckedStatus to keep both in step.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ViewGroup getItemLayout() {
        return itemLayout;
    }

    public void setItemLayout(ViewGroup itemLayout) {
        this.itemLayout = itemLayout;
    }

    public CashierPaymentData.PayTool getPayTool() {
        return payTool;
    }

    public IPayToolListener getPayToolListener() {
        return payToolListener;
    }

    /**
     * Callback after clicking on the payment method
     */
    public interface IPayToolListener {
        /**
         * Operations after selecting a payment method
         *
         * @param isLongClick Long press or short press
         */
        void updateCheckedViewStatus(AbstractPayToolView checkedView, boolean isLongClick, boolean isNeedJump);
    }
}
