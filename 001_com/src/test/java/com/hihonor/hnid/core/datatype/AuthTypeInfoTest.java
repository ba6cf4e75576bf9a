/*
 * Builds an AuthTypeInfo from a hand-written parcel, a string followed by six zero bytes, then
 * writes it to a new parcel and reads it back. The test checks the auth type after each read.
 */
package com.hihonor.hnid.core.datatype;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The auth type read from a parcel survives a read and a second parceling. */
@RunWith(RobolectricTestRunner.class)
public class AuthTypeInfoTest {

    @Test
    public void authTypeSurvivesReadingAndParcelingAgain() {
        Parcel in = Parcel.obtain();
        in.writeString("ocr");
        for (int i = 0; i < 6; i++) {
            in.writeByte((byte) 0);
        }
        // Rewinding to 0 makes createFromParcel start reading at the string.
        in.setDataPosition(0);
        AuthTypeInfo info = AuthTypeInfo.CREATOR.createFromParcel(in);
        assertEquals("ocr", info.getAuthType());
        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("ocr", AuthTypeInfo.CREATOR.createFromParcel(out).getAuthType());
        // Both parcels go back to the pool once the test is done with them.
        in.recycle();
        out.recycle();
    }
}
