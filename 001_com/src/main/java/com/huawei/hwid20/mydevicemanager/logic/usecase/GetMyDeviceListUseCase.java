/*
 * Collects a user's devices from three request slots (up device list, at-and-wise list, device
 * types) and merges them once no slot is still pending. executeUseCase stores the request values,
 * then starts the three queries in that order, and work goes to a shared thread pool scheduler
 * with callbacks that are given this use case. The static accessors let code holding the use case
 * replace lists, replace the result bundle, change slot states in requestStates and call
 * notifyRequestFinished. deliverResultIfReady waits for all three slots, drops the result when the
 * up device slot failed, and otherwise merges the wise list with the device info list and reports
 * a Bundle through onSuccess.
 */
package com.huawei.hwid20.mydevicemanager.logic.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.mydevicemanager.homepage.MyDeviceInfo;
import com.huawei.hwid20.mydevicemanager.logic.io.WiseDeviceInfo;
import com.huawei.hwid20.usecase.GetUserInfo;

import internal.core.account.devices.logic.MyDeviceInfoMerger;
import internal.core.account.devices.logic.usecase.DeviceTypeQueryCallback;
import internal.core.account.devices.logic.usecase.DeviceTypeQueryUseCase;
import internal.core.account.devices.logic.usecase.MyDeviceListRequestValuesCreator;
import internal.core.account.devices.logic.usecase.UpDeviceListCallback;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class GetMyDeviceListUseCase extends UseCase<GetMyDeviceListUseCase.RequestValues> {
    /**
     * Slot indices into requestStates are 0 up device, 1 at-and-wise and 2 device types, so the
     * array length of 3 must cover all of them.
     */
    public final Integer atAndWiseIndex = Integer.valueOf(1);
    public final Integer deviceTypeIndex = Integer.valueOf(2);
    /**
     * Replaced wholesale through setDeviceInfoList and merged with wiseDeviceInfoList at delivery.
     */
    public ArrayList<DeviceInfo> deviceInfoList = new ArrayList();
    public Context mContext;
    public ArrayList<MyDeviceInfo> myDeviceInfoList = new ArrayList();
    public RequestValues mRequestValues;
    /**
     * The merged list goes into whichever bundle is current at delivery, which setResultBundle can
     * swap.
     */
    public Bundle resultBundle = new Bundle();
    // one state per request: 0 pending, 1 finished, 2 failed
    public AtomicIntegerArray requestStates = new AtomicIntegerArray(3);
    public final Integer upDeviceIndex = Integer.valueOf(0);
    public UseCaseHandler useCaseHandler;
    public ArrayList<WiseDeviceInfo> wiseDeviceInfoList = new ArrayList();

    /**
     * Defaults are requestType -1000, an empty accountId and needQuery 1, and a needQuery of 0
     * skips the at-and-wise slot.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new MyDeviceListRequestValuesCreator();
        public String accountId;
        public int needQuery;
        public int requestType;

        @Override
        public int describeContents() {
            return 0;
        }

        public RequestValues() {
            this.requestType = -1000;
            this.accountId = "";
            this.needQuery = 1;
        }

        public RequestValues(int requestType, String brandId, int needQueryWiseDevice) {
            // The brandId argument is stored as accountId, which is the value queryUpDeviceList
            // sends.
            this.requestType = requestType;
            this.accountId = brandId;
            this.needQuery = needQueryWiseDevice;
        }

        public static int getNeedQuery(RequestValues values) {
            return values.needQuery;
        }

        public String getAccountId() {
            return this.accountId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel order is int, string, int, and the Parcel constructor reads in that same
            // order.
            dest.writeInt(this.requestType);
            dest.writeString(this.accountId);
            dest.writeInt(this.needQuery);
        }

        public RequestValues(Parcel source) {
            this.requestType = source.readInt();
            this.accountId = source.readString();
            this.needQuery = source.readInt();
        }
    }

    public GetMyDeviceListUseCase(Context context) {
        this.mContext = context;
        // Queries run through the shared thread pool scheduler, so results arrive on callbacks and
        // not on the calling thread.
        this.useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // Sets every slot to pending (0) before any query starts.
        for (int i = 0; i < this.requestStates.length(); i++) {
            this.requestStates.set(i, 0);
        }
    }

    public static Integer getDeviceTypeIndex(GetMyDeviceListUseCase useCase) {
        return useCase.deviceTypeIndex;
    }

    public static AtomicIntegerArray getRequestStates(GetMyDeviceListUseCase useCase) {
        return useCase.requestStates;
    }

    public static void notifyRequestFinished(GetMyDeviceListUseCase useCase) {
        // Completion entry point for outside code, and it does nothing unless all three slots have
        // left 0.
        useCase.deliverResultIfReady();
    }

    public static ArrayList getDeviceInfoList(GetMyDeviceListUseCase useCase) {
        return useCase.deviceInfoList;
    }

    public static Integer getUpDeviceIndex(GetMyDeviceListUseCase useCase) {
        return useCase.upDeviceIndex;
    }

    public static ArrayList setDeviceInfoList(GetMyDeviceListUseCase useCase, ArrayList deviceInfoList) {
        useCase.deviceInfoList = deviceInfoList;
        return deviceInfoList;
    }

    public static ArrayList setWiseDeviceInfoList(GetMyDeviceListUseCase useCase, ArrayList wiseDeviceInfoList) {
        useCase.wiseDeviceInfoList = wiseDeviceInfoList;
        return wiseDeviceInfoList;
    }

    public static Bundle setResultBundle(GetMyDeviceListUseCase useCase, Bundle resultBundle) {
        useCase.resultBundle = resultBundle;
        return resultBundle;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Must be stored first, since queryUpDeviceList and queryAtAndWiseDeviceList both read it.
        this.mRequestValues = requestValues;
        // The up device slot is reset before the skipped at-and-wise branch tries delivery, so
        // that early attempt cannot use a state left over from an earlier run.
        queryUpDeviceList();
        queryAtAndWiseDeviceList();
        queryDeviceTypes();
    }

    public final void queryUpDeviceList() {
        LogX.i("GetMyDeviceListUseCase", "executeGetUPDeviceList.", true);
        // Marks the slot pending before the asynchronous request, so a stale state cannot trigger
        // delivery.
        this.requestStates.set(this.upDeviceIndex.intValue(), 0);
        this.useCaseHandler.execute(new GetUserInfo(), new com.huawei.hwid20.usecase.GetUserInfo.RequestValues(this.mRequestValues.getAccountId(), 10000000, 3), new UpDeviceListCallback(this));
    }

    public final void queryAtAndWiseDeviceList() {
        LogX.i("GetMyDeviceListUseCase", "executeGetATAndWiseDeviceList.", true);
        // When needQuery is 0, the slot is marked finished with an empty wise list, and delivery
        // is tried because this slot may be the last to settle.
        if (RequestValues.getNeedQuery(this.mRequestValues) == 0) {
            LogX.i("GetMyDeviceListUseCase", "not need to query", true);
            this.requestStates.set(this.atAndWiseIndex.intValue(), 1);
            this.wiseDeviceInfoList = new ArrayList();
            deliverResultIfReady();
            return;
        }
        // With any other needQuery value the slot stays pending, so delivery waits until something
        // sets slot 1 to 1 or 2 through getRequestStates.
        this.requestStates.set(this.atAndWiseIndex.intValue(), 0);
    }

    public final void queryDeviceTypes() {
        this.requestStates.set(this.deviceTypeIndex.intValue(), 0);
        // The device type query gets null request values, and its callback receives this use case.
        this.useCaseHandler.execute(new DeviceTypeQueryUseCase(), null, new DeviceTypeQueryCallback(this));
    }

    public final void deliverResultIfReady() {
        // Any 0 blocks delivery, for example states [1,0,1] only logs the array and returns.
        if (this.requestStates.get(this.upDeviceIndex.intValue()) == 0 || this.requestStates.get(this.atAndWiseIndex.intValue()) == 0 || this.requestStates.get(this.deviceTypeIndex.intValue()) == 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" request have not finished.");
            stringBuilder.append(this.requestStates);
            LogX.i("GetMyDeviceListUseCase", stringBuilder.toString(), true);
            return;
        }
        LogX.i("GetMyDeviceListUseCase", "all request finished.", true);
        // A failed up device slot (2) ends the run with neither onSuccess nor any other callback
        // from here, while a 2 in the other slots still lets the merge run, for example [1,2,1]
        // delivers.
        if (2 == this.requestStates.get(this.upDeviceIndex.intValue())) {
            LogX.i("GetMyDeviceListUseCase", "get up device list failed.", true);
            return;
        }
        // Merges the wise list with the device info list, and the result is stored under the key
        // "myDeviceInfoList".
        this.myDeviceInfoList = MyDeviceInfoMerger.merge(this.wiseDeviceInfoList, this.deviceInfoList);
        this.resultBundle.putParcelableArrayList("myDeviceInfoList", this.myDeviceInfoList);
        getUseCaseCallback().onSuccess(this.resultBundle);
    }
}
