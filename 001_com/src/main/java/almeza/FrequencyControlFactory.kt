package almeza

/**
 * Each call builds a new FrequencyControlRepository; nothing is shared between callers.
 */
internal val frequencyControlRepositoryFactory: () -> FrequencyControlRepository = { FrequencyControlRepository() }
