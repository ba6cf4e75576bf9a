/*
 * Defines the message types for one exchange: Req carries no fields, Resp returns an int code with
 * an Intent, and Result exposes an Intent to client code. No method here copies values from Resp
 * into Result, so each object's fields change only through its own public fields or setters.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;

import com.huawei.hms.support.api.transports.IMessageEntity;

public class GetAccountSettingIntent {
    public static class Result extends com.huawei.hms.support.api.clients.Result {

        public Intent intent;

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }

    public static class Req implements IMessageEntity {


    }

    public static class Resp implements IMessageEntity {

        public int code;
        public Intent data;

        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        public void setData(Intent data) {
            this.data = data;
        }

        public Intent getData() {
            return this.data;
        }
    }
}
