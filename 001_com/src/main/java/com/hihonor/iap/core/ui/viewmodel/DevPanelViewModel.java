/*
 * Backs a developer panel where four Boolean LiveData mirror the environment config's gray, IPS
 * gray and no-secure-screen flags and the screenshot setting. saveEnvConfig writes the edited
 * values back. Each LiveData is created and seeded on its first getter call. resetGrayMode and
 * saveEnvConfig read the fields directly, so the matching getters must have run first.
 */
package com.hihonor.iap.core.ui.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.env.EnvConfig;
import com.hihonor.iap.core.env.EnvConfigManager;
import com.hihonor.iap.core.utils.UiUtil;

public class DevPanelViewModel extends BaseViewModel {
    /**
     * Resolved once when the ViewModel is constructed, and envConfig below is read from it at the
     * same time.
     */
    public final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public final EnvConfig envConfig = iapEnv.getEnvConfig();

    public MutableLiveData<Boolean> screenshotLiveData;

    public MutableLiveData<Boolean> grayLiveData;

    public MutableLiveData<Boolean> ipsGrayLiveData;

    public MutableLiveData<Boolean> noSecureScreenLiveData;

    public void resetGrayMode() {
        grayLiveData.setValue(false);
    }

    public MutableLiveData<Boolean> getNoSecureScreenLiveData() {
        if (noSecureScreenLiveData == null) {
            noSecureScreenLiveData = new MutableLiveData<>();
            noSecureScreenLiveData.setValue(envConfig.noSecureScreenMode);
        }
        return noSecureScreenLiveData;
    }

    public MutableLiveData<Boolean> getScreenshotLiveData() {
        if (screenshotLiveData == null) {
            screenshotLiveData = new MutableLiveData<>();
            screenshotLiveData.setValue(UiUtil.getAllowScreenshot());
        }
        return screenshotLiveData;
    }

    public MutableLiveData<Boolean> getGrayLiveData() {
        if (grayLiveData == null) {
            grayLiveData = new MutableLiveData<>();
            grayLiveData.setValue(envConfig.isGray);
        }
        return grayLiveData;
    }

    public MutableLiveData<Boolean> getIpsGrayLiveData() {
        if (ipsGrayLiveData == null) {
            ipsGrayLiveData = new MutableLiveData<>();
            ipsGrayLiveData.setValue(envConfig.isIpsGray);
        }
        return ipsGrayLiveData;
    }

    public void saveEnvConfig(String currentEnv, String currentIpsEnv) {
        // Boolean.TRUE.equals treats a null value as false.
        boolean isGray = Boolean.TRUE.equals(grayLiveData.getValue());
        boolean isIpsGray = Boolean.TRUE.equals(ipsGrayLiveData.getValue());
        boolean noSecureScreen = Boolean.TRUE.equals(noSecureScreenLiveData.getValue());
        // The config is persisted and the environment reset only when a gray flag or an
        // environment name changed.
        if (envConfig.isGray != isGray
            || envConfig.isIpsGray != isIpsGray
            || !TextUtils.equals(envConfig.currentEnv, currentEnv)
            || !TextUtils.equals(envConfig.currentIpsEnv, currentIpsEnv)) {
            envConfig.isGray = isGray;
            envConfig.isIpsGray = isIpsGray;
            envConfig.currentEnv = currentEnv;
            envConfig.currentIpsEnv = currentIpsEnv;
            EnvConfigManager.updateEnvConfig(envConfig);
            iapEnv.reset(false);
        }
        // Assigned after the change check and the updateEnvConfig call, so a change here neither
        // triggers them nor is on envConfig when they run.
        envConfig.noSecureScreenMode = noSecureScreen;
        boolean allowScreenshot = Boolean.TRUE.equals(screenshotLiveData.getValue());
        UiUtil.setAllowScreenshot(allowScreenshot);
    }
}
