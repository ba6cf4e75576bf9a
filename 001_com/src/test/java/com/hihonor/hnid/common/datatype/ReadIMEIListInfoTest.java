/*
 * Gives ReadIMEIListInfo.getIMEIListInfoInTag one read-sms-auth-code element. It checks that the
 * element's urls attribute, a JSON array, ends up in the second list passed in, while the first
 * list stays empty.
 */
package com.hihonor.hnid.common.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;

/** The config file's allow-list tags: each tag's urls go to its own list. */
@RunWith(RobolectricTestRunner.class)
public class ReadIMEIListInfoTest {

    @Test
    public void smsAuthCodeUrlsGoToTheSmsAuthCodeList() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<read-sms-auth-code urls='[\"https://sms.example.com\"]'/>"));
        // nextTag moves the parser onto the start tag, so getName() returns the element name
        // passed as the last argument.
        parser.nextTag();
        ArrayList<String> imeiList = new ArrayList<>();
        ArrayList<String> smsList = new ArrayList<>();
        ReadIMEIListInfo.getIMEIListInfoInTag(parser, imeiList, smsList, new ArrayList<>(), new ArrayList<>(),
                parser.getName());
        // The first list must stay empty, so the URL cannot have been added to both lists.
        assertTrue(imeiList.isEmpty());
        assertEquals(Collections.singletonList("https://sms.example.com"), smsList);
    }
}
