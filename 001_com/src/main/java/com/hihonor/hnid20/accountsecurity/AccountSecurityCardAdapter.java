/*
 * Backs a RecyclerView of account-security cards with CardItem objects kept in display order, plus
 * an optional key index into the same objects so callers can change a card's title, summary,
 * badge, enable flag, arrow or third-party images by key. Each item's view type picks a layout in
 * onCreateViewHolder, which tags the view with that type so the ViewHolder constructor knows which
 * child views to look up. onBindViewHolder forwards to bindCardItemView, which fills those views
 * per type and then runs the base-class binding. The update methods only change the CardItem, so a
 * row shows the change only when it is bound again.
 */
package com.hihonor.hnid20.accountsecurity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build.VERSION_CODES;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.CardItem;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.tts.TTSUtils;
import com.hihonor.hnid20.util.FidoFingerprintUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwswitch.widget.HwSwitch;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Account Security carditem adapter.
 */
@NBSInstrumented
public class AccountSecurityCardAdapter extends HnAbsCardAdapter {
    /**
     * Display order of all cards; position, item count, group id and view type are all read from
     * this list.
     */
    public List<CardItem> cardItems = new ArrayList<>();

    /**
     * Key index holding the same objects as cardItems; items added through addCardItem are absent
     * here, so the key-based getters, updaters and removeCardItem cannot reach them.
     */
    public Map<String, CardItem> cardItemMap = new HashMap<>();

    /**
     * Filled by the ViewHolder constructor for view type 3.
     */
    public List<HwImageView> thirdAccountImages = new ArrayList<>();

    public Context context;

    /**
     * One drawable instance shared by every row that shows a badge.
     */
    public final Drawable redDotDrawable;

    public final Typeface typeface;

    /**
     * 构造函数
     *
     * @param context context 上下文
     */
    public AccountSecurityCardAdapter(Context context) {
        this.context = context;
        redDotDrawable = context.getResources().getDrawable(R.drawable.hnid_red_dot);
        // The bounds are set here because setCompoundDrawablesRelative draws a drawable with the
        // bounds it already has; without them the dot would have zero size.
        redDotDrawable.setBounds(0, 0, redDotDrawable.getMinimumWidth(), redDotDrawable.getMinimumHeight());
        typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
    }

    /**
     * 添加无key的cardItem
     *
     * @param cardItem cardItem
     */
    public void addCardItem(CardItem cardItem) {
        cardItems.add(cardItem);
    }

    /**
     * 添加有key的cardItem
     *
     * @param cardItem cardItem
     * @param key key
     */
    public void addCardItemByKey(CardItem cardItem, String key) {
        // If the key is already used, the map keeps the newer item while the older one stays in
        // the list, so a later removeCardItem with that key removes only the newer card.
        cardItems.add(cardItem);
        cardItemMap.put(key, cardItem);
    }

    /**
     * get cardItem by key
     *
     * @param cardItemKey cardItemKey
     * @return card item, or null if none is stored under the key
     */
    public CardItem getCardItem(String cardItemKey) {
        // A null or empty key returns null without looking up the map.
        if (TextUtils.isEmpty(cardItemKey)) {
            return null;
        }
        CardItem cardItem = cardItemMap.get(cardItemKey);
        if (cardItem == null) {
            return null;
        }
        return cardItem;
    }

    /**
     * 移除cardItem 根据key
     *
     * @param cardItemKey cardItemKey
     */
    public void removeCardItem(String cardItemKey) {
        // An unknown key does nothing; List.remove(Object) drops only the first matching entry
        // from the display list.
        CardItem cardItem = cardItemMap.get(cardItemKey);
        if (cardItem != null) {
            cardItemMap.remove(cardItemKey);
            cardItems.remove(cardItem);
        }
    }

    /**
     * getGroupId
     *
     * @param position position
     * @return int
     */
    @Override
    public int getGroupId(int position) {
        // A position past the end gives -1 instead of throwing; a negative position is not guarded
        // and reaches List.get.
        if (position >= cardItems.size()) {
            return -1;
        }
        return cardItems.get(position).getGroupId();
    }

    /**
     * getItemCount
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    /**
     * getItemViewType
     *
     * @param position position
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Values handled in this adapter: 0 title subheader, 2 summary subheader, 3 third-account
        // row, 4 switch row; 1 and any other value use the preference layout.
        return cardItems.get(position).getViewType();
    }

    /**
     * isCardEffectEnable
     *
     * @return boolean
     */
    @Override
    public boolean isCardEffectEnable() {
        return super.isCardEffectEnable();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // For example, viewType 1 or 7 both fall to the preference layout, and the ViewHolder
        // constructor likewise treats them as the default row.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwsubheader_title_single, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwsubheader_summary_single, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cloudsetting_third_account_card_item, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_singleline_with_right_switch, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_preference, parent, false);
        }
        // The ViewHolder constructor receives only the view, so it reads this tag to choose which
        // ids to look up.
        view.setTag(viewType);
        return new ViewHolder(view);
    }

    /**
     * 绑定cardItemView
     *
     * @param holder holder
     * @param position position
     */
    @RequiresApi(api = VERSION_CODES.M)
    public void bindCardItemView(@NonNull ViewHolder holder, int position) {
        CardItem cardItem = cardItems.get(position);
        String title = cardItem.getTitle();
        // Only summary subheaders toggle their divider, and only when the layout actually contains
        // v_line.
        if (cardItem.getViewType() == 2 && holder.dividerLine != null) {
            holder.dividerLine.setVisibility(cardItem.isDividerVisible() ? View.VISIBLE : View.GONE);
        }
        View.OnClickListener onClickListener = cardItem.getOnClickListener();
        if (onClickListener != null) {
            // A type 1 row with no arrow whose title equals the hnid_login_id_508 string is made
            // non-focusable and non-clickable, and the item's listener is not attached.
            if (holder.getItemViewType() == 1 && !cardItem.isArrowVisible()
                && cardItem.getTitle().equals(holder.itemView.getContext().getString(R.string.hnid_login_id_508))) {
                holder.itemView.setFocusable(false);
                holder.itemView.setClickable(false);
            } else {
                holder.itemView.setOnClickListener(onClickListener);
            }
        }
        // Type 0 null-checks titleView, while the other branches assume their views exist for that
        // layout.
        if (holder.getItemViewType() == 0) {
            if (holder.titleView != null) {
                holder.titleView.setText(title);
            }
        } else if (holder.getItemViewType() == 1) {
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.detailView.setText(cardItem.getSummary());
            TTSUtils.readWordByWord(holder.detailView);
            holder.summaryView.setVisibility(View.GONE);
            // 标题显示红点
            if (cardItem.isShowBadge()) {
                // A badge is normally a red dot at the end of the title; it is cleared for an
                // account whose site is not Chinese when the title is the phone-and-email
                // protection string. The dot is still shown when no account is cached.
                HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
                if (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())
                    &&  title.equals(context.getResources().getString(R.string.CloudSetting_account_protect_security_phone_and_emailaddr_new))) {
                    holder.titleView.setCompoundDrawablesRelative(null, null, null, null);
                } else{
                    ViewGroup.LayoutParams params = holder.titleView.getLayoutParams();
                    // The title is sized to wrap its text so the end drawable sits right after the
                    // words rather than at the far edge of a wider view.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.titleView.setLayoutParams(params);
                    holder.titleView.setCompoundDrawablesRelative(null, null, redDotDrawable, null);
                    // The dimension is in pixels and is truncated to int for the gap between text
                    // and dot.
                    int badgeMargin = (int) context.getResources().getDimension(R.dimen.hnid_list_badge_margin);
                    holder.titleView.setCompoundDrawablePadding(badgeMargin);
                }
            } else {
                // Clears all four compound drawables, so a recycled holder does not keep a dot
                // from an earlier item.
                holder.titleView.setCompoundDrawables(null, null, null, null);
            }
            if (cardItem.isArrowVisible()) {
                holder.arrowView.setImageResource(R.drawable.hwlistpattern_arrow_right);
            } else {
                holder.arrowView.setImageDrawable(null);
            }
        } else if (holder.getItemViewType() == 3) {
            //获取三张图标
            List<Drawable> drawableList = cardItemMap.get("LIST_INDEX_MORE").getThirdAccountImages();
            if (drawableList != null && !drawableList.isEmpty()) {
                List<HwImageView> holderImages = Arrays.asList(holder.thirdAccountImage1,
                    holder.thirdAccountImage2, holder.thirdAccountImage3);
                // Each of the three slots shows the drawable at the same index or is cleared and
                // hidden; with two drawables, slots 1 and 2 are shown and slot 3 is GONE.
                for (int i = 0; i < holderImages.size(); i += 1) {
                    if (drawableList.size() > i) {
                        holderImages.get(i).setImageDrawable(drawableList.get(i));
                        holderImages.get(i).setVisibility(View.VISIBLE);
                    } else {
                        holderImages.get(i).setImageDrawable(null);
                        holderImages.get(i).setVisibility(View.GONE);
                    }
                }
            } else {
                holder.thirdAccountImage1.setImageDrawable(null);
                holder.thirdAccountImage2.setImageDrawable(null);
                holder.thirdAccountImage3.setImageDrawable(null);
                holder.thirdAccountImage1.setVisibility(View.GONE);
                holder.thirdAccountImage2.setVisibility(View.GONE);
                holder.thirdAccountImage3.setVisibility(View.GONE);
            }
            holder.titleView.setText(cardItem.getTitle());
        } else if (4 == holder.getItemViewType()) {
            holder.titleView.setSingleLine(false);
            holder.titleView.setText(cardItem.getTitle());
            // The listener is removed first so that restoring the checked state below does not
            // fire the previous item's listener or this item's own listener.
            holder.switchView.setOnCheckedChangeListener(null);
            // The checked state is always taken from FidoFingerprintUtil, not from the CardItem.
            holder.switchView.setChecked(FidoFingerprintUtil.isFidoFingerprintOpen());
            holder.switchView.setOnCheckedChangeListener(cardItem.getOnCheckedChangeListener());
        } else {
            holder.titleView.setText(cardItem.getTitle());
        }
        // The base class binds only after the row's own views are filled.
        super.onBindViewHolder(holder, position);
    }

    /**
     * onBindViewHolder
     *
     * @param holder holder
     * @param position position
     */
    @RequiresApi(api = VERSION_CODES.M)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the row for the NBS instrumentation before binding; the cast relies on every holder
        // coming from onCreateViewHolder.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindCardItemView((ViewHolder) holder, position);
    }

    /**
     * 更新cardItem标题
     *
     * @param cardItemKey cardItemKey
     * @param title title
     */
    public void updateCardItemTitle(String cardItemKey, String title) {
        // The update methods below share one rule: a null, empty or unknown key is ignored, and
        // only the CardItem changes until the row is bound again.
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            cardItem.setTitle(title);
        }
    }

    /**
     * 更新cardItemSummary
     *
     * @param cardItemKey cardItemKey
     * @param summary summary
     */
    public void updateCardItemSummary(String cardItemKey, String summary) {
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            cardItem.setSummary(summary);
        }
    }

    /**
     * 更新cardItemBadge
     *
     * @param cardItemKey cardItemKey
     * @param showTip showTip
     */
    public void updateCardItemBadge(String cardItemKey, boolean showTip) {
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            cardItem.setShowBadge(showTip);
        }
    }

    /**
     * 设置card的enable
     *
     * @param cardItemKey cardItemKey
     * @param isVisible isVisible
     */
    public void setCardItemEnable(String cardItemKey, boolean isVisible) {
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            // Despite the parameter name, this sets the item's enable flag, not its visibility.
            cardItem.setEnable(isVisible);
        }
    }

    /**
     * 设置card的arrow
     *
     * @param cardItemKey cardItemKey
     * @param arrowVisible arrowVisible
     */
    public void setCardArrowVisible(String cardItemKey, boolean arrowVisible) {
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            cardItem.setArrowVisible(arrowVisible);
        }
    }

    /**
     * setCardItem ThirdAccountImages
     *
     * @param cardItemKey cardItemKey
     * @param drawableList drawableList
     */
    public void setCardItemThirdAccountImages(String cardItemKey, List<Drawable> drawableList) {
        CardItem cardItem = getCardItem(cardItemKey);
        if (cardItem != null) {
            cardItem.setThirdAccountImages(drawableList);
        }
    }

    /**
     * ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public HwTextView titleView;

        public HwTextView summaryView;

        public HwTextView detailView;

        public HwImageView arrowView;

        public HwImageView thirdAccountImage1;

        public HwImageView thirdAccountImage2;

        public HwImageView thirdAccountImage3;

        public HwSwitch switchView;

        public View dividerLine;

        /**
         * Fields not looked up for the tagged type stay null, and a tag that is not an Integer
         * leaves every field null, so each bind branch must use only the views of its own layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            Object tagObj = itemView.getTag();
            if (tagObj instanceof Integer) {
                // Title and summary subheaders share the same title and divider ids.
                if (tagObj.equals(0) || tagObj.equals(2)) {
                    // title, summary
                    titleView = itemView.findViewById(R.id.hwsubheader_title_left);
                    dividerLine = itemView.findViewById(R.id.v_line);
                } else if (tagObj.equals(3)) {
                    // third account
                    thirdAccountImage1 = itemView.findViewById(R.id.third_account_1);
                    thirdAccountImage2 = itemView.findViewById(R.id.third_account_2);
                    thirdAccountImage3 = itemView.findViewById(R.id.third_account_3);
                    titleView = itemView.findViewById(R.id.title);
                    // The adapter-wide list holds only the images of the latest type 3 holder.
                    // Binding a type 3 row updates only that holder's own images.
                    thirdAccountImages.clear();
                    thirdAccountImages.add(thirdAccountImage1);
                    thirdAccountImages.add(thirdAccountImage2);
                    thirdAccountImages.add(thirdAccountImage3);
                } else if (tagObj.equals(4)) {
                    // The switch row has only a text view and a switch; its title is made
                    // multi-line at bind time.
                    titleView = itemView.findViewById(R.id.hwlistpattern_text);
                    switchView = itemView.findViewById(R.id.hwlistpattern_switch);
                } else {
                    // card item default
                    titleView = itemView.findViewById(R.id.hwlistpattern_title);
                    summaryView = itemView.findViewById(R.id.hwlistpattern_summary);
                    detailView = itemView.findViewById(R.id.hwlistpattern_detail);
                    arrowView = itemView.findViewById(R.id.hwlistpattern_arrow_widget);
                }
            }
        }
    }
}
