package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    /**
     * Order of registration decides lookup, so register specific classes before their supertypes.
     */
    public final List<RegistryEntry<?>> callbacks = new ArrayList<>();

    public static final class RegistryEntry<T> {
        public final Class<T> dataClass;

        public final DataEncoder<T> encoder;

        public RegistryEntry(@NonNull Class<T> dataClass, @NonNull DataEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when the registered class equals the queried class or is one of its supertypes.
         */
        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }

    /**
     * Nothing is replaced. A later entry for a class already covered by an earlier one is never
     * returned.
     */
    public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull DataEncoder<Z> encoder) {
        callbacks.add(new RegistryEntry<>(dataClass, encoder));
    }

    /**
     * Returns the first encoder registered for a class that the given dataClass is assignable to,
     * or null if none is registered. Searches encoders in the order in which they are registered.
     *
     * @param <Z> The type of the data that will be encoded.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <Z> DataEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            RegistryEntry<?> entry = callbacks.get(i);
            if (entry.handles(dataClass)) {
                return (DataEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }
}
