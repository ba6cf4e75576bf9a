/*
 * Pairs the emergency-contact screen's View interface with an abstract Presenter in a
 * view/presenter contract. The View exposes permission checks, toasts, dialogs, list updates and
 * page switching. The Presenter declares loading, deleting and selecting contacts, and passes the
 * account to BasePresenter.
 */
package com.huawei.hwid20.emergencycontact;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface EmergencyContactContract {

    public interface View extends BaseView {
        /**
         * The values passed to switchView: PAGE_INIT is 0 and PAGE_DELTET is 1.
         */
        public interface PageViewSwith {
            public static final int PAGE_DELTET = 1;
            public static final int PAGE_INIT = 0;
        }

        void checkPermission();

        void doEventReportAndLog(String event, String message);

        ArrayList<ContactInfo> getAllContactsList();

        void setAllContactsList(ArrayList<ContactInfo> contacts);

        void showErrToast(String message);

        void showOverTimeDialog();

        void startVerifyPwdDialog(Intent intent);

        void switchView(int page);

        void updateListView(List<ContactInfo> contacts);
    }

    public static abstract class Presenter extends BasePresenter {
        public abstract void delEmergency(ArrayList<ContactInfo> contacts);

        public abstract void delPhoneEmail(ContactInfo contact);

        protected abstract void getUserInfo(boolean firstFlag, boolean secondFlag);

        public abstract void loadEmergencyContacts();

        public abstract void showSelectContactActivity(ArrayList<ContactInfo> contacts);

        public abstract void showVerifyPwdDialog();

        /**
         * Each presenter is bound to the account given here, which is handed to the BasePresenter
         * constructor.
         */
        public Presenter(HnAccount hwAccount) {
            super(hwAccount);
        }
    }
}
