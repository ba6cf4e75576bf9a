/*
 * Keeps a process-wide registry of observers, each paired with a "refresh password dialog" flag.
 * Observers register once, compared by reference, and each starts with the flag false.
 * notifyDataChanged broadcasts a value to every observer in registration order. The flag is read
 * and written per observer through getRefreshPwdDialog and setRefreshPwdDialog. All list access is
 * guarded by the list's own monitor, and getInstance creates the single instance lazily.
 */
package com.hihonor.hnid.ui.common.observer;

import com.hihonor.hnid.common.account.api.INotifier;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ForgetPwdNotifier implements INotifier {
    private static final String TAG = "ForgetPwdNotifier";
    /**
     * Created on the first getInstance call and held for the life of the process.
     */
    private static ForgetPwdNotifier mInstanceNotifiersss = null;
    /**
     * Holds at most one entry per observer reference, and every read or write of it happens inside
     * synchronized(observerIdList).
     */
    private List<PwdObserverInfo> observerIdList = new ArrayList<>();

    /**
     * The flag is mutable after registration, and only its owning observer's entry is changed by
     * setRefreshPwdDialog.
     */
    public static class PwdObserverInfo {
        IObserver mPwdObserver;
        boolean mRefreshPwdDialog;

        public PwdObserverInfo(IObserver pwdObserver, boolean refreshPwdDialog) {
            mPwdObserver = pwdObserver;
            mRefreshPwdDialog = refreshPwdDialog;
        }

        public boolean getRefreshPwdDialogFlag() {
            return mRefreshPwdDialog;
        }

        public IObserver getmPwdObserver() {
            return mPwdObserver;
        }

        public void setRefreshPwdDialogFlag(boolean refreshPwdDialog) {
            mRefreshPwdDialog = refreshPwdDialog;
        }
    }

    /**
     * Matches by reference, so an observer that was never registered, or was unregistered, reads
     * false.
     */
    public boolean getRefreshPwdDialog(IObserver iObserver) {
        synchronized (observerIdList) {
            for (PwdObserverInfo pwdObserverInfo : observerIdList) {
                if (pwdObserverInfo.getmPwdObserver() == iObserver) {
                    LogX.i(TAG, "-------getRefreshPwdDialog----", true);
                    return pwdObserverInfo.getRefreshPwdDialogFlag();
                }
            }
            return false;
        }
    }

    @Override // com.hihonor.hnid.common.account.api.INotifier
    public void notifyDataChanged(int i) {
        // Callbacks run while the list lock is held, in registration order. An observer must not
        // register or unregister from inside onDataChanged on the same thread, since the for-each
        // iterator would then throw ConcurrentModificationException.
        synchronized (observerIdList) {
            for (PwdObserverInfo pwdObserverInfo : observerIdList) {
                pwdObserverInfo.getmPwdObserver().onDataChanged(i);
            }
        }
    }

    @Override // com.hihonor.hnid.common.account.api.INotifier
    public synchronized void registerObserver(IObserver iObserver) {
        synchronized (observerIdList) {
            if (iObserver == null) {
                return;
            }
            for (PwdObserverInfo pwdObserverInfo : observerIdList) {
                if (pwdObserverInfo.getmPwdObserver() == iObserver) {
                    return;
                }
            }
            observerIdList.add(new PwdObserverInfo(iObserver, false));
            LogX.i(TAG, "-------registerObserver----" + observerIdList.size(), true);
        }
    }

    /**
     * Does nothing for an unregistered observer. The loop runs past the match, but at most one
     * entry can match.
     */
    public void setRefreshPwdDialog(IObserver iObserver, boolean refresh) {
        synchronized (observerIdList) {
            for (PwdObserverInfo pwdObserverInfo : observerIdList) {
                if (pwdObserverInfo.getmPwdObserver() == iObserver) {
                    pwdObserverInfo.setRefreshPwdDialogFlag(refresh);
                    LogX.i(TAG, "-------setRefreshPwdDialog----", true);
                }
            }
        }
    }

    @Override // com.hihonor.hnid.common.account.api.INotifier
    public void unRegisterObserver(IObserver iObserver) {
        synchronized (observerIdList) {
            if (iObserver == null) {
                return;
            }
            Iterator<PwdObserverInfo> iterator = observerIdList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getmPwdObserver() == iObserver) {
                    iterator.remove();
                    LogX.i(TAG, "-------unRegisterObserver----" + observerIdList.size(), true);
                    return;
                }
            }
        }
    }

    /**
     * The static synchronized modifier and the inner block both lock ForgetPwdNotifier.class, so
     * creation happens once even with concurrent callers.
     */
    public static synchronized ForgetPwdNotifier getInstance() {
        ForgetPwdNotifier forgetPwdNotifier;
        synchronized (ForgetPwdNotifier.class) {
            if (mInstanceNotifiersss == null) {
                mInstanceNotifiersss = new ForgetPwdNotifier();
            }
            forgetPwdNotifier = mInstanceNotifiersss;
        }
        return forgetPwdNotifier;
    }
}
