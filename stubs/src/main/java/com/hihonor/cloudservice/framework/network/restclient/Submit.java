// Stand-in for the network kit's REST call: runs once through OkHttp and answers a Response.
package com.hihonor.cloudservice.framework.network.restclient;

import com.hihonor.cloudservice.framework.network.restclient.hnhttp.Request;

import java.io.IOException;

public interface Submit<T> {
    Response<T> execute() throws IOException;

    Request request() throws IOException;
}
