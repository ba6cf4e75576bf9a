package com.ixdario.fido.asmapi;

import com.hihonor.dlinstall.ipc.IDownloadInstallService;

/**
 * Hooks the download-install connector calls on the client: once the service is bound, to
 * register the client's listener, and when the service goes away.
 */
public interface ServiceLifecycle {
    boolean registerListener(IDownloadInstallService iBinder, String pkgName);

    void onServiceShutdown();
}
