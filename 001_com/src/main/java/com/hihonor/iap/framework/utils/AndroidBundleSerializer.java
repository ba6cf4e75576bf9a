package com.hihonor.iap.framework.utils;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes a Bundle as a JSON object of its keys, each value written by Gson as its own type.
 */
public class AndroidBundleSerializer implements JsonSerializer<Bundle> {
    @Override
    public JsonElement serialize(Bundle src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        for (String key : src.keySet()) {
            json.add(key, context.serialize(src.get(key)));
        }
        return json;
    }
}
