/*
 * Base IAPContext that supplies shared context values, most of them held in Lazy wrappers whose
 * init methods build the value. The core version code is read from app metadata. The debug flag is
 * read from the host application's flags. A Gson instance is built with default GsonBuilder
 * settings. charset always returns the fixed "UTF-8", and language asks ConfigUtil on every call.
 */
package com.hihonor.iap.core.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.AppContextHolder2;
import com.ixdario.fido.asmapi.IapUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.infra.Lazy;
import com.qihoo360.replugin.RePlugin;

@Keep
public abstract class AbstractIAPContext implements IAPContext {
    private static final String TAG = "AbstractIAPContext";


    public AbstractIAPContext() {

    }

    /**
     * Null if the metadata key is absent, depending on what IapUtils.getMetaData returns for a
     * missing key.
     */
    private final Lazy<String> coreVersionCode = new Lazy<String>() {
        @Override
        public final String init() {
            String versionCode = IapUtils.getMetaData("com.hihonor.iap.core.version_code");
            return versionCode;
        }
    };


    private final Lazy<Boolean> isDebug = new Lazy<Boolean>() {
        @NonNull
        @Override
        public Boolean init() {

            // The holder's flag chooses where the host context comes from: RePlugin's host context
            // when set, the holder's own context otherwise.
            boolean isPluginBuild = AppContextHolder2.getInstance().getFlag();

            Context hostContext = isPluginBuild? RePlugin.getHostContext() : AppContextHolder2.getInstance().getContext();

            IapLogUtils.printlnInfo(TAG, "pluginBuild = " + isPluginBuild + ", context = " +
                    hostContext);

            // True only when application info exists and its flags have the FLAG_DEBUGGABLE bit
            // set; a null ApplicationInfo gives false instead of failing.
            return hostContext.getApplicationInfo() != null && (hostContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    };

    private final Lazy<Gson> gson = new Lazy<Gson>() {
        @Override
        public final Gson init() {
            return new GsonBuilder().create();
        }
    };

    @Override

    public String charset() {
        return "UTF-8";
    }

    @Override
    public String coreVersionCode() {
        return coreVersionCode.get();
    }

    @Override
    public Gson gson() {
        return gson.get();
    }
    @Override

    public Boolean isDebug() {
        return isDebug.get();
    }

    @Override
    public String language() {
        // Not cached, so a language change is seen on the next call.
        return ConfigUtil.getRealLanguage(true);
    }


}
