/*
 * Callback contract receiving display durations for the home page and web views.
 */
package com.hihonor.android.support.global;

import java.util.Map;

public interface OperateLogRepoter {

    void showHomePageDuration(long duration);

    void showWebViewDuration(String key,String url, Map<String, Object> param,long duration);
}
