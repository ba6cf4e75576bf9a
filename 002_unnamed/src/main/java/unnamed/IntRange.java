/*
 * Represents a closed range of ints stepping by one, where a range whose first value exceeds its
 * last is empty. Equality and hashing treat every empty range as the same value, so EMPTY (1..0)
 * equals, say, 5..2, while toString still prints the stored bounds.
 */
package unnamed;

public final class IntRange extends IntProgression {
    public static final IntRange NO_RANGE = null;
    public static final IntRange EMPTY = new IntRange(1, 0);


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // The bounds are compared only when at least one side is non-empty, so two empty
            // ranges are equal whatever their bounds.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                if (!(first == ((IntRange) obj).first && last == ((IntRange) obj).last)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            // All empty ranges share one hash to stay consistent with equals.
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }


    public IntRange(int first, int last) {
        super(first, last, 1);
    }
}
