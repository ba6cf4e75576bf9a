package com.ixdario.fido.asmapi;

/**
 * 对由 5 个 long（limb）组成的数组进行的底层操作。
 */
public abstract class LimbArithmetic {
    /**
     * 将 5 个 limb 复制到目标数组的指定位置
     *
     * @param src      the source array
     * @param dest     the destination array
     * @param destPos  destination position
     */
    public static void copyLimbs(long[] src, long[] dest, int destPos) {
        // dest must hold at least destPos + 5 elements and src at least 5. Any src elements past
        // index 4 are ignored.
        dest[destPos] = src[0];
        dest[destPos + 1] = src[1];
        dest[destPos + 2] = src[2];
        dest[destPos + 3] = src[3];
        dest[destPos + 4] = src[4];
    }

    /**
     * 5个limb的值是否为1
     *
     * @param limbs the limb array
     * @return true if equal to one, false otherwise
     */
    public static boolean isOne(long[] limbs) {
        // The value one means limb 0 is 1 and limbs 1 to 4 are all 0.
        if (limbs[0] != 1L) {
            return false;
        }
        for (int i = 1; i < 5; i++) {
            if (limbs[i] != 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查两个5个limb的数组是否在内容上相同
     *
     * @param lhs the first 5 limb array
     * @param rhs the second 5 limb array
     * @return true if they're equal, false otherwise
     */
    public static boolean limbsEqual(long[] lhs, long[] rhs) {
        // Only indices 0 to 4 are compared, so arrays that differ beyond index 4 still count as
        // equal.
        for (int i = 4; i >= 0; i--) {
            if (lhs[i] != rhs[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查5个limb数组的值是否为0
     *
     * @param limbs the limb array
     * @return true if zero
     */
    public static boolean isZero(long[] limbs) {
        // Every array needs at least 5 elements; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            if (limbs[i] != 0L) {
                return false;
            }
        }
        return true;
    }
}
