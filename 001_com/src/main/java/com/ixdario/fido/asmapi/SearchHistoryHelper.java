package com.ixdario.fido.asmapi;

import com.hihonor.android.support.search.SearchHistoryCache;

import java.util.List;

/**
 * Each method ignores its arguments, including a null cache, and changes nothing.
 */
public final class SearchHistoryHelper
{

    // Intentionally a no-op; always reports zero keywords.
    public static int getKeywordCount(SearchHistoryCache cache)
    {
        return 0;
    }

    // Intentionally a no-op.
    public static void replaceAllKeywords(SearchHistoryCache cache, List data)
    {
    }

    // Intentionally a no-op.
    public static void addKeyword(SearchHistoryCache cache, String keyword)
    {
    }
}
