/*
 * Handles a space-config request by logging it in executeCmd and moving all work to an
 * IO-dispatcher coroutine, so the caller returns before any result exists. The coroutine reports
 * an event, rejects blank params or package name, parses params into SDKParseForConfigInfo and
 * runs its checkValidity, answering each failure through onRemoteResult and stopping. Only when
 * every check passes does SpaceConfigHandler.handleConfigRequest get the shared CallResult, whose
 * code a matching catch may overwrite before the finally block sends it back.
 */
package com.hihonor.hosmananger.recall.commander

import android.content.pm.PackageManager
import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.aidl.base.BaseCommander
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.aidl.model.RequestCommand
import com.hihonor.hosmananger.recall.data.bean.SDKParseForConfigInfo
import com.squareup.moshi.JsonEncodingException
import almeza.HosLogger
import almeza.ResultException
import almeza.SpaceConfigHandler
import almeza.ValidityChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetSpaceConfigCommander : BaseCommander() {

    override fun executeCmd(requestPkgName: String, appSign: String, packageVersion: Int, requestCommand: RequestCommand) {
        HosLogger.instance.logInfo(
            "recall: GetSpaceConfigCommander-> requestPkgName:$requestPkgName  params:${requestCommand.params}"
        )
        // A new scope is created for each call and not kept, so nothing here can cancel the work;
        // the caller hears back only through onRemoteResult.
        CoroutineScope(Dispatchers.IO).launch { remoteSpaceConfig(requestPkgName, appSign, requestCommand) }
    }

    private suspend fun remoteSpaceConfig(packName: String, appSign: String, command: RequestCommand) {
        val api = "remoteSpaceConfig"
        // Assigned only inside the first try; every path that leaves it null returns early, which
        // is what makes the later data!! hold.
        var data: ValidityChecker? = null
        val crResult = CallResult()
        SpaceConfigHandler.reportEvent(
            requestPkgName = packName,
            cmdCode = api,
            type = "0"
        )
        try {
            val checkValidity = CallResult()
            if (command.params.isNullOrBlank()) {
                checkValidity.code = 6002
                checkValidity.msg = "Illegal parameter: params is Null Or Blank"
                command.onRemoteResult(api, checkValidity, packName)
                HosLogger.instance.logDebug("recall: $api-> checkParams:${checkValidity.msg}")
                return
            }
            if (packName.isBlank()) {
                checkValidity.code = 6002
                checkValidity.msg = "Illegal parameter: packName is Blank"
                command.onRemoteResult(api, checkValidity, packName)
                HosLogger.instance.logDebug("recall: $api-> checkParams:${checkValidity.msg}")
                return
            }
            // A null parse result goes to the run block as code 6002, while a parsed object that
            // is not a ValidityChecker makes the cast throw and lands in the catch as 6005.
            command.params?.let { JsonParser2.fromJson<SDKParseForConfigInfo>(it, SDKParseForConfigInfo::class.java) as ValidityChecker? }?.let {
                data = it
            } ?: run {
                checkValidity.code = 6002
                checkValidity.msg = "Illegal parameter: Data parsing failed"
                command.onRemoteResult(api, checkValidity, packName)
                HosLogger.instance.logDebug("recall: $api-> checkParams:${checkValidity.msg}")
                return
            }
            val checkDataResult = data!!.checkValidity()
            // Any code other than 200 from checkValidity is forwarded to the caller as is.
            if (checkDataResult.code != 200) {
                command.onRemoteResult(api, checkDataResult, packName)
                HosLogger.instance.logDebug("recall: $api-> checkParams:${checkDataResult.msg}")
                return
            }
        } catch (ex: Throwable) {
            // Exceptions thrown while checking return 6005 before the second try, so its finally
            // never runs for them and the caller still gets exactly one reply.
            HosLogger.instance.logWarning("recall: checkParams: $api-> err:${ex.message}")
            crResult.code = 6005
            crResult.msg = "check params exception: ${ex.message}"
            command.onRemoteResult(api, crResult, packName)
            return
        }
        try {
            HosLogger.instance.logDebug("recall: $api-> packName: $packName")
            // crResult is handed over for handleConfigRequest to fill, and the same object is
            // reused by the catches and finally below.
            SpaceConfigHandler.handleConfigRequest(data!!, packName, appSign, crResult, "")
        }
        catch (ex: PackageManager.NameNotFoundException) {
            // The catches go from specific to general, mapping NameNotFoundException to 6003,
            // JsonEncodingException to 6004 and ResultException to 6008, with any other Exception
            // giving 40029; a Throwable that is not an Exception is not caught, though finally
            // still sends crResult.
            HosLogger.instance.logWarning("recall: NameNotFoundException $api-> err:${ex.message}")
            crResult.code = 6003
            crResult.msg = ex.message.toString()
        }
        catch (ex: JsonEncodingException) {
            HosLogger.instance.logWarning("recall: JsonEncodingException $api-> err:${ex.message}")
            crResult.code = 6004
            crResult.msg = ex.message.toString()
        }
        catch (ex: ResultException) {
            HosLogger.instance.logWarning("recall: HosRequestException $api-> err:${ex.message}")
            crResult.code = 6008
            crResult.msg = ex.message.toString()
        }
        catch (ex: Exception) {
            HosLogger.instance.logWarning("recall: Exception->${ex.message}")
            crResult.code = 40029
            crResult.msg = "Inner Err: ${ex.message}"
        }
        finally {
            HosLogger.instance.logInfo("recall: $api-> response: data = ${crResult.data}")
            HosLogger.instance.logDebug("recall: $api-> response: code = ${crResult.code}  message = ${crResult.msg}")
            // Sending from finally gives the caller a reply after both success and a handled
            // exception.
            command.onRemoteResult(api, crResult, packName)
        }
    }
}
