/*
 * Static shortcuts that pass each SIM query straight to the object returned by
 * SIMUtils.getInstance(). The constants hold slot indexes: 0 and 1 for the first and second slots,
 * and -1 for unknown.
 */
package com.huawei.hwid.common.simchange.sim;

import android.content.Context;

public class Utils
{
  public static final int SUB_FIRST = 0;
  public static final int SUB_SECOND = 1;
  public static final int SUB_UNKNOWN = -1;

  public static String getSIMSerialNumber(Context context, int slotId)
  {
    return SIMUtils.getInstance().getSubscriberId(context, slotId);
  }

  public static int getSimState(Context context, int slotId)
  {
    return SIMUtils.getInstance().getSimState(context, slotId);
  }

  public static boolean isMultiSimEnabled()
  {
    return SIMUtils.getInstance().isMultiSimEnabled();
  }
}
