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
            // Digit strings of different lengths order by length; equal lengths compare as
            // strings.
            if (version.length() != minVersion.length()) {
                return version.length() > minVersion.length();
            }
            return (version.compareTo(minVersion) >= 0);
        }
        return false;
    }
}
