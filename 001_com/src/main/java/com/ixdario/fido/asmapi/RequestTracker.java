/*
 * Tracks requests through pause and resume. The requests set holds every submitted request weakly,
 * while pendingRequests keeps strong references to requests stopped or parked. The paused flag
 * decides whether submitRequest and retryRequests start a request now or park it. Each loop walks
 * a snapshot, so removals and state changes during the loop do not disturb the live set.
 */
package com.ixdario.fido.asmapi;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    /**
     * The keys are weak, so a request no longer referenced elsewhere leaves this set without an
     * explicit remove.
     */
    public final Set<Request2> requests = Collections.newSetFromMap(new WeakHashMap<>());
    public final Set<Request2> pendingRequests = new HashSet<>();
    public boolean paused;


    public RequestTracker(){

    }


    public boolean removeRequest(@Nullable Request2 request) {
        if (request == null) {
            // A null request counts as already handled.
            return true;
        }
        boolean isOwnedByUs = this.requests.remove(request);
        // Removal from pendingRequests runs before the ||, so it happens even when the first
        // removal already succeeded.
        isOwnedByUs = this.pendingRequests.remove(request) || isOwnedByUs;
        if (isOwnedByUs) {
            request.clear();
        }

        return isOwnedByUs;
    }


    public void clearRequests() {
        for (Request2 request : Util.getSnapshot(this.requests)) {
            removeRequest(request);
        }

        this.pendingRequests.clear();
    }

    public void cancelAllRequests(){
        // Unlike pauseRequests, this also clears completed requests and queues them in
        // pendingRequests, not only running ones.
        paused = true;
        for(Request2 request : Util.getSnapshot(requests)){
            if(request.isRunning() || request.isComplete()) {
                request.clear();
                pendingRequests.add(request);
            }
        }
    }

    public void pauseRequests() {
        this.paused = true;

        for (Request2 request : Util.getSnapshot(this.requests)) {
            if (request.isRunning()) {
                request.pause();
                this.pendingRequests.add(request);
            }
        }
    }

    public void retryRequests() {
        for (Request2 request : Util.getSnapshot(this.requests)) {
            // Only unfinished, uncleared requests are restarted. While paused, they are cleared
            // and parked instead.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.paused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    public void resumeRequests() {
        this.paused = false;

        for (Request2 request : Util.getSnapshot(this.requests)) {
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }

        // Parked entries are dropped here because every request restarted above is still in
        // requests.
        this.pendingRequests.clear();
    }

    public void submitRequest(@NonNull Request2 request) {
        this.requests.add(request);
        if (!this.paused) {
            request.begin();
        } else {
            request.clear();
            if (Log.isLoggable("RequestTracker", 2)) {
                Log.v("RequestTracker", "Paused, delaying request");
            }

            this.pendingRequests.add(request);
        }

    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.paused + "}";
    }
}
