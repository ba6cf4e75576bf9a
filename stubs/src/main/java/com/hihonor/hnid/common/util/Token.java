// Stand-in for the platform contacts provider's HanziToPinyin.Token (Android's own code, vendored under this
// package and served by no registry): one piece of a text and its Latin target.
package com.hihonor.hnid.common.util;

public class Token {
    private final String target;

    public Token(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
