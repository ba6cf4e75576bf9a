/*
 * Callback that receives a single result delivered as a Bundle.
 */
package com.hihonor.mms.datacollector;

import android.os.Bundle;

public interface ResultCallback3 {
    void onResult(Bundle bundle);
}
