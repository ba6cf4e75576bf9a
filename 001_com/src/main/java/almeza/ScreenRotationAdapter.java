/*
 * Forwards rotation events to the activity's onRotationChanged, but only when the device is below
 * API 33 or reports a screen notch. Otherwise rotations are dropped.
 */
package almeza;

import com.hihonor.android.util.HwNotchSizeUtil;

/**
 * 屏幕旋转适配器，处理转发到Activity的回调
 *
 */
public final class ScreenRotationAdapter implements HosDeviceUtils.ScreenRotationCallback {

    /**
     * 当前Activity
     */
    public final BaseScreenActivity activity;

    /**
     * 构造方法，注入当前Activity
     *
     * @param baseScreenActivity 当前Activity
     */
    public ScreenRotationAdapter(BaseScreenActivity baseScreenActivity) {
        this.activity = baseScreenActivity;
    }

    /**
     * 屏幕旋转回调，转发至Activity处理
     *
     * @param rotation 屏幕旋转方向
     */
    @Override
    public final void onRotation(int rotation) {
        // Short-circuit: the notch query runs only when the API check is false.
        boolean shouldNotify = DeviceTypeHelper.INSTANCE.isBelowApi33() || HwNotchSizeUtil.hasNotchInScreen();
        if (shouldNotify) {
            activity.onRotationChanged(rotation);
        }
    }
}
