/*
 * Shared base for country-picker screens. onCreate builds the view from the launch intent and
 * creates the presenter with an optional preset country list, then asks the presenter to load
 * countries if the subclass's shouldAutoLoad allows it. The presenter calls back through the
 * ChooseCountryView methods. refreshListView creates or updates the adapter and shows the
 * preselected entry, selectPosition moves the selected flag, and updateStatusBarVisibility toggles
 * the letter index bar. Clicks, search queries, index-letter touches and scrolls go to separate
 * listener objects, each given this activity. Subclasses decide what a pick does through
 * onCountrySelected.
 */
package com.huawei.hwid20.login.countrylist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.view.SearchBar;

import app.hwid.common.core.utils.DialogHelper;
import app.hwid.common.core.utils.ButtonStyler;
import app.hwid.ui.theme.ThemeUtil;
import app.hwid.ui.login.countrylist.ChooseCountryAdapter;
import app.hwid.ui.login.countrylist.ChooseCountryItemClickListener;
import app.hwid.ui.login.countrylist.ChooseCountryLetterListener;
import app.hwid.ui.login.countrylist.ChooseCountryPresenter;
import app.hwid.ui.login.countrylist.ChooseCountryPresenterImpl;
import app.hwid.ui.login.countrylist.ChooseCountryQueryListener;
import app.hwid.ui.login.countrylist.ChooseCountryScrollListener;
import app.hwid.ui.login.countrylist.ChooseCountryView;
import app.hwid.ui.login.countrylist.CountryItem;
import app.hwid.ui.ConfigurationChangeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChooseCountryCommonActivity extends Base20Activity implements ChooseCountryView, ConfigurationChangeCallback {
    public ListView countryListView = null;

    public ChooseCountryAdapter chooseCountryAdapter = null;

    public SearchView searchView = null;

    public SearchBar searchBar = null;

    public TextView dialogText = null;

    public ChooseCountryPresenter presenter = null;

    /**
     * Adapter index of the item currently flagged selected. selectPosition clears the flag at this
     * index before setting the new one, so the index must stay in step with the adapter's data.
     */
    public int selectedPosition = 0;

    /**
     * Filled from the launch intent in initContentView and passed to the presenter's
     * loadCountryList. getStringExtra yields null for an absent extra, replacing the "" defaults
     * of the two string fields below.
     */
    public boolean isOverSeaThirdType = false;

    public String extraKey = "";

    public String selectedCountryCode = "";

    public RelativeLayout searchRootLayout;

    /**
     * Read from isShowCountryName and handed to the adapter only when refreshListView first
     * creates it.
     */
    public boolean showCountryName;

    // Accessors used by the list, search and scroll listeners.
    public static ChooseCountryPresenter getPresenter(ChooseCountryCommonActivity activity) {
        return activity.presenter;
    }

    public static ChooseCountryAdapter getChooseCountryAdapter(ChooseCountryCommonActivity activity) {
        return activity.chooseCountryAdapter;
    }

    public static int getSelectedPosition(ChooseCountryCommonActivity activity) {
        return activity.selectedPosition;
    }

    public static SearchBar getSearchBar(ChooseCountryCommonActivity activity) {
        return activity.searchBar;
    }

    /**
     * Checked once in onCreate, after initContentView. Returning false skips the initial
     * requestCountryList call.
     */
    public abstract boolean shouldAutoLoad();

    /**
     * Any layout returned here must contain every view id that initListView, initSearchView and
     * initContentView look up, because those results are used directly.
     */
    public int getLayoutId() {
        return R.layout.cloudsetting_choose_country_code;
    }

    public abstract void onCountrySelected(SiteCountryInfo siteCountryInfo);

    /**
     * Needs setContentView to have run. The click listener is handed this activity.
     */
    public final void initListView() {
        this.countryListView = (ListView) findViewById(R.id.country_code_list);
        this.countryListView.setOnItemClickListener(new ChooseCountryItemClickListener(this));
        setEMUI10StatusBarColor();
    }

    public void initSearchView() {
        this.searchView = (SearchView) findViewById(R.id.search_view);
        this.searchRootLayout = (RelativeLayout) findViewById(R.id.hwid_choose_country_rv_search);
        // Expands the field, hides the submit button and sets the hint. It then drops focus so the
        // search box does not hold input focus when the screen opens.
        this.searchView.onActionViewExpanded();
        this.searchView.setSubmitButtonEnabled(false);
        this.searchView.setIconified(false);
        this.searchView.setQueryHint(getString(R.string.hwid_search));
        this.searchView.clearFocus();
        this.searchView.setOnQueryTextListener(new ChooseCountryQueryListener(this));
        // On one specific device model on a newer system version, the search row gets 16 px of
        // bottom padding.
        if (EmuiUtil.isEMUI() && EmuiUtil.isAboveEMUI101() && Build.MODEL.equals("ELS-AN00")) {
            this.searchRootLayout.setPadding(0, 0, 0, 16);
        }
    }

    /**
     * Relies on dialogText already being found (initContentView does this first), because that
     * view is passed to setTvDialog here.
     */
    public void initStatusBar() {
        LogX.i("ChooseCountryCommonActivity", "init statusBar.", true);
        this.searchBar = (SearchBar) findViewById(R.id.hwid_choose_country_search_bar);
        if (this.searchBar == null) {
            LogX.i("ChooseCountryCommonActivity", "mStatusBar is null.", true);
            return;
        }
        // On folding screens the bar is narrowed to 40 dp, converted to pixels for the layout
        // params.
        if (EmuiUtil.isEMUI() && ButtonStyler.isFoldingScreen()) {
            ViewGroup.LayoutParams layoutParams = this.searchBar.getLayoutParams();
            layoutParams.width = DialogHelper.dpToPx(this, 40.0f);
            this.searchBar.setLayoutParams(layoutParams);
            LogX.w("ChooseCountryCommonActivity", "Folding Phone Change View width", true);
        }
        this.searchBar.setTvDialog(this.dialogText);
        // The index bar is visible only for an English UI, or for Chinese in CN, HK, MO or TW. Any
        // other locale, or a null configuration, gets GONE (8). Examples: en_DE shows it, zh_TW
        // shows it, fr_CN hides it.
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null) {
            if ("EN".equalsIgnoreCase(configuration.locale.getLanguage())) {
                this.searchBar.setVisibility(0);
            } else if (isGreaterChinaRegion(configuration)) {
                if ("ZH".equalsIgnoreCase(configuration.locale.getLanguage())) {
                    this.searchBar.setVisibility(0);
                } else {
                    this.searchBar.setVisibility(8);
                }
            } else {
                this.searchBar.setVisibility(8);
            }
        } else {
            LogX.e("ChooseCountryCommonActivity", "configuration is null.", true);
            this.searchBar.setVisibility(8);
        }
        this.searchBar.setOnTouchLetterChangeListener(new ChooseCountryLetterListener(this));
        this.searchBar.requestFocus();
    }

    /**
     * True when the locale's country is CN, HK, MO or TW.
     */
    public final boolean isGreaterChinaRegion(Configuration configuration) {
        return "CN".equals(configuration.locale.getCountry()) || "HK".equalsIgnoreCase(configuration.locale.getCountry()) || "MO".equalsIgnoreCase(configuration.locale.getCountry()) || "TW".equalsIgnoreCase(configuration.locale.getCountry());
    }

    @Override
    public void doConfigurationChange(Activity activity) {
        ChooseCountryAdapter adapter = this.chooseCountryAdapter;
        if (adapter == null) {
            LogX.i("ChooseCountryCommonActivity", "mChooseCountryAdapter is null", true);
            return;
        }
        CountryItem item = adapter.getItem(this.countryListView.getFirstVisiblePosition());
        if (item != null) {
            this.searchBar.setCurrentLetter(item.getIndexLetter());
        }
    }

    /**
     * Shows the first item flagged selected in the fixed header above the list, using its name and
     * the status icon. Only the first match is used. With no selected item, the header is left as
     * the layout defined it.
     */
    public void displaySelectedCountry(List<CountryItem> list) {
        LogX.i("ChooseCountryCommonActivity", "enter displaySelectedCountryArea", true);
        View selectedArea = findViewById(R.id.selected_country_area);
        View cellLine = findViewById(R.id.selected_country_cell_line);
        for (CountryItem countryItem : list) {
            if (!countryItem.isSelected()) {
                continue;
            }
            TextView textView = (TextView) findViewById(R.id.country_name);
            ImageView imageView = (ImageView) findViewById(R.id.hwid_country_choose_status);
            // The header and its divider are made visible only when both the name and icon views
            // exist.
            if (!(textView == null || imageView == null)) {
                textView.setText(countryItem.getCountryName());
                imageView.setVisibility(0);
                selectedArea.setVisibility(0);
                cellLine.setVisibility(0);
            }
            break;
        }
    }

    @Override
    public View getScrollLayout() {
        return this.countryListView;
    }

    /**
     * The order matters here. setContentView comes before any findViewById, and the presenter and
     * dialogText are set before initStatusBar uses dialogText.
     */
    public void initContentView() {
        setContentView(getLayoutId());
        Intent intent = getIntent();
        this.isOverSeaThirdType = intent.getBooleanExtra("isOverSeaThirdType", false);
        this.selectedCountryCode = intent.getStringExtra("countryIsoCode");
        this.extraKey = intent.getStringExtra("EXTRA_KEY");
        LogX.i("ChooseCountryCommonActivity", "mSelectedCountryCode:" + this.selectedCountryCode, false);
        CopyOnWriteArrayList countryList = null;
        // A non-empty registerCountryList extra is copied into a CopyOnWriteArrayList for the
        // presenter. If it is absent or empty, the presenter receives null.
        ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("registerCountryList");
        if (parcelableArrayListExtra != null && !parcelableArrayListExtra.isEmpty()) {
            LogX.i("ChooseCountryCommonActivity", "use the country list from content", true);
            countryList = new CopyOnWriteArrayList();
            countryList.addAll(parcelableArrayListExtra);
        }
        this.presenter = new ChooseCountryPresenterImpl(this, countryList);
        this.dialogText = (TextView) findViewById(R.id.show_txt);
        if (ThemeUtil.isNovaTheme(this)) {
            this.dialogText.setBackgroundResource(R.drawable.cloudsetting_text_country_backgroud_nova);
        }
        initSearchView();
        initStatusBar();
        initListView();
        setOnConfigurationChangeCallback(this);
        setEMUI10StatusBarColor();
        // Set before onCreate starts any load, so refreshListView sees it when it builds the
        // adapter.
        this.showCountryName = intent.getBooleanExtra("isShowCountryName", false);
    }

    @Override
    public void updateStatusBarVisibility(int visibility) {
        Configuration configuration = getResources().getConfiguration();
        if (visibility != 0 || configuration == null) {
            this.searchBar.setVisibility(8);
        } else if ("EN".equalsIgnoreCase(configuration.locale.getLanguage())) {
            this.searchBar.setVisibility(0);
        } else if (isGreaterChinaRegion(configuration)) {
            if ("ZH".equalsIgnoreCase(configuration.locale.getLanguage())) {
                this.searchBar.setVisibility(0);
            } else {
                this.searchBar.setVisibility(8);
            }
        } else {
            this.searchBar.setVisibility(8);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i("ChooseCountryCommonActivity", "onCreate", true);
        super.onCreate(bundle);
        initContentView();
        if (shouldAutoLoad()) {
            requestCountryList(this.isOverSeaThirdType, this.extraKey, this.selectedCountryCode);
        }
    }

    @Override
    public void selectPosition(int position) {
        this.chooseCountryAdapter.getItem(this.selectedPosition).setSelected(false);
        this.chooseCountryAdapter.getItem(position).setSelected(true);
        this.selectedPosition = position;
        this.chooseCountryAdapter.notifyDataSetChanged();
        this.countryListView.setSelection(position);
    }

    /**
     * Overwrites the stored index without touching any item flags. It returns the value so callers
     * can use it inline.
     */
    public static int setSelectedPosition(ChooseCountryCommonActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    @Override
    public void refreshListView(List<CountryItem> list) {
        boolean searchBarVisible = true;
        LogX.i("ChooseCountryCommonActivity", "enter refreshListView", true);
        ChooseCountryAdapter adapter = this.chooseCountryAdapter;
        if (adapter == null) {
            // The flag passed is true exactly when the bar's visibility is 0 (VISIBLE).
            this.chooseCountryAdapter = new ChooseCountryAdapter(this, list, this.searchBar.getVisibility() != 0 ? false : searchBarVisible);
            this.chooseCountryAdapter.setShowCountryName(this.showCountryName);
            this.countryListView.setAdapter(this.chooseCountryAdapter);
        } else {
            adapter.updateData(list);
        }
        this.countryListView.setOnScrollListener(new ChooseCountryScrollListener(this));
        displaySelectedCountry(list);
    }

    public void requestCountryList(boolean overSeaThirdType, String key, String countryIsoCode) {
        this.presenter.loadCountryList(this.isOverSeaThirdType, this.extraKey, this.selectedCountryCode);
    }

    /**
     * The remembered ISO code is replaced before the list goes to the presenter, so a later
     * requestCountryList uses the new code.
     */
    public void showCountryContent(List<String> list, String countryIsoCode) {
        LogX.i("ChooseCountryCommonActivity", "enter showContentView", true);
        this.selectedCountryCode = countryIsoCode;
        this.presenter.displayCountries(list, countryIsoCode);
    }
}
