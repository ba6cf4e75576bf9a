/*
 * Turns parsed JSON into a java.sql.Time. If the lexer starts on token 16, tokens 4, 2 and 13 must
 * follow in that order, and the long read at token 2 becomes the time. Otherwise one value is
 * parsed and mapped by its type: a Time is returned as is, numbers become epoch milliseconds, and
 * strings are tried as a date, then as digits only, then through Time.valueOf.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

public class TimeDeserializer implements JsonResponseParser {
    /**
     * Shared instance; the class has no fields, so one instance serves every call.
     */
    public static final TimeDeserializer instance = new TimeDeserializer();

    @Override // com.ixdario.fido.asmapi.JsonResponseParser
    public int getVersion() {
        return 2;
    }

    @Override // com.ixdario.fido.asmapi.JsonResponseParser
    public <T> T parseResponse(JsonParser3 parser, Type type, Object fieldName) {
        long millis;
        Time time;
        JSONLexer lexer = parser.lexer;
        if (lexer.token() == 16) {
            lexer.nextToken(4);
            if (lexer.token() == 4) {
                lexer.nextTokenWithColon(2);
                if (lexer.token() == 2) {
                    millis = lexer.longValue();
                    lexer.nextToken(13);
                    if (lexer.token() == 13) {
                        lexer.nextToken(16);
                        return (T) new Time(millis);
                    }
                    // Any token other than the expected one at each step stops with the same
                    // "syntax error".
                    throw new JSONException("syntax error");
                }
                throw new JSONException("syntax error");
            }
            throw new JSONException("syntax error");
        }
        // Reached only when the first token is not 16; the whole value is parsed in one call.
        Object val = parser.parse();
        if (val == null) {
            return null;
        }
        if (val instanceof Time) {
            return (T) val;
        }
        if (val instanceof BigDecimal) {
            // BigDecimal is tested before the general Number case, so its conversion goes through
            // TypeUtils.longValue.
            return (T) new Time(TypeUtils.longValue((BigDecimal) val));
        }
        if (val instanceof Number) {
            return (T) new Time(((Number) val).longValue());
        }
        if (val instanceof String) {
            String str = (String) val;
            // An empty string yields null, the same as a null value.
            if (str.length() == 0) {
                return null;
            }
            DateScanner dateScanner = new DateScanner(str);
            if (dateScanner.scanDate()) {
                millis = dateScanner.getCalendar().getTimeInMillis();
            } else {
                // a string made only of digits is taken as epoch milliseconds
                boolean isMillis = true;
                // Worked example: "1500" passes every digit check and becomes 1500 ms; "12:30:00"
                // stops at ':' and goes to Time.valueOf, which accepts only hh:mm:ss and throws
                // IllegalArgumentException for other text.
                int k = 0;
                while (true) {
                    if (k >= str.length()) {
                        break;
                    }
                    char c = str.charAt(k);
                    if (c < '0' || c > '9') {
                        isMillis = false;
                        break;
                    } else {
                        k++;
                    }
                }
                if (!isMillis) {
                    dateScanner.close();
                    return (T) Time.valueOf(str);
                }
                // More than 19 digits overflows a long, and Long.parseLong then throws
                // NumberFormatException.
                millis = Long.parseLong(str);
            }
            dateScanner.close();
            time = new Time(millis);
        } else {
            // Any other parsed type, such as a Boolean, ends here with "parse error".
            throw new JSONException("parse error");
        }
        return (T) time;
    }
}
