package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * A class for storing and retrieving an arbitrary set of options for loading resources.
 */
public final class LoadOptions implements Charsets2 {
    /**
     * Keys match by OptionKey equality. This Glide map caches its hash code, so repeated hashCode
     * calls between changes stay cheap.
     */
    public final ArrayMap<OptionKey<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // Feeds every stored entry into the digest. An empty set leaves the digest untouched.
        for (int i = 0; i < values.size(); i++) {
            updateDigest(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    /**
     * Returns the value set for the given {@link OptionKey}, or the option's default value if
     * no value is set in this object.
     */
    @Nullable
    public <T> T get(@NonNull OptionKey<T> key) {
        // Testing containsKey rather than get() for null keeps a stored value apart from an absent
        // key. Absent keys fall back to the key's default, which may be null.
        return values.containsKey(key) ? (T) values.get(key) : key.getDefault();
    }

    /**
     * Set a specific value for this set of options.
     */
    @NonNull
    public <T> LoadOptions set(@NonNull OptionKey<T> key, @NonNull T value) {
        values.put(key, value);
        return this;
    }

    /**
     * Copies all values of the given options into this set of options.
     */
    public void putAll(@NonNull LoadOptions options){
        values.putAll(options.values);
    }

    public LoadOptions remove(@NonNull OptionKey<?> key) {
        values.remove(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LoadOptions) {
            LoadOptions other = (LoadOptions) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }

    /**
     * The unchecked cast relies on set() pairing each key with a value of that key's own type T.
     */
    public static <T> void updateDigest(
            @NonNull OptionKey<T> key, @NonNull Object value, @NonNull MessageDigest md) {
        key.update((T) value, md);
    }
}
