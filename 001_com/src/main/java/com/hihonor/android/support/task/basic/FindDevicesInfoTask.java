package com.hihonor.android.support.task.basic;

import android.app.Activity;

import com.hihonor.android.support.bean.Device;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.ui.HomeActivity;

import java.util.List;

/**
 * The user's devices, as the app hands them over (SupportSDK.setDeviceInfo), into the device
 * component's list.
 */
public class FindDevicesInfoTask extends AbstractRequestTask<Device> {
    public FindDevicesInfoTask(Activity activity, List<Device> devices) {
        super(activity, null, devices);
    }

    @Override
    public Boolean isSameHash(Integer hash) {
        return true;
    }

    @Override
    public void updateHash(Integer hash) {
    }

    @Override
    public void request() {
        setContent(HomeActivity.getDevices());
    }
}
