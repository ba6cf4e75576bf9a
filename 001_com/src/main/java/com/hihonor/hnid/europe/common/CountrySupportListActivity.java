/*
 * Shows the supported countries and returns the one the user taps as an ISO code. onCreate chooses
 * a layout, reads the oversea flag, shows a progress dialog that cannot be cancelled, and starts
 * requestCountries. That method runs loadCountries on a pool thread and then showCountries, which
 * posts to the main thread to attach the adapter, scroll to the selected row and dismiss the
 * dialog. The countries list and selectedIndex are written on the pool thread and read on the main
 * thread only after that post. A tap sets result -1 (RESULT_OK) with the "countryIsoCode" extra
 * and marks a country as chosen.
 */
package com.hihonor.hnid.europe.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class CountrySupportListActivity extends BaseActivity {
    /**
     * Sorts by localized display name, using the default locale's collation, not by ISO code. A
     * Collator is fetched for every comparison.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo o1, SiteCountryInfo o2) {
            return Collator.getInstance(Locale.getDefault()).compare(PropertyUtils.getDisplayCountryByCountryISOCode(o1.getISOCode()), PropertyUtils.getDisplayCountryByCountryISOCode(o2.getISOCode()));
        }
    };
    public List<SiteCountryInfo> countries = new ArrayList<>();
    /**
     * Filled by loadCountries. For example, with sorted countries [A, B, C] and the extra matching
     * B, it is incremented once for A and stops at 1. With no match it ends at 3.
     */
    public int selectedIndex = 0;
    /**
     * When true, "cn" (in any letter case) is left out of the list.
     */
    public boolean overseaThirdType = false;

    public static class CountryViewHolder {
        public HwTextView nameView = null;
    }

    public class CountryAdapter extends BaseAdapter {

        /**
         * Tags the row with its holder and the name view with the ISO code. The click handler
         * reads that tag back, so a recycled row always returns the country it currently shows.
         */
        public final void bindView(final int position, final View convertView, CountryViewHolder holder) {
            convertView.setTag(holder);
            if (holder != null) {
                holder.nameView.setText(PropertyUtils.getDisplayCountryByCountryISOCode(((SiteCountryInfo) CountrySupportListActivity.this.countries.get(position)).getISOCode()));
                holder.nameView.setTag(((SiteCountryInfo) CountrySupportListActivity.this.countries.get(position)).getISOCode());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        HwTextView textView = (HwTextView) convertView.findViewById(R.id.country_name);
                        Intent intent = new Intent();
                        intent.putExtra("countryIsoCode", (String) textView.getTag());
                        SiteCountryUtils.getInstance(CountrySupportListActivity.this).setChoosedCountry(true);
                        CountrySupportListActivity.this.setResult(-1, intent);
                        CountrySupportListActivity.this.finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // The colour is reset to black before the check, because rows are reused. Without
                // the reset, a row that once showed the selected country would stay blue after
                // scrolling.
                holder.nameView.setTextColor(CountrySupportListActivity.this.getResources().getColor(R.color.CS_black_100_percent));
                if (position == CountrySupportListActivity.this.selectedIndex) {
                    holder.nameView.setTextColor(CountrySupportListActivity.this.getResources().getColor(R.color.CS_blue_text));
                }
            }
        }

        @Override
        public int getCount() {
            return CountrySupportListActivity.this.countries.size();
        }

        @Override
        public Object getItem(int location) {
            // Rows are not looked up through getItem; bindView reads the countries list directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountryViewHolder holder;
            View itemView = convertView;
            // A new row gets a new holder. A recycled row reuses the holder stored in its tag by
            // bindView.
            if (itemView == null) {
                holder = new CountryViewHolder();
                itemView = LayoutInflater.from(CountrySupportListActivity.this).inflate(R.layout.cs_country_support_list_item, null);
                holder.nameView = (HwTextView) itemView.findViewById(R.id.country_name);
            } else {
                holder = (CountryViewHolder) itemView.getTag();
            }
            bindView(position, itemView, holder);
            return itemView;
        }
    }

    public final void loadCountries() {
        // contains() skips entries already present, by SiteCountryInfo equality, so the list keeps
        // one of each.
        for (SiteCountryInfo temp : SiteCountryDataManager.getInstance().getSupportHnIDCountryList()) {
            if (this.overseaThirdType) {
                if (!"cn".equalsIgnoreCase(temp.getISOCode()) && !this.countries.contains(temp)) {
                    this.countries.add(temp);
                }
            } else if (!this.countries.contains(temp)) {
                this.countries.add(temp);
            }
        }
        Collections.sort(this.countries, countryComparator);
        // index of the country passed in, or the list size if it is not found
        for (SiteCountryInfo c : this.countries) {
            // The compare ignores letter case. If the extra is missing, equalsIgnoreCase(null) is
            // false for every entry, so the index ends at the list size.
            if (c.getISOCode().equalsIgnoreCase(getIntent().getStringExtra("countryIsoCode"))) {
                return;
            }
            this.selectedIndex++;
        }
    }

    public final void showCountries() {
        // Posted to the main looper because this is called from the pool thread, and the ListView
        // and dialog must be touched on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                ListView listview = (ListView) CountrySupportListActivity.this.findViewById(R.id.country_listview);
                listview.setAdapter(new CountryAdapter());
                listview.setSelection(CountrySupportListActivity.this.selectedIndex);
                // The dialog is dismissed only after the adapter and selection are set, so the
                // user never sees an empty list without the spinner.
                CountrySupportListActivity.this.dismissRequestProgressDialog();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public final void requestCountries() {
        CoreThreadPool.getInstance().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Loading must finish before showing, because showCountries reads countries and
                // selectedIndex as loadCountries left them.
                CountrySupportListActivity.this.loadCountries();
                CountrySupportListActivity.this.showCountries();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @Override
    public View getScrollLayout() {
        return findViewById(R.id.country_listview);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        if (isOOBELogin()) {
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView.
            requestWindowFeature(1);
            if (BaseUtil.isMagic5()) {
                setContentView(R.layout.cs_country_support_list);
            } else {
                setContentView(R.layout.cs_country_support_list_magic4);
            }
        } else {
            setContentView(R.layout.cs_country_support_list);
            ((HwTextView) findViewById(R.id.privacy_title)).setVisibility(8);
        }
        // Read before requestCountries, because loadCountries filters on this flag.
        this.overseaThirdType = getIntent().getBooleanExtra("isOverSeaThirdType", false);
        showRequestProgressDialog(null);
        // The dialog cannot be dismissed by the user, so the list is only usable once
        // showCountries has run.
        setProgressDialogAutoCancelable(false);
        requestCountries();
        setMAGIC10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
