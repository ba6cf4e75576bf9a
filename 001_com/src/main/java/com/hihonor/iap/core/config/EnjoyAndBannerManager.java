/*
 * Coordinates, for one page key, the arrival of enjoy-card data and banner data from
 * EnjoyCardManager and BannerConfigManager, and notifies registered listeners once each.
 * getInstance keeps one manager per key in a static map, and onDestroy removes it from that map.
 * requestEnjoyInfo and loadBannerInfo notify at once when data is already present. Otherwise each
 * one observes an IapEventBus event and posts a timeout on a main-thread Handler, and whichever of
 * the event or the timeout comes first notifies and cancels the other. Listeners have to be added
 * before the notification runs, because each list is notified at most once per instance.
 */
package com.hihonor.iap.core.config;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ixdario.fido.asmapi.EnjoyCardManager;
import com.ixdario.fido.asmapi.BannerConfigManager;
import com.ixdario.fido.asmapi.ContentListener;
import com.hihonor.iap.core.bean.banner.IapBannerInfo;
import com.hihonor.iap.core.bean.enjoy.EnjoyCardInfo;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 作用域在单个页面的EnjoyCardManager和BannerConfigManager的配合管理类
 * 需要和Activity或Fragment一起使用
 */
public class EnjoyAndBannerManager implements DefaultLifecycleObserver {
    /**
     * Passed to EnjoyCardManager and BannerConfigManager so that pages sharing a key share their
     * data. It is also the entry removed from sInstances in onDestroy.
     */
    public String mKey;

    /**
     * -1 means not set; getObtainInfoTimeout then uses 180.
     */
    public int mObtainInfoTimeout = -1;

    /**
     * Set once under synchronized(this) by notifyBannerCallbacks and never reset, which makes
     * banner notification one-shot.
     */
    public boolean mBannerCallbacksDone = false;

    public boolean mEnjoyCallbacksDone = false;

    /**
     * CopyOnWriteArrayList lets a listener be added while notification is iterating without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<ContentListener> mEnjoyCallbacks;

    public final CopyOnWriteArrayList<ContentListener> mBannerCallbacks;

    /**
     * Bound to the main looper, so the timeout Runnables run on the main thread. It is set to null
     * in onDestroy, and the null checks below then skip posting.
     */
    public Handler mEnjoyHandler;

    public Handler mBannerHandler;

    /**
     * Null when no page is registered. getInstance creates it and onDestroy sets it back to null
     * when it empties.
     */
    public static ArrayMap<String, EnjoyAndBannerManager> sInstances;

    public EnjoyAndBannerManager(String key) {
        mKey = key;
        mEnjoyCallbacks = new CopyOnWriteArrayList<>();
        mBannerCallbacks = new CopyOnWriteArrayList<>();
        mEnjoyHandler = new Handler(Looper.getMainLooper());
        mBannerHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 每个页面对应一个instance，在整个生命周期内保存并使用一个实例对象，在onDestroy中删除
     *
     * @param key key
     * @return EnjoyAndBannerManager
     */
    public static EnjoyAndBannerManager getInstance(String key) {
        if (sInstances == null) {
            sInstances = new ArrayMap<>();
        }
        // A repeated key returns the existing manager, so every part of one page shares its
        // listeners and flags.
        if (!sInstances.containsKey(key)) {
            EnjoyAndBannerManager instance = new EnjoyAndBannerManager(key);
            sInstances.put(key, instance);
            IapLogUtils.printlnDebug("EnjoyAndBannerManager", "instance size:" + sInstances.size());
            return instance;
        }
        return sInstances.get(key);
    }

    /**
     * The timeout path notifies even without data and stops observing the event, so a late event
     * no longer triggers anything.
     */
    private void onEnjoyInfoTimeout() {
        notifyEnjoyCallbacks();
        IapEventBus.get().with("obtain_enjoy_info_success", Boolean.class).removeObserver(mEnjoyInfoObserver);
        // 没有在生效期内的尊享卡则关闭卡片
        if (EnjoyCardManager.getInstance(mKey).getValidCardInfo() == null) {
            EnjoyCardManager.getInstance(mKey).setDismissed(true);
        }
        reportMembershipStatus();
    }

    private void onBannerInfoTimeout() {
        // Runs only when no list has arrived; the requesting flag is set before the listeners are
        // told.
        if (BannerConfigManager.getInstance(mKey).getBannerInfoList() == null) {
            IapLogUtils.printlnInfo("EnjoyAndBannerManager", "Get bannerInfoList as null.");
            BannerConfigManager.getInstance(mKey).setRequesting(true);
        }
        notifyBannerCallbacks();
        IapEventBus.get().with("obtain_banner_info_success", Boolean.class).removeObserver(mBannerInfoObserver);
    }

    /**
     * 添加尊享卡回调
     *
     * @param contentListener contentListener
     */
    public void addEnjoyCallback(ContentListener contentListener) {
        // A listener added after notifyEnjoyCallbacks has run is never called by this instance.
        mEnjoyCallbacks.add(contentListener);
    }

    /**
     * 添加banner回调
     *
     * @param contentListener contentListener
     */
    public void addBannerCallback(ContentListener contentListener) {
        mBannerCallbacks.add(contentListener);
    }

    /**
     * The method reference is held in a final field so that removeCallbacks gets the same Runnable
     * object that postDelayed queued.
     */
    public final Runnable mEnjoyTimeoutRunnable = this::onEnjoyInfoTimeout;

    /**
     * A false value is ignored and the observer stays registered. The first true value notifies,
     * cancels the pending timeout, unregisters this observer and reports membership.
     */
    public final Observer<Boolean> mEnjoyInfoObserver = new Observer<>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!aBoolean) {
                return;
            }

            notifyEnjoyCallbacks();

            if (mEnjoyHandler != null) {
                mEnjoyHandler.removeCallbacks(mEnjoyTimeoutRunnable);
            }

            IapEventBus.get().with("obtain_enjoy_info_success", Boolean.class).removeObserver(this);

            reportMembershipStatus();
        }
    };

    public final Runnable mBannerTimeoutRunnable = this::onBannerInfoTimeout;

    /**
     * Same as the enjoy observer but without a membership report.
     */
    public final Observer<Boolean> mBannerInfoObserver = new Observer<>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            if (!aBoolean) {
                return;
            }

            notifyBannerCallbacks();

            if (mBannerHandler != null) {
                mBannerHandler.removeCallbacks(mBannerTimeoutRunnable);
            }

            IapEventBus.get().with("obtain_banner_info_success", Boolean.class).removeObserver(this);
        }
    };

    public final void notifyEnjoyCallbacks() {
        // The check and set of the done flag are synchronized, so a timeout and an event racing
        // each other cannot both notify.
        synchronized (this) {
            if (mEnjoyCallbacksDone) {
                return;
            }

            mEnjoyCallbacksDone = true;
        }
        // The list is reversed in place, so listeners run newest first. For example, adding A, B,
        // C calls C, B, A.
        Collections.reverse(mEnjoyCallbacks);
        for (ContentListener callback : mEnjoyCallbacks) {
            callback.onContentChanged();
        }
    }

    public final void notifyBannerCallbacks() {
        synchronized (this) {
            if (mBannerCallbacksDone) {
                return;
            }

            mBannerCallbacksDone = true;
        }
        Collections.reverse(mBannerCallbacks);
        for (ContentListener callback : mBannerCallbacks) {
            callback.onContentChanged();
        }
    }

    /**
     * 获取abTest
     *
     * @return abTest
     */
    public String getAbTest() {
        // Returns the experiment name of the first non-null entry whose card type is 1, or "" if
        // the list is null, empty or has no such entry.
        List<IapBannerInfo> bannerInfoList = BannerConfigManager.getInstance(mKey).getBannerInfoList();
        if (bannerInfoList == null || bannerInfoList.isEmpty()) {
            return "";
        }
        for (IapBannerInfo iapBannerInfo : bannerInfoList) {
            if (iapBannerInfo == null) {
                continue;
            }
            if (iapBannerInfo.getCardType() == 1) {
                String abTest = BannerConfigManager.getExperimentConfName(iapBannerInfo);
                IapLogUtils.printlnInfo("EnjoyAndBannerManager", "abtest = " + abTest);
                return abTest;
            }
        }
        return "";
    }

    public int getObtainInfoTimeout() {
        IapLogUtils.printlnInfo("EnjoyAndBannerManager", "Get enjoyCardInfo as null, mObtainInfoTimeout = "
                + mObtainInfoTimeout
        );
        // The result is passed to postDelayed, which reads it as milliseconds, so the default wait
        // is 180 ms.
        return mObtainInfoTimeout == -1 ? 3 * 60 : mObtainInfoTimeout;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onCreate(lifecycleOwner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // Runs only after this manager has been added as an observer to a page's lifecycle.
        DefaultLifecycleObserver.super.onDestroy(lifecycleOwner);

        if (mEnjoyHandler != null) {
            mEnjoyHandler.removeCallbacksAndMessages(null);
        }
        if (mBannerHandler != null) {
            mBannerHandler.removeCallbacksAndMessages(null);
        }

        // With the handlers set to null, later request calls still register observers but post no
        // timeout.
        mEnjoyHandler = null;
        mBannerHandler = null;

        IapEventBus.get().with("obtain_enjoy_info_success", Boolean.class).removeObserver(mEnjoyInfoObserver);
        IapEventBus.get().with("obtain_banner_info_success", Boolean.class).removeObserver(mBannerInfoObserver);

        mEnjoyCallbacks.clear();
        mBannerCallbacks.clear();

        if (sInstances == null) {
            return;
        }

        sInstances.remove(mKey);
        if (sInstances.isEmpty()) {
            // An empty map is dropped, so the next getInstance creates a new one.
            sInstances = null;
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onPause(lifecycleOwner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onResume(lifecycleOwner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStart(lifecycleOwner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        DefaultLifecycleObserver.super.onStop(lifecycleOwner);
    }

    /**
     * 获取尊享卡数据，同一key内共享
     */
    public void requestEnjoyInfo() {
        // Checks for a valid card first. If one exists, listeners are notified at once and no
        // event or timeout is set up.
        EnjoyCardInfo enjoyCardInfo = EnjoyCardManager.getInstance(mKey).getValidCardInfo();

        IapLogUtils.printlnDebug("EnjoyAndBannerManager", "enjoyCardInfo = " + enjoyCardInfo);
        if (enjoyCardInfo == null) {
            IapLogUtils.printlnInfo("EnjoyAndBannerManager", "Get enjoyCardInfo as null.");
            // observeForever is not tied to a lifecycle, so this observer stays registered until
            // the event, the timeout or onDestroy removes it.
            IapEventBus.get().with("obtain_enjoy_info_success",
                    Boolean.class).observeForever(mEnjoyInfoObserver);

            if (mEnjoyHandler != null) {
                // Removing before posting keeps at most one pending timeout when this method is
                // called again.
                mEnjoyHandler.removeCallbacks(mEnjoyTimeoutRunnable);
                mEnjoyHandler.postDelayed(mEnjoyTimeoutRunnable, getObtainInfoTimeout());
            }
        } else {
            notifyEnjoyCallbacks();

            reportMembershipStatus();
        }
    }

    public void loadBannerInfo() {
        loadBannerInfo(false);
    }

    /**
     * 获取Banner数据，同一key内共享
     */
    public void loadBannerInfo(boolean isIgnoreLastObtainTime) {
        // The flag is passed through to BannerConfigManager; a null result starts the same
        // wait-for-event-or-timeout path used for the enjoy card.
        List<IapBannerInfo> bannerInfoList = BannerConfigManager.getInstance(mKey)
                .getCachedBannerInfoList(isIgnoreLastObtainTime);

        IapLogUtils.printlnDebug("EnjoyAndBannerManager", "bannerInfoList = " + bannerInfoList);
        if (bannerInfoList == null) {
            IapLogUtils.printlnInfo("EnjoyAndBannerManager", "Get bannerInfoList as null.");
            IapEventBus.get().with("obtain_banner_info_success",
                    Boolean.class).observeForever(mBannerInfoObserver);

            if (mBannerHandler != null) {
                mBannerHandler.removeCallbacks(mBannerTimeoutRunnable);
                mBannerHandler.postDelayed(mBannerTimeoutRunnable, getObtainInfoTimeout());
            }
        } else {
            notifyBannerCallbacks();
        }
    }

    public final void reportMembershipStatus() {
        // 尊享卡曝光
        HiAnayticsUtils.setHaveMembership(EnjoyCardManager.getInstance(mKey).getValidCardInfo() != null);
        if (EnjoyCardManager.getInstance(mKey).getValidCardInfo() != null) {
            HiAnayticsUtils.reportEnjoyCardExposure();
        }
    }

    /**
     * Takes effect only for timeouts posted after this call; passing -1 restores the default.
     */
    public void setObtainInfoTimeout(int timeout) {
        mObtainInfoTimeout = timeout;
    }
}
