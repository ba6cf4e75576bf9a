/*
 * Converts between a JSON object and a Money amount. Parsing reads the currency, either as a
 * nested object's currencyCode or as a plain string, together with the numberStripped amount, and
 * builds Money.of from them. Writing emits an object with numberStripped and currency as a plain
 * code string, which is a form parseResponse accepts.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyJsonCodec implements JsonDeserializer2, JsonResponseParser {

    /**
     * Shared instance; the codec has no fields, so one object can serve every call.
     */
    public final static MoneyJsonCodec INSTANCE = new MoneyJsonCodec();

    public MoneyJsonCodec() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(JsonParser3 parser, Type type, Object fieldName) {
        JSONObject object = parser.parseObject();
        Object currencyObject = object.get("currency");
        // Stays null when currency is missing or is neither an object nor a string.
        String currencyCode = (String) null;
        if (currencyObject instanceof JSONObject) {
            JSONObject currencyJSON = (JSONObject) currencyObject;
            currencyCode = currencyJSON.getString("currencyCode");
        } else if (currencyObject instanceof String) {
            currencyCode = (String) currencyObject;
        }

        Object numberStripped = object.get("numberStripped");
        Number decimalValue;
        // Only BigDecimal, Integer, Long or BigInteger amounts are accepted. Double or a missing
        // amount throws UnsupportedOperationException.
        if (numberStripped instanceof BigDecimal || numberStripped instanceof Integer
            || numberStripped instanceof Long || numberStripped instanceof BigInteger) {
            decimalValue = (Number) numberStripped;
        } else {
            throw new UnsupportedOperationException();
        }

        // Example: {"numberStripped": 12.50, "currency": "EUR"}, with the amount read as a
        // BigDecimal, yields Money.of(12.50, EUR).
        return (T) Money.of(decimalValue, Monetary.getCurrency(currencyCode));
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void write(JsonSerializer serializer, Object object, Object fieldName, Type fieldType,
        int features) throws IOException {
        Money monetaryValue = (Money) object;

        // A null value is written as JSON null, and no object braces are emitted.
        if (monetaryValue == null) {
            serializer.writeNull();
            return;
        }

        JsonWriter2 writer = serializer.out;

        // The opening brace is passed as the separator of the first field and the comma as the
        // separator of the second, so the two fields form one object.
        writer.writeDecimalField('{', "numberStripped", monetaryValue.getNumberStripped());
        writer.writeStringField(',', "currency", monetaryValue.getCurrency().getCurrencyCode());
        writer.write('}');
    }

}
