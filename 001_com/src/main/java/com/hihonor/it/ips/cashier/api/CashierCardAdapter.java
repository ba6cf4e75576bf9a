/*
 * Feeds a RecyclerView with saved payment cards and add-payment entries taken from a shared list
 * of CardInfo. getItemViewType sends each position to one of two inner holders. CardViewHolder
 * draws regular rows. AddPayToolViewHolder draws add-card and link-PayPal entries, but only while
 * the list size differs from fixedCount. Both holders are inner classes that read the adapter's
 * cards, fixedCount, itemCount and context when they bind, so these fields must be set before
 * binding, and changing them affects rows bound afterwards. setItemCount caps how many rows are
 * shown and triggers a full rebind.
 */
package com.hihonor.it.ips.cashier.api;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.LogUtils2;
import com.ixdario.fido.asmapi.UiUtils;
import com.hihonor.it.ips.cashier.api.databean.CashierDataResponse;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public final class CashierCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to display. When it is null, getItemCount reports 0 unless a cap is set, and bound rows
     * receive no CardInfo.
     */
    public List<CashierDataResponse.CardInfo> cards;

    /**
     * Reference size for the list. When cards.size() equals it, add-card and add-PayPal entries
     * are drawn as selectable rows by CardViewHolder instead of as arrow-style add entries.
     */
    public int fixedCount;

    // 显示条数，为0时使用列表大小
    public int itemCount;

    // 此处用于获取系统字符串
    public Context context;

    /**
     * Instantiates a new Cashier card adapter.
     *
     * @param context context
     */
    public CashierCardAdapter(final Context context) {
        this.context = context;
    }

    /**
     * Sets item count.
     *
     * @param itemCount the item count
     */
    public void setItemCount(final int itemCount) {
        // Logs the old and new cap, then rebinds every row, because the cap changes both the row
        // count and which row counts as last when dividers are hidden.
        LogUtils2.logDebugChunks("setItemCount mItemCount = " + this.itemCount);
        LogUtils2.logDebugChunks("setItemCount itemCount = " + itemCount);
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    public int getItemCount() {
        // A non-zero cap wins even over a shorter list: cap 3 with 5 cards shows 3 rows, while cap
        // 0 with 5 cards shows all 5.
        if (itemCount == 0) {
            return cards == null ? 0 : cards.size();
        } else {
            return itemCount;
        }
    }

    /**
     * @see RecyclerView.Adapter#getItemId(int)
     */
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Add entries of either card type (matched ignoring case) become ADD_PAY_TOOL only when
        // the list size differs from fixedCount. With fixedCount 3 and 3 cards, an add_card entry
        // is ITEM and is drawn by CardViewHolder.
        if ("add_paypal".equalsIgnoreCase(cards.get(position).getCardType())
                && cards.size() != fixedCount) {
            return AddPayToolViewHolder.ADD_PAY_TOOL;
        } else if ("add_card".equalsIgnoreCase(cards.get(position).getCardType())
                && cards.size() != fixedCount) {
            return AddPayToolViewHolder.ADD_PAY_TOOL;
        }
        return CardViewHolder.ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Tags the holder with its position for the instrumentation agent before binding.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        LogUtils2.logDebugChunks("onBindViewHolder position = " + position);
        // A null list yields a null CardInfo, which both bindCard methods treat as nothing to
        // draw.
        CashierDataResponse.CardInfo cardInfo = cards == null ? null : cards.get(position);
        if (holder instanceof AddPayToolViewHolder) {
            ((AddPayToolViewHolder) holder).bindCard(cardInfo, position);
        } else if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bindCard(cardInfo, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ADD_PAY_TOOL (1) inflates ips_pay_type_item and any other view type inflates
        // ips_cashier_item. attachToRoot is false because RecyclerView attaches the row itself.
        if (viewType == AddPayToolViewHolder.ADD_PAY_TOOL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ips_pay_type_item, parent, false);
            return new AddPayToolViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ips_cashier_item, parent, false);
            return new CardViewHolder(view);
        }
    }

    /**
     * 卡片列表项视图
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        /**
         * View-type value that getItemViewType returns for ordinary rows, kept distinct from
         * ADD_PAY_TOOL (1).
         */
        static final int ITEM = 2;

        public HwTextView selectView;

        public HwTextView logoView;

        public HwTextView titleView;

        public HwTextView accountView;

        public HwTextView arrowView;

        public View divider;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            HwTextView cardTv = itemView.findViewById(R.id.cardTv);
            divider = itemView.findViewById(R.id.divider_line);
            selectView = itemView.findViewById(R.id.tvSelect);
            logoView = itemView.findViewById(R.id.payment_img);
            titleView = itemView.findViewById(R.id.payment_title);
            accountView = itemView.findViewById(R.id.payment_account);
            arrowView = itemView.findViewById(R.id.tvArrowRight);
        }

        /**
         * Checks the bank code first (visa, mir, mastercard, TOUCHNGO), then the card type
         * (add_card, add_paypal), then the PayPal bank code, and otherwise falls back to the VISA
         * look. Because the bank code is tested first, an entry whose bank code matches one of
         * those brands is drawn as that brand whatever its card type.
         */
        public void bindCard(final CashierDataResponse.CardInfo cardInfo, final int position) {
            if (cardInfo == null) {
                return;
            }
            Drawable logo;
            String name;
            String accountDo;
            LogUtils2.logDebugChunks("setItem position = " + position);
            LogUtils2.logDebugChunks("setItem BankCode = " + cardInfo.getBankCode());
            // Masked account label: a tail of 1234 becomes ****1234. It is built once and used by
            // each card-brand branch that shows a tail.
            accountDo = "****" + cardInfo.getCardTail();

            // Resets visibilities to the default card look before branching. A recycled holder may
            // still carry the hidden account line, hidden selector or visible arrow left by an add
            // entry or Touch 'n Go row bound earlier.
            accountView.setVisibility(View.VISIBLE);
            selectView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);

            if ("visa".equalsIgnoreCase(cardInfo.getBankCode())) {
                // 若是VISA
                logo = context.getDrawable(R.mipmap.ips_visa_40);
                name = context.getString(R.string.ips_visa_card);
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(accountDo);
            } else if ("mir".equalsIgnoreCase(cardInfo.getBankCode())) {
                // 若是MIR
                logo = context.getDrawable(R.mipmap.ips_mir_card);
                name = context.getString(R.string.ips_mir_card);
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(accountDo);
            } else if ("mastercard".equalsIgnoreCase(cardInfo.getBankCode())) {
                // 若是MasterCard
                logo = context.getDrawable(R.mipmap.ips_master_card1);
                name = context.getString(R.string.ips_master_card);
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(accountDo);
            } else if ("TOUCHNGO".equalsIgnoreCase(cardInfo.getBankCode())) {
                // 若是TouchNGO
                logo = context.getDrawable(R.mipmap.ips_touch_n_go);
                name = context.getString(R.string.ips_touch_n_go);
                logoView.setBackground(logo);
                titleView.setText(name);
                // Touch 'n Go rows show no card tail, so the account line is cleared and removed
                // from the layout.
                accountView.setText("");
                accountView.setVisibility(View.GONE);
            } else if ("add_card".equalsIgnoreCase(cardInfo.getCardType())) {
                // 若是增加卡
                logo = context.getDrawable(R.mipmap.ips_bank);
                name = context.getString(R.string.ips_bank_card);
                String desc = context.getString(R.string.ips_add_card_pay);
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(desc);
                // When the list is at fixedCount, the entry is drawn as a selectable option with a
                // locale-direction description. Otherwise it takes the add style: the add-card
                // title, no account line or selector, and a right arrow.
                if (cards.size() == fixedCount) {
                    accountView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                    accountView.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    titleView.setText(R.string.ips_add_card);
                    accountView.setVisibility(View.GONE);
                    selectView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else if ("add_paypal".equalsIgnoreCase(cardInfo.getCardType())) {
                // 若是增加PAYPAL
                logo = context.getDrawable(R.mipmap.ips_paypal2);
                name = context.getString(R.string.ips_link_paypal_pay);
                logoView.setBackground(logo);
                // The title here is a literal brand name, and the linking prompt goes in the
                // account line.
                titleView.setText("PayPal");
                accountView.setText(name);

                if (cards.size() == fixedCount) {
                    accountView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
                    accountView.setVisibility(View.VISIBLE);
                    selectView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.GONE);
                } else {
                    titleView.setText(R.string.ips_link_paypal);
                    accountView.setVisibility(View.GONE);
                    selectView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.VISIBLE);
                }
            } else if ("PayPal".equalsIgnoreCase(cardInfo.getBankCode())) {
                logo = context.getDrawable(R.mipmap.ips_paypal1);
                name = context.getString(R.string.ips_global_tip_pago_paypal);
                // Linked PayPal accounts show the payer email instead of a masked card tail.
                String account = cardInfo.getPayerEmail();
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(account);
            } else {
                // 默认按VISA展示
                logo = context.getDrawable(R.mipmap.ips_visa_40);
                name = context.getString(R.string.ips_visa_card);
                logoView.setBackground(logo);
                titleView.setText(name);
                accountView.setText(accountDo);
            }
            // The selector's enabled state shows whether this card is the checked one.
            selectView.setEnabled(cardInfo.isCheck());
            // Compares against the itemCount field, not getItemCount(). With cap 3 and 5 cards,
            // the row at position 2 hides its divider. With 7 cards, or with cap 0 (where
            // itemCount - 1 is -1), every row keeps its divider.
            if (position == itemCount - 1 && cards.size() <= 6) {
                // 如果是最后一个,隐藏分割线
                LogUtils2.logDebugChunks("setItem hide line");
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 增加list元素视图填充
     */
    public final class AddPayToolViewHolder extends RecyclerView.ViewHolder {
        /**
         * View-type value for add-card and link-PayPal entries; onCreateViewHolder compares
         * against it.
         */
        static final int ADD_PAY_TOOL = 1;

        public HwImageView icon;

        public HwTextView title;

        public View divider;

        public AddPayToolViewHolder(@NonNull View itemView) {
            super(itemView);
            LogUtils2.logDebugChunks("AddPayToolViewHolder");
            // Icon and title come from the uikit list-pattern ids inside ips_pay_type_item, while
            // the divider uses an id from this module's own resources.
            icon = itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_icon);
            title = itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
            ImageView directingArrow =
                    itemView.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_arrow);
            divider = itemView.findViewById(R.id.bottom_divider_line);
        }

        public void bindCard(final CashierDataResponse.CardInfo cardInfo, final int position) {
            LogUtils2.logDebugChunks("cardInfo = " + cardInfo);
            if (cardInfo == null) {
                return;
            }
            LinearLayout boxAddPayCard = null;
            // When the icon sits directly in a LinearLayout, that row gets 12dp of start and end
            // padding and keeps its existing top and bottom padding. setPaddingRelative makes
            // start and end follow the layout direction.
            ViewParent parent = icon.getParent();
            if (parent instanceof LinearLayout) {
                boxAddPayCard = (LinearLayout) parent;
            }
            if (boxAddPayCard != null) {
                int paddingTop = boxAddPayCard.getPaddingTop();
                int paddingBottom = boxAddPayCard.getPaddingBottom();
                boxAddPayCard.setPaddingRelative(UiUtils.dpToPx(context, 12), paddingTop, UiUtils.dpToPx(context, 12),
                        paddingBottom);
            }

            // getItemViewType routes only add_card and add_paypal entries to this holder, and each
            // gets its own title and icon here.
            if ("add_card".equalsIgnoreCase(cardInfo.getCardType())) {
                // 若是增加卡
                title.setText(R.string.ips_add_card);
                icon.setImageResource(R.mipmap.ips_bank);
            } else if ("add_paypal".equalsIgnoreCase(cardInfo.getCardType())) {
                // 若是paypal
                title.setText(R.string.ips_link_paypal);
                icon.setImageResource(R.mipmap.ips_paypal2);
            }
            // Same last-row divider rule as CardViewHolder.bindCard.
            if (position == itemCount - 1 && cards.size() <= 6) {
                // 如果是最后一个,隐藏分割线
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
