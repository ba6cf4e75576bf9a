/*
 * Serializes itself as a call expression through the JsonSerializer rather than as a plain object.
 * addArgument appends arguments in order to the list, and write emits them comma-separated inside
 * parentheses after functionName. toString hands this object to JSON.toJSONString.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 调用JS文件中的函数，使用该类序列化.
 * <br/>
 * 传入函数名称和JSON格式的参数，返回字符串.
 * <br/>
 * 如：函数名为 function_name 时, 序列化结果为：function_name({"hello":"world","age":20}).
 */
public class JsFunctionCall implements JsonSelfSerializable {

    public static String PREFIX_COMMENT = "/**/";
    public String functionName;

    public final List<Object> arguments = new ArrayList<>();

    public JsFunctionCall() {

    }

    public JsFunctionCall(String function) {
        this.functionName = function;
    }

    @Override
    public void write(JsonSerializer jsonSerializer, Object obj, Type type, int fieldFeature) throws IOException {
        JsonWriter2 out = jsonSerializer.writer;
        if ((fieldFeature & SerializerFeature.BrowserSecure.mask) != 0
                || out.isEnabled(SerializerFeature.BrowserSecure.mask)) {
            out.write(PREFIX_COMMENT);
        }
        out.write(functionName);
        out.write('(');
        // A comma goes before every argument except the first; with no arguments the output is
        // cb().
        for (int i = 0; i < arguments.size(); ++i) {
            if (i != 0) {
                out.write(',');
            }
            jsonSerializer.write(arguments.get(i));
        }
        out.write(')');
    }

    public void addArgument(Object object) {
        arguments.add(object);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
