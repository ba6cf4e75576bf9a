/*
 * Runs one search on the search server and puts its hits into the task's own list, which the
 * screen then receives. The category and offering filters are sent only when given, and a missing
 * server URL or a blank query means no request at all.
 */
package com.hihonor.android.support.task.search;

import android.app.Activity;
import android.util.Log;

import com.hihonor.android.support.bean.HitItem;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.RetrofitHelper;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * One search of the knowledge articles (search server CoreManager.searchApiBaseUrl) for a query,
 * narrowed to a product category or to device offering codes.
 */
public class SearchTask extends AbstractRequestTask<HitItem> {
    private static final String TAG = "SearchTask";

    private final String query;

    private final String category;

    private final String offerings;

    public SearchTask(Activity activity, String query, String category, String offerings) {
        super(activity, null, null);
        this.query = query;
        this.category = category;
        this.offerings = offerings;
    }

    @Override
    public Boolean isSameHash(Integer hash) {
        return true;
    }

    @Override
    public void updateHash(Integer hash) {
    }

    @Override
    public void request() {
        // In that case the list stays empty, so the screen gets an empty result.
        if (StringUtils.isEmpty(CoreManager.searchApiBaseUrl) || StringUtils.isBlank(query)) {
            return;
        }
        // Unlike the knowledge requests, only country and language are sent, not the default
        // language or the channel.
        Map<String, String> param = new HashMap<>();
        param.put("q", query);
        param.put("countrycode", CoreManager.countriesCode);
        param.put("languagecode", CoreManager.languageCode);
        if (!StringUtils.isEmpty(category)) {
            param.put("category", category);
        }
        if (!StringUtils.isEmpty(offerings)) {
            param.put("offeringCodes", offerings);
        }
        try {
            // The service is fetched from RetrofitHelper on each search, and the call runs
            // synchronously on the task's thread.
            Response<BaseResp<HitItem>> response = RetrofitHelper.get(CoreManager.searchApiBaseUrl,
                    SearchApiService.class).search(param).execute();
            if (response.isSuccessful() && response.body() != null) {
                setContent(response.body().getrList());
            } else {
                // On a non-2xx answer or an empty body, only the status code is logged and the
                // list stays empty.
                Log.e(TAG, "search fail : " + response.code());
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "search error: " + e.getMessage());
        }
    }

    /**
     * The search server.
     */
    public interface SearchApiService {
        /**
         * The query keys all come from the map: q, countrycode, languagecode and the optional
         * filters.
         */
        @GET("search")
        Call<BaseResp<HitItem>> search(@QueryMap Map<String, String> param);
    }
}
