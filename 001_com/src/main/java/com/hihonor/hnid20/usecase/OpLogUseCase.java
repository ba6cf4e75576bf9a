/*
 * Packs one operation-log entry into an XML document and uploads it through an OpLogRequest.
 * Packing happens in the RequestValues constructor, which gathers the app version, OS version and
 * channel, builds an OpLogItem and serialises it all into packedLog. Only that string is
 * parcelled. OpLogCallback is an inner class, so it reads the enclosing use case's callback when
 * the reply arrives.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.OpLogRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class OpLogUseCase extends UseCase<OpLogUseCase.RequestValues> {
    private static final String TAG = "OpLogUseCase";

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        public String packedLog;

        /**
         * All the packing happens here, so building RequestValues needs a usable Context and calls
         * the package manager and the analysis helpers.
         */
        public RequestValues(Context context, String account, String opDetail, int siteId) {
            packedLog = buildPackedLog(context, account, opDetail, siteId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packedLog);
        }

        public RequestValues(Parcel source) {
            packedLog = source.readString();
        }

        /**
         * Produces an OpLogReq element holding, in order: clientVer, osVersion, a logList with
         * size attribute 1 that wraps a single Log element, and channel. Any exception during
         * serialising is logged, and "" is returned.
         */
        public final String buildPackedLog(Context context, String account, String opDetail, int siteId) {
            String clientVersion = getClientVersion(context);
            String osVersion = TerminalInfo.getAndroidOsVersion();
            String channel = getChannel(context);
            OpLogItem logItem = new OpLogItem.Builder(context, account)
                    .setOpDetail(opDetail)
                    .setSiteID(siteId)
                    .builder();
            // The response time is stamped when the log is packed, not when the request is sent.
            logItem.setRspTime(BaseUtil.getTimeString());
            String result = "";
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                XmlSerializer serializer = XMLPackUtil.createXmlSerializer(baos);
                serializer.startDocument("UTF-8", true);

                // A null namespace makes startTag and endTag write plain element names with no
                // namespace.
                final String prefix = null;
                serializer.startTag( prefix, "OpLogReq");
                // clientVer
                XMLPackUtil.setTextIntag(serializer, "clientVer", clientVersion);
                // osVersion
                XMLPackUtil.setTextIntag(serializer, "osVersion", osVersion);
                // logList
                int size = 1;
                // The size attribute is fixed at 1 because exactly one Log element is written
                // inside logList. The two must change together.
                serializer.startTag( prefix, "logList").attribute(prefix,
                        "size", String.valueOf(size));
                // log
                XMLPackUtil.setTextIntag(serializer, "Log", logItem.toString());
                serializer.endTag( prefix, "logList");
                // channel
                XMLPackUtil.setTextIntag(serializer, "channel", channel);
                serializer.endTag( prefix, "OpLogReq");
                serializer.endDocument();
                // The bytes are decoded with the same UTF-8 declared in startDocument.
                result = baos.toString("UTF-8");
                LogX.i(TAG, "packedString", true);
            } catch (IllegalArgumentException e) {
                LogX.e(TAG, "IllegalArgumentException", true);
            } catch (IllegalStateException e) {
                LogX.e(TAG, "IllegalStateException", true);
            } catch (IOException e) {
                LogX.e(TAG, "IOException", true);
            } catch (Exception e) {
                // This catch-all keeps any failure from escaping the constructor. Only the
                // exception's class name is logged.
                LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
            } finally {
                try {
                    // Closing the stream does not clear its data. The call sits in its own try
                    // because close declares IOException.
                    baos.close();
                } catch (IOException e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }
            }
            return result;
        }

        public final String getChannel(Context context) {
            boolean isFromOOBE = DataAnalyseUtil.isFromOOBE();
            // In the OOBE flow a fixed channel string is returned. Otherwise the channel is looked
            // up for the current app id.
            return isFromOOBE ? "8000000" : AppInfoUtil.getAppChannel(context,
                    DataAnalyseUtil.getAppId());
        }

        public final String getClientVersion(Context context) {
            String version = "";
            PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packInfo = packageManager.getPackageInfo(context
                        .getPackageName(), 0);
                version = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                LogX.e(TAG, "" + e.getClass().getSimpleName(), true);
            }
            // If the lookup fails, version stays empty and the result is just "HwID ", with a
            // trailing space.
            return "HwID " + version;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        HttpRequest httpRequest = new OpLogRequest(requestValues.packedLog);
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, httpRequest,
                        new OpLogCallback(mContext)).build());
    }

    /**
     * The class is non-static, so getUseCaseCallback is read from the enclosing use case when the
     * reply arrives, not when the task is queued.
     */
    public class OpLogCallback extends RequestCallback {
        public OpLogCallback(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle serviceResponse) {
            getUseCaseCallback().onError(serviceResponse);
        }

        @Override
        public void onSuccess(Bundle serviceResponse) {
            getUseCaseCallback().onSuccess(serviceResponse);
        }
    }

}
