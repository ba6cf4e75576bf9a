/*
 * Maps event keys to shared OptionalMutableLiveData instances for the whole process, so publishers
 * and subscribers meet by key without referencing each other. Each with variant creates the
 * instance on first use and returns the same one afterwards. removeObservers detaches a lifecycle
 * owner from every entry and drops entries left with no observers, so a later with call for that
 * key gets a fresh instance with no value.
 */
package com.hihonor.iap.core.eventbus;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class IapEventBus {
    private static final String TAG = "IapEventBus";

    private final ConcurrentHashMap<String, OptionalMutableLiveData<Object>> mBusContainer = new ConcurrentHashMap<>();

    private IapEventBus() {
    }

    /**
     * 单例模式，用于全局创建@EventLiveData
     */
    public static IapEventBus get() {
        return InstanceHolder.instance;
    }

    public static final class InstanceHolder {
        public static final IapEventBus instance = new IapEventBus();
    }

    /**
     * 个性化订阅, 不基于类型的事件监听处理
     *
     * @param key EventKey
     * @return EventLiveData
     */
    public OptionalMutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    /**
     * 个性化订阅, 基于类型的事件监听处理
     *
     * @param key EventKey
     * @param type 订阅泛型
     * @return LiveData
     */
    public <T> OptionalMutableLiveData<T> with(String key, @SuppressWarnings("rawtypes") Class<T> type) {
        OptionalMutableLiveData<T> liveData;
        if (!mBusContainer.containsKey(key)) {
            // putIfAbsent keeps one instance per key when two threads pass the containsKey check
            // together. The type only drives an unchecked cast: with("a", String.class) and
            // with("a", Integer.class) return the same object.
            mBusContainer.putIfAbsent(key, new OptionalMutableLiveData<>());
        }
        //noinspection unchecked
        liveData = (OptionalMutableLiveData<T>) mBusContainer.get(key);
        return liveData;
    }

    /**
     * 订阅者/观察者不需要感知事件方，由类型即可感知
     *
     * @param type 订阅类型
     * @return EventLiveData
     */
    public <T> OptionalMutableLiveData<T> with(Class<T> type) {
        // Keys by simple name, so with(Foo.class) and with("Foo") share one instance, as do two
        // classes named Foo in different packages.
        String key = type.getSimpleName();
        if (!mBusContainer.containsKey(key)) {
            mBusContainer.putIfAbsent(key, new OptionalMutableLiveData<>());
        }
        //noinspection unchecked
        return (OptionalMutableLiveData<T>) mBusContainer.get(key);
    }

    /**
     * @param key eventKey
     * @return 是否已经存在了指定key
     * */
    public boolean isContainsKey(String key) {
        return mBusContainer.containsKey(key);
    }

    public void removeKey(String key) {
        mBusContainer.remove(key);
    }

    public void removeObservers(@NonNull LifecycleOwner owner) {
        Iterator<Map.Entry<String, OptionalMutableLiveData<Object>>> iterator = mBusContainer.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, OptionalMutableLiveData<Object>> entry = iterator.next();
            OptionalMutableLiveData<Object> value = entry.getValue();
            value.removeObservers(owner);
            // The ConcurrentHashMap entry iterator supports remove during traversal.
            if (!value.hasObservers()) {
                iterator.remove();
            }

        }
    }
}
