/*
 * Shared base for the country-picker screens. onCreate inflates the layout, reads the launch
 * extras, creates a CountryChoosePresenter and wires the search field, the side letter bar and the
 * list, then asks the presenter for countries when the subclass allows it. Lists arrive through
 * onListLoaded, which builds or refills a CountryAdapter and installs a scroll listener that keeps
 * one item marked current and the letter bar on the first visible item's index letter.
 * lastFirstPosition is state shared by that listener and onStateChanged, and it must index the
 * list last loaded. Country taps go to the abstract onCountrySelected, and header rows are
 * ignored.
 */
package com.hihonor.hnid20.login.countrylist;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ViewUtils;
import com.ixdario.fido.asmapi.ScreenReaderUtils;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.ixdario.fido.asmapi.AccountItem;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.ixdario.fido.asmapi.CountryContract;
import com.ixdario.fido.asmapi.StateListener;
import com.ixdario.fido.asmapi.CountryChoosePresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.BottomSafeSpaceDecoration;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.view.SearchBar;
import com.hihonor.uikit.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ChooseCountryCommonActivity extends Base20Activity implements
    com.ixdario.fido.asmapi.StateListener, com.ixdario.fido.asmapi.ConfigChangeListener {

    private static final String TAG = "ChooseCountryCommonActivity";
    public HwRecyclerView countryListView = null;
    public CountryAdapter adapter = null;
    public HwSearchView searchView = null;
    public SearchBar searchBar = null;
    public HwTextView showTextView = null;
    public CountryContract presenter = null;
    /**
     * Index of the item currently flagged with setCurrent(true); it is reset to 0 whenever a new
     * list is loaded.
     */
    public int lastFirstPosition = 0;
    /**
     * Kept so that a reload can remove the previous listener before adding one bound to the new
     * list.
     */
    private RecyclerView.OnScrollListener countryScrollListener = null;
    public boolean overSeaThirdType = false;
    public String extraKey = "";
    /**
     * Replaced in initContentView by the intent value, which is null when the extra is absent.
     */
    public String countryIsoCode = "";
    public HwTextView selectedCountryAreaTitle;
    public boolean showCountryName;
    public RelativeLayout searchLayout;
    public boolean showCnCountry;

    @Override
    public void onStateChanged(int position) {
        // Moves the current flag from the remembered item to the new position, repaints the list
        // and scrolls that item to the top. Example: with lastFirstPosition 3 and position 20,
        // item 3 is cleared, item 20 is set and lastFirstPosition becomes 20.
        adapter.getItem(lastFirstPosition).setCurrent(false);
        adapter.getItem(position).setCurrent(true);
        lastFirstPosition = position;
        adapter.notifyDataSetChanged();
        scrollToPosition(position);
    }

    @Override
    public void onProgress(int visibility) {
        Configuration configuration = getResources().getConfiguration();
        // A visibility of 0 is View.VISIBLE; any other value hides the letter bar. When visible,
        // the bar is shown only for English, or for Chinese in the CN, HK, MO or TW regions. For
        // example, zh-TW shows it, while zh-SG or fr-FR hide it, matching the rule in
        // initSearchBar.
        if (visibility == 0 && null != configuration) {
            if ("EN".equalsIgnoreCase(configuration.locale.getLanguage())
                    || (isChinaRegion(configuration)
                    && "ZH".equalsIgnoreCase(configuration.locale.getLanguage()))) {
                searchBar.setVisibility(View.VISIBLE);
            } else {
                searchBar.setVisibility(View.GONE);
            }
        } else {
            searchBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void doConfigurationChange(Activity act) {
        // The adapter exists only after the first onListLoaded, so a configuration change before
        // then is ignored.
        if (adapter == null) {
            LogX.i(TAG, "mChooseCountryAdapter is null", true);
            return;
        }
        // After a configuration change the letter bar is re-synced to the index letter of the
        // first visible row; getItem returns null for a -1 position, and the null check skips that
        // case.
        int position = findFirstVisiblePosition(countryListView);
        AccountItem countryInfoWithPinyin = adapter.getItem(position);
        if (null != countryInfoWithPinyin) {
            searchBar.setCurrentLetter(countryInfoWithPinyin.getIndexLetter());
        }
    }

    @Override
    public View getScrollLayout() {
        return countryListView;
    }

    public final int findFirstVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // LinearLayoutManager reports RecyclerView.NO_POSITION (-1) when nothing is visible, so
        // callers range-check the result; any other layout manager yields 0.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    public void showSelectedCountryArea(List<AccountItem> allCountryList) {
        LogX.i(TAG, "enter displaySelectedCountryArea", true);
        View selectedCountryArea = findViewById(R.id.selected_country_area);
        View selectedCountryCellLine = findViewById(R.id.selected_country_cell_line);
        HnListCardLayout selectedCountryAreaCard = findViewById(R.id.selected_country_area_card);

        // The break means only the first item with isSelected set is shown. If none is selected,
        // the selected-country views keep whatever visibility the layout gave them.
        Iterator<AccountItem> it = allCountryList.iterator();
        while (it.hasNext()) {
            AccountItem tempCountry = it.next();
            if (tempCountry.isSelected()) {
                TextView temptestView = findViewById(R.id.country_name);
                HwImageView chooseStatus = findViewById(R.id.hwid_country_choose_status);
                if (temptestView != null && chooseStatus != null) {
                    temptestView.setText(tempCountry.getTitle());
                    chooseStatus.setVisibility(View.VISIBLE);
                    selectedCountryArea.setVisibility(View.VISIBLE);
                    selectedCountryCellLine.setVisibility(View.VISIBLE);
                    selectedCountryAreaCard.setVisibility(View.VISIBLE);
                    // In blur mode, a TalkBack state of 1 makes the card focusable so the screen
                    // reader can reach it; otherwise the card is made clickable.
                    if (isBlurMode()) {
                        if (ScreenReaderUtils.getTalkBackState(this) == 1) {
                            selectedCountryAreaCard.setFocusable(true);
                        } else {
                            selectedCountryAreaCard.setClickable(true);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Subclasses can override this to inflate a different layout; initContentView calls it first,
     * so every later findViewById depends on it.
     */
    public int getLayoutResId() {
        return R.layout.cloudsetting_choose_country_code;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_blur_search_ll_page;
    }

    public final void initCountryListView() {
        countryListView = findViewById(R.id.country_code_list);
        // The delegate scrolls a row into view when the row receives accessibility focus, using
        // the position tag set by CountryAdapter.
        ScrollAccessibilityDelegate duration =
            new ScrollAccessibilityDelegate(countryListView);
        countryListView.setAccessibilityDelegateCompat(duration);
        // set rv status bar color
        setMagic10StatusBarColor();
    }

    public void initContentView() {
        // setContentView must run before any of the view lookups below.
        setContentView(getLayoutResId());
        Intent intent = getIntent();
        overSeaThirdType = intent.getBooleanExtra("isOverSeaThirdType", false);
        // getStringExtra returns null when the extra is missing, so countryIsoCode and extraKey
        // can be null from here on.
        countryIsoCode = intent.getStringExtra("countryIsoCode");
        extraKey = intent.getStringExtra("EXTRA_KEY");
        showCnCountry = intent.getBooleanExtra("isShowCnCountry", false);
        LogX.i(TAG, "mSelectedCountryCode:" + countryIsoCode, false);
        // maybe null
        List registerCountryList = intent.getParcelableArrayListExtra("registerCountryList");

        CopyOnWriteArrayList showCountryList = null;
        // A non-empty list from the caller is copied into a CopyOnWriteArrayList; an absent or
        // empty list passes null to the presenter.
        if (null != registerCountryList && !registerCountryList.isEmpty()) {
            LogX.i(TAG, "use the country list from content", true);
            showCountryList = new CopyOnWriteArrayList<>();
            showCountryList.addAll(registerCountryList);
        }
        // The presenter is created before the search view and letter bar, whose listeners call it.
        presenter = new CountryChoosePresenter(this, showCountryList);
        showTextView = findViewById(R.id.show_txt);
        if (ThemeUtils2.isNovaColorTheme(this)) {
            showTextView.setBackgroundResource(R.drawable.cloudsetting_text_country_backgroud_nova);
        }
        // initSearchBar needs showTextView, found just above, for setTvDialog.
        initSearchView();
        initSearchBar();
        initCountryListView();
        initActionBar2();
        setOnConfigurationChangeCallback(this);
        // set status bar color
        setMagic10StatusBarColor();
        // Read here, before onCreate triggers loading, and applied as the adapter's dark mode when
        // onListLoaded first builds the adapter.
        showCountryName = intent.getBooleanExtra("isShowCountryName", false);
    }

    public void initSearchView() {
        searchView = findViewById(R.id.search_view);
        searchLayout = findViewById(R.id.hwid_choose_country_rv_search);
        // The view starts expanded and unfocused. Returning false from onQueryTextSubmit leaves
        // submit to default handling, while every text change, including clearing the field,
        // refilters through the presenter.
        searchView.setSubmitButtonEnabled(false);
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.hnid_search));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.filterCountries(newText);
                return true;
            }
        });
        // On that single device model with Magic above 10.1, the search layout gets 16 pixels of
        // bottom padding; setPadding takes pixels, not dp.
        if (MagicUtil.isMagic() && MagicUtil.isAboveMagic101() && Build.MODEL.equals("ELS-AN00")) {
            searchLayout.setPadding(0, 0, 0, 16);
        }
        selectedCountryAreaTitle = findViewById(R.id.selected_country_area_title);
        selectedCountryAreaTitle.setFocusable(true);
    }

    public void initSearchBar() {
        LogX.i(TAG, "init statusBar.", true);
        searchBar = findViewById(R.id.hwid_choose_country_search_bar);
        // Without the bar, the method returns before the dialog, visibility and touch listener are
        // set.
        if (searchBar == null) {
            LogX.i(TAG, "mStatusBar is null.", true);
            return;
        }

        // On foldable Magic devices the bar is narrowed to 40 dp, converted to pixels.
        if (MagicUtil.isMagic() && PadUtil.getScreenIsFoldable()) {
            ViewGroup.LayoutParams params = searchBar.getLayoutParams();
            params.width = ViewUtils.dpToPx(this, 40.0f);
            searchBar.setLayoutParams(params);
            LogX.w(TAG, "Folding Phone Change View width", true);
        }

        // The letter bar displays the touched letter in showTextView.
        searchBar.setTvDialog(showTextView);
        Configuration configuration = getResources().getConfiguration();
        // Same locale rule as onProgress: visible for English anywhere, or for Chinese in a region
        // accepted by isChinaRegion; a null configuration hides the bar.
        if (null != configuration) {
            if ("EN".equalsIgnoreCase(configuration.locale.getLanguage())) {
                searchBar.setVisibility(View.VISIBLE);
            } else if (isChinaRegion(configuration)) {
                if ("ZH".equalsIgnoreCase(configuration.locale.getLanguage())) {
                    searchBar.setVisibility(View.VISIBLE);
                } else {
                    searchBar.setVisibility(View.GONE);
                }
            } else {
                searchBar.setVisibility(View.GONE);
            }
        } else {
            LogX.e(TAG, "configuration is null.", true);
            searchBar.setVisibility(View.GONE);
        }

        searchBar.setOnTouchLetterChangeListener(new SearchBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterTouched(String letter) {
                // The touched letter is passed to the presenter's selectByIsoCode unchanged.
                presenter.selectByIsoCode(letter);
            }
        });
        searchBar.requestFocus();
    }

    public final boolean isChinaRegion(Configuration configuration) {
        // CN is compared case-sensitively, while HK, MO and TW match in any case;
        // Locale.getCountry normally returns upper case, so both forms agree in practice.
        return ("CN".equals(configuration.locale.getCountry())
                || "HK".equalsIgnoreCase(configuration.locale.getCountry())
                || "MO".equalsIgnoreCase(configuration.locale.getCountry())
                || "TW".equalsIgnoreCase(configuration.locale.getCountry()));
    }

    private void onItemClicked(View view, int position) {
        // getItem returns null for an out-of-range position. Type 0 is the header view type in
        // CountryAdapter, so letter headers are ignored and only country rows reach
        // onCountrySelected.
        AccountItem accountItem = adapter.getItem(position);
        view.setClickable(true);
        if (null == accountItem) {
            LogX.e(TAG, "item is null.", true);
            return;
        } else if (accountItem.getType() == 0) {
            // 当前仅允许选择国家
            return;
        }

        SiteCountryInfo siteCountryInfo = accountItem.getSiteCountryInfo();
        onCountrySelected(siteCountryInfo);

    }

    /**
     * Subclasses that return false must supply items another way, for example through
     * showContentView.
     */
    public abstract boolean shouldLoadCountries();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i(TAG, "onCreate", true);

        super.onCreate(savedInstanceState);

        // Order matters: the views and the presenter must exist before loading starts, and the app
        // bar background is applied last.
        initContentView();

        if (shouldLoadCountries()) {
            loadCountryList(overSeaThirdType, extraKey, countryIsoCode);
        }
        setAppBarBackground();
    }

    /**
     * 初始化actionbar
     */
    public final void initActionBar2() {
        // mActionBar comes from the base activity and is fetched only while still unset; a missing
        // action bar is skipped.
        if (mActionBar == null) {
            mActionBar = getActionBar();
        }

        if (mActionBar != null) {
            mActionBar.setHomeActionContentDescription(R.string.CS_webview_goback);
        }
    }

    /**
     * 更新展示添加国家列表
     *
     * @param registerCountryList 更新列表
     * @param countryCode         选中国家码
     */
    public void showContentView(List<String> registerCountryList, String countryCode) {
        LogX.i(TAG, "enter showContentView", true);
        // The code is stored before the request, so later reloads through loadCountryList use the
        // same selection.
        countryIsoCode = countryCode;
        presenter.loadCountriesByCodes(registerCountryList, countryIsoCode);
    }

    /**
     * 加载国家码列表
     */
    public void loadCountryList(boolean overSeaThirdType, String key,
                                String countryCode) {
        // The request is built from the fields read in initContentView: overSeaThirdType,
        // extraKey, countryIsoCode and showCnCountry.
        presenter.loadCountries(this.overSeaThirdType, extraKey, countryIsoCode, showCnCountry);
    }

    /**
     * 填充国家列表
     *
     * @param items 国家列表
     */
    @Override
    public void onListLoaded(List<AccountItem> items) {
        LogX.i(TAG, "enter refreshListView", true);
        // The first list builds the adapter and a vertical LinearLayoutManager, disables nested
        // scrolling and adds the bottom safe-space decoration. Later lists only replace the
        // adapter's items, so the decoration is never added twice.
        if (adapter == null) {
            // 装载国家列表
            adapter = new CountryAdapter();
            adapter.setItems(items);
            adapter.setDarkMode(showCountryName);
            countryListView.setAdapter(adapter);
            countryListView.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));

            countryListView.setNestedScrollingEnabled(false);
            BottomSafeSpaceDecoration bottomSpaceDecoration = new BottomSafeSpaceDecoration(this,
                R.dimen.magic_dimens_default_bottom_fixed);
            countryListView.addItemDecoration(bottomSpaceDecoration);
        } else {
            adapter.setItems(items);
        }

        // The click listener is reattached on every load; CountryAdapter wires row clicks at bind
        // time only when a listener is set.
        adapter.setOnItemClickListener(
                (view, position) -> onItemClicked(view, position));

        // 国家  item as state,bind RecyclerView
        lastFirstPosition = 0;
        // The old listener still indexes the previous list, so it is removed before one bound to
        // the new items is added, and lastFirstPosition restarts at 0 to index the new list.
        if (countryScrollListener != null) {
            countryListView.removeOnScrollListener(countryScrollListener);
        }
        countryScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // Empty lists, and a first-visible index of -1 or past the end, are skipped.
                // Example: with lastFirstPosition 0 and row 12 now first visible, item 0 is
                // cleared, item 12 is set, 12 is stored and the list repaints. The adapter holds
                // the same AccountItem objects, so the new flags appear.
                if (items == null || items.size() <= 0) {
                    return;
                }
                int visibleItemIndex = findFirstVisiblePosition(recyclerView);
                if (visibleItemIndex < 0 || visibleItemIndex > items.size() - 1) {
                    return;
                }
                if (recyclerView != null) {
                    if (lastFirstPosition != visibleItemIndex) {
                        if (items.get(lastFirstPosition) != null) {
                            items.get(lastFirstPosition).setCurrent(false);
                        }
                        if (items.get(visibleItemIndex) != null) {
                            items.get(visibleItemIndex).setCurrent(true);
                        }
                        lastFirstPosition = visibleItemIndex;
                        LogX.i(TAG, "setOnScrollListener mLastFirstPosition = "
                            + lastFirstPosition, true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LogX.i(TAG, "onScrolled mLastFirstPosition = "
                    + lastFirstPosition, true);
                LogX.i(TAG, "onScrolled countryInfoWithPinyinList = "
                    + items.size(), true);
                int firstPosition = findFirstVisiblePosition(recyclerView);
                // keep the letter bar in sync with the first visible item
                if (firstPosition < 0 || firstPosition > items.size() - 1) {
                    return;
                }

                // The letter is updated only while the bar is visible and the first visible row is
                // a non-null item; for example, a first row with index letter C highlights C.
                if (!(searchBar.getVisibility() == View.VISIBLE)) {
                    return;
                }

                if (adapter == null || null == recyclerView) {
                    return;
                }

                if (items.size() <= 0) {
                    return;
                }

                if (items.get(firstPosition) == null) {
                    return;
                }
                searchBar.setCurrentLetter(items.get(firstPosition).getIndexLetter());
            }
        };
        countryListView.addOnScrollListener(countryScrollListener);

        // Once the list is in place, the selected-country card is filled, paddings are applied and
        // the list is handed to the base activity's bindRecyclerView.
        showSelectedCountryArea(items);
        setContentViewPadding(0, 0);
        bindRecyclerView(countryListView);
        setPaddingForView(findViewById(R.id.search_text_rl));
    }

    public abstract void onCountrySelected(SiteCountryInfo siteCountryInfo);

    public final void scrollToPosition(int position) {
        // With a LinearLayoutManager the item is pinned to the top with offset 0; other managers
        // only scroll it into view. A missing list or layout manager is logged and ignored.
        RecyclerView recyclerView = countryListView;
        if (recyclerView == null) {
            LogX.i(TAG, "mCountryListView is null !", true);
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            LogX.i(TAG, "RecyclerView.LayoutManager is null !", true);
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
            return;
        }
        layoutManager.scrollToPosition(position);
    }

    public static class ScrollAccessibilityDelegate
            extends RecyclerViewAccessibilityDelegate {
        public RecyclerView recyclerView;

        public ScrollAccessibilityDelegate(@NonNull RecyclerView recyclerView) {
            super(recyclerView);
            this.recyclerView = recyclerView;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(@NonNull ViewGroup host, @NonNull View child,
                                                       @NonNull AccessibilityEvent event) {
            // Only accessibility-focus events trigger scrolling. The row's tag is its adapter
            // position from CountryAdapter.onBindViewHolder; a missing or non-Integer tag leaves
            // id at -1 and skips the scroll. A focused row lands 100 pixels below the top, and the
            // event is always passed on to the default delegate.
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                int id = -1;
                Object object = child.getTag();
                if (object instanceof Integer) {
                    id = (int) object;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager && id > -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    manager.scrollToPositionWithOffset(id, 100);
                }
            }
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
