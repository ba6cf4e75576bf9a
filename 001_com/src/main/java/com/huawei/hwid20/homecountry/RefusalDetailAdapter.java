/*
 * Shows a list of strings as rows. Each new row inflates the caller's layout, finds the TextView
 * with the caller's id and keeps it in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookup and only get new text.
 */
package com.huawei.hwid20.homecountry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RefusalDetailAdapter extends BaseAdapter {

    private int layoutId;
    private int msgId;
    private ArrayList<String> mRefusalDetails;

    /**
     * The list is kept by reference, so later changes to it show after notifyDataSetChanged; msgId
     * must name a TextView inside layoutId, or setText meets a null view.
     */
    public RefusalDetailAdapter(ArrayList<String> refusalDetails, int layoutId, int msgId){
        this.mRefusalDetails = refusalDetails;
        this.layoutId = layoutId;
        this.msgId = msgId;
    }

    private static class ViewHolder {
        public TextView refusalDetail = null;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return mRefusalDetails == null?0:mRefusalDetails.size();
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
            holder.refusalDetail = (TextView) convertView.findViewById(msgId);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initViewHolder(position, convertView, holder);
        return convertView;
    }

    private void initViewHolder(int position, View convertView, ViewHolder holder) {
        if (holder == null) {
            return;
        }
        convertView.setTag(holder);
        if (mRefusalDetails != null) {
            holder.refusalDetail.setText(mRefusalDetails.get(position));
        }
    }
}
