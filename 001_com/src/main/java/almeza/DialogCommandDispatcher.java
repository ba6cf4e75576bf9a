/*
 * Handles a dialog recall command. It packs tracing fields from the model into a CallResult and
 * tries to open DialogActivity with the model's fields as extras. It then records in the model
 * whether that start could be attempted, reports a tracking event and sends the result back
 * through the command's remote callback. The model is mutated along the way (activityStatus), so
 * code reading it afterwards sees the outcome of this attempt.
 */
package almeza;

import android.content.Intent;

import com.ixdario.fido.asmapi.ActivityUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.JsonParser2;
import com.hihonor.hosmananger.aidl.model.CallResult;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.appinstall.activity.DialogActivity;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;

/**
 * Dialog召回命令分发处理类
 */
public final class DialogCommandDispatcher implements CommandDispatcher {

    /**
     * 分发dialog召回命令
     *
     * @param command     执行的命令
     * @param dataModel   召回模型数据
     * @param resourceStr 资源数据字符串
     */
    @Override
    public final void dispatchCommand(RequestCommand command, HmInnerModel dataModel, String resourceStr) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");

        // Only traceId, ifId and proPurpose come from the model; the literal "0" and all the nulls
        // are fixed.
        HmCustomData hmCustomData = new HmCustomData(dataModel.traceId, null, null, null, null, dataModel.ifId, null, null, null, null, null, dataModel.proPurpose, null, "0", null, null, null, null, null, null);
        CallResult result = new CallResult();
        // HmCustomData放入callResult的data字段
        result.setCode(0);
        // The serialized custom data is set before the start attempt, so it stays in the result on
        // both the success and the failure path. Only the code and message change below.
        result.setData(JsonParser2.INSTANCE.toJson(hmCustomData, HmCustomData.class));
        HosLogger.instance.logDebug(StringBuilderFactory.create("ActivityStarter dialog recall message: idx:").append(dataModel.listIndex).append(" mode:").append(dataModel.proPurpose).toString());
        // The intent names this component and the app's own package, so the resolveActivity check
        // below looks only within this app.
        Intent intent = new Intent(GlobalConfigKt.getHosGlobalContext(), DialogActivity.class);
        intent.setPackage(GlobalConfigKt.getHosGlobalContext().getPackageName());
        intent.setFlags(268468224);
        intent.putExtra("resourceStr", resourceStr);
        intent.putExtra("listIndex", dataModel.listIndex);
        intent.putExtra("proPurpose", dataModel.proPurpose);
        intent.putExtra("hmMediaAppId", dataModel.mediaAppId);
        intent.putExtra("traceId", dataModel.traceId);
        intent.putExtra("directInstall", dataModel.directInstall);
        intent.putExtra("cmd", command);
        intent.putExtra("extra", dataModel.extra);
        String activityStatus = "0";
        // When the intent does not resolve, no start is attempted: activityStatus becomes "1" and
        // CallResultUtils sets code 1. Otherwise the status is "0" with code 0, and the outcome of
        // startActivitySafely itself does not feed into the result.
        if (intent.resolveActivity(GlobalConfigKt.getHosGlobalContext().getPackageManager()) != null) {
            ActivityUtilsKt.startActivitySafely(GlobalConfigKt.getHosGlobalContext(), intent);
            result.setCode(0);
            result.setMsg("start dialog activity success");
        } else {
            activityStatus = "1";
            CallResultUtils.fillResult(1, result, "start dialog activity failure");
        }
        dataModel.activityStatus = activityStatus;

        HosLogger.instance.logDebug("ActivityStarter dialog start callResult: " + result);

        // The report runs after activityStatus is written, so the event carries this attempt's
        // status.
        TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "2");

        // A null mediaAppId is passed on to onRemoteResult as an empty string.
        String mediaAppId = dataModel.mediaAppId;
        if (mediaAppId == null) {
            mediaAppId = "";
        }
        command.onRemoteResult("", result, mediaAppId);
    }
}
