package unnamed;

import android.content.Context;
import android.os.UserManager;

/**
 * Whether the device user is unlocked, so that credential-protected storage can be written.
 */
public final class UserStateManager {
    public static final UserStateManager instance = new UserStateManager();

    private UserStateManager() {
    }

    public boolean isUserUnlocked() {
        Context context = RuntimeContext.getInstance().context;
        if (context == null) {
            return false;
        }
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager != null && userManager.isUserUnlocked();
    }
}
