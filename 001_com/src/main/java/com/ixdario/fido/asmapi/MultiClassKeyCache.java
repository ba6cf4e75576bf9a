/*
 * Caches lists of classes keyed by a triple of classes, and keeps one reusable key object so
 * lookups need not allocate. getClasses borrows the pooled key with getAndSet(null), so no two
 * concurrent lookups share it; a lookup that finds the pool empty builds a fresh key, and each
 * lookup puts its key back afterwards. Every map access locks on the map itself, because ArrayMap
 * is not thread-safe.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * desc 多参数key的缓存
 *
 */
public class MultiClassKeyCache {

    /**
     * 可重用的key
     */
    public final AtomicReference<MultiClassKey> keyPool = new AtomicReference<MultiClassKey>();

    /**
     * 多参数Key的value为类数组的缓存
     */
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    /**
     * 根据三个参数获取缓存的值(过滤条件所对应匹配的类)
     *
     * @param dataClass        第一个参数
     * @param encodeClass      第二个参数
     * @param transcodingClass 第三个参数
     * @return 缓存的类列表，没有时为null
     */
    @Nullable
    public List<Class<?>> getClasses(@NonNull Class<?> dataClass,
                                     @NonNull Class<?> encodeClass,
                                     @NonNull Class<?> transcodingClass) {
        MultiClassKey key = keyPool.getAndSet(null);
        if (key == null) {
            //创建新的key
            key = new MultiClassKey(dataClass, encodeClass, transcodingClass);
        } else {
            // The borrowed key can be mutated without a lock, because getAndSet(null) left no
            // other thread holding it.
            key.set(dataClass, encodeClass, transcodingClass);
        }
        //得到缓存的数据(过滤条件所对应匹配的类)
        List<Class<?>> classes;
        synchronized (cache) {
            // Matching relies on MultiClassKey equality over the three classes; a miss yields
            // null.
            classes = cache.get(key);
        }
        //回收可以重用的key
        keyPool.set(key);
        return classes;
    }

    /**
     * 将dataClass，encodeClass和transcodingClass对应的类缓存
     *
     * @param dataClass        第一个参数
     * @param encodeClass      第二个参数
     * @param transcodingClass 第三个参数
     * @param handledClasses   动态匹配的(过滤条件所对应匹配的类)
     */
    public void putClasses(@NonNull Class<?> dataClass,
                           @NonNull Class<?> encodeClass,
                           @NonNull Class<?> transcodingClass,
                           @NonNull List<Class<?>> handledClasses) {
        synchronized (cache) {
            // Uses a new key instead of the pooled one, because later lookups mutate the pooled
            // key and would change this entry's key inside the map. Putting a triple that is
            // already present replaces its list.
            cache.put(new MultiClassKey(dataClass, encodeClass, transcodingClass), handledClasses);
        }
    }
}
