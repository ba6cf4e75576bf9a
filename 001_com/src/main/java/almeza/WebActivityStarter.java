/*
 * Launches the in-package web activity for a request and reports the outcome back through the
 * command. A tracking record built from the model is serialized as the result data, and the
 * model's fields travel to the activity as intent extras. The launch outcome is written to the
 * model before a pre-install event is reported and the remote result is returned.
 */
package almeza;

import android.content.Intent;

import com.ixdario.fido.asmapi.ActivityUtilsKt;
import com.ixdario.fido.asmapi.JsonUtils;
import com.hihonor.hosmananger.aidl.model.CallResult;
import com.hihonor.hosmananger.aidl.model.RequestCommand;
import com.hihonor.hosmananger.appinstall.activity.WebActivity;
import com.hihonor.hosmananger.appinstall.model.HmCustomData;
import com.hihonor.hosmananger.config.GlobalConfigKt;

/**
 * Starts the web page activity for a command and reports the start result back to the caller.
 */
public final class WebActivityStarter implements CommandDispatcher {

  @Override
  public final void dispatchCommand(
      RequestCommand command,
      HmInnerModel dataModel,
      String resource) {
    HmInnerModel model = dataModel;
    String applyIfId = model.ifId;
    HmCustomData recordCustom =
        new HmCustomData(
            model.traceId,
            null,
            null,
            null,
            null,
            applyIfId,
            null,
            null,
            null,
            null,
            null,
            model.proPurpose,
            null,
            "1",
            null,
            null,
            null,
            null,
            null,
            null);
    CallResult callResult = new CallResult();
    callResult.setCode(0);
    // The JSON payload is attached before the launch is tried, so success and failure return the
    // same data and differ only in code and message.
    callResult.setData(JsonUtils.toJson(recordCustom, HmCustomData.class));
    HosLogger.instance.logDebug(
        StringBuilderFactory.create("ActivityStarter web recall message: idx:")
            .append(model.listIndex)
            .append(" mode:")
            .append(model.proPurpose)
            .toString());
    Intent intent = new Intent(GlobalConfigKt.getHosGlobalContext(), WebActivity.class);
    // Setting the package limits resolution to components of this app's own package.
    intent.setPackage(GlobalConfigKt.getHosGlobalContext().getPackageName());
    intent.setFlags(268468224);
    intent.putExtra("resourceStr", resource);
    intent.putExtra("listIndex", model.listIndex);
    intent.putExtra("proPurpose", model.proPurpose);
    intent.putExtra("hmMediaAppId", model.mediaAppId);
    intent.putExtra("traceId", model.traceId);
    intent.putExtra("extra", model.extra);
    String activityStatus;
    // resolveActivity returns null when no component can handle the intent; in that case the
    // launch is skipped and the result carries code 1 with a failure message.
    if (intent.resolveActivity(GlobalConfigKt.getHosGlobalContext().getPackageManager()) != null) {
      ActivityUtilsKt.startActivitySafely(GlobalConfigKt.getHosGlobalContext(), intent);
      callResult.setCode(0);
      callResult.setMsg("start web activity success");
      activityStatus = "0";
    } else {
      CallResultUtils.fillResult(1, callResult, "start web activity failure");
      activityStatus = "1";
    }
    // The status is stored before reportPreInstallEvent so the report is sent with a model that
    // already carries the launch outcome.
    model.activityStatus = activityStatus;
    HosLogger.instance.logDebug("ActivityStarter web start callResult: " + callResult);
    TrackReporter.INSTANCE.reportPreInstallEvent(model, "2");
    // A null media app id is passed to the callback as an empty string.
    String mediaAppId = model.mediaAppId;
    if (mediaAppId == null) {
      mediaAppId = "";
    }
    command.onRemoteResult("", callResult, mediaAppId);
  }
}
