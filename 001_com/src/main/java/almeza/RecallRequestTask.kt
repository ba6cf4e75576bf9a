/*
 * Checks a recall request's inputs and forwards valid ones to RecallService. invoke checks the
 * command params, then the package name, then the SDK version. The first failure is sent back
 * through command.onRemoteResult with code 6002 and logged. It is then tracked through
 * RecallService.requestTrack with stage "0" and code 40006, and the task stops. When all three
 * inputs are present, RecallService.recall receives the caller's CallResult.
 */
package almeza

import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand

class RecallRequestTask(
    private val recall: String,
    private val packName: String,
    private val command: RequestCommand,
    private val sdkVersionCode: String?,
    private val eventId: String,
    private val reCallBy: String?,
    private val actionId: String,
    private val callResult: CallResult
) {

    suspend fun invoke() {
        HosLogger.instance.logDebug(
            "recall: $recall-> packName: $packName"
        )

        // 检查入参合法性
        val checkResult = CallResult()
        var isParamsCorrect = true
        // Only the first matching branch runs, so blank params plus a blank package name reports
        // just the params error.
        when {
            command.params.isNullOrBlank() -> {
                checkResult.code = 6002
                checkResult.msg = "Illegal parameter: params is Null Or Blank"
                command.onRemoteResult(recall, checkResult, packName)
                HosLogger.instance.logDebug(
                    ResultMessageUtils.facade(
                        checkResult,
                        StringBuilder("recall: $recall-> checkParams:")
                    )
                )
                isParamsCorrect = false
            }

            packName.isBlank() -> {
                checkResult.code = 6002
                checkResult.msg = "Illegal parameter: packName is Blank"
                command.onRemoteResult(recall, checkResult, packName)
                HosLogger.instance.logDebug(
                    ResultMessageUtils.facade(
                        checkResult,
                        StringBuilder("recall: $recall-> checkParams:")
                    )
                )
                isParamsCorrect = false
            }

            sdkVersionCode.isNullOrBlank() -> {
                checkResult.code = 6002
                checkResult.msg = "Illegal parameter: sdkVersionCode is Null Or Blank"
                command.onRemoteResult(recall, checkResult, packName)
                HosLogger.instance.logDebug(
                    ResultMessageUtils.facade(
                        checkResult,
                        StringBuilder("recall: $recall-> checkParams:")
                    )
                )
                isParamsCorrect = false
            }
        }
        if (!isParamsCorrect) {
            // sdkVersionCode may be null here, hence orEmpty.
            RecallService.requestTrack(
                mediaAppId = packName,
                stage = "0",
                sdkVersion = sdkVersionCode.orEmpty(),
                requestId = eventId,
                code = 40006,
                responseForCommon = null,
                channelType = reCallBy,
                extra = command.params
            )
            return
        }
        //call recall to request recall
        RecallService.recall(
            packName,
            actionId,
            callResult,
            command,
            sdkVersionCode.orEmpty(),
            eventId,
            reCallBy
        )
    }
}
