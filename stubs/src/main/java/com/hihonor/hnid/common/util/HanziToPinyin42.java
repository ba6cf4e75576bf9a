// Stand-in for the platform contacts provider's HanziToPinyin of the releases before Android 4.2 (Android's own code,
// vendored under this package and served by no registry; the original looks characters up in a collation table):
// the same tokens as HanziToPinyin.
package com.hihonor.hnid.common.util;

import java.util.ArrayList;

public class HanziToPinyin42 {
    private static final HanziToPinyin42 INSTANCE = new HanziToPinyin42();

    public static HanziToPinyin42 getInstance() {
        return INSTANCE;
    }

    public Token getToken(char c) {
        return HanziToPinyin.getInstance().getToken(c);
    }

    public ArrayList<Token> get(String input) {
        return HanziToPinyin.getInstance().get(input);
    }
}
