/*
 * Builds the FIDO authentication-finish request as an XML body and parses the XML reply into
 * version, status code, description and token. Both pack and getExtraHeaders go through
 * buildBodyString, which caches the serialized text, so the signature header and the sent body
 * come from the same string. unPack walks the parser events: a result tag sets the result code.
 * When that code is 0, tags go to parseResultNode; otherwise errorCode and errorDesc are captured.
 * getResultBundle adds the parsed fields to the base bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class FidoAuthFinishRequest extends HttpRequest {
   public int statusCode;
   public String description;
   public String token;
   public String version;
   /**
    * Sent unchanged as the x-huks-token header.
    */
   public final String huksToken;
   public final FidoAuthFinishParams authInfo;
   /**
    * Empty means the body has not been built yet. It is filled only after serialization succeeds,
    * so a failed build leaves it empty and the next call tries again.
    */
   public String cachedBody = "";

   public FidoAuthFinishRequest(String token, @NonNull FidoAuthFinishParams authInfo) {
      this.huksToken = token;
      this.authInfo = authInfo;
   }

   @Override
   public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
      return this.buildBodyString();
   }

   @Override
   public void unPack(String response) throws XmlPullParserException, IOException {
      // The reply string is re-encoded as UTF-8 bytes before parsing, so non-ASCII text in the
      // reply survives.
      XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes(StandardCharsets.UTF_8));
      int eventType = parser.getEventType();

      // 1 is XmlPullParser.END_DOCUMENT
      while(1 != eventType) {
         // getName is null for non-tag events, but name is only used inside the START_TAG branch.
         String name = parser.getName();
         if (eventType == XmlPullParser.START_TAG) {
            if ("result".equals(name)) {
               this.mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }

            // This check runs for every start tag, including the result tag itself. With code 0,
            // "result" also reaches parseResultNode, which only logs it.
            if (this.mResultCode == 0) {
               this.parseResultNode(parser, name);
            } else if ("errorCode".equals(name)) {
               // nextText moves the parser onto the end tag, so the parser.next() below steps past
               // the element rather than into its text.
               this.mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
               this.mErrorDesc = parser.nextText();
            }
         }

         eventType = parser.next();
      }

   }

   @Override
   public Bundle getResultBundle() {
      Bundle resultBundle = super.getResultBundle();
      resultBundle.putString("version", this.version);
      resultBundle.putInt("statusCode", this.statusCode);
      resultBundle.putString("description", this.description);
      resultBundle.putString("token", this.token);
      return resultBundle;
   }

   @Override
   public String getHostUrl() {
      // The server base URL is picked by the global site ID, and the fixed fIDOAuthFinish path is
      // appended to it.
      return SiteCountryDataManager.getInstance().getServerUrlBySiteID(this.getGlobalSiteId()) + "/IDMC/IUserInfoMng/fIDOAuthFinish";
   }

   @Override
   public HashMap<String, String> getExtraHeaders() {
      HashMap<String,String> headers = new HashMap<>();
      headers.put("x-huks-token", this.huksToken);
      // If pack has not run yet, this call builds and caches the body, so the signed text equals
      // what pack later returns.
      headers.put("x-request-sign", HuksKeyUtil.signData(this.buildBodyString()));
      return headers;
   }

   @Override
   public boolean isNeedUseSession() {
      // A session is used for every scene except scene ID 15.
      return this.authInfo.getSceneId() != 15;
   }

   @Override
   public boolean isAccountServerRequest() {
      return false;
   }

   @Override
   public String getLangCode(Context context) {
      return BaseUtil.getLanguageCode(context);
   }

   public final String buildBodyString() {
      // A body cached by an earlier call is returned without rebuilding, even if authInfo has
      // changed since.
      if (!TextUtils.isEmpty(this.cachedBody)) {
         return this.cachedBody;
      } else {
         ByteArrayOutputStream stream = new ByteArrayOutputStream();

         try {
            XmlSerializer serializer = XMLPackUtil.createFastXmlSerializer(stream);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "FIDOAuthFinishReq");
            // The request version sent is the fixed text "72200", independent of the version
            // parsed from the reply.
            XMLPackUtil.setTextIntag(serializer, "version", "72200");
            XMLPackUtil.setTextIntag(serializer, "userID", this.authInfo.getUserId());
            XMLPackUtil.setTextIntag(serializer, "sceneID", String.valueOf(this.authInfo.getSceneId()));
            // The fidoDeviceInfo element is written only when device info exists; the device info
            // writes its own child elements inside it.
            if (this.authInfo.getFidoDeviceInfo() != null) {
               serializer.startTag(null, "fidoDeviceInfo");
               this.authInfo.getFidoDeviceInfo().writeXml(serializer);
               serializer.endTag(null, "fidoDeviceInfo");
            }

            XMLPackUtil.setTextIntag(serializer, "authType", this.authInfo.getAuthType());
            XMLPackUtil.setTextIntag(serializer, "uafResponse", this.authInfo.getUafResponse());
            XMLPackUtil.setTextIntag(serializer, "challenge", this.authInfo.getChallenge());
            serializer.endTag(null, "FIDOAuthFinishReq");
            serializer.endDocument();
            this.cachedBody = stream.toString("UTF-8");
            return this.cachedBody;
         } catch (IOException e) {
            // On a serializer failure the error is logged, and execution falls through to return
            // cachedBody, which is still empty.
            LogX.e("FIDOAuthFinishRequest", "getBodyString IOException:" + e.getMessage(), true);
         } finally {
            try {
               stream.close();
            } catch (IOException e) {
               LogX.e("FIDOAuthFinishRequest", "getBodyString pack error", true);
            }

         }

         return this.cachedBody;
      }
   }

   /**
    * Maps a tag name to a slot and stores that tag's text. For example, "statusCode" maps to 1,
    * and its text goes through NumberUtil.parseIntOrNegative into statusCode. Unknown names only
    * log. Any Throwable is caught and logged by class name, so a bad node leaves its field
    * unchanged and unPack keeps going.
    */
   public final void parseResultNode(XmlPullParser parser, String nodeName) {
      try {
         int nodeIndex;
         switch (nodeName) {
         case "description":
            nodeIndex = 2;
            break;
         case "token":
            nodeIndex = 3;
            break;
         case "statusCode":
            nodeIndex = 1;
            break;
         case "version":
            nodeIndex = 0;
            break;
         default:
            nodeIndex = -1;
            break;
         }

         switch(nodeIndex) {
         case 0:
            this.version = parser.nextText();
            break;
         case 1:
            this.statusCode = NumberUtil.parseIntOrNegative(parser.nextText());
            break;
         case 2:
            this.description = parser.nextText();
            break;
         case 3:
            this.token = parser.nextText();
            break;
         default:
            LogX.i("FIDOAuthFinishRequest", "do nothing for node: " + nodeName, false);
         }
      } catch (Throwable e) {
         LogX.i("FIDOAuthFinishRequest", "getFidoAuthFinishReqResult error " + e.getClass().getSimpleName(), true);
      }

   }
}
