/*
 * Holds a process-wide singleton that owns a remote token fetcher, a lazily opened multi-process
 * MMKV store and a map of token managers keyed by header name.
 */
package almeza

import retrofit2.Retrofit
import com.tencent.mmkv.MMKV

class HosStore (appId: Int, authenticationRetrofit: Retrofit) {

    init {
        // appId 3 appends "_hos" and any other id "_mms" to the shared companion name, which the
        // lazy store reads later.
        storeName+= if (appId == 3) "_hos" else "_mms"
    }

    internal val tokenFetcher : RemoteDeviceTokenFetcher = RemoteDeviceTokenFetcher(appId, authenticationRetrofit)

    companion object {

        var storeName = "authentication"

        @Volatile
        var instance: HosStore? = null
        // Double-checked locking: once an instance exists, later calls return it and ignore their
        // arguments.
        fun getInstance(appId: Int, retrofit: Retrofit): HosStore {
            return instance ?: synchronized(this) {
                instance ?: HosStore(appId, retrofit).also { instance = it }
            }
        }

    }

    val store by lazy { MMKV.mmkvWithID(storeName, MMKV.MULTI_PROCESS_MODE) }


    val tokenManagers by lazy {
        hashMapOf(
            "JWT_TOKEN_NAME" to DeviceTokenManager(tokenFetcher)
        )
    }

}
