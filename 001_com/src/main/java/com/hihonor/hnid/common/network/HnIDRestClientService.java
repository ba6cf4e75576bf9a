/*
 * Declares the rest-client service that HnIDRestClientCall sends requests through. The full URL is
 * given on each call, headers come as a map, POST bodies are sent as a string, and response bodies
 * are read as String. GET and POST each have an overload taking a ClientConfiguration, which the
 * caller passes only when it needs timeouts other than the default.
 */
package com.hihonor.hnid.common.network;

import com.hihonor.cloudservice.framework.network.restclient.Submit;
import com.hihonor.cloudservice.framework.network.restclient.annotate.Body;
import com.hihonor.cloudservice.framework.network.restclient.annotate.ClientConfig;
import com.hihonor.cloudservice.framework.network.restclient.annotate.GET;
import com.hihonor.cloudservice.framework.network.restclient.annotate.HeaderMap;
import com.hihonor.cloudservice.framework.network.restclient.annotate.POST;
import com.hihonor.cloudservice.framework.network.restclient.annotate.Url;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.ClientConfiguration;

import java.util.HashMap;

public interface HnIDRestClientService {
    @GET
    Submit<String> get(@Url String url, @HeaderMap HashMap<String, String> headers);

    @GET
    Submit<String> get(@Url String url, @HeaderMap HashMap<String, String> headers,
        @ClientConfig ClientConfiguration config);

    @POST
    Submit<String> post(@Url String url, @HeaderMap HashMap<String, String> headers, @Body
        String postData);

    @POST
    Submit<String> post(@Url String url, @HeaderMap HashMap<String, String> headers, @Body
        String postData, @ClientConfig ClientConfiguration config);
}
