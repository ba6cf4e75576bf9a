/*
 * Process-wide singleton that has LocalRepository reload user info from the database, either
 * directly or when an update intent asks for it. getInstance uses double-checked locking on a
 * volatile field. The context from the first call is kept for the life of the process, and
 * contexts passed later are ignored.
 */
package com.huawei.hwid.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.util.log.LogX;

public final class HwIDMemCacheUtil
{

    private static final String TAG = "HwIDMemCacheUtil";

    private Context mContext;

    private LocalRepository localRepository;

    private static volatile HwIDMemCacheUtil mInstance;

    private HwIDMemCacheUtil(Context context)
    {
        mContext = context;
        localRepository = LocalRepository.getInstance(mContext);
    }

    public static HwIDMemCacheUtil getInstance(Context context)
    {
        if (mInstance == null)
        {
            synchronized (HwIDMemCacheUtil.class)
            {
                if (mInstance == null)
                {
                    mInstance = new HwIDMemCacheUtil(context);
                }
            }
        }
        return mInstance;
    }

    public void syncUserFromDb()
    {
        localRepository.syncUserInfoFromDb();
    }

    public void syncDataFromDb(Intent intent)
    {
        if (intent == null)
        {
            return;
        }

        String notifyDataType = intent.getStringExtra("innerUpdateDataType");

        // Only the second character of innerUpdateDataType matters here: for example, "01"
        // triggers a user reload and "10" does not.
        if (!TextUtils.isEmpty(notifyDataType) && notifyDataType.charAt(1) == '1')
        {
            LogX.i(TAG, "Load user info", true);
            syncUserFromDb();
        }
    }

}
