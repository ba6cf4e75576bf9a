package almeza

/**
 * Each call builds a new FreControlRepositoryImpl; nothing is shared between callers.
 */
internal val frequencyControlRepositoryFactory: () -> FreControlRepositoryImpl = { FreControlRepositoryImpl() }
