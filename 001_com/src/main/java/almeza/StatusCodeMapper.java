package almeza;

/**
 * Maps an incoming status code to a result code; unknown codes map to 102.
 */
public final class StatusCodeMapper {

  /**
   * Throws NullPointerException on a null mapper. 112 keeps the initial 109, 109 becomes 108, 111
   * becomes 107.
   */
  public static final int mapStatusCode(StatusCodeMapper statuscodemapper, int i) {
    statuscodemapper.getClass();
    int i2 = 109;
    if (i != 109) {
      if (i != 111) {
        if (i != 112) {
          switch (i) {
            case 103:
              i2 = 103;
              break;
            case 104:
              i2 = 104;
              break;
            case 105:
              i2 = 105;
              break;
            default:
              i2 = 102;
              break;
          }
        }
      } else {
        i2 = 107;
      }
    } else {
      i2 = 108;
    }
    return i2;
  }
}
