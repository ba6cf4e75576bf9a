/*
 * Maps four known raw error codes to result codes; every other code collapses to 102.
 */
package almeza;

public final class ErrorCodeMapper {
    public static final int mapErrorCode(ErrorCodeMapper errorCodeMapper, int errorCode) {
        // Makes a null mapper argument throw NullPointerException, although the instance is
        // otherwise unused.
        errorCodeMapper.getClass();
        // 17 gives 106, 21 gives 105, 23 gives 104 and 100012 gives 103; for example, 5 gives 102.
        int mapped = errorCode != 17 ? errorCode != 21 ? errorCode != 23 ? errorCode != 100012 ? 102 : 103 : 104 : 105 : 106;
        return mapped;
    }
}
