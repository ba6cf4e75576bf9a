/*
 * Maps a result code to 0 when it is in successCodes, which is seeded with only 0, and to 1
 * otherwise.
 */
package com.ixdario.fido.asmapi;

import java.util.HashSet;
import java.util.Set;

public class ResultCodeMapper {

    public static final Set<Integer> successCodes = new HashSet<>();

    static {
        successCodes.add(0);
    }

    public static int mapResultCode(int code) {
        return successCodes.contains(code) ? 0 : 1;
    }

}
