// Stand-in for the platform contacts provider's HanziToPinyin of Android 4.2 and later (Android's own code, vendored
// under this package and served by no registry): each Han character becomes its pinyin in upper case through ICU's
// Han-Latin transliteration, runs of other characters stay as they are.
package com.hihonor.hnid.common.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    private Transliterator mTransliterator;

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    private synchronized Transliterator transliterator() {
        if (mTransliterator == null) {
            mTransliterator = Transliterator.getInstance("Han-Latin/Names; Latin-Ascii");
        }
        return mTransliterator;
    }

    public Token getToken(char c) {
        String source = String.valueOf(c);
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return new Token(source);
        }
        String target = transliterator().transliterate(source).trim().toUpperCase(Locale.ROOT);
        return new Token(target);
    }

    /**
     * The tokens of input: one per Han character, one per run of other characters.
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                if (run.length() > 0) {
                    tokens.add(new Token(run.toString()));
                    run.setLength(0);
                }
                tokens.add(getToken(c));
            } else {
                run.append(c);
            }
        }
        if (run.length() > 0) {
            tokens.add(new Token(run.toString()));
        }
        return tokens;
    }
}
