package com.hihonor.cloudservice.bridge;

import android.os.Parcelable;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * Core base request, include header/body and parcelable
 *
 */
public class CoreBaseRequest implements IMessageEntity {
    /**
     * Request json header.
     */
    @Pack
    private String jsonHeader;

    /**
     * Request json object
     */
    @Pack
    private String jsonObject;

    /**
     * Request parcelable
     */
    @Pack
    private Parcelable parcelable;

    /**
     * Get request json header
     *
     * @return request json header
     */
    public String getJsonHeader() {
        // Null until setJsonHeader is called. No constructor here fills any field.
        return jsonHeader;
    }

    /**
     * Get request json object
     *
     * @return request json object
     */
    public String getJsonObject() {
        return jsonObject;
    }

    /**
     * Get request parcelable object
     *
     * @return request parcelable object
     */
    public Parcelable getParcelable() {
        // Null unless setParcelable was called. The three fields are independent, and any of them
        // may be unset.
        return parcelable;
    }

    /**
     * Set request json header
     *
     * @param jsonHeader request json header
     */
    public void setJsonHeader(String jsonHeader) {
        // Stored as given, with no check, so null or an empty string is kept as is.
        this.jsonHeader = jsonHeader;
    }

    /**
     * Set request json object
     *
     * @param jsonObject request json object
     */
    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * Set request parcelable object
     *
     * @param parcelable request parcelable object
     */
    public void setParcelable(Parcelable parcelable) {
        this.parcelable = parcelable;
    }
}
