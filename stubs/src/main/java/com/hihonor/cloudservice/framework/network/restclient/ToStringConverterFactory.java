// Stand-in for the network kit's converter that reads a response body as a String (UTF-8 unless the body names
// its charset).
package com.hihonor.cloudservice.framework.network.restclient;

import java.io.IOException;

import okhttp3.ResponseBody;

public class ToStringConverterFactory {
    String convert(ResponseBody body) throws IOException {
        return body.string();
    }
}
