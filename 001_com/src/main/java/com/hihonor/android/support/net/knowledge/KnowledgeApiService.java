package com.hihonor.android.support.net.knowledge;

import retrofit2.Call;
import com.hihonor.android.support.bean.CategoryBean;
import com.hihonor.android.support.bean.ProblemKnowBean;
import com.hihonor.android.support.net.RetrofitHelper;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 知识库服务
 */
public class KnowledgeApiService {
    private static IknowledgeApiService apiService;
    private static String knowledgeSeverBaseUrl;

    /**
     * 获取知识库服务的对象
     *
     * @param baseUrl 知识库服务基地址
     * @return KnowledhgeApi
     */
    public static synchronized IknowledgeApiService getApiService(String baseUrl) {
        // The null check comes first, and knowledgeSeverBaseUrl is assigned whenever apiService
        // is. So equals is only reached once the field is set.
        if (apiService == null || !knowledgeSeverBaseUrl.equals(baseUrl)) {
            // Switching the base URL replaces the cached proxy. RetrofitHelper still keeps the
            // Retrofit for each URL, so switching back reuses it.
            apiService = RetrofitHelper.get(baseUrl, IknowledgeApiService.class);
            knowledgeSeverBaseUrl = baseUrl;
        }

        return apiService;
    }

    /**
     * Each path is relative to the base URL given to getApiService. The raw Map bodies go through
     * the JSON converter set up in RetrofitHelper.
     */
    public interface IknowledgeApiService {
        /**
         * 现象问题下关联的知识
         *
         * @param phenomenonId 请求参数
         * @return BaseResp<ProblemKnowBean>
         */
        @POST("findProblemKnow")
        Call<BaseResp<ProblemKnowBean>> findProblemKnow(@Body Map phenomenonId);

        /**
         * 根据用户机型搜索知识库
         *
         * @param knowInfo 请求参数
         * @return BaseResp<ProblemKnowBean>
         */
        @POST("findSelfTypeTopKnow")
        Call<BaseResp<ProblemKnowBean>> findDeviceKnow(@Body Map knowInfo);

        /**
         * 获取知识库列表资讯
         *
         * @param pageNumber 请求参数
         * @return BaseResp<CategoryBean>
         */
        @POST("findCategory")
        Call<BaseResp<CategoryBean>> findCategory(@Body Map pageNumber);

        /**
         * 知识浏览日志
         *
         * @return BaseResp<Object>
         */
        @POST("createKnowBrowseLog")
        Call<BaseResp<Object>> createKnowBrowseLog(@Body Map knowBrowse);

        /**
         * 知识有用性日志
         *
         * @return BaseResp<Object>
         */
        @POST("createKnowCommentLog")
        Call<BaseResp<Object>> createKnowCommentLog(@Body Map knowComment);
    }

}
