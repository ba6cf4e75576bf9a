/*
 * Declares an event-tracking facade: init binds it to the Application with a site id and app
 * version, and trackEvent and trackNavigation report a typed event or navigation for a page id and
 * return a boolean. isTrackEnabled lets callers check a track type first.
 */
package com.ixdario.fido.asmapi;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldabex.mobile.fortersdk.models.NavigationType;
import com.aldabex.mobile.fortersdk.models.TrackType;

public interface AldabexTracker {
    void init(@NonNull Application application, @NonNull final String siteId,
            @NonNull String appVersion);

    boolean isTrackEnabled(@NonNull TrackType type);

    boolean trackEvent(@NonNull TrackType type, @NonNull String pageId);

    boolean trackNavigation(@NonNull NavigationType navType, @NonNull String pageId,
            @Nullable String description, @Nullable String previousPageName,
            @Nullable String previousPageId);

    ActivityLifecycleTracker getSdkConfig();
}
