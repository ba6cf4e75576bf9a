/*
 * Logs an error under the given tag, with the exception's toString appended directly to the
 * message.
 */
package almeza;

import com.hihonor.servicecore.utils.Logger;

public final class LogHelper {

    public static void logError(String message, Exception exception, Logger.Companion logger, String tag) {
        logger.error(tag, message + exception);
    }
}
