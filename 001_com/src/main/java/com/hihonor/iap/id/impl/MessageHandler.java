/*
 * Dispatches IapUserImpl's message codes on the looper it is given, which IapUserImpl supplies
 * from its own HandlerThread, so callback changes, syncs and notifications run one at a time in
 * queue order. Each code maps to one package-level method of IapUserImpl, and registration
 * messages carry the callback in obj.
 */
package com.hihonor.iap.id.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.IapLoginCallback;

class MessageHandler extends Handler {
    final IapUserImpl userImpl;

    public MessageHandler(IapUserImpl userImpl, Looper looper) {
        super(looper);
        this.userImpl = userImpl;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        Log.d("UserImpl", "msg.what = " + msg.what);
        switch (msg.what) {
            case IapUserImpl.MSG_REGISTER_CALLBACK:
                // Duplicates are not checked, so registering a callback twice makes it notified
                // twice; remove drops only the first occurrence.
                userImpl.callbacks.add((IapLoginCallback) msg.obj);
                break;
            case IapUserImpl.MSG_UNREGISTER_CALLBACK:
                userImpl.callbacks.remove((IapLoginCallback) msg.obj);
                break;
            case IapUserImpl.MSG_LOGOUT:
                userImpl.startLogin();
                break;
            case IapUserImpl.MSG_DELAY_CHECK_LOGIN:
                userImpl.checkLoginState();
                break;
            case IapUserImpl.MSG_SYNC_USER_INFO:
                // A sync posted with sendEmptyMessage has no obj, so refreshST stays false; only a
                // Boolean obj can set it.
                boolean refreshST = false;
                if (msg.obj instanceof Boolean) {
                    refreshST = (boolean) msg.obj;
                }
                userImpl.loadUserInfo(refreshST);
                break;
            case IapUserImpl.MSG_NOTIFY_LOGIN_SUCCESS:
                userImpl.notifyLoginSuccess();
                break;
            case IapUserImpl.MSG_NOTIFY_LOGOUT:
                userImpl.notifyLogout();
                break;
            case IapUserImpl.MSG_NOTIFY_LOGOUT_CANCELED:
                userImpl.onLogoutCancelled();
            default:
                break;
        }
    }
}
