/*
 * Builds a pair of intents for a response: an inner intent registered in SecurityIntentManager
 * under a fresh token, and an outer clone of it aimed at a class in the HMS package. Because the
 * clone is taken after the token is set, the outer intent carries the same token extra.
 * getIntentResp wraps the outer intent for messaging.
 */
package com.huawei.hms.security;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.hutils.InnerUtil;
import com.huawei.hms.hutils.PackageUtils;

import support.common.core.base.log.Logger;

public class IntentResponse {
    public Intent outerIntent;
    public Intent innerIntent;

    /**
     * The given intent itself is registered and gets the token extra, so the caller's object is
     * changed in place.
     */
    public IntentResponse(Intent intent, String defClassName) {
        SecurityIntent securityIntent = SecurityIntent.fromIntent(intent);
        this.innerIntent = securityIntent.get();
        InnerUtil.setFromHMSSdk(this.innerIntent);
        Object outIntentTemp = this.innerIntent.clone();
        if (outIntentTemp instanceof Intent) {
            this.outerIntent = (Intent) outIntentTemp;
            this.outerIntent.setClassName(PackageUtils.HMS_PACKAGE, defClassName);
            Logger.info("IntentResponse", "ComponentName is :" + this.outerIntent.getComponent());
        }
    }

    public IntentResponse(String defClassName) {
        this.innerIntent = SecurityIntent.newIntent().get();
        InnerUtil.setFromHMSSdk(this.innerIntent);
        Object outIntentTemp = this.innerIntent.clone();
        if (outIntentTemp instanceof Intent) {
            this.outerIntent = (Intent) outIntentTemp;
            this.outerIntent.setClassName(PackageUtils.HMS_PACKAGE, defClassName);
            Logger.info("IntentResponse", "ComponentName is :" + this.outerIntent.getComponent());
        }
    }

    /**
     * Extras go only to the inner intent; the outer clone made in the constructor does not receive
     * them. A null bundle is ignored.
     */
    public void addExtras(Bundle extras) {
        if (extras != null) {
            this.innerIntent.putExtras(extras);
        }
    }

    public IntentResp getIntentResp() {
        IntentResp intentResp = new IntentResp();
        intentResp.setIntent(this.outerIntent);
        return intentResp;
    }

    public Intent getOutIntent() {
        return this.outerIntent;
    }
}
