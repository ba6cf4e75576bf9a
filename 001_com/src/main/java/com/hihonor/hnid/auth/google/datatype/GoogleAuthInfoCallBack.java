/*
 * Google-specific callback type that declares nothing beyond ThirdAuthInfoCallBack.
 */
package com.hihonor.hnid.auth.google.datatype;

import com.hihonor.hnid.datatype.ThirdAuthInfoCallBack;

public interface GoogleAuthInfoCallBack extends ThirdAuthInfoCallBack
{

}
