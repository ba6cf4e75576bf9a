/*
 * Supplies whether the device is foldable, asking FoldScreenHelper first and HosDeviceUtils as the
 * fallback.
 */
package almeza;

public final class DefaultActionProvider implements ValueProvider {
    @Override
    public final Object getPrimary() {
        return FoldScreenHelper.INSTANCE.isFoldableDevice();
    }

    @Override
    public final Object getFallback() {
        return HosDeviceUtils.INSTANCE.isFoldable();
    }
}
