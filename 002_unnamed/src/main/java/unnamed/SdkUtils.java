package unnamed;

import java.util.UUID;

/**
 * Ids of the analytics reports.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static String getReportId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
