/*
 * Wraps a column-layout helper built from a Context. If building it throws, the failure is logged
 * and the field stays null. Each method then falls back to a fixed gutter or does nothing.
 */
package almeza;

import android.content.Context;

import com.ixdario.fido.asmapi.DensityUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public final class ColumnSystemHolder {
    /**
     * Null when construction failed, so both methods check it before use.
     */
    public HwColumnSystem columnSystem;
    public ColumnSystemHolder(Context context) {
        try {
            HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
            this.columnSystem = hwColumnSystem;
        } catch (Throwable th) {
            HosLogger.instance.logException(th);
        }
    }

    public final int getGutterWidth() {
        HwColumnSystem hwColumnSystem = this.columnSystem;
        // With no column system the gutter falls back to 12 dp converted to pixels, rather than
        // failing.
        return hwColumnSystem != null ? hwColumnSystem.getGutter() : DensityUtils.INSTANCE.dpToPx(12.0F);
    }

    public final void applyColumnType(int columnType) {
        HwColumnSystem hwColumnSystem = this.columnSystem;
        if (hwColumnSystem != null) {
            hwColumnSystem.setColumnType(columnType);
        }
    }
}
