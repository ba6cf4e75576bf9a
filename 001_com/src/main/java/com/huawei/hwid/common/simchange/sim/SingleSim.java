/*
 * Reads the SIM state and the SIM serial number from the device's TelephonyManager, and reports
 * multi-SIM as off. Errors are logged by exception class name only, and then turned into -1 or an
 * empty string.
 */
package com.huawei.hwid.common.simchange.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hwid.common.util.log.LogX;

public class SingleSim
  implements ISim
{
  public static final String TAG = "SingleSim";

  @Override
  public int getSimState(Context context, int slotId)
  {
    try
    {
      // slotId is ignored, so the default SIM is queried whatever slot is asked for.
      int simState = ((TelephonyManager)context.getSystemService("phone")).getSimState();
      return simState;
    }
    catch (Exception exception)
    {
      LogX.e("SingleSim", exception.getClass().getSimpleName(), true);
    }
    // Reached only when the lookup throws, for example a NullPointerException if no phone service
    // is returned.
    return -1;
  }

  @Override
  public String getSubscriberId(Context context, int slotId)
  {
    try
    {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      // 5 is TelephonyManager.SIM_STATE_READY
      if ((telephonyManager != null) && (telephonyManager.getSimState() == 5))
      {
        // The value returned is the SIM serial number. Any state other than ready yields an empty
        // string.
        String serialNumber = telephonyManager.getSimSerialNumber();
        return serialNumber;
      }
    }
    catch (Exception exception)
    {
      LogX.e("SingleSim", exception.getClass().getSimpleName(), true);
      return "";
    }
    return "";
  }

  @Override
  public boolean isMultiSimEnabled()
  {
    return false;
  }
}
