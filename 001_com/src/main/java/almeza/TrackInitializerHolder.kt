package almeza

import com.ixdario.fido.asmapi.bd0

object TrackInitializerHolder {
    /**
     * Resolved once on first access by class name; later reads reuse it.
     */
    val trackInitializer: Any by lazy {
        bd0.e("com.hihonor.hosmananger.track.domain.TrackInitializer")
    }
}
