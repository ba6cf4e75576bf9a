/*
 * Packs the parameters of a health-data query into a Parcel and restores them in the same order:
 * the type, the data-type list, the time range, a keyword or keyword list, paging values and sort
 * order. writeToParcel turns dataTypes into an int array. The parcel constructor turns that array
 * back into a list through readDataTypes, so the two methods must stay in step field by field.
 */
package com.health.provider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthDataQueryRequest implements Parcelable {
    public Integer queryType = 0;

    public List<Integer> dataTypes = null;

    public Long startTime = 0L;

    public Long endTime = 0L;

    public String keyword = null;

    public List<String> keywords = null;

    public Integer offset = 0;

    /**
     * limit and sortOrder start at -1, while offset starts at 0, so a request built with the
     * no-argument constructor sends these values unless the caller sets them.
     */
    public Integer limit = -1;

    public Integer sortOrder = -1;

    /**
     * 构造器
     *
     * @param parcel Parcel
     */
    public HealthDataQueryRequest(Parcel parcel) {
        queryType = parcel.readInt();
        // This must be the second read because writeToParcel writes the int array right after
        // queryType; any reorder shifts every later field.
        readDataTypes(parcel);
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        keyword = parcel.readString();
        keywords = parcel.createStringArrayList();
        offset = parcel.readInt();
        limit = parcel.readInt();
        sortOrder = parcel.readInt();
    }

    public HealthDataQueryRequest() {
    }

    /**
     * Rebuilds dataTypes from an int array. A null array leaves dataTypes untouched, so a list
     * sent as [] arrives as null, and [3, 7] arrives as a new list [3, 7].
     */
    public final void readDataTypes(Parcel parcel) {
        int[] typeArray = parcel.createIntArray();
        if (typeArray != null) {
            dataTypes = new ArrayList<>();
            for (int i = 0; i < typeArray.length; i++) {
                dataTypes.add(typeArray[i]);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(queryType);
        // Null and empty lists are both written as a null array, so the receiver cannot tell them
        // apart.
        if (dataTypes != null && !dataTypes.isEmpty()) {
            int size = dataTypes.size();
            int[] typeArray = new int[size];
            for (int j = 0; j < dataTypes.size(); j++) {
                typeArray[j] = dataTypes.get(j);
            }
            parcel.writeIntArray(typeArray);
        } else {
            parcel.writeIntArray(null);
        }
        // writeLong and writeInt unbox these fields, so a null startTime, endTime, offset, limit
        // or sortOrder throws NullPointerException; keyword and keywords may be null and come back
        // as null.
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeString(keyword);
        parcel.writeStringList(keywords);
        parcel.writeInt(offset);
        parcel.writeInt(limit);
        parcel.writeInt(sortOrder);
    }

    public static final Creator<HealthDataQueryRequest> CREATOR = new Creator<>() {
        @Override
        public HealthDataQueryRequest createFromParcel(Parcel parcel) {
            return new HealthDataQueryRequest(parcel);
        }

        @Override
        public HealthDataQueryRequest[] newArray(int size) {
            return new HealthDataQueryRequest[size];
        }
    };
}
