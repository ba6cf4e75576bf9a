/*
 * Keeps a process-wide list of observers and calls onDataChanged on each with a request code.
 * getInstance lazily creates the single instance under the class lock. Registering, unregistering
 * and notifying all hold the list's own monitor, so they never interleave. Observers are compared
 * by reference, so the same object is stored at most once.
 */
package com.hihonor.hnid.common.account;

import com.hihonor.hnid.common.account.api.INotifier;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonNotifierManager implements INotifier {
    private static final String TAG = "CommonNotifierManager";

    private List<ObserverInfo> observerIdList = new ArrayList<>();

    private static CommonNotifierManager mInstanceNotifier;

    public static class ObserverInfo {
        IObserver mObserver;

        public ObserverInfo(IObserver observer) {
            mObserver = observer;
        }

        public IObserver getObserver() {
            return mObserver;
        }
    }

    public static synchronized CommonNotifierManager getInstance() {
        if (null == mInstanceNotifier) {
            mInstanceNotifier = new CommonNotifierManager();
        }
        return mInstanceNotifier;
    }

    @Override
    public void notifyDataChanged(int requestCode) {
        synchronized (observerIdList) {
            // Callbacks run on the notifying thread while the list lock is held. An observer that
            // registers or unregisters from inside onDataChanged on the same thread would change
            // the list mid-iteration and cause ConcurrentModificationException.
            for (ObserverInfo observer : observerIdList) {
                observer.getObserver().onDataChanged(requestCode);
            }
        }
    }

    @Override
    public synchronized void registerObserver(IObserver observer) {
        synchronized (observerIdList) {
            if (observer == null) {
                return;
            }

            for (ObserverInfo info : observerIdList) {
                if (info.getObserver() == observer) {
                    return;
                }
            }

            observerIdList.add(new ObserverInfo(observer));
            LogX.i(TAG, "-------registerObserver----", true);
        }
    }

    @Override
    public void unRegisterObserver(IObserver observer) {
        synchronized (observerIdList) {
            if (observer == null) {
                return;
            }

            // An explicit iterator lets the match be removed during the walk. Stopping at the
            // first match is enough, because registration rejects duplicates.
            for (Iterator<ObserverInfo> iterator = observerIdList.iterator(); iterator.hasNext(); ) {
                ObserverInfo info = iterator.next();
                if (info.getObserver() == observer) {
                    iterator.remove();
                    LogX.i(TAG, "-------unRegisterObserver----", true);
                    return;
                }
            }
        }
    }
}
