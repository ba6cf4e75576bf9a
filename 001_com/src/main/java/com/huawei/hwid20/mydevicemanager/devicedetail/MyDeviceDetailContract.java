/*
 * Defines how the device detail screen and its presenter talk to each other. The View interface
 * holds the display updates the presenter can ask for, such as dialogs, device info and the backup
 * and phone-finder items. The abstract Presenter, built from an HnAccount that it hands to
 * BasePresenter, declares the user actions and lifecycle events the screen forwards to it.
 * SocialItem holds the integer codes for the rename and delete actions.
 */
package com.huawei.hwid20.mydevicemanager.devicedetail;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid20.AccountCenter.HnAppModel;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;
import com.hihonor.hnid20.mydevicemanager.logic.io.WiseDeviceInfo;

public interface MyDeviceDetailContract {
    public static interface View extends BaseView {
        void switchView(int viewId);

        void setTimmer();

        void showDeleteDialog();

        /**
         * The phone-finder state and the WiseDeviceInfo come in with the DeviceInfo, so one call
         * can draw the whole detail view.
         */
        void showDeviceInfo(DeviceInfo deviceInfo, boolean isPhoneFinderOpen, WiseDeviceInfo wiseDeviceInfo);

        void showDeviceAlreadyDeleteDialog();

        void showReNameDialog();

        /**
         * There are two ways to fill the backup item: from an app model and a device, or directly
         * from title and subtitle text.
         */
        void updateBackUpItem(HnAppModel hwAppModel, DeviceInfo deviceDeviceInfo);

        void updateBackUpItem(String title,String subTitle);

        void updateTitleImage(int id);

        /**
         * Like updateBackUpItem, this has one overload taking a model and device and one taking
         * plain title and subtitle strings.
         */
        void updatePhoneFinderItem(HnAppModel hwAppModel, DeviceInfo deviceInfo);

        void updatePhoneFinderItem(String title,String subTitle);

    }

    public static abstract class Presenter extends BasePresenter {
        protected Presenter(HnAccount account) {
            super(account);
        }

        public abstract void deleteDeviceByIdToken(String idToken);

        public abstract void getAuthCodeSendList();

        public abstract void exitDetail();

        public abstract void initContentObserver();

        public abstract void onSocialItemClick(int index);

        public abstract void onBackPressed();

        public abstract void onEventReport(String eventName);

        public abstract void onDestory();

        public abstract void startFingerAuthActivity();

        public abstract void updateDevice(String deviceFlag);

        public abstract void startPhoneFinder();
    }

    /**
     * The two codes are distinct ints, RENAME = 1 and DELETE = 2.
     */
    public interface SocialItem {
        int RENAME = 1;
        int DELETE = 2;
    }
}
