/*
 * Builds the head picture directory under the app files dir with a trailing slash, or returns an
 * empty string for a null context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public class HeadPicPaths
{
    public static String getHeadPicDir(Context context)
    {
        if (context == null)
        {
            return "";
        }

        return context.getFilesDir().getPath() + '/' + "headpic" + '/';
    }

}
