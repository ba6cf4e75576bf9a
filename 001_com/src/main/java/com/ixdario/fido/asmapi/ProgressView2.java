/*
 * View contract for showing progress and results: show or hide progress, notifications, icons,
 * lists and bundle results, dismiss, and set loading. Every method returns void.
 */
package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.ArrayList;

public interface ProgressView2 extends BaseView {

    void showProgress(String type, String action, int osVersion, int androidPlatformInt);

    void hideProgress();

    void showNotification(String type, String action, Drawable signImg, String loginId);

    void showIcon(String type, Drawable signImg);

    void showList(ArrayList list, String loginId);

    void showBundleInfo(Bundle bundle, String loginId, int result);

    void dismiss();

    void setLoading(boolean loading);
}
