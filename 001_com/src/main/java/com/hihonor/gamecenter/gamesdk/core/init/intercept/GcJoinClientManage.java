/*
 * Builds the fixed initialization pipeline for a session and starts it. Seventeen intercept steps
 * are chained in a set order, each bound to the same session, so they receive indexes 0 through
 * 16, with the network step first and the VIP ticket step last. After the chain has been started,
 * its step list is stored on the session.
 */
package com.hihonor.gamecenter.gamesdk.core.init.intercept;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.init.cons.InitCons;
import com.hihonor.gamecenter.gamesdk.core.init.step.ActivityIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.CPUpdateIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.ConfigIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.ConfigLoginIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.ConfigUpdateIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.GRSIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.LoginDataIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.NetworkIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.NotifyIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.PrivacyUpdateIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.RealNameIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.SandBoxIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.TicketIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.ToastIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.UidPrivacyIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.VipTicketIntercept;
import com.hihonor.gamecenter.gamesdk.core.init.step.WelcomeIntercept;
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog;
import com.hihonor.gamecenter.gamesdk.core.session.Session;

import org.jetbrains.annotations.NotNull;

public final class GcJoinClientManage {
    public final void startInitChain(@NotNull Session session) {
        Intrinsics.checkNotNullParameter(session, "session");
        CoreLog.INSTANCE.i(InitCons.INIT_TAG, "startInitChain");
        // Order matters here: each step's position in this call chain becomes both its run order
        // and the index the base intercept records as the session's current init index, so
        // reordering or inserting a step shifts every later index.
        GcJoinClient gcJoinClient = new GcJoinClient.Builder().addIntercept(new NetworkIntercept(session)).addIntercept(new GRSIntercept(session)).addIntercept(new ConfigLoginIntercept(session)).addIntercept(new ConfigIntercept(session)).addIntercept(new LoginDataIntercept(session)).addIntercept(new WelcomeIntercept(session)).addIntercept(new SandBoxIntercept(session)).addIntercept(new PrivacyUpdateIntercept(session)).addIntercept(new CPUpdateIntercept(session)).addIntercept(new ConfigUpdateIntercept(session)).addIntercept(new NotifyIntercept(session)).addIntercept(new UidPrivacyIntercept(session)).addIntercept(new RealNameIntercept(session)).addIntercept(new ToastIntercept(session)).addIntercept(new ActivityIntercept(session)).addIntercept(new TicketIntercept(session)).addIntercept(new VipTicketIntercept(session)).build();
        gcJoinClient.initSdk(session);
        // This runs only after initSdk returns, so anything executed synchronously while the chain
        // starts does not yet see this list on the session, and an exception from initSdk skips
        // this line entirely.
        session.setIntercepts(gcJoinClient.getIntercepts());
    }
}
