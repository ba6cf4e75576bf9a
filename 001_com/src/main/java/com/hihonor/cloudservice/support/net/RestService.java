package com.hihonor.cloudservice.support.net;

import com.hihonor.cloudservice.framework.network.restclient.Submit;
import com.hihonor.cloudservice.framework.network.restclient.annotate.Body;
import com.hihonor.cloudservice.framework.network.restclient.annotate.GET;
import com.hihonor.cloudservice.framework.network.restclient.annotate.HeaderMap;
import com.hihonor.cloudservice.framework.network.restclient.annotate.POST;
import com.hihonor.cloudservice.framework.network.restclient.annotate.RecordMap;
import com.hihonor.cloudservice.framework.network.restclient.annotate.Url;

import java.util.HashMap;
import java.util.Map;

/**
 * rest service
 * 
 *
 */
public interface RestService {
    /**
     * get
     *
     * @param getUrl getUrl
     * @param headerMap headerMap
     * @param recordMap recordMap
     * @return Submit
     */
    @GET
    Submit<String> get(@Url String getUrl, @HeaderMap HashMap<String, String> headerMap,
                       @RecordMap Map<String, String> recordMap);

    /**
     * post
     *
     * @param postUrl postUrl
     * @param headerMap headerMap
     * @param body body
     * @return Submit
     */
    @POST
    Submit<String> post(@Url String postUrl, @HeaderMap HashMap<String, String> headerMap, @Body String body);
}
