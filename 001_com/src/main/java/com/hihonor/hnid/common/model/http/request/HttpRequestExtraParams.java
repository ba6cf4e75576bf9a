/*
 * Carries the name of the source application that issued an HTTP request, as a Parcelable. It is
 * built through Builder or restored from a Parcel that writeToParcel filled.
 */
package com.hihonor.hnid.common.model.http.request;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpRequestExtraParams implements Parcelable {

    public HttpRequestExtraParams(Builder builder){
        this.srcAppName = builder.srcAppName;
    }

    public String getSrcAppName() {
        return srcAppName;
    }

    /**
     * 源应用名称
     */
    String srcAppName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel holds exactly one string, and the Parcel constructor reads it back in the
        // same position.
        dest.writeString(srcAppName);
    }

    public static final Creator<HttpRequestExtraParams> CREATOR = new Creator<HttpRequestExtraParams>() {
        @Override
        public HttpRequestExtraParams createFromParcel(Parcel source) {
            return new HttpRequestExtraParams(source);
        }

        @Override
        public HttpRequestExtraParams[] newArray(int size) {
            return new HttpRequestExtraParams[size];
        }
    };

    public HttpRequestExtraParams(Parcel in) {
        this.srcAppName = in.readString();
    }

    public static class Builder{
        /**
         * Defaults to an empty string, so build() without addSrcAppName yields "" rather than
         * null. A null passed to addSrcAppName is stored as given.
         */
        String srcAppName = "";

        public Builder addSrcAppName(String appName){
            this.srcAppName = appName;
            return this;
        }
        public HttpRequestExtraParams build(){
            return new HttpRequestExtraParams(this);
        }
    }
}
