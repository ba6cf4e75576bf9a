/*
 * Relays the relogin broadcast to an AccountOperationCallback. For the action
 * "com.hihonor.id.relogin", it reads a result flag that defaults to true, a system-database flag
 * that defaults to false and an optional "flag" string. It then gives the callback the cached
 * account and the result. Other actions are ignored.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.AccountOperationCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * 重新登录广播接收者
 */
public class ReloginBrdReceiver extends SafeBroadcastReceiver {
    /**
     * Set once in the constructor and used on every matching broadcast.
     */
    public AccountOperationCallback callback;

    /**
     * 构造接受重登录广播
     *
     * @param callback 回调
     */
    public ReloginBrdReceiver(AccountOperationCallback callback){
        this.callback = callback;
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
       if("com.hihonor.id.relogin".equals(intent.getAction())){
           LogX.i("ReloginBrdReceiver","onReceive:ReLoginBrdReceiver",true);
           try {
               // A missing extra counts as success, so true is passed on.
               boolean result = intent.getBooleanExtra("com.hihonor.id.relogin", true);
               boolean hasAccountInSysdb = intent.getBooleanExtra("HAS_ACCOUNT_IN_SYSDB", false);
               String flag = intent.getStringExtra("flag");
               // The callback gets the cached account before onResult is called. Any exception is only
               // logged by class name.
               callback.refreshHnAccount(HnIDMemCache.getInstance(context).getHnAccount());
               callback.onResult(result, hasAccountInSysdb, flag);
           }catch (Exception e){
               LogX.e("ReloginBrdReceiver",e.getClass().getSimpleName(),true);
           }
       }
    }
}
