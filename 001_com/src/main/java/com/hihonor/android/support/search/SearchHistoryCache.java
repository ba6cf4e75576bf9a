package com.hihonor.android.support.search;

import java.util.List;

/**
 * The queries the user searched for, newest first.
 */
public interface SearchHistoryCache {
    List<String> getCache();

    int getCacheSize();

    void addNewItem(String query);

    void clearCache();
}
