/*
 * Builds a table, indexed by Category ordinal, that turns each enum value into the case number a
 * switch statement tests.
 */
package unnamed;

public class CategorySwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$unnamed$Category;

    static {
        Category.values();
        $SwitchMap$unnamed$Category = new int[4];
        try {
            // Ordinal 2 maps to case 1, ordinal 0 to case 2 and ordinal 1 to case 3; index 3 keeps
            // 0, which matches no case.
            $SwitchMap$unnamed$Category[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Category[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$Category[1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
