package almeza

import kotlinx.coroutines.delay
import kotlin.math.pow

// Retries only a RetryableException, at most three times, with exponential backoff.
class RetryPolicyLambda {
    suspend fun invoke(exception: Throwable, attempt: Long): Boolean {
        return when {
            exception !is RetryableException -> false
            attempt >= 3 -> false
            else -> {
                // Attempts 0, 1 and 2 wait 10 s, 20 s and 40 s before retrying.
                delay(10000L * 2.0.pow(attempt.toDouble()).toLong())
                true
            }
        }
    }
}
