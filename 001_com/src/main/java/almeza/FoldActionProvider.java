/*
 * Supplies whether the device is a vertical inward-fold device, with FoldScreenHelper as the
 * primary source and HosDeviceUtils as the fallback.
 */
package almeza;

public final class FoldActionProvider implements ValueProvider {
    @Override
    public final Object getPrimary() {
        return FoldScreenHelper.INSTANCE.isVerticalInwardFoldDevice();
    }

    @Override
    public final Object getFallback() {
        return HosDeviceUtils.INSTANCE.isVerticalInwardFoldDevice();
    }
}
