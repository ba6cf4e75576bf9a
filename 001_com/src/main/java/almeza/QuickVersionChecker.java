package almeza;

public final class QuickVersionChecker {
    public static final QuickVersionChecker INSTANCE = new QuickVersionChecker();

    /**
     * 检查当前快应用版本是否支持track
     * @return boolean 是否支持
     */
    public final boolean isTrackSupported() {
        // An unknown version counts as unsupported.
        String version = QuickEngineVersionHolder.INSTANCE.getQuickEngineVersion();
        if (version != null) {
            HosLogger.instance.logInfo(StringConcat.concat("track: quickVersion = ", version));
            String minVersion = "60022101";
            // This is a string comparison, so versions order correctly only as digit strings of
            // equal length.
            return (version.compareTo(minVersion) >= 0);
        }
        return false;
    }
}
