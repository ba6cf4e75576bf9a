package unnamed;

import android.content.Context;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Records the site id of the account that a service token was handed out for, under the
 * "siteId" key of AccountInfoPreferences that HnIDMemCache reads back.
 */
public class SiteIdRecorder {
    private static final String TAG = "SiteIdRecorder";

    private SiteIdRecorder() {
    }

    public static void record(Context context, int siteId) {
        LogX.i(TAG, "record siteId " + siteId, true);
        AccountInfoPreferences.getInstance(context).saveInt("siteId", siteId);
    }
}
