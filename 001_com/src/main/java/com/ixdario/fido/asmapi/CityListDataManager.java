/*
 * Keeps one shared list of provinces and their cities, parsed by IpCountryUtil from the city-list
 * XML, and answers lookups on it. The lookups give an English "province city" name, a province's
 * cities sorted against a city name, or the province list with a chosen province moved to the
 * front. loadIfEmpty fills the list on first read and reload refills it; both hold the class-level
 * lock, as do getProvinceCityName, getSortedCities and getProvinceList. Matching is by substring:
 * an input matches an entry when it contains the entry's element 0, and element 1 supplies the
 * name returned. Parse failures are only logged.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.CityListInfo;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public final class CityListDataManager {
    /**
     * The class object serves as the lock for both the singleton and the list.
     */
    public static final Class lock = CityListDataManager.class;
    public static CityListDataManager instance;
    public ArrayList<CityListInfo> cityList;

    public CityListDataManager() {
        cityList = new ArrayList<>();
    }

    /**
     * Creates the single instance under the lock, so concurrent first calls share one object.
     */
    public static CityListDataManager getInstance() {
        synchronized (lock) {
            if (null == instance) {
                instance = new CityListDataManager();
            }
            return instance;
        }
    }

    /**
     * Returns the live shared list, not a copy, so changes made by callers change the shared data.
     */
    public final ArrayList<CityListInfo> getCityList2() {
        loadIfEmpty();
        return cityList;
    }

    public String getProvinceCityName(String pro, String city) {
        synchronized (lock) {
            if (TextUtils.isEmpty(pro) || TextUtils.isEmpty(city)) {
                // A missing province or city yields a single space, not an empty string.
                return " ";
            }

            // For a Chinese UI the inputs are joined unchanged, without looking at the list.
            if (LanguageUtil2.isChineseLanguage()) {
                return pro.concat(" ").concat(city);
            }

            String proEN = "";
            String cityEN = "";
            // A shallow clone: the list is new, but its CityListInfo entries are the shared ones.
            ArrayList<CityListInfo> cityListTemp = (ArrayList<CityListInfo>) getCityList2().clone();
            int i = 0;
            // cityList参数为国际化的城市名，循环查找传入的pro字符串在cityList中包含的的索引
            for (i = 0; i < cityListTemp.size(); i++) {
                if (pro.contains(cityListTemp.get(i).getProvince()[0])) {
                    proEN = cityListTemp.get(i).getProvince()[1];
                    break;
                }
            }
            // no province matched: fall back to the first entry
            if (i >= cityListTemp.size()) {
                // proEN stays empty here, so the result is a space followed by a city name found
                // in entry 0, or just a space when none matches.
                i = 0;
            }
            // With an empty list, i is 0 here and get(0) throws IndexOutOfBoundsException.
            ArrayList<String[]> citys = cityListTemp.get(i).getCityList();
            // 获取到cityList中的第i个子城市
            for (int j = 0; j < citys.size(); j++) {
                // A null city key is skipped; the first entry whose key appears inside city wins.
                if (citys.get(j)[0] != null && city.contains(citys.get(j)[0])) {
                    cityEN = citys.get(j)[1];
                    break;
                }
            }
            return proEN.concat(" ").concat(cityEN);
        }
    }

    public ArrayList<String[]> getSortedCities(String proName, String cityName) {
        synchronized (lock) {
            // A null or empty province gives an empty list, and so does a province that matches no
            // entry.
            if (!TextUtils.isEmpty(proName)) {
                ArrayList<CityListInfo> tempCityList = (ArrayList<CityListInfo>) getCityList2().clone();

                for (CityListInfo proItem : tempCityList) {
                    if (proName.contains(proItem.getProvince()[0])) {
                        return CityListInfo.getSortCityList(proItem.getCityList(), cityName);
                    }
                }
            }
            return new ArrayList<>();
        }
    }

    /**
     * Not synchronized itself: only loadIfEmpty inside takes the lock, so the clone and reorder
     * run unlocked unless called through getProvinceList.
     */
    public final ArrayList<CityListInfo> moveProvinceFirst(String proName) {
        if (TextUtils.isEmpty(proName)) {
            // Here the live shared list is returned; otherwise the result is a reordered clone.
            return getCityList2();
        } else {
            ArrayList<CityListInfo> cityListTemp = (ArrayList<CityListInfo>) getCityList2().clone();
            CityListInfo proInfo = null;
            int i = 0;
            for (i = 0; i < cityListTemp.size(); i++) {
                proInfo = cityListTemp.get(i);
                if (proName.contains(proInfo.getProvince()[0])) {
                    break;
                }
            }
            // no province matched: keep the original order
            if (i >= cityListTemp.size()) {
                i = 0;
            }
            // Only a match past index 0 moves; a match at 3 is removed and reinserted at 0,
            // shifting entries 0 to 2 up to 1 to 3.
            if (i > 0) {
                cityListTemp.remove(i);
                cityListTemp.add(0, proInfo);
            }
            return cityListTemp;
        }
    }

    public ArrayList<CityListInfo> getProvinceList(String proName) {
        synchronized (lock) {
            if (TextUtils.isEmpty(proName)) {
                return getCityList2();
            } else {
                return moveProvinceFirst(proName);
            }
        }
    }

    public void reload() {
        synchronized (lock) {
            // Clearing first means a failed parse leaves only what the parser added before
            // failing; if that is nothing, the next loadIfEmpty parses again.
            this.cityList.clear();
            LogX.i("CityListDataManager", "innerInit", true);
            try {
                IpCountryUtil.parseCityListXML(ApplicationContext.getInstance().getContext(), cityList);
            } catch (XmlPullParserException e) {
                LogX.i("CityListDataManager", "XmlPullParserException = " + e.getClass()
                        .getSimpleName(), true);
            } catch (IOException e) {
                LogX.i("CityListDataManager", "IOException = " + e.getClass()
                        .getSimpleName(), true);
            } catch (Exception e) {
                LogX.i("CityListDataManager", "Exception = " + e.getClass()
                        .getSimpleName(), true);
            }
        }
    }


    /**
     * Parses only while the list is empty, so an empty result makes every later read try parsing
     * again.
     */
    public final void loadIfEmpty() {
        synchronized (lock) {
            if (this.cityList.isEmpty()) {
                LogX.i("CityListDataManager", "innerInit", true);
                try {
                    IpCountryUtil.parseCityListXML(ApplicationContext.getInstance().getContext(), cityList);
                } catch (XmlPullParserException e) {
                    LogX.i("CityListDataManager", "XmlPullParserException = " + e.getClass()
                            .getSimpleName(), true);
                } catch (IOException e) {
                    LogX.i("CityListDataManager", "IOException = " + e.getClass()
                            .getSimpleName(), true);
                } catch (Exception e) {
                    LogX.i("CityListDataManager", "Exception = " + e.getClass()
                            .getSimpleName(), true);
                }
            }
        }
    }
}
