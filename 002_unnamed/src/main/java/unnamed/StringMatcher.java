/*
 * Finds the first occurrence, at or after a start index, of any string from a list inside a
 * character sequence, and returns the match position and matched length, or null if there is none.
 * It extends Lambda with arity 2 so it can be passed where a BinaryFunction is expected. When
 * ignoreCase is off and the list holds exactly one string, a plain indexOf is used. Otherwise each
 * position from the clamped start up to the sequence length is tried in turn, and at each position
 * the list is checked in order, so the earliest position wins and, on a tie, the earlier list
 * entry.
 */
package unnamed;

import android.util.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class StringMatcher extends Lambda implements BinaryFunction<CharSequence, Integer, Pair<? extends Integer, ? extends Integer>> {
    /**
     * Passed as the ignore-case argument to regionMatches. When true, it also forces the
     * position-by-position scan even for a single string.
     */
    public final boolean ignoreCase;
    public final List<String> vals;

    public StringMatcher(List<String> list, boolean ignoreCase) {
        super(2);
        this.vals = list;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Pair<? extends Integer, ? extends Integer> apply(CharSequence charSequence, Integer num) {
        CharSequence $this$findAnyOf = charSequence;
        int startIndex = num.intValue();
        Intrinsics.checkNotNullParameter($this$findAnyOf, "$this$$receiver");
        List<String> vals = this.vals;
        // The local named isRegex holds the ignoreCase field and is used only as the ignore-case
        // flag.
        boolean isRegex = this.ignoreCase;
        Pair<Integer, String> pair = null;
        if (isRegex || vals.size() != 1) {
            // A negative start is clamped to 0. The range's last bound is the full length, so the
            // final position tried is length itself.
            startIndex = startIndex < 0 ? 0 : startIndex;
            IntProgression indices = new IntRange(startIndex, $this$findAnyOf.length());
            if ($this$findAnyOf instanceof String) {
                int last = indices.last;
                int step = indices.step;
                // The scan runs only if the start can reach the range's last bound in the
                // direction of its step, either counting up or counting down.
                if (((step <= 0 || startIndex > last) && (step >= 0 || last > startIndex)) ? false : true) {
                    while (true) {
                        Iterator<String> iterator = vals.iterator();
                        String candidate;
                        while (true) {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            // String input uses the String overload of regionMatches; any other
                            // CharSequence goes through regionMatchesImpl in the branch below.
                            if (StringsKt.regionMatches(candidate, 0, (String) $this$findAnyOf, startIndex, candidate.length(), isRegex)) {
                                break;
                            }
                        }
                        String found = candidate;
                        if (found != null) {
                            pair = new Pair<>(Integer.valueOf(startIndex), found);
                            break;
                        } else if (startIndex == last) {
                            break;
                        } else {
                            startIndex += step;
                        }
                    }
                }
            } else {
                int last = indices.last;
                int step = indices.step;
                if (((step <= 0 || startIndex > last) && (step >= 0 || last > startIndex)) ? false : true) {
                    while (true) {
                        Iterator<String> iterator = vals.iterator();
                        String candidate;
                        while (true) {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            if (StringsKt.regionMatchesImpl(candidate, 0, $this$findAnyOf, startIndex, candidate.length(), isRegex)) {
                                break;
                            }
                        }
                        String found = candidate;
                        if (found != null) {
                            pair = new Pair<>(Integer.valueOf(startIndex), found);
                            break;
                        } else if (startIndex == last) {
                            break;
                        } else {
                            startIndex += step;
                        }
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(vals, "<this>");
            Intrinsics.checkNotNullParameter(vals, "<this>");
            int size = vals.size();
            if (size == 0) {
                throw new NoSuchElementException("List is empty.");
            }
            if (size != 1) {
                throw new IllegalArgumentException("List has more than one element.");
            }
            String value = vals.get(0);
            // Case-sensitive search from startIndex. A negative index means no match, which leaves
            // the pair null.
            int index = StringsKt.indexOf($this$findAnyOf, value, startIndex, false);
            if (index >= 0) {
                pair = new Pair<>(Integer.valueOf(index), value);
            }
        }
        if (pair == null) {
            return null;
        }
        // The second element becomes the length of the matched string, so callers get both the
        // start and the span of the match.
        return new Pair<>(pair.first, Integer.valueOf(pair.second.length()));
    }
}
