/*
 * Shows one RecyclerView row per String[] city entry, titled with index 0 or index 1 depending on
 * the device language. The arrow icon is hidden, and a right-hand label marks the entry that
 * matches selectedCity. setData supplies the list, the city to mark and whether marking applies at
 * all. onBindViewHolder tags the row for instrumentation and delegates to bindCity, which writes
 * the texts and then calls the base card adapter's bind.
 */
package com.hihonor.hnid.social.apk.ui;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.LanguageUtil2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ChooseCityAdapter extends HnAbsCardAdapter {
    /**
     * Gates the selected label: when false, no row is marked even if selectedCity matches.
     */
    public boolean hasSelectedArea = false;
    /**
     * Each entry is read at index 0 for matching and for the Chinese title, and at index 1 for the
     * title otherwise.
     */
    public List<String[]> cities = new ArrayList<>();
    public boolean preferChineseName = false;
    public String selectedCity;

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrowIcon;
        public TextView nameText;
        public TextView rightText;

        public CityViewHolder(@NonNull View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.hwlistpattern_title);
            this.rightText = (TextView) view.findViewById(R.id.hwlistpattern_text_right);
            this.arrowIcon = (ImageView) view.findViewById(R.id.hwlistpattern_arrow);
            // Hidden once per holder, so no row of this list shows the arrow.
            this.arrowIcon.setVisibility(View.GONE);
        }
    }

    public ChooseCityAdapter() {
        boolean isChineseLanguage = LanguageUtil2.isChineseLanguage();
        this.preferChineseName = isChineseLanguage;
    }

    /**
     * Positions outside the list are ignored. All four conditions must hold for the label: with
     * hasSelectedArea true, selectedCity "AB" and index 0 "ABC", it is set. A null index 0 skips
     * the contains call. Otherwise the label is blanked so a recycled holder drops an earlier
     * row's text.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindCity(@NonNull CityViewHolder cityViewHolder, int position) {
        if (cityViewHolder == null || position < 0 || position >= this.cities.size()) {
            return;
        }
        String[] cityNames = this.cities.get(position);
        if (this.preferChineseName) {
            cityViewHolder.nameText.setText(cityNames[0]);
        } else {
            cityViewHolder.nameText.setText(cityNames[1]);
        }
        if (this.hasSelectedArea && !TextUtils.isEmpty(this.selectedCity) && cityNames[0] != null && cityNames[0].contains(this.selectedCity)) {
            cityViewHolder.rightText.setText(ApplicationContext.getInstance().getContext().getResources().getString(R.string.Social_selected_area));
        } else {
            cityViewHolder.rightText.setText("");
        }
        super.onBindViewHolder(cityViewHolder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public int getGroupId(int position) {
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CityViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hwlistpattern_multiline_with_right_element, viewGroup, false));
    }

    /**
     * Stores the list reference as given and redraws every row.
     */
    public void setData(List<String[]> list, String selectedCity, boolean hasSelectedArea) {
        this.cities = list;
        this.selectedCity = selectedCity;
        this.hasSelectedArea = hasSelectedArea;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NBSActionInstrumentation.setRowTagForList(viewHolder, position);
        bindCity((CityViewHolder) viewHolder, position);
    }
}
