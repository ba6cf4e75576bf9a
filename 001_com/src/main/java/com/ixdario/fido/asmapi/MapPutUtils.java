/*
 * Puts four integer-keyed string values into a raw HashMap in order, so a repeated key keeps the
 * later value.
 */
package com.ixdario.fido.asmapi;

import java.util.HashMap;

/**
 * 辅助方法：批量向 Map 中放入多个键值对
 */
public final class MapPutUtils {

    public static void putFourEntries(int key1, HashMap map, String value1, int key2, String value2, int key3, String value3, int key4, String vale4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, vale4);
    }
}
