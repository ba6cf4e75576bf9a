/*
 * Holds two int values read and written through getAli/setAli and getWeChat/setWeChat, each
 * reading 0 until set; @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

@Keep
public class PayTools {
    private int isInstallAli;
    private int isInstallWeChat;

    public int getAli() {
        return this.isInstallAli;
    }

    public int getWeChat() {
        return this.isInstallWeChat;
    }

    public void setAli(int isInstallAli) {
        this.isInstallAli = isInstallAli;
    }

    public void setWeChat(int isInstallWeChat) {
        this.isInstallWeChat = isInstallWeChat;
    }
}
