/*
 * Reads an integer member level from a system property through reflection and caches it in a
 * static field shared by all callers.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.HnInvoke;
import com.hihonor.hnid.common.util.log.LogX;

public class VipLevelInfo {
   public static int mMemberLevel = -1;

   // Reads the member level system property once and caches it
   public static synchronized int getMemberLevel() {
      int level = mMemberLevel;
      // -1 means not cached yet. A property whose value is itself -1 is read again on every call.
      if (-1 != level) {
         return level;
      } else {
         try {
            Class[] paramTypes = new Class[]{String.class, Integer.TYPE};
            Object[] args = new Object[]{"ro.product.member.level", 0};
            Object result = HnInvoke.staticFun("android.os.SystemProperties", "getInt", paramTypes, args);
            // A null result leaves -1 in place, so -1 is returned and the next call tries again.
            if (result != null) {
               mMemberLevel = (Integer)result;
            }
         } catch (Exception e) {
            LogX.e("VipDeviceInfo", e.getClass().getSimpleName(), true);
            // On any exception, 0 is cached and returned, so later calls no longer attempt the
            // read.
            mMemberLevel = 0;
         }

         return mMemberLevel;
      }
   }
}
