/*
 * Lazily holds a one-entry list naming a track initializer class by its fully qualified name.
 */
package almeza

object TrackInitializerHolder {
    val trackInitializer: List<String> by lazy {
        listOf("com.hihonor.hosmananger.track.domain.TrackInitializer")
    }
}
