/*
 * Keeps one process-wide list of observers, each paired with a refresh-dialog flag, and sends
 * integer data-change events to all of them. getInstance creates the shared notifier on first use.
 * registerObserver adds an observer once, matched by reference, with its flag set to false.
 * setRefreshPwdDialog and getRefreshPwdDialog write and read that flag, and unRegisterObserver
 * removes the entry. Every method that touches the list locks on the list itself, so registration,
 * flag changes and notification never overlap.
 */
package com.huawei.hwid.ui.common.observer;

import com.huawei.hwid.common.account.api.INotifier;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForgetPwdNotifier implements INotifier {
    public static final String TAG = "ForgetPwdNotifier";
    public static ForgetPwdNotifier mInstanceNotifiersss = null;
    public List<PwdObserverInfo> observerIdList = new ArrayList<PwdObserverInfo>();

    /**
     * Creates the instance on the first call; the class-level lock keeps two threads calling at
     * the same moment from each building one.
     */
    public static synchronized ForgetPwdNotifier getInstance() {
        if (mInstanceNotifiersss == null) {
            mInstanceNotifiersss = new ForgetPwdNotifier();
        }
        return mInstanceNotifiersss;
    }

    /**
     * Matches entries by object identity (==), not equals. An observer that was never registered,
     * or null, yields false, because registerObserver never stores null.
     */
    public boolean getRefreshPwdDialog(
            com.huawei.hwid.common.account.api.IObserver observerId) {
        synchronized (observerIdList) {
            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                PwdObserverInfo pwdObserverInfo = iterator.next();
                if (pwdObserverInfo.getmPwdObserver() == observerId) {
                    LogX.i(TAG, "-------getRefreshPwdDialog----", true);
                    return pwdObserverInfo.getRefreshPwdDialogFlag();
                }
            }
            return false;
        }
    }

    @Override
    public void notifyDataChanged(int arg1) {
        // Callbacks run on the caller's thread while the list lock is held, so registration or
        // flag changes from other threads wait until every observer has been called.
        synchronized (observerIdList) {
            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                PwdObserverInfo pwdObserverInfo = iterator.next();
                pwdObserverInfo.getmPwdObserver().onDataChanged(arg1);
            }
        }
    }

    @Override
    public synchronized void registerObserver(
            com.huawei.hwid.common.account.api.IObserver observerId) {
        synchronized (observerIdList) {
            // Null is ignored, and registering the same object again is a no-op, so each observer
            // has at most one entry.
            if ((observerId == null)) {
                return;
            }

            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                PwdObserverInfo pwdObserverInfo = iterator.next();
                if (pwdObserverInfo.getmPwdObserver() == observerId) {
                    return;
                }
            }
            observerIdList.add(new PwdObserverInfo(observerId, false));
            LogX.i(TAG, "-------registerObserver----" + observerIdList.size(), true);
        }
    }

    /**
     * Sets the flag on the entry whose observer is the same object; an observer that is not
     * registered is ignored without error.
     */
    public void setRefreshPwdDialog(
            com.huawei.hwid.common.account.api.IObserver observerId,
            boolean refreshStatus) {
        synchronized (observerIdList) {
            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                PwdObserverInfo pwdObserverInfo = iterator.next();
                if (pwdObserverInfo.getmPwdObserver() == observerId) {
                    pwdObserverInfo.setRefreshPwdDialogFlag(refreshStatus);
                    LogX.i(TAG, "-------setRefreshPwdDialog----", true);
                }
            }
        }
    }

    @Override
    public void unRegisterObserver(
            com.huawei.hwid.common.account.api.IObserver observerId) {
        // Removes only the first matching entry. Removal goes through the iterator, because
        // removing from the list during the loop would break the iteration.
        synchronized (observerIdList) {
            if ((observerId == null)) {
                return;
            }
            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                PwdObserverInfo pwdObserverInfo = iterator.next();
                if (pwdObserverInfo.getmPwdObserver() == observerId) {
                    iterator.remove();
                    LogX.i(TAG, "-------unRegisterObserver----" + observerIdList.size(), true);
                    return;
                }
            }
        }
    }

    /**
     * Pairs an observer with its refresh-dialog flag; registerObserver creates each entry with the
     * flag false.
     */
    public static class PwdObserverInfo {
        public boolean mRefreshPwdDialog;
        public com.huawei.hwid.common.account.api.IObserver mPwdObserver;

        public PwdObserverInfo(com.huawei.hwid.common.account.api.IObserver observer, boolean flag) {
            mPwdObserver = observer;
            mRefreshPwdDialog = flag;
        }

        public boolean getRefreshPwdDialogFlag() {
            return mRefreshPwdDialog;
        }

        public com.huawei.hwid.common.account.api.IObserver getmPwdObserver() {
            return mPwdObserver;
        }

        public void setRefreshPwdDialogFlag(boolean flag) {
            mRefreshPwdDialog = flag;
        }
    }
}
