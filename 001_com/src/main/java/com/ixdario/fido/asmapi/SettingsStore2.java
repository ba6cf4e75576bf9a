/*
 * Collects float samples into a running average per key while enabled, and passes each sample for
 * the key "__container" to every registered listener.
 */
package com.ixdario.fido.asmapi;

import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SettingsStore2 {

    public interface Listener {
        void onValueChanged(float newValue);
    }

    /**
     * Starts false, so setValue ignores every sample, including listener notification, until
     * setEnabled(true) is called.
     */
    public boolean enabled = false;

    public final Set<Listener> listeners = new ArraySet<>();
    public final Map<String, RunningAverage> values = new HashMap<>();

    // Sorts pairs by their float value, highest first
    public final Comparator<Pair<String, Float>> sortComparator = new Comparator<Pair<String, Float>>() {
        @Override
        public int compare(Pair<String, Float> o1, Pair<String, Float> o2) {
            float f1 = o1.second;
            float f2 = o2.second;
            if (f2 > f1) {
                return 1;
            } else if (f1 > f2) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    public void setValue(String key, float value) {
        if (!enabled) {
            return;
        }
        // The first sample for a key creates its RunningAverage, and later samples for the same
        // key add to it.
        RunningAverage avg = values.get(key);
        if (avg == null) {
            avg = new RunningAverage();
            values.put(key, avg);
        }
        avg.add(value);

        // Listeners get the raw sample, not the average, and only for this one key.
        if (key.equals("__container")) {
            for (Listener listener : listeners) {
                listener.onValueChanged(value);
            }
        }
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
