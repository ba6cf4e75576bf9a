/*
 * Initializes the access app cache locally, logging any Throwable instead of rethrowing it.
 */
package almeza

object BackgroundInitTask {
    @JvmStatic
    fun run() {
        try {
            AccessAppCacheManager.initFromLocal()
        } catch (t: Throwable) {
            HosLogger.instance.logException(t)
        }
    }
}
