package huawei.widget.hwdatepicker;

/**
 * The constants for date picker.
 *
 */
public class Constants {
    /**
     * Long press time.
     */
    public static final int LONG_PRESS_MILLISEC = 100;

    /**
     * It is used for initialize the spinner when it has no source for Mm/dd/yyyy.
     */
    public static final int ARRAY_DEFAULT_LEN = 10;

    /**
     * The middle item index of the selector.
     */
    public static final int SELECTOR_MIDDLE_ITEM_INDEX = 2;

    /**
     * Maximum days of month.
     */
    public static final int MAX_DAYS_OF_MONTH = 31;

    /**
     * One year has 12 months.
     */
    public static final int MONTH_OF_WESTERN_YEAR = 12;

    /**
     * The max index of month in datepicker.
     */
    public static final int MONTH_MAX_INDEX = MONTH_OF_WESTERN_YEAR - 1;

    /**
     * The weight for spinner split.
     */
    public static final int YEAR_SPINNER_WIDTH_WEIGHT = 3;

    /**
     * The weight for spinner split.
     */
    public static final int OTHER_SPINNER_WIDTH_WEIGHT = 2;

    /**
     * The date format.
     */
    public static final String DATE_FORMAT = "MM/dd/yyyy";

    /**
     * Indicate if the view is enabled.
     */
    public static final boolean DEFAULT_ENABLED_STATE = true;

    /**
     * The minimum lunar year.
     */
    public static final int LUNAR_YEAR_MIN = 1900;

    /**
     * The maximum lunar year.
     */
    public static final int LUNAR_YEAR_MAX = 2100;

    /**
     * Start with 0.
     */
    public static final int MAX_MONTH_INDEX = 11;

    /**
     * The first unit in LunarMonth array.
     */
    public static final int FIRST_IN_LUNARMONTH = 1;

    /**
     * The second unit in LunarMonth array.
     */
    public static final int SECOND_IN_LUNARMONTH = 2;

    /**
     * Index in LunarMonth array for 1989.
     */
    public static final int INDEX_LUNAR1989_11 = 11;

    /**
     * Index in LunarMonth array for 1989.
     */
    public static final int INDEX_LUNAR1989_12 = 12;

    /**
     * Array for getting lunar day.
     */
    public static final int INDEX_LUNAR1989_12_30 = 28;

    /**
     * The max length of lunar month.
     */
    public static final int LUNAR_MONTH_MAX_LENGTH = 3;

    /**
     * The min year when the lunar table strated.
     */
    public static final int LUNAR_YEAR_TABLE_MIN = 1898;

    /**
     * The length of splited chinese year string.
     */
    public static final int LUNAR_YEAR_STRING_SPLIT_LENGTH = 2;

    /**
     * Used to tranfer lunar day from digit.
     */
    public static final String LUNAR_DAY_TWEENTY_NINE = "\u5eff\u4e5d";

    /**
     * Used to tranfer lunar day from digit.
     */
    public static final String LUNAR_DAY_THIRTY = "\u4e09\u5341";

    /**
     * Constructor.
     */
    private Constants() {

    }
}
