// Stand-in for the network kit's download task: where to fetch from (urls, then failover urls), where to write,
// from which offset, with which headers and expected SHA-256, and what came back.
package com.hihonor.cloudservice.framework.network.download;

import java.util.List;
import java.util.Map;

public class DownloadTaskBean {
    private long id;

    private List<String> urls;

    private List<String> failoverUrls;

    private String filePath;

    private long startPosition = -1;

    private Map<String, String> requestHeaders;

    private String sha256;

    private DownloadTaskHandler callback;

    private volatile long alreadyDownloadSize;

    private volatile Response response;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getFailoverUrls() {
        return failoverUrls;
    }

    public void setFailoverUrls(List<String> failoverUrls) {
        this.failoverUrls = failoverUrls;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The offset to start from; -1 (never set) goes on from what the file already holds.
     */
    public long getStartPostition() {
        return startPosition;
    }

    public void setStartPostition(long startPosition) {
        this.startPosition = startPosition;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getSha256() {
        return sha256;
    }

    public void setSha256(String sha256) {
        this.sha256 = sha256;
    }

    public DownloadTaskHandler getCallback() {
        return callback;
    }

    public void setCallback(DownloadTaskHandler callback) {
        this.callback = callback;
    }

    public long getAlreadyDownloadSize() {
        return alreadyDownloadSize;
    }

    void setAlreadyDownloadSize(long alreadyDownloadSize) {
        this.alreadyDownloadSize = alreadyDownloadSize;
    }

    public Response getResponse() {
        return response;
    }

    void setResponse(Response response) {
        this.response = response;
    }

    /**
     * The HTTP answer of the last request: status and headers (names in lower case).
     */
    public static class Response {
        private final int status;

        private final Map<String, List<String>> headers;

        Response(int status, Map<String, List<String>> headers) {
            this.status = status;
            this.headers = headers;
        }

        public int getStatus() {
            return status;
        }

        public Map<String, List<String>> getHeaders() {
            return headers;
        }
    }
}
