package almeza

/**
 * 时间点文本("HH:mm" 或 "HH:mm:ss")换算为当天零点起的毫秒数
 */
object DateUtils {
    /**
     * "08:30" gives 30,600,000. Text that is not such a time gives 0.
     */
    fun getLongTime(time: String): Long {
        val parts = time.trim().split(":")
        if (parts.size !in 2..3) return 0L
        val numbers = parts.map { it.toLongOrNull() ?: return 0L }
        val seconds = numbers[0] * 3600 + numbers[1] * 60 + (numbers.getOrNull(2) ?: 0L)
        return seconds * 1000
    }
}
