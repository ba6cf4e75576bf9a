/*
 * JSON deserializer that first parses the input as the first parameter type of a given method. It
 * then invokes that method statically with the parsed value and returns what the method gives
 * back.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class MethodValueDeserializer implements JsonResponseParser {

	public final Class valueType;
	public final Method method;

	public MethodValueDeserializer(Method method){
		this.method = method;
		// Uses the method's first parameter type. A method without parameters throws
		// ArrayIndexOutOfBoundsException here.
		valueType = method.getParameterTypes()[0];
	}
	
	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public <T> T parseResponse(JsonParser3 parser, Type type, Object fieldName) {
		final Object parsed = parser.parseObject(valueType);
		try {
			// the static factory method turns the parsed value into the target value
			return (T) method.invoke(null, parsed);
		} catch (IllegalAccessException e) {
			// Reflection failures are wrapped in JSONException, including exceptions thrown inside
			// the invoked method.
			throw new JSONException("parse enum error",e);
		} catch (InvocationTargetException e) {
			throw new JSONException("parse enum error", e);
		}
	}
	
}
