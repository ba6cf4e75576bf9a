/*
 * Keeps an ordered list of model-to-data loader factories and builds loaders for a requested model
 * class and, optionally, a data class. Lookups walk the entries in list order and build a loader
 * from each matching entry. When several match, they are combined through the multi-loader factory
 * with the shared throwable-list pool. The activeEntries set, shared by all lookups, marks entries
 * whose factory is building right now, so a factory that calls back into this registry skips
 * itself instead of recursing.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ModelLoaderRegistry
 */
public class ModelLoaderRegistry {
    /**
     * Order matters: lookups and getDataClasses return matches in this order, and insert with
     * append false puts an entry ahead of all existing ones.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();
    /**
     * Holds an entry only while its factory's build runs; the entry is removed right after, and
     * the whole set is cleared if a lookup throws.
     */
    public final Set<Entry<?, ?>> activeEntries = new HashSet<>();
    public final Pools.Pool<List<Throwable>> listPool;
    public final MultiModelLoaderFactory multiModelFactory;
    public static final ModelLoader<Object, Object> EMPTY_MODEL_LOADER = new EmptyModelLoader();
    public static final MultiModelLoaderFactory DEFAULT_MULTI_MODEL_FACTORY =
        new MultiModelLoaderFactory();

    /**
     * 构造函数
     *
     * @param listPool 列表资源池
     */
    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> listPool) {
        this(listPool, DEFAULT_MULTI_MODEL_FACTORY);
    }

    @VisibleForTesting
    public ModelLoaderRegistry(
        @NonNull Pools.Pool<List<Throwable>> listPool, @NonNull MultiModelLoaderFactory factory) {
        this.listPool = listPool;
        multiModelFactory = factory;
    }

    /**
     * 返回空模型加载器
     *
     * @param <Model> 模型类
     * @param <Data>  数据类
     * @return 空模型加载器
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <Model, Data> ModelLoader<Model, Data> emptyModelLoader() {
        return (ModelLoader<Model, Data>) EMPTY_MODEL_LOADER;
    }

    public final <Model1, Data1> void insert(
        @NonNull Class<Model1> modelClass,
        @NonNull Class<Data1> dataClass,
        @NonNull ModelLoaderFactory<? extends Model1, ? extends Data1> factory,
        boolean append) {
        Entry<Model1, Data1> entry = new Entry<>(modelClass, dataClass, factory);
        // Example: with entries [A, B], append true gives [A, B, C] and append false gives [C, A,
        // B]. This method is not synchronized itself; append reaches it while holding the registry
        // lock.
        entries.add(append ? entries.size() : 0, entry);
    }

    /**
     * 添加
     *
     * @param modelClass modelClass
     * @param dataClass  dataClass
     * @param factory    factory
     * @param <Model>    模型类型
     * @param <Data>     数据类型
     */
    public synchronized <Model, Data> void append(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        insert(modelClass, dataClass, factory, true);
    }

    @NonNull
    public final <Model1, Data1> ModelLoader<Model1, Data1> build(@NonNull Entry<?, ?> entry) {
        @SuppressWarnings("unchecked")
        Entry<Model1, Data1> typedEntry = (Entry<Model1, Data1>) entry;
        // The factory receives this registry, so it can request other loaders through the
        // synchronized lookups on the same thread.
        return ModelLoaderUtils.checkNotNull(typedEntry.factory.build(this));
    }

    /**
     * 获取模型加载器
     * @param modelClass 模型类
     * @param dataClass   数据类
     * @param <Model>      模型
     * @param <Data>      数据类
     * @return 模型加载器
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> getModelLoader(
        @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            // Records whether an entry was skipped because it is being built; that turns the
            // no-match outcome from an exception into the empty loader.
            boolean ignoredAnyEntries = false;
            for (Entry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    ignoredAnyEntries = true;
                    continue;
                }
                if (entry.handles(modelClass, dataClass)) {
                    // Marking the entry before building stops a nested lookup made by its own
                    // factory from building the same entry again.
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Data>build(entry));
                    activeEntries.remove(entry);
                }
            }
            // Example: entries Object→InputStream and String→InputStream both match a String,
            // InputStream request, so the two loaders are wrapped in one multi-model loader; with
            // a single match that loader is returned directly.
            if (loaders.size() > 1) {
                return (ModelLoader<Model, Data>) multiModelFactory.build(loaders, listPool);
            } else if (loaders.size() == 1) {
                return loaders.get(0);
            } else if (ignoredAnyEntries) {
                // No match, but an in-progress entry was skipped: a nested lookup gets a loader
                // that handles nothing instead of throwing.
                return emptyModelLoader();
            } else {
                throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
            }
        } catch (Throwable t) {
            // Clearing the set on any failure, including the missing-loader exception, keeps
            // entries marked further up the call stack from being skipped by later lookups.
            activeEntries.clear();
            throw t;
        }
    }

    /**
     * 获取模型加载器
     * @param modelClass 模型类
     * @param <Model>      模型
     * @return 模型加载器
     */
    @NonNull
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(
        @NonNull Class<Model> modelClass) {
        try {
            // Unlike getModelLoader, this returns an empty list when nothing matches and does not
            // wrap several loaders into one.
            List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
            for (Entry<?, ?> entry : entries) {
                if (activeEntries.contains(entry)) {
                    continue;
                }
                if (entry.handles(modelClass)) {
                    activeEntries.add(entry);
                    loaders.add(this.<Model, Object>build(entry));
                    activeEntries.remove(entry);
                }
            }
            return loaders;
        } catch (Throwable t) {
            activeEntries.clear();
            throw t;
        }
    }

    /**
     * 获取指定类型的数据类型列表
     * @param modelClass 模型类型
     * @return 数据类型列表
     */
    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // Does not consult activeEntries; each data class appears once, in the order of its
            // first matching entry.
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    public static class MultiModelLoaderFactory {

        @NonNull
        public <Model1, Data1> MultiModelLoader<Model1, Data1> build(
            @NonNull List<ModelLoader<Model1, Data1>> modelLoaders,
            @NonNull Pools.Pool<List<Throwable>> exceptionListPool) {
            return new MultiModelLoader<>(modelLoaders, exceptionListPool);
        }
    }

    /**
     * Returns null load data for any model and handles none.
     */
    public static class EmptyModelLoader implements ModelLoader<Object, Object> {

        @Nullable
        @Override
        public LoadData<Object> buildLoadData(@NonNull Object o, int width, int height, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object o) {
            return false;
        }
    }

    /**
     * 数据类
     *
     * @param <Model> 模型类
     * @param <Data>  数据类
     */
    public static class Entry<Model, Data> {
        public final Class<Model> modelClass;

        @SuppressWarnings("PMD.SingularField")
        public final Class<Data> dataClass;

        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;

        /**
         * ModelLoaderRegistry.Entry 构造函数
         * @param modelClass modelClass
         * @param dataClass dataClass
         * @param factory factory
         */
        public Entry(
            @NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass,
            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        /**
         * 检查是否可用
         *
         * @param modelClass modelClass
         * @return true 可用
         */
        public boolean handles(@NonNull Class<?> modelClass) {
            // Matches when the registered model class is the requested class or a supertype of it:
            // an Object entry handles a String request, but a String entry does not handle an
            // Object request. The two-argument form applies the same rule to the data class as
            // well.
            return this.modelClass.isAssignableFrom(modelClass);
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
