/*
 * Mutable state made of an Integer map, a status starting at 0, and two counters.
 */
package almeza;

import java.util.HashMap;

public final class RequestState {

    public HashMap<Integer, Integer> params = new HashMap<>();
    public int startIndex;

    public Integer status = 0;
    public int totalCount;
}
