package huawei.widget.hwadvancednumberpicker;

import android.view.ViewConfiguration;

/**
 * Common constants.
 *
 */

public class Constants {
    /**
     * Default color.
     */
    public static final int DEFAULT_SELECTOR_COLOR = 0xff007dff;

    /**
     * Default color.
     */
    public static final int DEFAULT_SLAVER_COLOR = 0xe6000000;

    /**
     * The the interval in milliseconds for sending the update message when long tapping any of the increment/decrement buttons.
     */
    public static final long DEFAULT_LONG_PRESS_UPDATE_INTERVAL = 300;
    /**
     * The the interval in milliseconds for sending the change message when set IncrementLongpressFeatureEnable .
     */
    public static final int CHANGE_CURRENT_BY_ONE_SCROLL_DURATION = 300;
    /**
     * The number of items show in the selector wheel.
     */
    public static final int PICKER_LINES_LAND = 3;

    /**
     * The number of items show in the selector wheel.
     */
    public static final int PICKER_LINES_DEFAULT = 5;

    /**
     * The relief height of numberpicker When click on the two arrow, the split line can near close to the numbers.Tha value less,
     * The line more closer.
     */
    public static final int TIME_PICK_ADJUST_HEIGHT = 21;

    /**
     * Constant for unspecified size.
     */
    public static final int SIZE_UNSPECIFIED = -1;

    /**
     * The default timespinner land mode.
     */
    public static final int TIMESPINNERLAND18_9 = 10;

    /**
     * For download item choose.
     */
    public static final float TEXT_SCALE_FOR_DOWNLOAD_LAN = 0.7F;

    /**
     * For download item choose, when language is sw.
     */
    public static final float TEXT_SCALE_FOR_DOWNLOAD_LAN_SW = 0.6F;

    /**
     * For My, download item choose.
     */
    public static final float TEXT_SCALE_FOR_MY = 0.85F;

    /**
     * The default timespinner land mode.
     */
    public static final int TIMESPINNERLAND18_9_LARGE = 10;

    /**
     * The default timespinner land mode.
     */
    public static final int TIMESPINNERLAND18_9_MEDIUM = 5;

    /**
     * The default timespinner land mode.
     */
    public static final int TIMESPINNERLAND18_9_SMALL = 2;

    /**
     * Margin controlled to be largest.
     */
    public static final int RIGHT_BOUNDS = 50;

    /**
     * Do not change ARRAY_DEFAULT_LEN.
     */
    public static final int ARRAY_DEFAULT_LEN = 10;

    /**
     * Used to confirm if use the origiens number code or local code.
     */
    public static final int NUM_TEN = 10;

    /**
     * Used to confirm if use the origiens number code or local code.
     */
    public static final char[] DIGIT_CHARACTERS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Constant for edit text disabled alpha.
     */
    public static final float ALPHALIGHTPERCENT = 0.3f;

    /**
     * Constant for edit text enabled alpha.
     */
    public static final float ALPHADARKPERCENT = 1.0f;

    /**
     * Large font size.
     */
    public static final int SYSTEM_TEXT_SIZE_130 = 130;

    /**
     * Middle font size.
     */
    public static final int SYSTEM_TEXT_SIZE_115 = 115;

    /**
     * Small font size.
     */
    public static final int SYSTEM_TEXT_SIZE_100 = 100;

    /**
     * Minimum width.
     */
    public static final int MIN_WIDTH = 96;

    /**
     * Indicates Less than 10.
     */
    public static final String MIN_LESS_TEN = "0";

    /**
     * A value of 0 usually means to initialize data.
     */
    public static final int SELECTOR_WHEEL_STATE_NONE = 0;

    /**
     * A value of 1 typically means the IME state is small.
     */
    public static final int SELECTOR_WHEEL_STATE_SMALL = 1;

    /**
     * A value of 2 typically means the IME state is large.
     */
    public static final int SELECTOR_WHEEL_STATE_LARGE = 2;

    /**
     * The duration of adjusting the selector wheel.
     */
    public static final int SELECTOR_ADJUSTMENT_DURATION_MILLIS = 800;

    /**
     * Constructor.
     */
    private Constants() {
    }

    /**
     * The default long press correction for dpad center to send the selection event. After a selection and press of the dpad
     * center, a user has a short time to reverse his mind and not perform a selection by pressing the dpad center again.
     */
    public static final int SHOW_INPUT_CONTROLS_DELAY_MILLIS = ViewConfiguration.getDoubleTapTimeout();

    /**
     * The height of the text.
     */
    public static final double SELECTOR_TEXT_GAP_HEIGHT_PONIT = 1.7;

    /**
     * The default unscaled height of the selection divider.
     */
    public static final int UNSCALED_DEFAULT_SELECTION_DIVIDER_HEIGHT = 2;

    /**
     * The default unscaled distance between the selection dividers.
     */
    public static final int UNSCALED_DEFAULT_SELECTION_DIVIDERS_DISTANCE = 40;

    /**
     * The number of items above the selection divider.
     */
    public static final int LINES_ABOVE_SELECTOR = 2;

    /**
     * The default selector previous item index.
     */
    public static final int SELECTOR_DEFAULT_MIDDLE_ITEM_INDEX = 2;

    /**
     * Register upper interval.
     */
    public static final int SELECTOR_TOP_OFFSET = 15;

    /**
     * Register bottom interval.
     */
    public static final int SELECTOR_BOTTOM_OFFSET = 11;

    /**
     * The minimal value of changing time for the RoundTimePicker.
     */
    public static final int UNITS_NUM = 1000;

    /**
     * The adjustment to the Scroller during the flinging the selector.
     */
    public static final float SCROLLER_ADJUST = 2.5f;

    /**
     * The adjustment to the maximal fling velocity.
     */
    public static final int SELECTOR_MAX_FLING_VELOCITY_ADJUSTMENT = 6;

    /**
     * For set alpha effect.
     */
    public static final String PROPERTY_SELECTOR_PAINT_ALPHA = "selectorPaintAlpha";

    /**
     * For update location.
     */
    public static final int CHANGE_COLOR = 103;

    /**
     * The wheel bright alpha.
     */
    public static final int SELECTOR_WHEEL_BRIGHT_ALPHA = 255;

    /**
     * The wheel dim alpha.
     */
    public static final int SELECTOR_WHEEL_DIM_ALPHA = 60;

    /**
     * The top and bottom fading edge strength.
     */
    public static final float TOP_AND_BOTTOM_FADING_EDGE_STRENGTH = 0.9f;
}
