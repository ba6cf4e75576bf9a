/*
 * Cursor-based parser over the RFC 2253 string form of an X.500 name. pos is the cursor into
 * chars, shared by both parsing methods and moved forward by each. nextKeyword reads an attribute
 * type such as CN, records its span in beg and end, and leaves pos past the '=' and any spaces
 * after it. nextChar reads the character after a backslash and decodes hex escapes that form UTF-8
 * sequences. Malformed input throws IllegalStateException with the DN text.
 */
package unnamed;

import javax.security.auth.x500.X500Principal;

public class DnParser {
    /**
     * Start index of the keyword that nextKeyword last found.
     */
    public int beg;
    public char[] chars;
    /**
     * The name in RFC 2253 format; it is also quoted in every error message.
     */
    public final String dn;
    /**
     * Index just past the keyword that nextKeyword last found.
     */
    public int end;
    /**
     * Length of dn, the bound that every scan checks against.
     */
    public final int length;
    public int marker;
    /**
     * Current index into chars, moved forward by both parsing methods.
     */
    public int pos;

    public DnParser(X500Principal x500Principal) {
        String name = x500Principal.getName("RFC2253");
        this.dn = name;
        this.length = name.length();
    }

    // Decodes the two hex digits at index and index + 1 into one byte value.
    public final int readEscapedByte(int index) {
        int next = index + 1;
        // Both hex digits must lie inside the DN, so a lone digit at the end is malformed.
        if (next >= this.length) {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        }
        char[] chars = this.chars;
        int high = chars[index];
        if (high >= '0' && high <= '9') {
            high -= '0';
        } else if (high >= 'a' && high <= 'f') {
            high = high - 'a' + 10;
        } else if (high < 'A' || high > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            high = high - 'A' + 10;
        }
        int low = chars[next];
        if (low >= '0' && low <= '9') {
            low -= '0';
        } else if (low >= 'a' && low <= 'f') {
            low = low - 'a' + 10;
        } else if (low < 'A' || low > 'F') {
            throw new IllegalStateException("Malformed DN: " + this.dn);
        } else {
            low = low - 'A' + 10;
        }
        // Example: "c3" gives 12 * 16 + 3 = 195.
        return (high << 4) + low;
    }

    /**
     * Expects pos on a backslash. It advances past the escape and returns the character that the
     * escape stands for.
     */
    public final char nextChar() {
        int index = this.pos + 1;
        this.pos = index;
        if (index == this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        char[] chars = this.chars;
        char c = chars[index];
        // The listed characters and those in the switch cases are returned as themselves; any
        // other character starts a two-digit hex escape.
        if (!(c == ' ' || c == '%' || c == '\\' || c == '_' || c == '\"' || c == '#')) {
            switch (c) {
                default:
                    // Hex-escaped UTF-8 sequence.
                    int value = readEscapedByte(index);
                    // pos now sits on the second hex digit, the last character consumed.
                    this.pos++;
                    // Bytes below 128 are plain ASCII.
                    if (value < 128) {
                        return (char) value;
                    }
                    // Values 128 to 191 are continuation bytes and values above 247 are not lead
                    // bytes, so '?' replaces either.
                    if (value < 192 || value > 247) {
                        return '?';
                    }
                    int count;
                    // The lead byte sets how many continuation bytes follow and how many of its
                    // low bits carry data: 110xxxxx keeps 5 bits and is followed by 1 byte,
                    // 1110xxxx keeps 4 bits and 2 bytes, and 11110xxx keeps 3 bits and 3 bytes.
                    if (value <= 223) {
                        value &= 31;
                        count = 1;
                    } else if (value <= 239) {
                        count = 2;
                        value &= 15;
                    } else {
                        count = 3;
                        value &= 7;
                    }
                    for (byte n = 0; n < count; n = (byte) (n + 1)) {
                        int next = this.pos + 1;
                        this.pos = next;
                        // Each continuation byte must be another backslash escape; anything else
                        // ends the sequence as '?'.
                        if (next == this.length || this.chars[next] != '\\') {
                            return '?';
                        }
                        next++;
                        this.pos = next;
                        int continuation = readEscapedByte(next);
                        this.pos++;
                        // A continuation byte must have the form 10xxxxxx.
                        if ((continuation & 192) != 128) {
                            return '?';
                        }
                        // Example: for \C3\A9, 195 & 31 = 3, then (3 << 6) + (169 & 63) = 192 + 41
                        // = 233, which is 'é'.
                        value = (value << 6) + (continuation & 63);
                    }
                    return (char) value;
                case '*':
                case '+':
                case ',':
                case ';':
                case '<':
                case '=':
                case '>':
                    break;
            }
        }
        return chars[index];
    }

    public final String nextKeyword() {
        char[] chars;
        int index = this.pos;
        // Leading spaces are skipped; reaching the end of the DN returns null, meaning no
        // attributes are left.
        while (index < this.length && this.chars[index] == ' ') {
            index++;
            this.pos = index;
        }
        if (index == this.length) {
            return null;
        }
        this.beg = index;
        // Scans to the '=' or the space that ends the keyword; if the DN ends first, that is an
        // error.
        do {
            index++;
            this.pos = index;
            if (index >= this.length) {
                break;
            }
            chars = this.chars;
        } while (!(chars[index] == '=' || chars[index] == ' '));
        if (index >= this.length) {
            throw new IllegalStateException("Unexpected end of DN: " + this.dn);
        }
        this.end = index;
        // Spaces are allowed between the keyword and '=', but an '=' must follow them.
        if (this.chars[index] == ' ') {
            int current;
            while (true) {
                current = this.pos;
                if (current >= this.length) {
                    break;
                }
                char[] spaceChars = this.chars;
                if (spaceChars[current] == '=' || spaceChars[current] != ' ') {
                    break;
                }
                this.pos = current + 1;
            }
            if (this.chars[current] != '=' || current == this.length) {
                throw new IllegalStateException("Unexpected end of DN: " + this.dn);
            }
        }
        // Skip the '=' and any spaces after it.
        int valueStart = this.pos;
        do {
            valueStart++;
            this.pos = valueStart;
        } while (valueStart < this.length && this.chars[valueStart] == ' ');
        int keywordEnd = this.end;
        int keywordBeg = this.beg;
        if (keywordEnd - keywordBeg > 4) {
            char[] keyword = this.chars;
            // Strip an "OID." prefix from the keyword.
            if (keyword[keywordBeg + 3] == '.' && (keyword[keywordBeg] == 'O' || keyword[keywordBeg] == 'o')
                    && (keyword[keywordBeg + 1] == 'I' || keyword[keywordBeg + 1] == 'i')
                    && (keyword[keywordBeg + 2] == 'D' || keyword[keywordBeg + 2] == 'd')) {
                this.beg = keywordBeg + 4;
            }
        }
        // The keyword is the span from beg to end, and pos is left at the first character of the
        // value.
        return new String(this.chars, this.beg, this.end - this.beg);
    }
}
