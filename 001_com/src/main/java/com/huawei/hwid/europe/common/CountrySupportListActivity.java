/*
 * Shows a screen listing the countries where the account is supported and highlights the one
 * passed in the launching intent. onCreate picks a layout, reads the "isOverSeaThirdType" flag and
 * shows a progress dialog. It then hands a LoadCountriesTask to CoreThreadPool. populateCountries
 * fills and sorts the shared countries list and finds selectedPosition. notifyDataChanged posts a
 * RefreshListTask to the main looper, and CountryListAdapter draws each row from countries and
 * selectedPosition.
 */
package com.huawei.hwid.europe.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.ui.common.BaseActivity;

import com.huawei.hwid.europe.countrylist.CountryClickListener;
import com.huawei.hwid.europe.countrylist.SiteCountryComparator;
import com.huawei.hwid.europe.countrylist.LoadCountriesTask;
import com.huawei.hwid.europe.countrylist.RefreshListTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountrySupportListActivity extends BaseActivity
{
    /**
     * Shared by every instance; populateCountries sorts countries with it, so list order and
     * selectedPosition both depend on it.
     */
    public static Comparator<SiteCountryInfo> countryComparator = new SiteCountryComparator();

    /**
     * Index in the sorted countries list of the row drawn in blue. It equals countries.size() when
     * no ISO code matches, so then no row is highlighted.
     */
    public int selectedPosition = 0;

    /**
     * Backing data for CountryListAdapter; getCount and bindView read it directly.
     */
    public List<SiteCountryInfo> countries = new ArrayList<>();

    /**
     * When true, populateCountries leaves out the entry whose ISO code is "cn", ignoring case.
     */
    public boolean overSeaThirdType = false;

    /**
     * Static helpers that take the activity explicitly, so callers holding only a reference can
     * reach its private-state operations.
     */
    public static void loadCountries(CountrySupportListActivity activity) {
        activity.populateCountries();
    }

    public static void refreshCountryList(CountrySupportListActivity activity) {
        activity.notifyDataChanged();
    }

    public static List getCountries(CountrySupportListActivity activity) {
        return activity.countries;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login during first-time device setup shows no title bar and uses the EMUI4 layout on
        // systems that are not EMUI5.
        if(isOOBELogin())
        {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if(!BaseUtil.isEmui5())
            {
                setContentView(R.layout.cs_country_support_list_emui4);
            }
            else
            {
                setContentView(R.layout.cs_country_support_list);
            }
        }
        else
        {
            setContentView(R.layout.cs_country_support_list);
            // Outside that setup flow the shared layout is used, but its privacy_title view is
            // hidden.
            TextView titleView = (TextView) findViewById(R.id.privacy_title);
            titleView.setVisibility(View.GONE);
        }
        overSeaThirdType = getIntent().getBooleanExtra("isOverSeaThirdType", false);
        // The dialog stays up while the list loads in the background; auto-cancel is switched off
        // for it.
        showRequestProgressDialog(null);
        setProgressDialogAutoCancelable(false);
        loadCountryDataInBackground();
        setEMUI10StatusBarColor();
    }

    @Override
    public View getScrollLayout()
    {
        return findViewById(R.id.country_listview);
    }

    public final void populateCountries() {
        // Skips entries the list already holds, using SiteCountryInfo equality via List.contains,
        // so repeated entries appear once.
        List<SiteCountryInfo> countryList = SiteCountryDataManager.getInstance().getSupportHwIDCountryList();
        for (SiteCountryInfo siteCountryInfo : countryList) {
            if (overSeaThirdType) {
                if (!"cn".equalsIgnoreCase(siteCountryInfo.getISOCode())
                        && !countries.contains(siteCountryInfo)) {
                    countries.add(siteCountryInfo);
                }
            } else {
                if (!countries.contains(siteCountryInfo)) {
                    countries.add(siteCountryInfo);
                }
            }
        }
        Collections.sort(countries, countryComparator);
        // Counts rows until the intent's ISO code matches. For sorted [de, fr, it] and "fr" this
        // gives 1; with a missing or unknown code it gives 3. Counting starts from the field's
        // current value, not from zero.
        for (SiteCountryInfo siteCountrys : countries) {
            if (siteCountrys.getISOCode().equalsIgnoreCase(getIntent().getStringExtra("countryIsoCode"))) {
                break;
            }
            selectedPosition++;
        }
    }

    public final void loadCountryDataInBackground() {
        CoreThreadPool.getInstance().execute(new LoadCountriesTask(this));
    }

    public final void notifyDataChanged() {
        // A Handler on the main looper makes RefreshListTask run on the UI thread, whichever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new RefreshListTask(this));
    }

    public static class ViewHolder {
        public TextView countryName = null;
    }

    public class CountryListAdapter extends BaseAdapter {
        public CountryListAdapter() {
        }

        /**
         * The comparator argument is not stored or used.
         */
        public CountryListAdapter(SiteCountryComparator comparator) {
            this();
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public final void bindView(final int position, View convertView, ViewHolder holder) {
            // Stores the holder on the row so getView can reuse it. The ISO code is kept on the
            // text view tag for the click listener.
            convertView.setTag(holder);
            if (null == holder) {
                return;
            }
            holder.countryName.setText(PropertyUtils.getDisplayCountryByCountryISOCode(countries.get(position).getISOCode()));
            holder.countryName.setTag(countries.get(position).getISOCode());
            convertView.setOnClickListener(new CountryClickListener(this));
            /*设置国家列表名称正常状态字体颜色*/
            holder.countryName.setTextColor(getResources().getColor(
                    R.color.CS_black_100_percent));
            /*设置当前选中国家字体颜色*/
            if (position == selectedPosition) {
                holder.countryName.setTextColor(getResources().getColor(
                        R.color.CS_blue_text));
            }

        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Inflates a new row only when there is no recycled view; otherwise it takes the
            // holder that bindView saved.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(CountrySupportListActivity.this).inflate(
                        R.layout.cs_country_support_list_item, null);
                holder.countryName = (TextView) convertView.findViewById(R.id.country_name);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bindView(position, convertView, holder);
            return convertView;
        }
    }
}
