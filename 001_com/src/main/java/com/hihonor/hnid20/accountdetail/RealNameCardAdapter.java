/*
 * Feeds a card-styled sub-header RecyclerView from a list of OptionItem rows. Each row's type
 * selects one of three layouts: 1 for a title, 0 for a detail row with right-hand text and an
 * arrow, and -1 for summary text. onCreateViewHolder builds the holder for a type, and
 * onBindViewHolder fills it and decides whether the row is clickable. Certain rows are made inert
 * by comparing their text with string resources or by the hasFlag field. setItems must come before
 * any count or type query, since those read the list directly. getHeaderViewAsPos reuses the title
 * binding to build a standalone header view.
 */
package com.hihonor.hnid20.accountdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.OptionItem;
import com.hihonor.hnid.R;
import com.hihonor.uikit.hwsubheader.widget.HwSubHeader;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class RealNameCardAdapter extends HwSubHeader.SubHeaderRecyclerAdapter {

    /**
     * Stored as given, without copying, so later changes to the list are read directly by the
     * adapter.
     */
    public List<OptionItem> items;

    public void setItems(List<OptionItem> items){
        this.items = items;
    }
    /**
     * Gives summary rows (type -1) the group id -1 instead of the superclass's grouping, so they
     * form their own group.
     */
    @Override
    public int getGroupId(int position) {
        // summary items form their own group
        if(getItemType(position) == -1) return -1;
        return super.getGroupId(position);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so setItems must have been called with a non-null list first.
        return items.size();
    }

    @Override
    public int getItemType(int position) {
        // The returned type is the same code that onCreateViewHolder and onBindViewHolder switch
        // on.
        return items.get(position).type;
    }

    @Override
    public boolean isCardEffectEnable() {
        return true;
    }

    @Override
    public View getHeaderViewAsPos(int positon, Context context) {
        // Inflated without a parent and tagged as a header, then bound like a list row. The item
        // at this position should be a title (type 1), because binding casts the holder according
        // to the item's type.
        View listItemContent = LayoutInflater.from(context).inflate(R.layout.hwsubheader_title_single, null, false);
        listItemContent.setTag(R.id.hwsubheader_header_framelayout, true);
        onBindViewHolder(new TitleViewHolder(listItemContent), positon);
        return listItemContent;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // 1: title, -1: summary, 0: detail
        switch (getItemType(position)){
            case 1:
                TitleViewHolder.getTitle((TitleViewHolder)holder).setText(items.get(position).title);
                // Two headings are matched by their localized text, so the match follows the
                // current resource strings. A matching heading becomes non-focusable and
                // non-clickable; any other title gets the item's click listener.
                if(items.get(position).title.equals(holder.itemView.getContext().getString(R.string.hnid_string_authentication_guid_method_ver)) ||
                        items.get(position).title.equals(holder.itemView.getContext().getString(R.string.hnid_string_identifying_ways))) {
                    holder.itemView.setFocusable(false);
                    holder.itemView.setClickable(false);
                }else{
                    holder.itemView.setOnClickListener(items.get(position).clickListener);
                }
                break;
            // Summary row: the perfect-identity-info text is made inert, and every other summary
            // gets its listener.
            case -1:
                SummaryViewHolder.getSummary((SummaryViewHolder)holder).setText(items.get(position).title);
                if(items.get(position).title.equals(holder.itemView.getContext().getString(R.string.hnid_realname_perfect_identity_info))) {
                    holder.itemView.setFocusable(false);
                    holder.itemView.setClickable(false);
                }else{
                    holder.itemView.setOnClickListener(items.get(position).clickListener);
                }
                break;
            // Detail row: when hasFlag is true the arrow is hidden and the row is made inert;
            // otherwise the arrow shows and the listener is attached. Example: hasFlag false →
            // arrow VISIBLE and the row is clickable.
            case 0:
                DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
                DetailViewHolder.getTitle(detailViewHolder).setText(items.get(position).label);
                DetailViewHolder.getRightText(detailViewHolder).setText(items.get(position).subtitle);
                DetailViewHolder.getArrow(detailViewHolder).setVisibility(items.get(position).hasFlag ? View.GONE : View.VISIBLE);
                if(items.get(position).hasFlag){
                    holder.itemView.setFocusable(false);
                    holder.itemView.setClickable(false);
                }else {
                    holder.itemView.setOnClickListener(items.get(position).clickListener);
                }
            default:
                break;
        }
        // Called after the type-specific binding, for every row type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than 1, 0 or -1 yields a null holder.
        switch (viewType){
            case 1:
                View titleitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwsubheader_title_single, parent, false);
                holder = new TitleViewHolder(titleitem);
                break;
            case 0:
                View detailItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwlistpattern_singleline_with_right_element, parent, false);
                holder = new DetailViewHolder(detailItem);
                break;
            case -1:
                View summaryItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_real_name_item_text, parent, false);
                holder = new SummaryViewHolder(summaryItem);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Holds the left title view of the single-title sub-header layout.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder{

        public HwTextView title;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (HwTextView) itemView.findViewById(R.id.hwsubheader_title_left);
        }

        public static HwTextView getTitle(TitleViewHolder titleViewHolderholder){
            return titleViewHolderholder.title;
        }
    }

    /**
     * Holds the platform summary text view of the summary row layout.
     */
    public static class SummaryViewHolder extends RecyclerView.ViewHolder{

        public HwTextView summary ;

        public SummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            summary = (HwTextView) itemView.findViewById(android.R.id.summary);

        }
        public static HwTextView getSummary(SummaryViewHolder summaryViewHolder){
            return summaryViewHolder.summary;
        }
    }

    /**
     * Looks up the title, right-hand text and arrow once. The title is styled as primary text with
     * a medium typeface and the right-hand text as secondary, so binding only sets text and
     * visibility.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder{

        public TextView title ;

        public TextView rightText;

        public ImageView arrow;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.hwlistpattern_title);
            rightText = (TextView) itemView.findViewById(R.id.hwlistpattern_text_right);
            arrow = (ImageView) itemView.findViewById(R.id.hwlistpattern_arrow);
            title.setTextColor(itemView.getResources().getColor(R.color.magic_color_text_primary));
            title.setTypeface(Typeface.create("HwChinese-medium",Typeface.NORMAL));
            rightText.setTextColor(itemView.getResources().getColor(R.color.magic_color_text_secondary));
        }

        public static TextView getTitle(DetailViewHolder viewHolder){
            return viewHolder.title;
        }
        public static TextView getRightText(DetailViewHolder viewHolder){
            return viewHolder.rightText;
        }
        public static ImageView getArrow(DetailViewHolder viewHolder){
            return viewHolder.arrow;
        }
    }
}
