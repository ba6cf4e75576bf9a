package com.hihonor.iap.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.app.HnIDApplication;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The :pay process for a test of the purchase core: Android starts the host's Application there (attachBaseContext,
 * then onCreate) before any of the process's components, and HnIDApplication's start runs the core's module entry
 * (IapProductModuleEntry), which registers the core's services (its context, environment, servers, and the host's
 * account as its login service). The core starts once a JVM, as once a process: a later start finds it running (the
 * entry's second start is refused and logged) and the process goes on with its services. Nothing is stored: no account.
 */
public final class PayProcess extends ExternalResource {
    public static final String NAME = "com.hihonor.id:pay";

    @Override
    protected void before() throws Throwable {
        processName(NAME);
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void after() {
        try {
            processName("");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The process name that ProcessUtil keeps once it has asked Android (as HnIDApplicationStartTest sets it). */
    private static void processName(String name) throws ReflectiveOperationException {
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }
}
