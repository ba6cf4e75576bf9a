/*
 * Saves the login status from any process. In the core process it calls LoginStateManagerUtil
 * directly on the calling thread. In any other process it posts the save to a binder-thread
 * executor, which passes it to an ILoginStatusRepository obtained through ServiceProvider. The int
 * overload and the one-string overload turn their inputs into strings and pass them to the
 * three-string variant.
 */
package com.hihonor.hnid.common.util.settings.data.utils;

import android.content.Context;

import com.ixdario.fido.asmapi.ServiceProvider;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.settings.LoginStateManagerUtil;
import com.hihonor.hnid.common.util.settings.data.entity.LoginStatus;
import com.hihonor.hnid.common.util.settings.data.repository.ILoginStatusRepository;
import com.hihonor.id.core.data.entity.BizException;

import java.util.concurrent.ExecutorService;

public class AcrossProcSettingWriteUtil {

    private static final String TAG = "AcrossProcSettingWriteUtil";

    private static AcrossProcSettingWriteUtil sInstance;

    private final ExecutorService mExecutorService;

    private ILoginStatusRepository mLoginStatusRepo;

    private AcrossProcSettingWriteUtil() {
        mExecutorService = ExecutorsUtil.getAcrossProcessBinderThreadExecutor();
    }

    public static AcrossProcSettingWriteUtil getInstance() {
        if (sInstance == null) {
            synchronized (AcrossProcSettingWriteUtil.class) {
                if (sInstance == null) {
                    sInstance = new AcrossProcSettingWriteUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Only isLogin == 1 maps to "true", and any other value maps to "false"; for example (1, 1) is
     * saved as "true","1".
     */
    public void savaLoginStatus(final Context context, final int isLogin,
        final int loginLevel) {
        LogX.i(TAG, "savaLoginStatus:" + isLogin + loginLevel, true);
        savaLoginStatus(context, isLogin == 1 ? "true" : "false", String.valueOf(loginLevel));
    }

    /**
     * Defaults the level to "-1", so "false" becomes the accepted pair false&-1, while "true" with
     * -1 is later cleared as invalid.
     */
    public void savaLoginStatus(final Context context, final String isLogin) {
        savaLoginStatus(context, isLogin, "-1");
    }

    public void savaLoginStatus(final Context context, final String isLogin, final String loginLevel) {
        LogX.i(TAG, "savaLoginStatus:" + isLogin + loginLevel, true);
        if (context == null) {
            LogX.i(TAG, "savaLoginStatus context is null", true);
            return;
        }
        // In the core process the save runs synchronously on this thread. Otherwise this method
        // returns at once and the save happens later on the executor.
        if (ProcessUtil.isCoreProcess(context)) {
            LoginStateManagerUtil.getInstance().savaLoginStatus(context, isLogin, loginLevel);
        } else {
            mExecutorService.execute(() -> {
                try {
                    // The core's repository is looked up once through ServiceProvider and reused for later
                    // saves.
                    if (mLoginStatusRepo == null) {
                        mLoginStatusRepo = ServiceProvider.getInstance(context.getApplicationContext())
                            .getService(ILoginStatusRepository.class);
                    }
                    mLoginStatusRepo.save(new LoginStatus(isLogin, loginLevel));
                } catch (BizException e) {
                    LogX.e(TAG, "savaLoginStatus Exception:" + e.getMsg(), true);
                }
            });
        }
    }
}
