/*
 * Bound service that gives every client the same binder and asks Android to recreate it after it
 * is killed.
 */
package com.hihonor.gamecenter.gamesdk.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameService extends Service {

    @NotNull private final GameServiceBinder gameServiceBinder = new GameServiceBinder();

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Intent, flags and startId are ignored; START_STICKY only sets the restart policy.
        return START_STICKY;
    }

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return gameServiceBinder;
    }
}
