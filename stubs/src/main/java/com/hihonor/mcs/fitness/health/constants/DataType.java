// Stand-in for the health kit's data types. getCategory tells a sample type (1, read with querySamples) from a
// record type (2, read with queryRecords); any other type has no category (0). The types are those the program
// queries: weight, stress, steps, calories, strength, blood sugar and pressure, blood oxygen, body temperature, active
// hours and user info samples and the day statistics (2xx) of heart rate, steps, calories, strength and active hours;
// sleep and sport records.
package com.hihonor.mcs.fitness.health.constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class DataType {
    private static final Set<Integer> SAMPLE_TYPES = new HashSet<>(Arrays.asList(2, 5, 6, 9, 11, 14, 15, 16, 17, 24, 27, 202, 204, 207, 208, 212));

    private static final Set<Integer> RECORD_TYPES = new HashSet<>(Arrays.asList(3, 560));

    private DataType() {
    }

    public static int getCategory(int dataType) {
        if (SAMPLE_TYPES.contains(dataType)) {
            return 1;
        }
        if (RECORD_TYPES.contains(dataType)) {
            return 2;
        }
        return 0;
    }
}
