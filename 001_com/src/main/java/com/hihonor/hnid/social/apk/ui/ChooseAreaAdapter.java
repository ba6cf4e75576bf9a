/*
 * Shows one RecyclerView row per CityListInfo. Each row is titled with one of the two names in the
 * entry's getProvince() array, and gets a right-hand label when that entry matches selectedArea.
 * The constructor uses the device language to decide which name to show. setData swaps in the list
 * and marker and refreshes. onBindViewHolder tags the row for instrumentation and hands off to
 * bindArea, which writes both texts and then calls the base card adapter's bind.
 */
package com.hihonor.hnid.social.apk.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.LanguageUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.CityListInfo;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChooseAreaAdapter extends HnAbsCardAdapter {
    public List<CityListInfo> cities = new ArrayList<>();
    /**
     * True shows index 0 of each getProvince() array as the title; false shows index 1.
     */
    public boolean preferChineseName = false;
    public String selectedArea;

    /**
     * Caches the title and right-hand text views of the inflated row layout.
     */
    public class AreaViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView rightText;

        public AreaViewHolder(@NonNull View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.hwlistpattern_title);
            this.rightText = (TextView) view.findViewById(R.id.hwlistpattern_text_right);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public int getGroupId(int i) {
        return 0;
    }

    public ChooseAreaAdapter() {
        boolean isChineseLanguage = LanguageUtil2.isChineseLanguage();
        this.preferChineseName = isChineseLanguage;
    }

    /**
     * Positions outside the list are ignored. The match always tests index 0, whatever name is
     * shown: with selectedArea "AB" and index 0 "ABC", contains is true and the label is set. The
     * else branch blanks the label, because a recycled holder would otherwise keep the label from
     * an earlier row.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindArea(@NonNull AreaViewHolder areaViewHolder, int i) {
        if (areaViewHolder == null || i < 0 || i >= this.cities.size()) {
            return;
        }
        CityListInfo cityListInfo = this.cities.get(i);
        if (this.preferChineseName) {
            areaViewHolder.nameText.setText(cityListInfo.getProvince()[0]);
        } else {
            areaViewHolder.nameText.setText(cityListInfo.getProvince()[1]);
        }
        if (!TextUtils.isEmpty(this.selectedArea) && cityListInfo.getProvince()[0].contains(this.selectedArea)) {
            areaViewHolder.rightText.setText(ApplicationContext.getInstance().getContext().getResources().getString(R.string.Social_selected_area));
        } else {
            areaViewHolder.rightText.setText("");
        }
        super.onBindViewHolder(areaViewHolder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public AreaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AreaViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwlistpattern_multiline_with_right_element, viewGroup, false));
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row because any row's label may
     * change.
     */
    public void setData(List<CityListInfo> cities, String selectedArea) {
        this.cities = cities;
        this.selectedArea = selectedArea;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, i);
        bindArea((AreaViewHolder) viewHolder, i);
    }
}
