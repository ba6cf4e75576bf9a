/*
 * Reads the code, msg and data fields of a JSON reply in parse and keeps them for the getters to
 * return.
 */
package com.ixdario.fido.asmapi;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse2 {
    public int code;

    public String message;

    public String data;

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void parse(String jsonData) {
        // A JSONException, such as one from malformed text, is caught and dropped, so any field
        // not yet assigned keeps its earlier value.
        try {
            JSONObject jsonObject =new JSONObject(jsonData);
            this.code = JsonUtil2.getInt(jsonObject,"code");
            this.message = JsonUtil2.getString(jsonObject,"msg");
            this.data = JsonUtil2.getString(jsonObject,"data");
        }catch (JSONException e){

        }
    }
}
