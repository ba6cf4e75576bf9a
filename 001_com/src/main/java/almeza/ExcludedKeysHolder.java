/*
 * Holds one shared, modifiable list of three key names, created when the class first loads.
 */
package almeza;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ExcludedKeysHolder {

    public static final ExcludedKeysHolder INSTANCE = new ExcludedKeysHolder();

    public static final ArrayList<String> EXCLUDED_KEYS = CollectionsKt.arrayListOf(new String[]{"homekey", "recentapps", "dream"});
}
