/*
 * Reports the account environment to the game SDK as a short flag, with getEnvFlag delegating to
 * getAccountEnv. That method asks BaseUtil about the environment of the context given to the
 * constructor.
 */
package com.hihonor.hnid.common.game;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.hihonor.gamecenter.gamesdk.core.net.IGameSdkGrs;
import com.hihonor.hnid.common.util.BaseUtil;

/**
 * 向游戏SDK提供当前账号环境标识
 */
public class GameSdkGrsImpl implements IGameSdkGrs {
    private static final String TAG = "GameSdkGrsImpl";
    private final Context mContext;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public GameSdkGrsImpl(Context context) {
        this.mContext = context;
    }

    @Nullable
    @Override
    public String getEnvFlag() {
        return getAccountEnv();
    }

    /**
     * Checks run in the order test, development, then production, and the first match wins. If
     * none matches or a check throws, the flag stays empty, so a non-product environment that is
     * neither test nor dev yields "".
     */
    public String getAccountEnv() {
        String envFlag = "";
        try {
            if (BaseUtil.isTestEnv(mContext)) {
                envFlag = "QA";
            } else if (BaseUtil.isDevEnv(mContext)) {
                envFlag = "DEV";
            } else if (!BaseUtil.isNotProductEnv(mContext)) {
                envFlag = "PRO";
            }
        } catch (Exception e) {
            Log.e(TAG, "accountEnv error");
        }
        Log.i(TAG, "getAccountEnv envFlag = " + envFlag);
        return envFlag;
    }
}
