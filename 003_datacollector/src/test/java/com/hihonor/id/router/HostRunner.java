package com.hihonor.id.router;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Runs a test on a device that holds the host app, where the plug-ins run: Robolectric takes the host's manifest,
 * resources and assets as the host's build (001_com) hands them to its own tests, not this module's.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(
                "../001_com/target/test-classes/com/android/tools/test_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("the host's test config is built with 001_com's tests", e);
        }
        return properties;
    }
}
