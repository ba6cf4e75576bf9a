/*
 * Builds the "add payment method" entries and shows them in two ways. RecyclerView can create a
 * PaymentMethodViewHolder per row, or bindPaymentMethods can inflate one holder per entry straight
 * into a column layout. Both paths fill a row through bindItem. On the layout path, clicks are
 * routed through dispatchItemClick to whatever itemClickListener is set when the click happens.
 * The entry list is rebuilt from resources on each bindPaymentMethods call.
 */
package com.hihonor.iap.core.ui.inside;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

public final class PaymentMethodAdapter extends BaseRecyclerAdapter2 {
    /**
     * Raw list holding AddPaymentMethodBean entries. bindPaymentMethods refills it on each call.
     */
    public ArrayList paymentMethods = new ArrayList();

    /**
     * May be null or set at any time. Each click reads it fresh, so a listener set after binding
     * still receives clicks.
     */
    public OnItemClickListener<AddPaymentMethodBean> itemClickListener;

    private void dispatchItemClick(View view, ItemViewHolder itemViewHolder, AddPaymentMethodBean bean, int position) {
        // Copying to a local means the null check and the call see the same listener even if the
        // field changes in between.
        OnItemClickListener<AddPaymentMethodBean> onItemClickListener = this.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, itemViewHolder, bean, position);
        }
    }

    /**
     * Returns a new list on each call, with two entries in a fixed order: bank card first, then
     * PayPal. Each entry gets its key, icon and a name read from the context's resources, so the
     * names follow the current locale.
     */
    public final List<AddPaymentMethodBean> buildPaymentMethods(Context context) {
        Resources resources = context.getResources();
        ArrayList<AddPaymentMethodBean> methodList = new ArrayList<>();

        methodList.add(new AddPaymentMethodBean("bankCard", com.hihonor.iap.core.res.R.mipmap.ic_paymeny_method_bank, resources.getString(com.hihonor.iap.core.res.R.string.add_bank_card)));
        methodList.add(new AddPaymentMethodBean("paypal", com.hihonor.iap.core.res.R.mipmap.ic_paymeny_method_paypal, resources.getString(com.hihonor.iap.core.res.R.string.add_paypal)));
        return methodList;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same holder and layout whatever the viewType.
        return new PaymentMethodViewHolder(viewGroup.getContext(), viewGroup, R.layout.item_add_payment_method_layout);
    }

    public final void bindPaymentMethods(HwColumnLinearLayout layout) {
        Context context = layout.getContext();
        // Clearing before addAll keeps the list from growing across calls.
        paymentMethods.clear();
        paymentMethods.addAll(buildPaymentMethods(context));
        // Removing old children makes calls repeatable: calling twice leaves two rows, not four.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        for (int i = 0; i < paymentMethods.size(); i++) {
            AddPaymentMethodBean addPaymentMethodBean = (AddPaymentMethodBean) paymentMethods.get(i);
            // A new holder is inflated for each entry instead of reusing views, and data and
            // position are set before binding.
            PaymentMethodViewHolder paymentMethodViewHolder = new PaymentMethodViewHolder(layout.getContext(), layout, R.layout.item_add_payment_method_layout);
            paymentMethodViewHolder.data = addPaymentMethodBean;
            paymentMethodViewHolder.position = i;
            paymentMethodViewHolder.bindItem(paymentMethodViewHolder, addPaymentMethodBean);
            layout.addView(paymentMethodViewHolder.itemView);
            // The lambda calls back into this adapter, so the click goes to itemClickListener as
            // it stands when the click happens.
            com.hihonor.iap.core.ui.inside.OnItemClickListener<AddPaymentMethodBean> clickListener = (view, holder, bean, position) -> dispatchItemClick(view, holder, bean, position);
            paymentMethodViewHolder.itemView.setOnClickListener(new PaymentMethodClickListener(paymentMethodViewHolder, clickListener));
            // the divider is hidden under the last entry only
            if (i == paymentMethods.size() - 1) {
                // With the two built entries, index 1 hides
                // the line and index 0 shows it.
                paymentMethodViewHolder.findView(R.id.bottom_line).setVisibility(View.GONE);
            } else {
                paymentMethodViewHolder.findView(R.id.bottom_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row holder shared by the RecyclerView path and the direct layout path.
     */
    public static final class PaymentMethodViewHolder extends ItemViewHolder {
        public PaymentMethodViewHolder(Context context, ViewGroup viewGroup, int layoutId) {
            super(context, viewGroup, layoutId);
        }

        @Override
        public final void bind(ItemViewHolder itemViewHolder, Object obj, int i) {
            // The cast requires each bound item to be an AddPaymentMethodBean; any other type
            // throws ClassCastException.
            bindItem(itemViewHolder, (AddPaymentMethodBean) obj);
        }

        public final void applyCardPadding(View view) {
            if (view == null) {
                return;
            }
            // Applies the same dimension as left and right padding and zero top and bottom. A null
            // view is skipped above, so a row without include_card still binds.
            int dimension = (int) view.getResources().getDimension(com.hihonor.iap.core.res.R.dimen.magic_dimens_default_start);
            view.setPadding(dimension, 0, dimension, 0);
        }

        public final void bindItem(ItemViewHolder itemViewHolder, AddPaymentMethodBean addPaymentMethodBean) {
            applyCardPadding(itemViewHolder.findView(R.id.include_card));
            HwImageView hwImageView = (HwImageView) itemViewHolder.findView(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_icon);
            HwTextView hwTextView = (HwTextView) itemViewHolder.findView(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_title);
            hwImageView.setImageResource(addPaymentMethodBean.getItemIconId());
            hwTextView.setText(addPaymentMethodBean.getItemName());
            // Lets long localized names wrap onto more lines instead of being cut off.
            hwTextView.setSingleLine(false);
        }
    }
}
