/*
 * Handles a command by launching the in-app market download activity and reporting the outcome.
 * dispatchCommand serializes trace and purpose data into a CallResult. It builds an explicit
 * intent for AppMarketDLActivity carrying the model's extras and starts it only when the package
 * manager resolves it. It then records the status on the model, sends the pre-install report and
 * finally hands the CallResult back to the command.
 */
package almeza;

import android.content.ComponentName;
import android.content.Intent;

import com.ixdario.fido.asmapi.ActivityUtilsKt;
import com.ixdario.fido.asmapi.JsonParser2;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.hosmananger.aidl.model.CallResult;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.appinstall.activity.AppMarketDLActivity;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;

public final class MarketActivityStarter implements CommandDispatcher {

    @Override
    public final void dispatchCommand(RequestCommand command, HmInnerModel dataModel, String resourceStr) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        // Only traceId, ifId and proPurpose are set; this JSON becomes the CallResult data on both
        // the success and the failure path.
        HmCustomData customData = new HmCustomData(
                dataModel.traceId, null,
                null, null, null,
                dataModel.ifId, null, null, null, null, null,
                dataModel.proPurpose, null, null,
                null, null, null, null, null,
                null
        );
        CallResult callResult = new CallResult();
        callResult.setCode(0);
        callResult.setData(JsonParser2.INSTANCE.toJson(customData, HmCustomData.class));
        Intent intent = new Intent(GlobalConfigKt.getHosGlobalContext(), AppMarketDLActivity.class);
        intent.setPackage(GlobalConfigKt.getHosGlobalContext().getPackageName());
        // NEW_TASK is required because the activity is started from the global context rather than
        // from an Activity; CLEAR_TASK clears any existing task for it first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("resourceStr", resourceStr);
        intent.putExtra("listIndex", dataModel.listIndex);
        intent.putExtra("proPurpose", dataModel.proPurpose);
        intent.putExtra("hmMediaAppId", dataModel.mediaAppId);
        intent.putExtra("extra", dataModel.extra);

        // A null component means nothing resolves the intent, so the failure branch sets code 1
        // and status "1" instead of attempting the start.
        ComponentName componentName = intent.resolveActivity(GlobalConfigKt.getHosGlobalContext().getPackageManager());
        String status;
        if (componentName != null) {
            ActivityUtilsKt.startActivitySafely(GlobalConfigKt.getHosGlobalContext(), intent);
            callResult.setMsg("start dialog activity success");
            status = "0";
        } else {
            String failureMsg = "start dialog activity failure";
            CallResultUtils.fillResult(1, callResult, failureMsg);
            status = "1";
        }
        // 记录弹窗 Activity 的启动结果
        dataModel.activityStatus = status;
        HosLogger.instance.logDebug("ActivityStarter market start callResult: " + callResult + " idx:" + dataModel.listIndex);
        // Must run after activityStatus is set, because the pre-install report reads it.
        TrackReporter.INSTANCE.reportPreInstallEvent(dataModel, "2");
        // The command gets its result only after the report has been sent; a null mediaAppId is
        // passed as an empty string.
        command.onRemoteResult("", callResult, dataModel.mediaAppId == null ? "" : dataModel.mediaAppId);
    }
}
