/*
 * Holds the log tag shared by initialization code, exposed both as a direct constant and through a
 * companion singleton with the same value.
 */
package com.hihonor.gamecenter.gamesdk.core.init.cons;

import org.jetbrains.annotations.NotNull;

public interface InitCons {
    @NotNull
    public static final Companion COMPANION = Companion.INSTANCE;
    @NotNull
    public static final String INIT_TAG = "sdkInit";

    public final class Companion{
        @NotNull
        public static final String INIT_TAG = "sdkInit";  //sdk初始化相关
        static final Companion INSTANCE = new Companion();

        private Companion(){}
    }
}
