/*
 * Holds four public, mutable strings for an app entry; the constructor takes appId, title, url,
 * version in that order.
 */
package com.ixdario.fido.asmapi;

public class AppInfo2 {

    public String url, title , appId, version;

    public AppInfo2(String appId, String title, String url, String version) {
        this.title = title;
        this.url = url;
        this.version = version;
        this.appId = appId;
    }

    public String getTitle(){
        return title;
    }

    public String getUrl(){
        return url;
    }
}
