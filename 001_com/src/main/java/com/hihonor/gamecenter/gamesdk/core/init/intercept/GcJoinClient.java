/*
 * Runs the SDK initialization chain. A Builder collects intercept steps and numbers them in
 * insertion order, build turns them into a client, and initSdk starts the chain by handing a step
 * chain positioned at index 0 to the first intercept. Further progress depends on that chain and
 * on the steps.
 */
package com.hihonor.gamecenter.gamesdk.core.init.intercept;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.init.cons.InitCons;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class GcJoinClient {
    @NotNull
    private final List<GcJoinIntercept> intercepts;

    public GcJoinClient(@NotNull Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // The client keeps the builder's own list object, not a copy, so later addIntercept calls
        // on the same builder also appear here.
        this.intercepts = builder.getIntercepts();
    }

    @NotNull
    public final List<GcJoinIntercept> getIntercepts() {
        return this.intercepts;
    }

    public final void initSdk(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        StepChain stepChain = new StepChain(this, 0, session);
        CoreLog.INSTANCE.i(InitCons.INIT_TAG, "StepChain 0");

        try {
            // An empty list throws IndexOutOfBoundsException here, so at least one intercept must
            // be added before initSdk.
            this.intercepts.get(0).intercept(stepChain);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Builder {

        @NotNull
        private final List<GcJoinIntercept> intercepts = new ArrayList<>();
        private int mIndex;

        @NotNull
        public final Builder addIntercept(@NotNull GcJoinIntercept intercept) {
            Intrinsics.checkNotNullParameter(intercept, "intercept");
            // Each step's index equals its list position: the first added gets 0 and the third
            // gets 2.
            intercept.setIndex$core_ipc_prodRelease(this.mIndex++);
            this.intercepts.add(intercept);
            return this;
        }

        @NotNull
        public final GcJoinClient build() {
            return new GcJoinClient(this);
        }

        @NotNull
        public final List<GcJoinIntercept> getIntercepts() {
            return this.intercepts;
        }
    }
}
