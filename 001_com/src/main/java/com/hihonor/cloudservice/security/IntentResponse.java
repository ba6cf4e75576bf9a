/*
 * Builds two intents for a reply. The inner intent carries a fresh SecurityIntent token and is
 * registered in the pool. The outer intent is a clone of it addressed to a named component in a
 * fixed package. getIntentResp wraps the outer intent for transport.
 */
package com.hihonor.cloudservice.security;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.hutils.InnerUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class IntentResponse {
    private Intent outerIntent;

    private Intent innerIntent;

    /**
     *  IntentResponse.
     * @param inIntent intent
     * @param componentName componentName
     */
    public IntentResponse(Intent inIntent, String componentName) {

        // fromIntent writes the token extra into the given intent and registers it, so that same
        // object becomes the inner intent and the clone below carries the token too.
        innerIntent = SecurityIntent.fromIntent(inIntent).get();

        InnerUtil.setFromCloudServiceSSdk(innerIntent);

        // clone() is typed as Object, hence the instanceof check; otherwise the outer intent would
        // stay null.
        Object outIntent = innerIntent.clone();
        if (outIntent instanceof Intent) {
            this.outerIntent = (Intent) outIntent;
            outerIntent.setClassName("com.hihonor.id", componentName);
            LogX.i("IntentResponse", "ComponentName is :" + outerIntent.getComponent(), true);
        }
    }

    /**
     *  IntentResponse.
     * @param componentName componentName
     */
    public IntentResponse(String componentName) {

        innerIntent = SecurityIntent.newIntent().get();

        InnerUtil.setFromCloudServiceSSdk(innerIntent);

        Object outIntent = innerIntent.clone();
        if (outIntent instanceof Intent) {
            this.outerIntent = (Intent) outIntent;
            outerIntent.setClassName("com.hihonor.id", componentName);
            LogX.i("IntentResponse", "ComponentName is :" + outerIntent.getComponent(), true);
        }
    }

    /**
     * Extras go only to the inner intent. The outer copy was taken in the constructor, so bundles
     * added here do not reach it. A null bundle is ignored.
     */
    public void addExtras(Bundle bundle) {
        if (bundle != null) {
            innerIntent.putExtras(bundle);
        }
    }

    public IntentResp getIntentResp() {
        IntentResp intentResp = new IntentResp();
        intentResp.setIntent(outerIntent);
        return intentResp;
    }

    public Intent getOutIntent() {
        return outerIntent;
    }
}
