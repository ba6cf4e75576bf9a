/*
 * Installs a plugin file through RePlugin after checking its signature, and reports the outcome
 * through InstallCallback2. The steps run in order: resolve the canonical path, verify the
 * signature, then install. Each failure calls onError with a short reason and stops there.
 * onSuccess runs only after RePlugin.install returns a non-null result.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.helper.Logger;

import java.io.File;
import java.io.IOException;

public class PluginInstaller {

    public final Context context;

    public PluginInstaller(Context context) {
        // Stores the application context rather than the caller's own context.
        this.context = context.getApplicationContext();
    }

    public void install(File f, String signature, InstallCallback2 installCallback2) {
        String path;
        Logger.i("PluginInstaller", "install: " + f.getName(), true);
        try {
            path = f.getCanonicalPath();
        } catch (IOException e) {
            Logger.e("PluginInstaller", "getCanonicalPath error: " + e.getMessage(), true);
            installCallback2.onError("getCanonicalPath error");
            return;
        }
        if (!ApkSignatureChecker.checkSignature(this.context, path, signature)) {
            Logger.e("PluginInstaller", "check update file signer error", true);
            // Only a signature mismatch deletes the file, and the result of delete is ignored. A
            // failed install leaves the file in place.
            f.delete();
            installCallback2.onError("check signer error");
            return;
        }
        if (RePlugin.install(path) == null) {
            Logger.e("PluginInstaller", "install error: " + f.getName(), true);
            installCallback2.onError("install error");
            return;
        }
        installCallback2.onSuccess();
        Logger.i("PluginInstaller", "install success: " + f.getName(), true);
    }

    public interface InstallCallback2 {
        void onError(String str);

        void onSuccess();
    }
}
