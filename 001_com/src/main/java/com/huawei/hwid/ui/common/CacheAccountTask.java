/*
 * A Runnable that writes the account held by HwIDMemCache into XML storage through CacheAccount.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;

import com.huawei.hwid.common.account.CacheAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;

public class CacheAccountTask implements Runnable {
    public Context context;

    public CacheAccountTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The account is read when run executes, not when the task is built.
        CacheAccount.cacheAccountInfo2Xml(context, HwIDMemCache.getInstance(context).getHwAccount());
    }
}
