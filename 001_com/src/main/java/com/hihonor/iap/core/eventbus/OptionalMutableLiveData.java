/*
 * Extends MutableLiveData with a version counter so that subscribers can be non-sticky. A
 * non-sticky subscriber skips the value present when it subscribed and gets only later setValue
 * calls. Raw observers are wrapped in ObserverWrapper subclasses, and mObserversContainer maps
 * each raw observer to its wrapper so that removeObserver can find and detach it. Owner-bound
 * wrappers also register on the owner's Lifecycle and remove themselves once it is DESTROYED.
 * Sticky paths hand the raw observer straight to LiveData.
 */
package com.hihonor.iap.core.eventbus;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * EventLiveData <br>
 * 1、可配置是否粘性事件。默认不开始粘性，未订阅不接受，特殊订阅者不送数据时也可以订阅<br>
 * 2、可以移除指定 Observer
 */
@Keep
public class OptionalMutableLiveData<T> extends MutableLiveData<T> {

    private static final String TAG = "OptionalMutableLiveData";

    /**
     * 用于保存当前LiveData下所有订阅者的包装类
     */
    private final HashMap<Observer<? super T>, ObserverWrapper> mObserversContainer = new HashMap<>();

    /**
     * 用于标记当前value的数据版本号，以确保观察者只读取下一次更新内容，避免重复处理数据
     */
    private int mValueVersion = START_VALUE_VERSION;
    /**
     * -1 sits below the first version that setValue produces (0), so a wrapper starting at -1
     * delivers the current value.
     */
    private static final int START_VALUE_VERSION = -1;

    /**
     * 用于标记是否开启粘性事件功能
     */
    private boolean mIsStick = false;

    /**
     * 接收LiveData更新的抽象类，并记录订阅者处理的数据版本，以处理自动removeObserver功能
     */
    public abstract class ObserverWrapper implements Observer<T> {
        public Observer<? super T> observer;
        public int lastVersion = START_VALUE_VERSION;

        public ObserverWrapper(@NonNull Observer<? super T> observer, boolean stick) {
            this.observer = observer;
            if (!stick) {
                //如果不启用粘性事件，那么以订阅前的版本号为起始版本，避免接收到订阅前的事件
                //如果启用粘性事件，那么以默认-1为起始版本，可以接收到订阅时的第一个事件
                lastVersion = mValueVersion;
            }
        }

        /**
         * 是否此观察者包装类的宿主是否为owner
         *
         * @param owner 匹配类
         * @return true，表示是属于
         */
        public boolean isOwnedBy(LifecycleOwner owner) {
            return false;
        }

        /**
         * 解绑observer
         */
        public void detach() {
            observer = null;
        }

        @Override
        public final void onChanged(T t) {
            // 当前版本不小于数据版本，表示当前数据已经处理过了
            if (lastVersion >= mValueVersion) {
                // Example: after two setValue calls the version is 1. A non-sticky wrapper made
                // then starts at 1, so the replay of that value on registration is skipped. The
                // next setValue (version 2) passes and records 2.
                return;
            }
            lastVersion = mValueVersion;
            Observer<? super T> obs = observer;
            if (obs != null) {
                obs.onChanged(t);
            }
        }
    }

    /**
     * 不绑定生命周期宿主的非粘性订阅包装类
     */
    public final class ForeverObserverWrapper extends ObserverWrapper {

        public ForeverObserverWrapper(@NonNull Observer observer) {
            super(observer, false);
        }
    }

    /**
     * 自定义生命周期管理订阅类
     */
    public class IapLifecycleObserver extends ObserverWrapper implements LifecycleEventObserver {
        public LifecycleOwner owner;

        public IapLifecycleObserver(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean stick) {
            super(observer, stick);
            this.owner = owner;
        }

        @Override
        public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // This checks the owner's state rather than the event, so any callback that finds the
            // owner DESTROYED removes the subscription through the raw observer key. That removal
            // also unregisters this wrapper from the Lifecycle.
            if (this.owner != null && this.owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(this.observer);
            }
        }

        @Override
        public final boolean isOwnedBy(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        public final void detach() {
            // Nulling owner after unregistering makes a repeated detach harmless.
            super.detach();
            if (this.owner != null) {
                owner.getLifecycle().removeObserver(this);
                owner = null;
            }
        }
    }

    /**
     * 可配置生命周期的订阅包装类
     */
    public class IapLifecycleForeverObserver extends IapLifecycleObserver {

        public IapLifecycleForeverObserver(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer,
                                           boolean stick) {
            super(owner, observer, stick);
        }
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // mIsStick chooses between LiveData's usual replay of the current value and the versioned
        // non-sticky path.
        if (this.mIsStick) {
            super.observe(owner, observer);
        } else {
            observe(false, owner, observer);
        }
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        if (this.mIsStick) {
            super.observeForever(observer);
        } else {
            observeForever(false, observer);
        }
    }

    /**
     * 以非粘性事件订阅Forever事件
     */
    public void observeForeverNotStick(LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observeForever(false, owner, observer);
    }

    /**
     * 以非粘性事件订阅Observe事件
     */
    public void observeNotStick(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(false, owner, observer);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Callers pass the raw observer they subscribed with; the map turns it into the wrapper
        // that LiveData actually holds.
        ObserverWrapper observerWrapper = mObserversContainer.remove(observer);
        if (observerWrapper != null) {
            observerWrapper.detach();
            super.removeObserver(observerWrapper);
            return;
        }
        // Handles a wrapper passed directly, as LiveData does when it removes a lifecycle-bound
        // observer itself, so the wrapper is still detached.
        if (observer instanceof OptionalMutableLiveData.ObserverWrapper) {
            ((OptionalMutableLiveData<?>.ObserverWrapper) observer).detach();
        }
        super.removeObserver(observer);
    }

    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        // Iterates a copy because removeObserver changes mObserversContainer; the filter returns
        // true to empty only the copy. Owner-less forever wrappers report isOwnedBy false and
        // stay.
        filterObserverMap(new HashMap<>(mObserversContainer), (observer, wrapper) -> {
            if (wrapper != null && observer != null) {
                // 如果为同一个生命域那么移除
                if (wrapper.isOwnedBy(owner)) {
                    removeObserver(observer);
                }
            }
            return true;
        });
        // Also removes observers added on the sticky paths, which never enter mObserversContainer.
        super.removeObservers(owner);
    }

    @Override
    public void setValue(T value) {
        // The version is raised before dispatch so each wrapper compares against the new value.
        // postValue ends in this method on the main thread, so posted values count too.
        mValueVersion++;
        super.setValue(value);
    }

    /**
     * 订阅 Observe
     */
    public void observe(boolean stick, @NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        if (stick) {
            super.observe(owner, observer);
            return;
        }
        //如果当前订阅者宿主不可用，那么不被添加监听
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        // The owner is checked before the wrapper is created, so a destroyed owner leaves no map
        // entry or Lifecycle observer.
        IapLifecycleObserver observerWrapper = new IapLifecycleObserver(owner, observer, false);
        //保存新订阅者的包装类
        mObserversContainer.put(observer, observerWrapper);
        // 添加到生命周期中
        owner.getLifecycle().addObserver(observerWrapper);
        super.observe(owner, observerWrapper);
    }

    /**
     * 订阅 ForeverObserve
     */
    public void observeForever(boolean stick, @NonNull Observer<? super T> observer) {
        observeForever(stick, null, observer);
    }

    /**
     * 订阅 ForeverObserve
     */
    public void observeForever(boolean stick, LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // With no owner, a sticky subscriber goes straight to LiveData. A non-sticky one is
        // wrapped so that versions apply, and it lasts until removeObserver gets the same
        // observer.
        if (owner == null) {
            if (stick) {
                super.observeForever(observer);
                return;
            }
            //将新订阅者包装系统默认单例生命管理类型，以便于注册单例生命类型
            ForeverObserverWrapper foreverWrapper = new ForeverObserverWrapper(observer);
            //保存新订阅者的包装类
            mObserversContainer.put(observer, foreverWrapper);
            //注册订阅者到系统单例生命管理中
            super.observeForever(foreverWrapper);
            return;
        }
        //如果当前订阅者宿主不可用，那么不被添加监听
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        //用自定义生命周期管理订阅者
        IapLifecycleForeverObserver observerWrapper = new IapLifecycleForeverObserver(owner, observer, stick);
        //保存新订阅者的包装类
        mObserversContainer.put(observer, observerWrapper);
        //手动绑定到生命周期中
        owner.getLifecycle().addObserver(observerWrapper);
        // LiveData treats this as a forever observer, delivering regardless of owner state until
        // the Lifecycle registration above removes it. A sticky flag here starts the wrapper at
        // -1.
        super.observeForever(observerWrapper);
    }

    public interface ObserverFilter<K, V> {

        boolean shouldRemove(K k, V v);
    }

    /**
     * Removes each entry of the given map for which the filter returns true.
     */
    private void filterObserverMap(HashMap<Observer<? super T>, ObserverWrapper> map,
                                   ObserverFilter<Observer<? super T>, ObserverWrapper> filter) {
        Iterator<Map.Entry<Observer<? super T>, ObserverWrapper>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Observer<? super T>, ObserverWrapper> next = iterator.next();
            if (filter.shouldRemove(next.getKey(), next.getValue())) {
                iterator.remove();
            }
        }
    }
}
