/*
 * Builds the XML body of a real-name lookup for one user and language, and reads the XML reply
 * back into public fields that getResultBundle exposes. pack writes a GetRealNameInfoReq element
 * holding a fixed version, userId and languageCode. unPack walks the reply with a pull parser,
 * copying known tags into fields and taking the result code from a result tag's attribute, which
 * then decides whether userId or the error tags are read.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class RealNameInfoRequest extends HttpRequest {
   /**
    * Built once per instance from the base HTTPS URL when field initializers run, after the
    * superclass constructor; getHostUrl returns whatever this field holds.
    */
   public String hostUrl = getBaseURLHttps() + "/IRealName4Client/getRealNameInfo";;

   // 身份证ID
   public String idCardCode;
   public String realName;
   public String verifyResult;
   public String idCardExpiryDate;
   /**
    * Stays 0 when the reply lacks this tag or its text is not an integer, since that parse failure
    * is only logged.
    */
   public int totalAcctsForIdCard;
   public String serviceCode = "7";

   private static final String TAG = "GetRealNameInfoRequest";
   public String userId = null;
   public String languageCode = null;

   /**
    * constructors
    * 
    * @param userId
    *           - user id
    * @param languageCode
    *           - language code
    * @param requestTokenType - request token type
    */
   public RealNameInfoRequest(String userId, String languageCode, String requestTokenType) {
      super();
      this.userId = userId;
      this.languageCode = languageCode;
      this.mRequestTokenType = requestTokenType;
   }

   /**
    * 获取请求地址
    * 
    * @return 请求地址
    */
   @Override
   public String getHostUrl() {
      return hostUrl;
   }

   /**
    * 重写父类语言获取
    * 
    * @param context
    *           上下文
    * @return String 语言
    */
   @Override
   public String getLangCode(Context context) {
      return BaseUtil.getLanguageCode(context);
   }

   @Override
   public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
      String xmlString = "";
      XmlSerializer serializer = null;
      
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      try {
         // The serializer writes into baos, so the text is read from baos only after endDocument
         // has flushed the output.
         serializer = XMLPackUtil.createXmlSerializer(baos);
         serializer.startDocument("UTF-8", true);
         serializer.startTag(null, "GetRealNameInfoReq");
         XMLPackUtil.setTextIntag(serializer, "version", "60101");
         XMLPackUtil.setTextIntag(serializer, "userId", userId);
         XMLPackUtil.setTextIntag(serializer, "languageCode", languageCode);
         serializer.endTag(null, "GetRealNameInfoReq");
         serializer.endDocument();
         xmlString = baos.toString("UTF-8");
      } finally {
         // Runs whether or not serialization threw; a close failure is logged by exception class
         // name only.
         try {
            baos.close();
         } catch (IOException e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
         }
         serializer = null;
      }
      return xmlString;
   }

   @Override
   public void unPack(String string) throws XmlPullParserException, IOException {
      XmlPullParser parser = XMLPackUtil.createXmlPullParser(string.getBytes("UTF-8"));

      int entrEventType = parser.getEventType();
      String tag = null;

      // Each START_TAG is handled once; nextText moves the parser to the matching END_TAG, and
      // parser.next at the end of the loop steps past it.
      while (XmlPullParser.END_DOCUMENT != entrEventType) {
         tag = parser.getName();

         switch (entrEventType) {
         case XmlPullParser.START_TAG:
            if ("idCardCode".equals(tag)) {
               this.idCardCode = parser.nextText();
            }
            if ("realName".equals(tag)) {
               this.realName = parser.nextText();
            }
            if ("verifyResult".equals(tag)) {
               this.verifyResult = parser.nextText();
            }
            if ("idCardExpiryDate".equals(tag)) {
               this.idCardExpiryDate = parser.nextText();
            }
            if ("totalAcctsForIdCard".equals(tag)) {
               try {
                  this.totalAcctsForIdCard = Integer.parseInt(parser.nextText());
               } catch (NumberFormatException | IOException | XmlPullParserException e) {
                  LogX.i(TAG, "getFolderSize Exception : " + e.getMessage(), true);
               }
            }
            if ("result".equals(tag)) {
               super.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }

            // Uses mResultCode as it stands when this tag is reached: after a result tag with a
            // non-zero code, userId is ignored and errorCode and errorDesc are read instead, while
            // tags before any result tag are judged by the superclass's prior value.
            if (super.mResultCode == 0) {
               if ("userId".equals(tag)) {
                  this.userId = parser.nextText();
               }
            } else {
               if ("errorCode".equals(tag)) {
                  super.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
               } else if ("errorDesc".equals(tag)) {
                  super.mErrorDesc = parser.nextText();
               }
            }
            break;
         default:
            break;
         }
         entrEventType = parser.next();
      }
   }

   @Override
   public boolean isNeedUseSession() {
      return true;
   }

   @Override
   public Bundle getResultBundle() {
      // Adds the parsed fields to the superclass bundle; strings whose tags were absent go in as
      // null and the count as 0.
      Bundle bd = super.getResultBundle();
      bd.putString("idCardCode", idCardCode);
      bd.putString("realName", realName);
      bd.putString("verifyResult", verifyResult);
      bd.putString("idCardExpiryDate", idCardExpiryDate);
      bd.putInt("totalAcctsForIdCard", totalAcctsForIdCard);
      return bd;
   }

}
