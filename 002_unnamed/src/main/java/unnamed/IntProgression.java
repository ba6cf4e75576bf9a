package unnamed;

/**
 * The ints from first towards last, in steps of step; last is the last value actually reached.
 */
public class IntProgression {
    public final int first;

    public final int last;

    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        // With a zero step the progression would never move, so it is refused.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = lastElement(start, endInclusive, step);
        this.step = step;
    }

    public boolean isEmpty() {
        // Example: start 5, end 2, step 1 sets last to 2, and 5 > 2, so the progression is empty.
        return step > 0 ? first > last : first < last;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: start 0, end 10, step 3: floorMod(10,3)=1, floorMod(0,3)=0, so last = 10 -
            // 1 = 9, matching 0, 3, 6, 9.
            return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
        }
        return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
    }
}
