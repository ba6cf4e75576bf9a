/*
 * Helpers for Kotlin-style integer ranges over IntProgression and IntRange.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public class RangeUtils {

    public static final IntProgression step(IntProgression intProgression, int step) {
        Intrinsics.checkNotNullParameter(intProgression, "<this>");
        boolean positive = true;
        if (step <= 0) {
            positive = false;
        }
        Integer boxedStep = Integer.valueOf(step);
        Intrinsics.checkNotNullParameter(boxedStep, "step");
        if (positive) {
            // The new step keeps the original direction; for example, 10 downTo 1 (step -1) with
            // step 3 gets step -3. A step of zero or less throws.
            return new IntProgression(intProgression.first, intProgression.last, intProgression.step > 0 ? step : -step);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + ".");
    }

    public static final IntRange until(int from, int to) {
        // The upper bound is excluded, so until(0, 5) is 0..4. When to is Integer.MIN_VALUE, to -
        // 1 would overflow to MAX_VALUE, so the empty range is returned instead.
        return to <= Integer.MIN_VALUE ? IntRange.EMPTY : new IntRange(from, to - 1);
    }
}
