/*
 * Base type for one initialization step. It holds the session and the index assigned by the
 * builder, and its default intercept only records that index as the session's current init index;
 * subclasses supply cancel.
 */
package com.hihonor.gamecenter.gamesdk.core.init.intercept;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GcJoinIntercept {
    @NotNull
    private final Session session;
    /**
     * Stays zero until the builder calls setIndex.
     */
    private int index;

    public interface Chain {
        void proceed();
    }

    public GcJoinIntercept(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public final int getIndex$core_ipc_prodRelease() {
        return this.index;
    }

    public void intercept(@Nullable Chain chain) throws IOException {
        this.session.setCurrentInitIndex(this.index);
    }

    public final void setIndex$core_ipc_prodRelease(int i) {
        this.index = i;
    }

    public abstract void cancel();
}
