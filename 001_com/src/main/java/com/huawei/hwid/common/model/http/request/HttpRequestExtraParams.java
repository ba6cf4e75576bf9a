/*
 * Holds the source app name that travels with an HTTP request, and lets it be passed through a
 * Parcel. Instances are made through Builder or rebuilt from a Parcel. writeToParcel and the
 * Parcel constructor write and read the same single string in the same order.
 */
package com.huawei.hwid.common.model.http.request;

import android.os.Parcel;
import android.os.Parcelable;

public class HttpRequestExtraParams
  implements Parcelable
{
  public static final Parcelable.Creator<HttpRequestExtraParams> CREATOR = new Parcelable.Creator<HttpRequestExtraParams>()
  {
    @Override
    public HttpRequestExtraParams createFromParcel(Parcel parcel)
    {
      return new HttpRequestExtraParams(parcel);
    }

    @Override
    public HttpRequestExtraParams[] newArray(int size)
    {
      return new HttpRequestExtraParams[size];
    }
  };
  public String srcAppName;

  public HttpRequestExtraParams(Builder builder) {
    this.srcAppName = builder.srcAppName;
  }

  public HttpRequestExtraParams(Parcel parcel) {
    this.srcAppName = parcel.readString();
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public String getSrcAppName() {
    return this.srcAppName;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.srcAppName);
  }

  public static class Builder
  {
    /**
     * The empty default means that build() without addSrcAppName yields "" rather than null.
     * Passing null to addSrcAppName still stores null.
     */
    public String srcAppName = "";

    public Builder addSrcAppName(String srcAppName) {
      this.srcAppName = srcAppName;
      return this;
    }

    public HttpRequestExtraParams build() {
      return new HttpRequestExtraParams(this);
    }
  }
}
