/*
 * Shows a list of strings in an Android list view, one row per string, inflating the given layout
 * and writing each string into the text view with the given id. getView reuses a recycled row's
 * ViewHolder when one is offered, and bindView stores the holder as the row's tag and sets the
 * text.
 */
package com.ixdario.fido.asmapi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {
    public ArrayList<String> items = null;
    public int itemLayoutId = 0;
    public int textViewId = 0;

    public TextListAdapter(ArrayList<String> items, int itemLayoutId, int textViewId) {
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.textViewId = textViewId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null here and id 0 below, so the strings are reachable only
        // through items.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, null);
            holder.textView = convertView.findViewById(textViewId);
            view = convertView;
        } else {
            // A recycled row gets back the holder that bindView stored as its tag when the row was
            // first built.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        bindView(position, view, holder);
        return convertView;
    }

    public final void bindView(int position, View view, ViewHolder holder) {
        if (holder == null) {
            return;
        }

        view.setTag(holder);
        if (items != null) {
            // For items ["a", "b"], position 1 sets the text to "b".
            holder.textView.setText(items.get(position));
        }

    }

    public static class ViewHolder {

        public HwTextView textView = null;

        public ViewHolder() {
        }
    }
}
