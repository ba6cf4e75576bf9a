/*
 * Turns a list of HnAppModel items into list rows, each showing the item's drawable as its logo
 * background and its title as text. getView reuses a recycled row through the AppViewHolder kept
 * in the row's tag, and inflates the row layout only when no row is passed in. A null list gives
 * zero rows. setApps replaces the list reference without notifying observers, so any redraw is
 * left to the caller.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hihonor.hnid.R;

import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    public Context context;

    public List<HnAppModel> apps;

    public static class AppViewHolder {
        public HwImageView logoView;

        public HwTextView nameView;
    }

    public AppListAdapter(Context context, List<HnAppModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setApps(List<HnAppModel> apps) {
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built before data arrives shows no rows
        // instead of throwing.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps == null ? null : apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder mAppViewHolder;
        View view;
        if (convertView != null) {
            view = convertView;
            mAppViewHolder = (AppViewHolder) view.getTag();
        } else {
            mAppViewHolder = new AppViewHolder();
            // The row is inflated without a parent, so it is not attached here; the list attaches
            // it after getView returns.
            view = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_listview_more_app_item, null);
            mAppViewHolder.logoView = (HwImageView) view.findViewById(R.id.more_app_logo_img);
            mAppViewHolder.nameView = (HwTextView) view.findViewById(R.id.more_app_name_tv);
            view.setTag(mAppViewHolder);
        }
        // A recycled row is returned unchanged when the list is null, keeping whatever it showed
        // before.
        if (apps == null) {
            return view;
        }
        Drawable drawable = apps.get(position).getDrawable();
        // With a null drawable the background is cleared, so a recycled row does not keep the
        // one from its earlier item.
        if (drawable != null) {
            mAppViewHolder.logoView.setBackground(drawable);
        } else {
            mAppViewHolder.logoView.setBackground(null);
        }
        // The title is set on every call, so a recycled row always shows the current item's name.
        mAppViewHolder.nameView.setText(apps.get(position).getTitle());
        return view;
    }

}
