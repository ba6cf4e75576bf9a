package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The "/web" deep-link route: opens the web screen that the route names (its title, set by IapRouteFactory)
 * with the page of the link's "url" parameter, the extra that IapWebActivity reads.
 */
public class WebRoute extends BaseTask2 {
    private static final String TAG = "WebRoute";

    private static final String KEY_PARAM_URL = "url";

    @Override
    public void execute() {
        Context context = getContext();
        Uri uri = getUri();
        if (context == null || uri == null) {
            IapLogUtils.printlnError(TAG, "execute, context or uri null");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, getTitle());
        intent.putExtra(KEY_PARAM_URL, uri.getQueryParameter(KEY_PARAM_URL));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            IapLogUtils.printlnError(TAG, "execute, start web page failed: " + e.getMessage());
        }
    }
}
