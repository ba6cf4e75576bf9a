/*
 * Holds one upload service for the most recently requested base URL and rebuilds it through
 * RetrofitHelper whenever that URL changes; the synchronized method keeps base and the cached
 * proxy in step.
 */
package com.hihonor.android.support.net.log;

import retrofit2.Call;
import com.hihonor.android.support.net.RetrofitHelper;
import com.hihonor.android.support.utils.common.StringUtils;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * OBS服务
 */
public class OBSApiService {
    private static String base = "";
    private static IOBSApiService iObsApiService;

    /**
     * getApiService
     *
     * @param baseStr 日志上传地址
     * @return IOBSApiService
     */
    public synchronized static IOBSApiService getApiService(String baseStr) {
        // A null or empty address returns null and leaves the cached service untouched.
        if (StringUtils.isEmpty(baseStr)) {
            return null;
        }

        if (iObsApiService == null || !base.equals(baseStr)) {
            base = baseStr;
            iObsApiService = RetrofitHelper.get(baseStr, IOBSApiService.class);
        }
        return iObsApiService;
    }


    public interface IOBSApiService {
        /**
         * OBS上传
         *
         * @param bucketPath 桶路径
         * @param headers    Map类型的头
         * @param gzfile     请求体
         * @return Call<Void>
         */
        @PUT
        Call<Void> upload(@Url String bucketPath, @HeaderMap Map<String, Object> headers, @Body RequestBody gzfile);
    }
}
