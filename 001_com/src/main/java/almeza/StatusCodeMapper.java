/*
 * Translates a status code into a result code: 109 becomes 108, 111 becomes 107, 112 stays 109,
 * codes 103 to 105 pass through unchanged, and anything else becomes 102.
 */
package almeza;

/**
 * Maps an incoming status code to a result code; unknown codes map to 102.
 */
public final class StatusCodeMapper {

  public static final int mapStatusCode(StatusCodeMapper statuscodemapper, int statusCode) {
    // Dereferences the mapper, so a null argument throws NullPointerException before any mapping
    // happens.
    statuscodemapper.getClass();
    int resultCode = 109;
    if (statusCode != 109) {
      if (statusCode != 111) {
        if (statusCode != 112) {
          switch (statusCode) {
            case 103:
              resultCode = 103;
              break;
            case 104:
              resultCode = 104;
              break;
            case 105:
              resultCode = 105;
              break;
            default:
              resultCode = 102;
              break;
          }
        }
      } else {
        resultCode = 107;
      }
    } else {
      resultCode = 108;
    }
    return resultCode;
  }
}
