/*
 * Reports whether the device's full physical display is at least twice as long as it is wide, in
 * either orientation. It reads the real pixel size from the default display and compares the long
 * side to the short side.
 */
package huawei.widget.hwadvancednumberpicker;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The utility for 18:9.
 *
 */

public class Utils18V9 {

    /**
     * Screen length-width ratio.
     */
    private static final int EIGHTEEN_NINE = 2;

    private Utils18V9() {
    }

    /**
     * The utility for 18:9.
     */
    public static boolean isScreenEighteenVNine(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // getRealMetrics gives the whole display, including areas such as the navigation bar.
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // judge screen is 18:9
        if (width > height) {
            // Integer division truncates the ratio. For example, 2160/1080 = 2 gives true, but
            // 1920/1080 = 1 gives false. A square screen takes the else branch with a ratio of 1.
            if (width / height < EIGHTEEN_NINE) {
                return false;
            }
        } else {
            if (height / width < EIGHTEEN_NINE) {
                return false;
            }
        }
        return true;
    }

}
