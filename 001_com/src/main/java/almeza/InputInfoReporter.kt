package almeza

import com.hihonor.hosmananger.cardevent.domain.bean.InputInfo

/**
 * Supplies input info and submits it to the next rule. Submission is a suspend call that gives
 * the result code.
 */
interface InputInfoReporter {
    /*
     * input info
     */
    val inputInfo: InputInfo

    /*
     * submit input info
     */
    suspend fun submitInputInfo(inputInfo: InputInfo): Result<Int>
}
