/*
 * Registers the account center's broadcast receivers once the queue goes idle. It first builds a
 * relogin receiver on the account presenter, then registers the find-device, member-center and IAP
 * receivers. It calls zp0.f().h only for non-Asia sites.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.MessageQueue;

import com.ixdario.fido.asmapi.zp0;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

/**
 * 重登录空闲处理器
 */
public class ReloginIdleHandler implements MessageQueue.IdleHandler {
    private final CenterActivity centerActivity;

    public ReloginIdleHandler(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public boolean queueIdle() {
        // The receiver is stored on the activity first and then read back, so the registered
        // instance is the one the activity holds.
        CenterActivity.setReloginReceiver(centerActivity,
                new ReloginBrdReceiver(CenterActivity.getAccountPresenter(centerActivity)));
        CenterActivity.registerLocalReceiver(centerActivity, CenterActivity.getReloginReceiver(centerActivity),
                "com.hihonor.id.relogin");
        // 注册查找手机广播接收器
        CenterActivity.registerFindDeviceReceiverStatic(centerActivity);
        // 注册会员中心广播接收器
        CenterActivity.registerMemberCenterReceiverStatic(centerActivity);
        // 注册IAP广播接收器
        CenterActivity.registerIapReceiverStatic(centerActivity);
        if (!SiteCountryDataManager.isAsiaSite(centerActivity.getApplicationContext())) {
            zp0.f().h(centerActivity);
        }
        // Returning false runs this handler once. Queuing it again would build and register a
        // second set of receivers.
        return false;
    }
}
