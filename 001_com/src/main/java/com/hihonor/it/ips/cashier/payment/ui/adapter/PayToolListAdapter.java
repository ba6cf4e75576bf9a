/*
 * Drives a RecyclerView of payment tools and keeps the row checkmarks in step with the selected
 * position stored in PaymentChannelViewModel. A tap or an external update first writes the new
 * position into the view model, then triggers a rebind. Each rebind, in onBindViewHolder,
 * re-derives every row's check flag from that position and reports the selected row to
 * PaymentChannelBusiness. The tool list is shared with the business object and is refilled in
 * place. Each holder also moves its description below the name once the text wraps.
 */
package com.hihonor.it.ips.cashier.payment.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.it.ips.cashier.common.log.LogWrapper;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData.PayTool;
import com.hihonor.it.ips.cashier.api.model.entity.ChannelProfile;
import com.hihonor.it.ips.cashier.common.utils.DoubleClickUtils;
import com.hihonor.it.ips.cashier.common.utils.UiUtils;
import com.hihonor.it.ips.cashier.common.utils.ValidationUtils;
import com.hihonor.it.ips.cashier.payment.R;
import com.hihonor.it.ips.cashier.payment.business.PaymentChannelBusiness;
import com.hihonor.it.ips.cashier.payment.model.entity.PaymentToolsUpdate;
import com.hihonor.it.ips.cashier.payment.viewmodel.PaymentChannelViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Locale;

/**
 * PayToolListAdapter
 *
 */
@NBSInstrumented
public class PayToolListAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * Holds the list returned by getPayTools at construction; updateAvailablePaymentTools clears
     * and refills this same list object rather than replacing the reference.
     */
    public List<PayTool> payTools;

    public PaymentChannelViewModel viewModel;

    public PaymentChannelBusiness paymentChannelBusiness;

    /**
     * PayToolViewHolder
     */
    @NBSInstrumented
    public final class PayToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only this one view type is declared; onCreateViewHolder ignores the viewType argument.
         */
        public static final int VIEW_TYPE_DEFAULT = 0;

        public ImageView logoView;

        public TextView nameView;

        public View dividerView;

        public TextView selectView;

        public TextView descView;

        /**
         * 构造方法
         *
         * @param itemView 布局
         */
        public PayToolViewHolder(@NonNull View itemView) {
            super(itemView);
            PayToolViewHolder parent = this;
            logoView = itemView.findViewById(R.id.pay_tool_logo);
            nameView = itemView.findViewById(R.id.pay_tool_name);
            dividerView = itemView.findViewById(R.id.divider_line);
            selectView = itemView.findViewById(R.id.tvSelect);
            descView = itemView.findViewById(R.id.pay_tool_desc);
            // Both views must sit in a RelativeLayout, or these casts throw. The rules start with
            // name and description side by side and vertically centred.
            final RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
            final RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
            nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
            descParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // This places the description after the name on one line; the layout listener below
            // switches it to BELOW only when it wraps.
            descParams.addRule(RelativeLayout.END_OF, R.id.pay_tool_name);
            descParams.removeRule(RelativeLayout.BELOW);
            nameView.setLayoutParams(nameParams);
            descView.setLayoutParams(descParams);
            ViewTreeObserver viewTreeObserver = descView.getViewTreeObserver();
            // Move the description below the name once it wraps onto several lines
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // If the description wraps onto more than one line, it moves below the name
                    // and neither view is centred any more.
                    // A hidden description restores the default arrangement.
                    boolean isBelow = descParams.getRules()[RelativeLayout.BELOW] != 0;
                    if (descView.getVisibility() != View.VISIBLE) {
                        if (isBelow) {
                            nameParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            descParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            descParams.addRule(RelativeLayout.END_OF, R.id.pay_tool_name);
                            descParams.removeRule(RelativeLayout.BELOW);
                            nameView.setLayoutParams(nameParams);
                            descView.setLayoutParams(descParams);
                        }
                    } else if (!isBelow && descView.getLineCount() > 1) {
                        nameParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                        descParams.removeRule(RelativeLayout.CENTER_VERTICAL);
                        descParams.removeRule(RelativeLayout.END_OF);
                        descParams.addRule(RelativeLayout.BELOW, R.id.pay_tool_name);
                        nameView.setLayoutParams(nameParams);
                        descView.setLayoutParams(descParams);
                    }
                    // The listener stays attached, so the check runs again on every layout pass
                    // after the holder is rebound.
                }
            });
            // The lambda goes through the captured holder reference, so handleClick runs on the
            // holder that owns this itemView.
            itemView.setOnClickListener(view -> parent.handleClick(view));
        }

        /**
         * A tap on an unavailable tool only shows a toast; it never changes the selection. A tap
         * on another available tool moves the selection. A null availability flag counts as
         * available.
         */
        public final void handleClick(View view) {
            LogWrapper.debug("PayToolListAdapter", "item view is clicked");
            int position = getAdapterPosition();
            if (payTools.get(position).getIsAvailable() != null
                    && !payTools.get(position).getIsAvailable()) {
                // When isDoubleClickPayTool(3000L) returns true, the toast is skipped and the
                // click is only closed out for instrumentation.
                if (DoubleClickUtils.isDoubleClickPayTool(3000L)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                UiUtils.showCustomToast(context,
                        context.getString(com.hihonor.it.ips.cashier.common.R.string.ips_wechat_unavailable), 3000);
            } else if (viewModel.getSelectedPayToolPosition() != position) {
                int oldPosition = viewModel.getSelectedPayToolPosition();
                // The view model is updated before the rows are refreshed, because
                // onBindViewHolder re-reads this position to decide which row is checked.
                viewModel.setSelectedPayToolPosition(position);
                payTools.get(oldPosition).setCheck(false);
                payTools.get(position).setCheck(true);
                // Both the old and the new row are rebound. For example, moving from row 0 to row
                // 2 rebinds rows 0 and 2, and binding row 2 reports it to
                // PaymentChannelBusiness.onItemClicked.
                notifyItemChanged(oldPosition);
                notifyItemChanged(position);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * The bank code is upper-cased with Locale.ROOT, so "wxpay" and "WXPAY" match alike. Any
         * code other than WXPAY or ALIPAY returns before a single view is touched.
         */
        public final void bindData(PayTool payTool, int position) {
            String bankCode = payTool.getBankCode().toUpperCase(Locale.ROOT);
            int iconResId;
            int nameResId;
            if ("WXPAY".equals(bankCode)) {
                iconResId = R.drawable.ips_icon_wechat;
                nameResId = com.hihonor.it.ips.cashier.common.R.string.pay_for_wechat;
            } else if ("ALIPAY".equals(bankCode)) {
                iconResId = R.drawable.ips_icon_alipay;
                nameResId = com.hihonor.it.ips.cashier.common.R.string.pay_for_ali;
            } else {
                return;
            }
            logoView.setImageResource(iconResId);
            nameView.setText(nameResId);
            // The select indicator shows the check through its enabled state rather than through a
            // separate image.
            selectView.setEnabled(payTool.isCheck());
            // The description is shown only for tools with password-free payment enabled. Hiding
            // it is what makes the layout listener restore the side-by-side arrangement.
            descView.setVisibility(payTool.isEnablePwdFree() ? View.VISIBLE : View.GONE);
            int lastPos = payTools.size() - 1;
            // The divider is hidden on the last row only. For example, with three tools, row 2 has
            // no divider and rows 0 and 1 do.
            if (position == lastPos) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // An explicit false dims all four views to 0.38 alpha. Every other case resets them to
            // full opacity, so a recycled holder never keeps a dimmed look.
            if (payTool.getIsAvailable() != null && !payTool.getIsAvailable()) {
                logoView.setAlpha(0.38f);
                nameView.setAlpha(0.38f);
                selectView.setAlpha(0.38f);
                descView.setAlpha(0.38f);
            } else {
                logoView.setAlpha(1f);
                nameView.setAlpha(1f);
                selectView.setAlpha(1f);
                descView.setAlpha(1f);
            }

        }
    }

    /**
     * ItemClickListener
     */
    public interface ItemClickListener {
        /**
         * onItemClicked
         *
         * @param channelId   channelId
         * @param bankCode    bankCode
         * @param bankType    bankType
         * @param index       index
         */
        void onItemClicked(String channelId, String bankCode, String bankType, int index);
    }

    /**
     * 构造方法
     *
     * @param context 上下文对象
     * @param viewModel viewModel
     */
    public PayToolListAdapter(Context context, PaymentChannelViewModel viewModel) {
        this.context = context;
        // Both the list and the business object come from the same getPaymentChannelBusiness
        // source, so the adapter and the business object work on what getPayTools hands out.
        this.payTools = viewModel.getPaymentChannelBusiness().getPayTools();
        UiUtils.dp2px(context, 40);
        this.paymentChannelBusiness = viewModel.getPaymentChannelBusiness();
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of an exception.
        return payTools == null ? 0 : payTools.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast is sound because onCreateViewHolder only ever creates PayToolViewHolder
        // instances.
        onBindViewHolder((PayToolViewHolder) holder, position);
    }

    /**
     * 更新payTools数据
     */
    public void updateAvailablePaymentTools(PaymentToolsUpdate paymentToolsUpdate) {
        // The update is applied only when it carries a non-empty list under the "THIP" key.
        // Otherwise the current list and selection stay as they are.
        if (ValidationUtils.isEmpty(paymentToolsUpdate)
            || ValidationUtils.isEmpty(paymentToolsUpdate.getChannelsToDisplay())
            || ValidationUtils.isEmpty(paymentToolsUpdate.getChannelsToDisplay().get("THIP"))) {
            LogWrapper.info("PayToolListAdapter", "paymentToolsUpdate data error");
            return;
        }
        payTools.clear();
        payTools.addAll(paymentToolsUpdate.getChannelsToDisplay().get("THIP"));
        // A negative default is raised to 0, and a default past the end falls back to 0. For
        // example, -1 gives 0, and 5 with three tools logs an error and selects 0.
        int updatePosition = Math.max(paymentToolsUpdate.getDefaultPayToolPosition(), 0);
        if (updatePosition < payTools.size()) {
            viewModel.setSelectedPayToolPosition(updatePosition);
        } else {
            LogWrapper.error("PayToolListAdapter", "Position is out of bounds");
            viewModel.setSelectedPayToolPosition(0);
        }
        // Check flags are not reset here; the full rebind recomputes them from the new selected
        // position.
        notifyDataSetChanged();
    }

    /**
     * Shows the whole pay tool list (the channel list's expand button).
     */
    public void showMorePayTools() {
        // Only the view-model flag is set here; all rows are then rebound so they can pick it up.
        viewModel.setIsPayToolListExpended(true);
        notifyDataSetChanged();
    }

    /**
     * 更新选中的支付方式
     * @param channelProfile channelProfile
     */
    public void updateSelectedPayToolByChannelProfile(ChannelProfile channelProfile) {
        // Each tool's channel triad string is compared with the profile's concatenated string.
        // Every match is checked, and if several match, the last index becomes the selected
        // position.
        String currentChannelProfileStr = channelProfile.getConcatenatedString();
        for (int index = 0; index < payTools.size(); index++) {
            PayTool payTool = payTools.get(index);
            if (payTool.contactChannelProfileTriad().equals(currentChannelProfileStr)) {
                payTool.setCheck(true);
                // If nothing matches, every tool is unchecked but the stored position is kept, so
                // the following rebind checks that row again.
                viewModel.setSelectedPayToolPosition(index);
                // The matched index is written into the profile before the profile is handed to
                // the business object.
                channelProfile.setPosition(index);
                viewModel.getPaymentChannelBusiness().updateCurrentChannelProfile(channelProfile);
            } else {
                payTool.setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull PayToolViewHolder holder, int position) {
        PayTool payTool = payTools.get(position);
        if (payTool == null) {
            LogWrapper.error("PayToolListAdapter", "adapter data error");
            return;
        }
        // The check flag is recomputed on every bind from the view model. The selected row calls
        // onItemClicked each time it is bound, including after notifyDataSetChanged, so the
        // business side hears about the selection again.
        if (viewModel.getSelectedPayToolPosition() == position) {
            payTool.setCheck(true);
            paymentChannelBusiness.onItemClicked(payTool.getChannelCode(), payTool.getBankCode(), payTool.getBankType(), position);
        } else {
            payTool.setCheck(false);
        }
        holder.bindData(payTool, position);
    }

    @NonNull
    @Override
    public PayToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Half-screen and full-screen modes use different item layouts, but both must contain the
        // ids the holder looks up.
        if (viewModel.getHalfScreenMode()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_layout_half_screen, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_item_layout_full_screen, parent, false);
        }
        return new PayToolViewHolder(view);
    }
}
