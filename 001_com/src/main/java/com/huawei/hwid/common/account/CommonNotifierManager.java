/*
 * Keeps a list of observers and pushes data-change events to them. registerObserver adds an
 * observer once, compared by identity. notifyDataChanged calls each observer's onDataChanged in
 * registration order on the caller's thread, and unRegisterObserver removes one. All three hold
 * the list's lock, so their work never interleaves.
 */
package com.huawei.hwid.common.account;

import com.huawei.hwid.common.account.api.INotifier;
import com.huawei.hwid.common.account.api.IObserver;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommonNotifierManager implements INotifier {
    public static final String TAG = "CommonNotifierManager";

    /**
     * Created lazily by the synchronized getInstance, so only one instance is made even with
     * concurrent first calls.
     */
    public static CommonNotifierManager mInstanceNotifier = null;

    public List<ObserverInfo> observerIdList = new ArrayList<>();

    public static class ObserverInfo {
        public IObserver mObserver;

        public ObserverInfo(IObserver iObserver) {
            mObserver = iObserver;
        }

        public IObserver getObserver() {
            return mObserver;
        }
    }

    public static synchronized CommonNotifierManager getInstance() {
        if (mInstanceNotifier == null) {
            mInstanceNotifier = new CommonNotifierManager();
        }
        return mInstanceNotifier;
    }

    @Override
    public void notifyDataChanged(int dataType) {
        // Callbacks run while the lock is held. Because the lock is reentrant, an observer must
        // not register or unregister from inside onDataChanged, or the list would change during
        // this loop.
        synchronized (observerIdList) {
            for (ObserverInfo observerInfo : observerIdList) {
                observerInfo.getObserver().onDataChanged(dataType);
            }
        }
    }

    @Override
    public synchronized void registerObserver(IObserver observer) {
        synchronized (observerIdList) {
            if (null == observer) {
                return;
            }
            // Identity match: the same instance registered twice is kept once, while a distinct
            // instance is added even if equal.
            for (ObserverInfo observerInfo : observerIdList) {
                if (observerInfo.getObserver() != observer) {
                    continue;
                } else {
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
            if (null == observer) {
                return;
            }

            // Removes the first entry holding this exact instance and stops; an observer that was
            // never registered leaves the list unchanged.
            Iterator<ObserverInfo> i = observerIdList.iterator();
            while (i.hasNext()) {
                ObserverInfo observerInfo = i.next();
                if (observerInfo.getObserver() != observer) {
                    continue;
                }
                i.remove();
                LogX.i(TAG, "-------unRegisterObserver----", true);
                break;
            }
        }
    }
}
