/*
 * Adjusts the layout of GarraDorActivity screens each time one resumes, by listening to activity
 * lifecycle events across the whole application. A single shared instance, reached through
 * getInstance, owns one callbacks object. register and unregister keep a count under a shared
 * lock, so the callbacks are added to the Application on the first register and removed when the
 * count falls back to zero. Callers should pair each register with exactly one unregister. The
 * resume handler forces left-to-right direction on the title bar, and on an expanded foldable
 * screen outside split mode it also resizes and centres the guide image.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.garrador.application.GarraDorActivity;

/**
 * Live detection lifecycle management
 */
public final class GarraDorLifecycleManager {

    public static final String TAG = "mv2";

    /**
     * Guards refCount together with adding and removing the callbacks, so concurrent register and
     * unregister calls see a consistent count.
     */
    public static final Object LOCK = new Object();

    /**
     * Number of register calls not yet matched by unregister; it is volatile but only changed
     * while LOCK is held.
     */
    public volatile int refCount = 0;

    public Application application;

    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public GarraDorLifecycleManager() {
        // The application context must be an Application instance, or this cast throws
        // ClassCastException while the first getInstance builds the singleton.
        this.application = (Application) ApplicationContext.getInstance().getContext();
        // Only onActivityResumed does any work and every other callback is empty; because it runs
        // on each resume, the layout is re-applied whenever the screen comes back to the front.
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof GarraDorActivity) {
                    LogX.i(TAG, "registerActivityLifecycle onActivityResumed GarraDorActivity", true);
                    Intent intent = activity.getIntent();
                    // An activity with no intent is skipped before any change, title bar included;
                    // missing extras default to false, which means no resizing.
                    if (intent == null) return;
                    boolean isFoldableScreenExpand = intent.getBooleanExtra("isFoldableScreenExpand", false);
                    boolean isSplitScreen = intent.getBooleanExtra("isSplitScreen", false);
                    RelativeLayout relativeLayout = activity.findViewById(R.id.htjc_bar_title);
                    if (null != relativeLayout) {
                        relativeLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                    }
                    // Resizing happens only when the foldable is expanded and the activity is not
                    // in split screen; in every other case the guide image keeps its own layout.
                    if (isFoldableScreenExpand && !isSplitScreen) {
                        // Example: totalWidth 1800 gives areaWidth 900, areaHeight 900 * 640 / 480
                        // = 1200 and dx (1800 - 900) / 2 = 450, so the image is centred
                        // horizontally at the top; multiplying before dividing preserves integer
                        // precision.
                        int totalWidth = DialogHelper2.getScreenDimension(activity, 2);
                        // Calculate guide image display width
                        int areaWidth = totalWidth / 2;
                        // Calculate the display height of the guiding pattern
                        int areaHeight = ((areaWidth * 640) / 480);
                        // Calculate the starting horizontal coordinates of the guide map
                        int dx = (totalWidth - areaWidth) / 2;
                        ImageView iv = activity.findViewById(R.id.htjc_iv_guider);
                        // Without the guide image nothing below runs, so the preview and mask
                        // direction changes are skipped as well.
                        if (iv == null) {
                            return;
                        }
                        // Any exception in these view changes, such as from the parent cast, is
                        // logged and the rest of the resize is abandoned without interrupting the
                        // resume.
                        try {
                            SurfaceView sv = activity.findViewById(R.id.htjc_sfv_preview);
                            if (sv != null) {
                                ViewGroup viewGroup = (ViewGroup) sv.getParent();
                                if (viewGroup instanceof FrameLayout) {
                                    viewGroup.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                                }
                            }
                            RelativeLayout relativeLayout1 = activity.findViewById(R.id.htjc_mask_container);
                            if (null != relativeLayout1) {
                                relativeLayout1.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            }
                            // The new RelativeLayout params replace the existing ones, so any
                            // rules or margins the image had are dropped; position is then set
                            // directly through X and Y.
                            iv.setLayoutParams(new RelativeLayout.LayoutParams(areaWidth, areaHeight));
                            iv.setX(dx);
                            iv.setY(0);
                        } catch (Exception e) {
                            LogX.i(TAG, "registerActivityLifecycle onActivityResumed error:" + e.getMessage(), true);
                        }
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        };
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Holds the singleton instance
     */
    public static final class SingletonHolder {
        /**
         * The holder class is initialised on first access, so the instance and its Application
         * lookup are created lazily, and JVM class initialisation builds it only once even under
         * concurrent first calls.
         */
        public static final GarraDorLifecycleManager INSTANCE = new GarraDorLifecycleManager();

        public static GarraDorLifecycleManager getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static GarraDorLifecycleManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Counts one more user, and registers the callbacks with the Application only on the
     * transition from zero to one; a null context is logged and ignored without changing the
     * count.
     */
    public void register(Context context) {
        if (null == context) {
            LogX.i(TAG, "register：params is null", true);
            return;
        }
        LogX.i(TAG, "register：instance:" + context.getClass().getSimpleName(), true);
        synchronized (LOCK) {
            if (refCount == 0 && null != application) {
                try {
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                } catch (Exception e) {
                    LogX.i(TAG, "register Exception : " + e.getMessage(), true);
                }
            }
            // The count rises even if registration threw, so the matching unregister still
            // balances it.
            ++refCount;
        }
    }

    /**
     * Releases one use and removes the callbacks once the count reaches zero; a null context
     * returns without decrementing, so it does not balance an earlier register.
     */
    public void unregister(Context context) {
        if (null == context) {
            LogX.i(TAG, "unregister：params is null", true);
            return;
        }
        LogX.i(TAG, "unregister：instance:" + context.getClass().getSimpleName(), true);
        synchronized (LOCK) {
            // Decrementing first means the call that brings the count to zero is the one that
            // removes the callbacks; for example, two registers need two unregisters.
            --refCount;
            if (refCount == 0 && null != application && null != lifecycleCallbacks) {
                try {
                    application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                } catch (Exception e) {
                    LogX.i(TAG, "unregister Exception : " + e.getMessage(), true);
                }
            }
        }
    }
}
