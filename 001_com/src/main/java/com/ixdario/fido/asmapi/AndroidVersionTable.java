/*
 * Maps version strings to integer levels through an ordered list. getApiLevel resolves a tagged
 * version string by the first list entry that is a prefix of its text after the first underscore.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.secure.android.common.util.SafeString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AndroidVersionTable {
    public static final List<Pair2<String, Integer>> VERSIONS = new ArrayList<>();

    static {
        VERSIONS.add(new Pair2<>("5.1", 13));
        VERSIONS.add(new Pair2<>("5.0", 11));
        VERSIONS.add(new Pair2<>("4.1", 10));
        VERSIONS.add(new Pair2<>("4.0", 9));
        VERSIONS.add(new Pair2<>("3.1", 8));
        VERSIONS.add(new Pair2<>("3.0.5", 8));
        VERSIONS.add(new Pair2<>("3.0", 7));
        VERSIONS.add(new Pair2<>("2.3", 6));
        VERSIONS.add(new Pair2<>("2.0", 5));
        VERSIONS.add(new Pair2<>("1.6", 3));
        VERSIONS.add(new Pair2<>("1.5", 2));
        VERSIONS.add(new Pair2<>("1.0", 1));
    }


    public static class Pair2<F, S> {
        public final F first;

        public final S second;


        public Pair2(F first, S second) {
            this.first = first;
            this.second = second;
        }

    }


    // Matches the part after the first '_' against the table; 0 if nothing matches
    public static int getApiLevel(String version) {
        int index = version.indexOf('_');

        if (index != -1) {
            // Example: in "abc_4.1.2" the '_' is at index 3, so release is "4.1.2". That first
            // matches "4.1" and returns 10.
            String release = SafeString.substring(version, index + 1);
            for (Pair2<String, Integer> pair : VERSIONS) {
                if (release.startsWith(pair.first)) {
                    return pair.second;
                }
            }
        }

        return 0;
    }
}
