/*
 * Reports whether the current user's storage is unlocked, through a single shared instance that
 * takes its Context from AppConfigAccess when the class is initialized. Once a call finds true, it
 * is cached in the instance and later calls skip the system query, while a false result is checked
 * again on each call.
 */
package com.ixdario.fido.asmapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserUnlockChecker{

    private static UserUnlockChecker INSTANCE = new UserUnlockChecker();
    private boolean unlocked = false;
    private Context context;


    private UserUnlockChecker(){
        this.context = AppConfigAccess.getContext();
    }

    public static UserUnlockChecker getInstance(){
        return INSTANCE;
    }


    /**
     * check if the os is unlocked
     *
     * @return is unlocked
     */
    @TargetApi(Build.VERSION_CODES.N)
    public boolean isUserUnlocked(){

        // Only true is returned early; a cached false falls through and is checked again.
        if(unlocked){
            return unlocked;
        }

        if(context == null){
            return false;
        }

        // Android versions below 7.0 have no per-user unlock state, so the user counts as
        // unlocked.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            unlocked = true;
        //Skip the unlock check if the system is below 7.0
        }else{
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            // A missing UserManager gives false, and that false is retried on the next call.
            if(userManager == null){
                unlocked = false;
            }else{
                unlocked = userManager.isUserUnlocked();
            }
        }

        return unlocked;
    }
}
