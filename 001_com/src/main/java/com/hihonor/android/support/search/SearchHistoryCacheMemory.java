package com.hihonor.android.support.search;

import android.content.Context;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.utils.common.StringUtils;

import java.util.List;

/**
 * Search history kept in memory for the life of the process (CoreManager's history list): at most
 * ten queries, newest first, a repeated query moves to the front.
 */
public class SearchHistoryCacheMemory implements SearchHistoryCache {
    private static final int MAX_SIZE = 10;

    private final List<String> cache = CoreManager.getHistList();

    public SearchHistoryCacheMemory(Context context) {
    }

    @Override
    public List<String> getCache() {
        return cache;
    }

    @Override
    public int getCacheSize() {
        return cache.size();
    }

    @Override
    public void addNewItem(String query) {
        if (StringUtils.isBlank(query)) {
            return;
        }
        String item = query.trim();
        cache.remove(item);
        cache.add(0, item);
        while (cache.size() > MAX_SIZE) {
            cache.remove(cache.size() - 1);
        }
    }

    @Override
    public void clearCache() {
        cache.clear();
    }
}
