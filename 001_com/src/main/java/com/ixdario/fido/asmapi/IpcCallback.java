package com.ixdario.fido.asmapi;

import com.hihonor.dlinstall.ipc.IDownloadInstallService;

/**
 * Answer to one request sent to the download-install service. Exactly one of the three calls
 * comes, with the data the request carries.
 */
public interface IpcCallback<T> {
    void onConnected(IDownloadInstallService iBinder, T data);

    void onError(T data, int code, String message);

    void onTimeout(T data);
}
