/*
 * copyPrefix returns a new array holding the first length preset values, and decrement subtracts
 * one from a nonzero value.
 */
package almeza;

public final class IntArrayUtils {

    public static final int[] PRESET_VALUES = {1, 2};

    public static int[] copyPrefix(int length){
        int[] result = new int[length];
        // length must be between 0 and 2, the size of PRESET_VALUES; a larger or negative value
        // makes arraycopy throw.
        System.arraycopy(PRESET_VALUES, 0, result, 0, length);
        return result;
    }

    // 值为0时抛出空指针异常
    public static int decrement(int value){
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
