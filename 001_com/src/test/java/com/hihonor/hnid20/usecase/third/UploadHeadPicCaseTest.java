package com.hihonor.hnid20.usecase.third;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The third account's head picture upload: the server's "key=value&..." answer counts as success only when a value
 * is 0; an error code, a value that is no number or an empty answer fail the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadHeadPicCaseTest {

    @Test
    public void uploadResultIsSuccessOnlyForCodeZero() {
        assertTrue(UploadHeadPicCase.isUploadSuccess("resultCode=0&headPictureURL=x"));
        assertFalse(UploadHeadPicCase.isUploadSuccess("resultCode=70005007"));
        assertFalse(UploadHeadPicCase.isUploadSuccess("resultCode=&errorDesc=bad"));
        assertFalse(UploadHeadPicCase.isUploadSuccess(""));
    }
}
