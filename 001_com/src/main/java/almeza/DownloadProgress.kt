/*
 * Holds one package download's state. Its ReportConfig getters return download fields: getMaxCount
 * gives sequence, getTimeoutMillis gives totalLength, getRetryCount gives status and
 * getIntervalMillis gives currentOffset.
 */
package almeza

data class DownloadProgress(var pckName: String? = null,
                            var status: Int = -1, //下载状态
                            var currentOffset: Long = 0,  //下载进度
                            var totalLength: Long = 0,  //下载总长度
                            var sequence: Int = 0,
                            var code: Int = -1,
                            var msg: String? = null,
                            var detail: String? = null 
): ReportConfig {

    override fun getMaxCount(): Int {
        return sequence
    }

    override fun getTimeoutMillis(): Long {
        return totalLength
    }

    override fun getRetryCount(): Int {
        return status
    }

    override fun getIntervalMillis(): Long {
        return currentOffset
    }

    /**
     * The string includes code and msg but leaves out sequence and detail.
     */
    override fun toString(): String {
        return "{ pckName:$pckName, status:$status, code:$code, currentOffset:$currentOffset, totalLength:$totalLength, msg:$msg}"
    }

}
