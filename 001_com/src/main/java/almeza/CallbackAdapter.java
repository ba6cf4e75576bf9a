/*
 * Implements HosDeviceUtils' screen-init callback for a stored BaseScreenActivity, and
 * onScreenInit does nothing with the activity beyond touching the reference.
 */
package almeza;

public final class CallbackAdapter implements HosDeviceUtils.ScreenInitCallback {

    public final BaseScreenActivity target;

    public CallbackAdapter(BaseScreenActivity baseScreenActivity) {
        this.target = baseScreenActivity;
    }

    @Override // almeza.HosDeviceUtils.ScreenInitCallback
    public final void onScreenInit() {
        // only fails when the target is null
        this.target.getClass();
    }
}
