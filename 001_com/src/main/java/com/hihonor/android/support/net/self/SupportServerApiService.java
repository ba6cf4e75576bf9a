/*
 * Hands out one shared client for the support server's endpoints and rebuilds it when a caller
 * asks for a different base URL.
 */
package com.hihonor.android.support.net.self;

import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.bean.Issue;
import com.hihonor.android.support.logservice.bean.CreateFileRequest;
import com.hihonor.android.support.logservice.bean.FileInfo;
import com.hihonor.android.support.logservice.bean.LogUploadLog;
import com.hihonor.android.support.net.RetrofitHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The support server (CoreManager.supportServerUrl): function configuration, submitted issues and
 * the log uploads of a user. Requests of an app carry its signed Authorization header (SignUtils);
 * requests of a user carry the user's id and access token.
 */
public class SupportServerApiService {
    /**
     * Client built for serverBaseUrl; both fields change together inside the synchronized getter.
     */
    private static ISupportServerApiService apiService;

    private static String serverBaseUrl;

    /**
     * A request for another base URL replaces the cached client, so callers that alternate between
     * two URLs rebuild it on each switch.
     */
    public static synchronized ISupportServerApiService getApiService(String baseUrl) {
        if (apiService == null || !serverBaseUrl.equals(baseUrl)) {
            apiService = RetrofitHelper.get(baseUrl, ISupportServerApiService.class);
            serverBaseUrl = baseUrl;
        }
        return apiService;
    }

    public interface ISupportServerApiService {
        @GET("config")
        Call<BaseResp<FunctionConfig>> config(@Header("Authorization") String authHeader,
                @Header("appCode") String appCode, @Query("countryCode") String countryCode);

        /**
         * Sends only the country code, with neither the signed header nor appCode.
         */
        @GET("knowledge-server")
        Call<BaseResp<String>> knowledgeServer(@Query("countryCode") String countryCode);

        @POST("issues")
        Call<BaseResp<Integer>> issues(@Header("Authorization") String authHeader, @Header("appCode") String appCode,
                @Body List<Issue> issues);

        /**
         * Lists the user's log uploads and, unlike deletion, carries no Authorization header.
         */
        @GET("logs")
        Call<BaseResp<List<LogUploadLog>>> uploadLog(@Header("appCode") String appCode,
                @Header("accessToken") String accessToken, @Header("userId") String userId);

        /**
         * The serial of the upload to remove goes into the path.
         */
        @DELETE("logs/{serial}")
        Call<BaseResp<Object>> deleteUploadLog(@Header("Authorization") String authHeader,
                @Header("appCode") String appCode, @Header("accessToken") String accessToken,
                @Header("userId") String userId, @Path("serial") Long serial);

        /**
         * Registers a log upload. The body is a CreateFileRequest, the type whose PatchUploadInfo
         * entries LogCollector.slice() builds, and the answer is a FileInfo.
         */
        @POST("logs/files")
        Call<BaseResp<FileInfo>> createFile(@Header("Authorization") String authHeader,
                @Header("appCode") String appCode, @Header("accessToken") String accessToken,
                @Header("userId") String userId, @Body CreateFileRequest request);

        /**
         * Marks the upload named by the flag as finished; the flag goes into the path and no
         * Authorization header is sent.
         */
        @POST("logs/files/{fileUniqueFlag}/finished")
        Call<BaseResp<Object>> notifySucc(@Header("appCode") String appCode,
                @Header("accessToken") String accessToken, @Header("userId") String userId,
                @Path("fileUniqueFlag") String fileUniqueFlag);

        @POST("service/stop")
        Call<BaseResp<Object>> stopService(@Header("Authorization") String authHeader,
                @Header("appCode") String appCode, @Header("accessToken") String accessToken,
                @Header("userId") String userId);
    }
}
