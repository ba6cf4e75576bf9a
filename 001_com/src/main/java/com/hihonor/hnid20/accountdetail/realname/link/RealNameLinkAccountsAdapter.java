/*
 * Card-style RecyclerView adapter that renders one row per linked account item, with an account
 * line, a name line and an unlink button. The list passed in by the activity is held by reference,
 * and getItemCount treats a null or empty list as zero rows. Each bound unlink button forwards its
 * holder and bound position to the UnlinkListener set through setListener, and does nothing while
 * no listener is set.
 */
package com.hihonor.hnid20.accountdetail.realname.link;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.RealNameLinkAccountItem;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RealNameLinkAccountsAdapter extends HnAbsCardAdapter {

    /**
     * The caller's list itself, not a copy; changes its owner makes appear after
     * notifyDataSetChanged.
     */
    public List<RealNameLinkAccountItem> items;

    public Context context;

    public UnlinkListener listener;

    public RealNameLinkAccountsAdapter(Context context, List<RealNameLinkAccountItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtil.isEmpty(items)) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hnid_layout_real_name_link_accounts_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // A null list or null element returns before any text is set and before
        // super.onBindViewHolder runs.
        if (items == null) {
            return;
        }
        RealNameLinkAccountItem item = items.get(position);
        if (item == null) {
            return;
        }
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        // Stays empty when both mobile and email are empty, and the name line below reads it as
        // its fallback.
        String account = "";
        // Mobile wins over email: with both set, only the mobile is shown, bidi-wrapped, in the
        // account format string; email is shown unwrapped.
        if (TextUtils.isEmpty(item.getMobileAccount())) {
            if (TextUtils.isEmpty(item.getEmailAccount())) {
                viewHolder.accountText.setVisibility(View.GONE);
            } else {
                viewHolder.accountText.setVisibility(View.VISIBLE);
                account = item.getEmailAccount();
                viewHolder.accountText.setText(context.getResources().getString(R.string.hnid_real_name_unbind_real_name_id_account, account));
            }
        } else {
            viewHolder.accountText.setVisibility(View.VISIBLE);
            account = BidiFormatter.getInstance().unicodeWrap(item.getMobileAccount());
            viewHolder.accountText.setText(context.getResources().getString(R.string.hnid_real_name_unbind_real_name_id_account, account));
        }
        // The nickname, bidi-wrapped, is preferred; without one the name line repeats the account
        // value (the wrapped mobile or the plain email), and it is hidden when that is empty too.
        if (TextUtils.isEmpty(item.getNickName())) {
            if (TextUtils.isEmpty(account)) {
                viewHolder.nickNameText.setVisibility(View.GONE);
            } else {
                viewHolder.nickNameText.setVisibility(View.VISIBLE);
                viewHolder.nickNameText.setText(account);
            }
        } else {
            viewHolder.nickNameText.setVisibility(View.VISIBLE);
            String nickName = BidiFormatter.getInstance().unicodeWrap(item.getNickName());
            viewHolder.nickNameText.setText(nickName);
        }
        // A new click listener replaces the old one on every bind, and it carries the position
        // captured at bind time.
        viewHolder.unlinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (listener == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                listener.onUnlinkClick(holder, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The base HnAbsCardAdapter binding runs after the row content is set.
        super.onBindViewHolder(holder, position);
    }

    public void setListener(UnlinkListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupId(int position) {
        // Every row reports group 0, so the card adapter treats the whole list as one group.
        return 0;
    }

    /**
     * Holds the three row views, looked up once when a row is inflated.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public HwTextView accountText;

        public HwTextView nickNameText;

        public HwTextView unlinkButton;

        public AccountViewHolder(View view) {
            super(view);
            accountText = view.findViewById(R.id.item_account_tv);
            nickNameText = view.findViewById(R.id.item_nick_name_tv);
            unlinkButton = view.findViewById(R.id.unlink_btn);
        }
    }

    public interface UnlinkListener {
        /**
         * Receives the tapped row's holder and the position it was bound at.
         */
        void onUnlinkClick(@NonNull RecyclerView.ViewHolder holder, int position);
    }
}
