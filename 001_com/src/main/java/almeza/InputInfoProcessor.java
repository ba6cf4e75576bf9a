package almeza;

import kotlin.coroutines.Continuation;

import kotlin.Result;

/**
 * Handles input using the given reporter. It suspends and delivers a Result of Integer.
 */
public interface InputInfoProcessor {
    /*
     * handle input info
     */
    Object handleInput(InputInfoReporter inputInfoReporter, Continuation<? super Result<Integer>> continuation);
}
