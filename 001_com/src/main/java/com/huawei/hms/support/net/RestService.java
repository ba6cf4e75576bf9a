/*
 * Declarative call shapes for RestClient: a GET that takes a URL, headers and a record map, and a
 * POST that sends a String body. Both return Submit<String>, which matches the
 * ToStringConverterFactory that HMSRestClient installs.
 */
package com.huawei.hms.support.net;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.RecordMap;
import com.huawei.hms.framework.network.restclient.annotate.Url;

import java.util.HashMap;
import java.util.Map;

public interface RestService {
    @GET
    Submit<String> get(@Url String url, @HeaderMap HashMap<String, String> headers, @RecordMap Map<String, String> records);

    @POST
    Submit<String> post(@Url String url, @HeaderMap HashMap<String, String> headers, @Body String body);
}
