package almeza;

import com.ixdario.fido.asmapi.CollectionsHelper;

import java.util.ArrayList;

public final class ExcludedKeysHolder {

    public static final ExcludedKeysHolder INSTANCE = new ExcludedKeysHolder();

    /**
     * One static list shared by every user of the holder, kept in the order given.
     */
    public static final ArrayList<String> EXCLUDED_KEYS = CollectionsHelper.toArrayList(new String[]{"homekey", "recentapps", "dream"});
}
