/*
 * Holds one mutable static platform tag string shared across callers.
 */
package unnamed;

public class ReportConstants {

    public static String platformTag;
}
