package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

public class SortedMapFactory implements ObjectConstructor {
    @Override
    public Object create() {
        // Returns a sorted, concurrent map, which rejects null keys and values.
        return new ConcurrentSkipListMap();
    }
}
