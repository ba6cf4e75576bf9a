// Stand-in for the app store download-install SDK's service binder (AIDL shape): an operation
// code (1 query, 2 start, 3 pause) and a bundle that carries the request and takes the answer.
package com.hihonor.dlinstall.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDownloadInstallService extends IInterface {
    void execute(int operation, Bundle bundle) throws RemoteException;
}
