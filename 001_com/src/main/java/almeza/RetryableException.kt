package almeza

/**
 * A monitor link send that asked for another try (DelayedRetryLambda); RetryPolicyLambda retries
 * only this exception.
 */
class RetryableException : Exception()
