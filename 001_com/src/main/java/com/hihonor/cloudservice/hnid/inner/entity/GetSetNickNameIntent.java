/*
 * Bundles an empty Req, a Resp holding a code and an Intent through plain setters, and a Result
 * exposing one Intent. The Resp fields are package-private and carry no @Pack annotation.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;

import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取设置昵称的intent
 *
 */
public class GetSetNickNameIntent {

    public static class Req implements IMessageEntity {

    }

    public static class Resp implements IMessageEntity{
        /**
         * Code stays 0 and data stays null until set.
         */
        int code;
        Intent data;

        public int getCode() {
            return code;
        }

        public Intent getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Intent data) {
            this.data = data;
        }
    }

    /**
     * The client Result is named in full because this nested class shares its simple name.
     */
    public static class Result extends com.hihonor.cloudservice.support.api.clients.Result {
        private Intent intent;

        public Intent getIntent() {
            return intent;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }
    }
}
