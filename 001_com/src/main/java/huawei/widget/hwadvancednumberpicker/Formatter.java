package huawei.widget.hwadvancednumberpicker;

/**
 * For formatter the value.
 *
 */
public interface Formatter {
    /**
     * For formatter the value.
     */
    String format(int value);
}
