/*
 * Scans JSON strings, numbers and bare-word tokens from the input that JsonLexerBase walks with
 * pos, current and nextChar. Token bounds go to subclasses through addTokenText. Subclasses
 * provide the three abstract hooks: finding a closing quote, marking a string span and recording
 * token text. In lenient mode, a malformed number or a disallowed single-quoted string comes back
 * as raw text; otherwise setCertificate is thrown, as it always is for an unterminated string.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setCertificate;

import java.io.IOException;

public abstract class JsonTokenReader extends JsonLexerBase {

    /**
     * Position reported when a quoted string has no closing quote.
     */
    public int tokenStart;

    public JsonTokenReader(int i) {
        super(i);
    }

    /**
     * 读取一个Json字符串（用于JSON词法分析的公共功能）
     */
    @Override
    public final void readString() throws setCertificate, IOException {
        // A single quote where single quotes are not allowed: strict mode rejects it at pos, while
        // lenient mode takes the text from the quote itself up to the next unquotedDelimiters
        // character as a plain token.
        if (!allowSingleQuotes && current == '\'') {
            if (!lenient) {
                throw new setCertificate(this.pos, 0, current);
            }
            int start = this.pos;
            skipUntil(unquotedDelimiters);
            addTokenText(start, this.pos);
            return;
        }
        // Searches from the character after the opening quote, which may be ' or ", and gets -1
        // when no closing quote exists; that case ends in the tokenStart error below.
        int end = findQuoteEnd(current, this.pos + 1);
        if (end != -1) {
            markStringSpan(this.pos + 1, end);
            // 92 is the backslash character. With no escapes the span is accepted directly, pos
            // jumps to the closing quote and nextChar steps past it. Otherwise buffer.start is
            // reset to -1 before readEscapedString takes over.
            if (text.indexOf(92) == -1) {
                acceptString();
                this.pos = end;
                nextChar();
                return;
            }
            buffer.start = -1;
            readEscapedString();
            return;
        }
        throw new setCertificate(tokenStart, 3, null);
    }

    /**
     * 读取一个数字
     */
    @Override
    public final Object readNumber(boolean[] isNotNum) throws setCertificate, IOException {
        // Consumes the first character without checking it, then the integer digits, and branches:
        // no '.' or exponent gives parseInteger, while a fraction or exponent gives parseDecimal.
        // After each form, a next character below '~' that is not flagged in isNotNum and is not
        // 26 means the number runs into other text. That whole run becomes raw text, thrown in
        // strict mode. isNotNum must hold at least 126 entries for these checks.
        int start = pos;
        nextChar();
        readDigits();
        char c = current;
        if (c != '.' && c != 'E' && c != 'e') {
            skipWhitespace();
            char c1 = current;
            if (c1 >= '\0' && c1 < '~' && !isNotNum[c1] && c1 != 26) {
                skipUntil(isNotNum);
                addTokenText(start, pos);
                if (!lenient) {
                    throw new setCertificate(pos, 1, text);
                }
                return text;
            }
            addTokenText(start, pos);
            return parseInteger(text);
        }
        if (c == '.') {
            nextChar();
            readDigits();
        }
        char c2 = current;
        if (c2 != 'E' && c2 != 'e') {
            skipWhitespace();
            char c5 = current;
            if (c5 >= '\0' && c5 < '~' && !isNotNum[c5] && c5 != 26) {
                skipUntil(isNotNum);
                addTokenText(start, pos);
                if (!lenient) {
                    throw new setCertificate(pos, 1, text);
                }
                return text;
            }
            addTokenText(start, pos);
            return parseDecimal();
        }
        // The exponent marker is stored in buffer as 'E' whatever its case. For 2.5e+3: digits 2,
        // fraction 5, then 'E' and '+' are appended before readDigits takes 3 and parseDecimal
        // runs.
        buffer.append('E');
        nextChar();
        char c3 = current;
        // The exponent must start with a sign or digit. If it doesn't, lenient mode also calls
        // warnInvalidNumber unless suppressNumberWarning is set, which the other fallbacks in this
        // method don't do.
        if (c3 != '+' && c3 != '-' && (c3 < '0' || c3 > '9')) {
            skipUntil(isNotNum);
            addTokenText(start, pos);
            if (!lenient) {
                throw new setCertificate(pos, 1, text);
            }
            if (!suppressNumberWarning) {
                warnInvalidNumber();
            }
            return text;
        }
        buffer.append(c3);
        nextChar();
        readDigits();
        skipWhitespace();
        char c4 = current;
        if (c4 >= '\0' && c4 < '~' && !isNotNum[c4] && c4 != 26) {
            skipUntil(isNotNum);
            addTokenText(start, pos);
            if (!lenient) {
                throw new setCertificate(pos, 1, text);
            }
            return text;
        }
        addTokenText(start, pos);
        return parseDecimal();
    }

    /**
     * 读取标识符 （用于JSON词法分析时的公用功能）
     */
    @Override
    public final void readToken(boolean[] delimiters) throws IOException {
        // Takes everything from pos up to the first character flagged in delimiters as one token,
        // with no validation and no exception.
        int start = pos;
        skipUntil(delimiters);
        addTokenText(start, pos);
    }

    /**
     * Receives the start and end positions of each scanned token; readNumber reads text right
     * after calling it.
     */
    public abstract void addTokenText(int start, int end);

    /**
     * Must return the position of the closing quote, or -1 when there is none, since readString
     * raises its error on -1.
     */
    public abstract int findQuoteEnd(char quote, int from);

    public abstract void markStringSpan(int start, int end);
}
