package almeza

/**
 * One rule of the widget rule chain: handles the input the reporter holds and, when it passes,
 * hands it on through the reporter. A suspend call that gives the result code.
 */
interface InputInfoProcessor {
    /*
     * handle input info
     */
    suspend fun handleInput(inputInfoReporter: InputInfoReporter): Result<Int>
}
