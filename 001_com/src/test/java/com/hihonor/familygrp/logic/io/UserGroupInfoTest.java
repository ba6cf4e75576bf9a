package com.hihonor.familygrp.logic.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user group info parcelled as a bundle does it comes back whole, and what follows it still reads right. */
@RunWith(RobolectricTestRunner.class)
public class UserGroupInfoTest {

    @Test
    public void readsBackAsUserGroupInfoWithTheFollowingValueInPlace() {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(new UserGroupInfo(), 0);
            parcel.writeInt(7);
            parcel.setDataPosition(0);
            Parcelable info = parcel.readParcelable(UserGroupInfo.class.getClassLoader());
            assertTrue(info instanceof UserGroupInfo);
            assertEquals(7, parcel.readInt());
        } finally {
            parcel.recycle();
        }
    }
}
