/*
 * Holds eight string lists (hosts, paths, schemes, IPs, headers, cookies, tokens and keys), built
 * through ListBuilder. Each of the builder's add methods appends a non-empty string to its list
 * and returns the builder for chaining. build passes the builder's own lists to the constructor,
 * so the config and the builder share the same list objects. The config's fields are final
 * references, but the lists behind them can still change.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringListConfig {
    public final List<String> hostWhitelist;
    public final List<String> pathWhitelist;
    public final List<String> schemeList;
    public final List<String> ipList;
    public final List<String> headerList;
    public final List<String> cookieList;
    public final List<String> tokenList;
    public final List<String> keyList;

    /**
     * Stores each list reference directly, with no copying and no null checks.
     */
    public StringListConfig(List<String> hostWhitelist, List<String> pathWhitelist, List<String> schemeList, List<String> ipList, List<String> headerList, List<String> cookieList, List<String> tokenList, List<String> keyList) {
        this.hostWhitelist = hostWhitelist;
        this.pathWhitelist = pathWhitelist;
        this.schemeList = schemeList;
        this.ipList = ipList;
        this.headerList = headerList;
        this.cookieList = cookieList;
        this.tokenList = tokenList;
        this.keyList = keyList;
    }

    public List<String> getKeyList() {
        return this.keyList;
    }

    public List<String> getTokenList() {
        return this.tokenList;
    }

    public List<String> getSchemeList() {
        return this.schemeList;
    }

    public List<String> getHostWhitelist() {
        return this.hostWhitelist;
    }

    public List<String> getPathWhitelist() {
        return this.pathWhitelist;
    }

    public List<String> getCookieList() {
        return this.cookieList;
    }

    public List<String> getIpList() {
        return this.ipList;
    }

    public List<String> getHeaderList() {
        return this.headerList;
    }

    /**
     * Starts with eight empty ArrayLists. Only six of them have add methods; the token and key
     * lists can be filled only through their public fields.
     */
    public static class ListBuilder {
        public final List<String> hostWhitelist = new ArrayList<>();
        public final List<String> pathWhitelist = new ArrayList<>();
        public final List<String> schemeList = new ArrayList<>();
        public final List<String> ipList = new ArrayList<>();
        public final List<String> headerList = new ArrayList<>();
        public final List<String> cookieList = new ArrayList<>();
        public final List<String> tokenList = new ArrayList<>();
        public final List<String> keyList = new ArrayList<>();


        public ListBuilder addScheme(String scheme) {
            addIfNotEmpty(this.schemeList, scheme);
            return this;
        }

        public ListBuilder addHost(String host) {
            addIfNotEmpty(this.hostWhitelist, host);
            return this;
        }

        public ListBuilder addPath(String path) {
            addIfNotEmpty(this.pathWhitelist, path);
            return this;
        }

        public ListBuilder addCookie(String cookie) {
            addIfNotEmpty(this.cookieList, cookie);
            return this;
        }

        public ListBuilder addIp(String ip) {
            addIfNotEmpty(this.ipList, ip);
            return this;
        }

        public ListBuilder addHeader(String header) {
            addIfNotEmpty(this.headerList, header);
            return this;
        }

        public final void addIfNotEmpty(List<String> list, String content) {
            // TextUtils.isEmpty is true for null and zero-length strings, so those are skipped,
            // while whitespace-only strings and duplicates are still added.
            if (!TextUtils.isEmpty(content)) {
                list.add(content);
            }
        }

        /**
         * Adding to the builder after build also changes the built config, and calling build twice
         * yields two configs that share the same lists.
         */
        public StringListConfig build() {
            return new StringListConfig(this.hostWhitelist, this.pathWhitelist, this.schemeList, this.ipList,
                    this.headerList, this.cookieList, this.tokenList, this.keyList);
        }
    }
}
