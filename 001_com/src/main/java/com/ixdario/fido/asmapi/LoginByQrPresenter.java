/*
 * Drives a LoginByQrEngine from the page events of a LoginByQRView. One shared presenter lives in
 * a static field; getInstance reuses it and swaps in the newest view, and onDestroy releases it.
 * The engine, built in setLoginChannel from the view's transfer info and image view at 200 by 200,
 * receives QR loading, QR generation from a URL, activity-alive flags on resume and back press,
 * and configuration changes.
 */
package com.ixdario.fido.asmapi;

import android.content.res.Configuration;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.engine.LoginByQrEngine;

public class LoginByQrPresenter implements PageLifecycleListener {
    public static LoginByQrPresenter instance = null;
    public LoginByQRView view = null;
    public LoginByQrEngine engine;

    public LoginByQrPresenter(LoginByQRView view) {
        attachView(view);
    }

    /**
     * 返回共享实例，已存在时仅更新其视图。
     */
    public static synchronized LoginByQrPresenter getInstance(LoginByQRView qrView) {
        if (instance == null) {
            instance = new LoginByQrPresenter(qrView);
        } else {
            instance.attachView(qrView);
        }
        return instance;
    }

    @Override
    public synchronized void loadQrCode(int i) {
        this.engine.getQrCodeInfo(i);
    }

    @Override
    public void setLoginChannel(String loginChannel) {
        // The engine is created only here, and the other overrides dereference it. setLoginChannel
        // must therefore run before them, or they throw NullPointerException. The channel string is
        // ignored.
        this.engine = new LoginByQrEngine().setTransInfo(this.view.getTransInfo())
            .setQrImageView(this.view.getQrImageView())
            .setQrWidth(200)
            .setQrHeight(200)
            .setView(this.view);
    }

    @Override
    public void setUrl(String qrInfo) {
        // The second argument to generateQrCode is always null here.
        this.engine.generateQrCode(qrInfo, null);
    }

    public final void attachView(LoginByQRView qrView) {
        this.view = qrView;
    }

    @Override
    public void onBackPressed() {
        LogX.i("LoginByQRPresenter", "onBackPressed", true);
        this.engine.setActivityAlive(false);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // The image view is re-read from the current view before forwarding the change, so the
        // engine draws into whatever view getInstance last attached.
        this.engine.setQrImageView(this.view.getQrImageView());
        this.engine.onConfigurationChanged(configuration);
    }

    @Override
    public void onDestroy() {
        this.engine.cancel();
        // Locks the class object, the same lock as the static synchronized getInstance, and clears
        // the field only when it still holds this presenter, so the next getInstance builds a
        // fresh one.
        synchronized (LoginByQrPresenter.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public void onResume() {
        LogX.i("LoginByQRPresenter", "onResume", true);
        this.engine.setActivityAlive(true);
    }
}
