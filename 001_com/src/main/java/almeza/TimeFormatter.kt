package almeza

import java.util.Locale

/**
 * A byte count as text with its unit, e.g. "12 MB" (the download size and the bytes left shown in
 * the traffic notices). The flags are Android's size-formatter flags: 2 rounds to a short figure
 * (one decimal below 100), 4 counts in SI units (1000) instead of 1024.
 */
object TimeFormatter {
    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    @JvmStatic
    fun format(bytes: Long, flags: Int): String {
        val base = if (flags and 4 != 0) 1000.0 else 1024.0
        var value = bytes.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= base && unit < UNITS.size - 1) {
            value /= base
            unit++
        }
        val pattern = if (unit == 0 || (flags and 2 != 0 && value >= 100)) "%.0f %s" else "%.1f %s"
        return String.format(Locale.getDefault(), pattern, value, UNITS[unit])
    }
}
