/*
 * Holds the integer codes and string keys for a face-verification flow: whether verification is
 * required, which dialog to show, why a check passed or failed, how a page refreshes, and what
 * code a click or check result is reported with. Each group sits in a nested interface whose
 * Companion holder repeats the same values as public static finals and is reached through a
 * COMPANION field. Codes repeat across groups, so a value only has meaning within the group it
 * came from. The only mutable state is the three verification limits in Times.Companion, which are
 * static and shared by all callers.
 */
package com.hihonor.gamecenter.gamesdk.core.face;

import org.jetbrains.annotations.NotNull;

/**
 * REQUIRED_FACE_VERIFY and VERIFY_SUCCESS are both 1, so a bare 1 can only be read by knowing
 * which of the two fields it was compared with.
 */
public interface FaceConstant {
    /**
     * 默认的结果码
     */
    int DEFAULT_RESULT_CODE = -100;

    /**
     * The class name lives in a different package from this code and is held as a plain string, so
     * a typo surfaces only when the activity is looked up at run time.
     */
    @NotNull
    String FACE_VERIFY_ACTIVITY = "com.hihonor.hnid20.accountdetail.FaceVerifyActivity";

    /**
     * 不要求人脸验证
     */
    int NOT_REQUIRED_FACE_VERIFY = 0;

    /**
     * 要求人脸验证
     */
    int REQUIRED_FACE_VERIFY = 1;

    /**
     * 跳转认证页面
     */
    int TYPE_PLAY_TO_FACE_VERIFY = 2;

    /**
     * 认证成功
     */
    int VERIFY_SUCCESS = 1;

    /**
     * Shared instance of the holder below; its private constructor makes this the only instance.
     */
    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Repeats each top-level value as its own public static final declaration, so changing one
     * copy without the other lets the two disagree.
     */
    final class Companion {
        public static final int DEFAULT_RESULT_CODE = -100;

        @NotNull
        public static final String FACE_VERIFY_ACTIVITY =
                "com.hihonor.hnid20.accountdetail.FaceVerifyActivity";

        public static final int NOT_REQUIRED_FACE_VERIFY = 0;

        public static final int REQUIRED_FACE_VERIFY = 1;

        public static final int TYPE_PLAY_TO_FACE_VERIFY = 2;

        /**
         * Same value as REQUIRED_FACE_VERIFY in this holder too.
         */
        public static final int VERIFY_SUCCESS = 1;

        static final Companion $$INSTANCE = new Companion();

        private Companion() { }
    }

    /**
     * String keys plus three adjustable verification limits, which live in the Companion and are
     * reached through COMPANION.
     */
    interface Times {
        @NotNull
        String SP_KEY_FACE_VERIFY_TIME = "face_verify_time_key";

        /**
         * The two single-day keys differ only by the ERROR segment, so swapping them reads or
         * writes the other counter without any error.
         */
        @NotNull
        String SP_KEY_SINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES =
                "single_day_login_verify_error_times_key";

        @NotNull
        String SP_KEY_SINGLE_DAY_LOGIN_VERIFY_TIMES = "single_day_login_verify_times_key";

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * Unlike the other holders, this one carries state: three private static limits with
         * instance getters and setters.
         */
        final class Companion {
            @NotNull
            public static final String SP_KEY_FACE_VERIFY_TIME = "face_verify_time_key";

            @NotNull
            public static final String SP_KEY_SINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES =
                    "single_day_login_verify_error_times_key";

            @NotNull
            public static final String SP_KEY_SINGLE_DAY_LOGIN_VERIFY_TIMES =
                    "single_day_login_verify_times_key";

            static final Companion $$INSTANCE = new Companion();

            /**
             * 单次登录过程中允许的失败次数
             */
            private static int CURRENT_LOGIN_VERIFY_ERROR_TIMES = 3;

            /**
             * 单日登录验证允许的失败次数
             */
            private static int SINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES = 5;

            /**
             * 单日登录验证的总次数
             */
            private static int SINGLE_DAY_LOGIN_VERIFY_TIMES = 15;

            /**
             * Returns the static limit, 3 unless a setter has changed it; because the field is
             * static, a change made through COMPANION is seen by every later reader.
             */
            public final int getCURRENT_LOGIN_VERIFY_ERROR_TIMES() {
                return CURRENT_LOGIN_VERIFY_ERROR_TIMES;
            }

            /**
             * Returns the static limit, 5 by default.
             */
            public final int getSINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES() {
                return SINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES;
            }

            /**
             * Returns the static limit, 15 by default.
             */
            public final int getSINGLE_DAY_LOGIN_VERIFY_TIMES() {
                return SINGLE_DAY_LOGIN_VERIFY_TIMES;
            }

            /**
             * Accepts any int, including zero or a negative number, and the new value replaces the
             * default 3 for all later reads.
             */
            public final void setCURRENT_LOGIN_VERIFY_ERROR_TIMES(int value) {
                CURRENT_LOGIN_VERIFY_ERROR_TIMES = value;
            }

            /**
             * Replaces the default 5 for all later reads; nothing here ties it to the other two
             * limits.
             */
            public final void setSINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES(int value) {
                SINGLE_DAY_LOGIN_VERIFY_ERROR_TIMES = value;
            }

            /**
             * Replaces the default 15; the three setters are independent, so nothing here keeps
             * this total above the two error limits.
             */
            public final void setSINGLE_DAY_LOGIN_VERIFY_TIMES(int value) {
                SINGLE_DAY_LOGIN_VERIFY_TIMES = value;
            }

            private Companion() { }
        }
    }

    /**
     * Dialog codes run 1 to 5 for game control and 6 to 10 for child recognition in the same
     * order, so each child-recognition code equals the matching game-control code plus 5, for
     * example PROHIBIT_VERIFY is 2 and 7. Failure codes 1 to 4 and success codes 1 and 2 reuse
     * dialog values, while the single-day failure codes start at 11 and so stay clear of every
     * dialog code.
     */
    interface Type {
        /**
         * 游戏管控弹窗：提示验证
         */
        int DIALOG_TYPE_GAME_CONTROL_TIP_VERIFY = 1;

        /**
         * 游戏管控弹窗：禁止验证
         */
        int DIALOG_TYPE_GAME_CONTROL_PROHIBIT_VERIFY = 2;

        /**
         * 游戏管控弹窗：超过3次
         */
        int DIALOG_TYPE_GAME_CONTROL_MORE_THAN_3_TIMES = 3;

        /**
         * 游戏管控弹窗：失败超过5次
         */
        int DIALOG_TYPE_GAME_CONTROL_MORE_FAILURE_THAN_5_TIMES = 4;

        /**
         * 游戏管控弹窗：次数超过10次
         */
        int DIALOG_TYPE_GAME_CONTROL_COUNT_MORE_THAN_10_TIMES = 5;

        /**
         * 青少年识别弹窗：提示验证
         */
        int DIALOG_TYPE_CHILD_RECOGNITION_TIP_VERIFY = 6;

        /**
         * 青少年识别弹窗：禁止验证
         */
        int DIALOG_TYPE_CHILD_RECOGNITION_PROHIBIT_VERIFY = 7;

        /**
         * 青少年识别弹窗：超过3次
         */
        int DIALOG_TYPE_CHILD_RECOGNITION_MORE_THAN_3_TIMES = 8;

        /**
         * 青少年识别弹窗：失败超过5次
         */
        int DIALOG_TYPE_CHILD_RECOGNITION_MORE_FAILURE_THAN_5_TIMES = 9;

        /**
         * 青少年识别弹窗：次数超过10次
         */
        int DIALOG_TYPE_CHILD_RECOGNITION_COUNT_MORE_THAN_10_TIMES = 10;

        /**
         * 返回键
         */
        int FAILURE_TYPE_BACK_CLICK = 1;

        /**
         * 人脸识别结果
         */
        int FAILURE_TYPE_FACE_RESULT = 2;

        /**
         * 单任务失败
         */
        int FAILURE_TYPE_SINGLE_TASK = 3;

        /**
         * 点击退出按钮
         */
        int FAILURE_TYPE_CLICK_QUIT = 4;

        /**
         * 非单日
         */
        int SUCCESS_TYPE_NOT_SINGLE_DAY = 1;

        /**
         * 单日符合次数期望
         */
        int SUCCESS_TYPE_SINGLE_DAY_CONFORMING_TIMES = 2;

        /**
         * 单日超过3次
         */
        int FAILURE_TYPE_SINGLE_DAY_MORE_THAN_3_TIMES = 11;

        /**
         * 单日失败超过5次
         */
        int FAILURE_TYPE_SINGLE_DAY_MORE_FAILURE_THAN_5_TIMES = 12;

        /**
         * 单日次数超过10次
         */
        int FAILURE_TYPE_SINGLE_DAY_COUNT_MORE_THAN_10_TIMES = 13;

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * The holder lists its constants in a different order from the interface, so match them by
         * name, not by position.
         */
        final class Companion {
            public static final int DIALOG_TYPE_CHILD_RECOGNITION_COUNT_MORE_THAN_10_TIMES = 10;

            public static final int DIALOG_TYPE_CHILD_RECOGNITION_MORE_FAILURE_THAN_5_TIMES = 9;

            public static final int DIALOG_TYPE_CHILD_RECOGNITION_MORE_THAN_3_TIMES = 8;

            public static final int DIALOG_TYPE_CHILD_RECOGNITION_PROHIBIT_VERIFY = 7;

            public static final int DIALOG_TYPE_CHILD_RECOGNITION_TIP_VERIFY = 6;

            public static final int DIALOG_TYPE_GAME_CONTROL_COUNT_MORE_THAN_10_TIMES = 5;

            public static final int DIALOG_TYPE_GAME_CONTROL_MORE_FAILURE_THAN_5_TIMES = 4;

            public static final int DIALOG_TYPE_GAME_CONTROL_MORE_THAN_3_TIMES = 3;

            public static final int DIALOG_TYPE_GAME_CONTROL_PROHIBIT_VERIFY = 2;

            public static final int DIALOG_TYPE_GAME_CONTROL_TIP_VERIFY = 1;

            public static final int FAILURE_TYPE_BACK_CLICK = 1;

            public static final int FAILURE_TYPE_CLICK_QUIT = 4;

            public static final int FAILURE_TYPE_FACE_RESULT = 2;

            public static final int FAILURE_TYPE_SINGLE_DAY_COUNT_MORE_THAN_10_TIMES = 13;

            public static final int FAILURE_TYPE_SINGLE_DAY_MORE_FAILURE_THAN_5_TIMES = 12;

            public static final int FAILURE_TYPE_SINGLE_DAY_MORE_THAN_3_TIMES = 11;

            public static final int FAILURE_TYPE_SINGLE_TASK = 3;

            public static final int SUCCESS_TYPE_NOT_SINGLE_DAY = 1;

            public static final int SUCCESS_TYPE_SINGLE_DAY_CONFORMING_TIMES = 2;

            static final Companion $$INSTANCE = new Companion();

            private Companion() { }
        }
    }

    /**
     * The number in each name equals its value, so the four failure refreshes are 3 to 6 even
     * though their own comments count them 1 to 4; start is 1 and success is 2.
     */
    interface RefreshType {
        /**
         * 开始验证刷新
         */
        int START_VERIFY_TYPE_1 = 1;

        /**
         * 成功刷新页面
         */
        int VERIFY_SUCCESS_TYPE_2 = 2;

        /**
         * 失败刷新页面类型1
         */
        int VERIFY_ERROR_TYPE_3 = 3;

        /**
         * 失败刷新页面类型2
         */
        int VERIFY_ERROR_TYPE_4 = 4;

        /**
         * 失败刷新页面类型3
         */
        int VERIFY_ERROR_TYPE_5 = 5;

        /**
         * 失败刷新页面类型4
         */
        int VERIFY_ERROR_TYPE_6 = 6;

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * VERIFY_SUCCESS_TYPE_2 comes last here, but each value still matches the interface field
         * of the same name.
         */
        final class Companion {
            public static final int START_VERIFY_TYPE_1 = 1;

            public static final int VERIFY_ERROR_TYPE_3 = 3;

            public static final int VERIFY_ERROR_TYPE_4 = 4;

            public static final int VERIFY_ERROR_TYPE_5 = 5;

            public static final int VERIFY_ERROR_TYPE_6 = 6;

            public static final int VERIFY_SUCCESS_TYPE_2 = 2;

            static final Companion $$INSTANCE = new Companion();

            private Companion() { }
        }
    }

    /**
     * A 0/1 login flag with success as 1, the reverse of EventCode.VERIFY_RESULT_SUCCESS, which
     * uses 0 for success.
     */
    interface OptResult {
        /**
         * 登录操作结果成功
         */
        int OPT_RESULT_LOGIN_SUCCESS = 1;

        /**
         * 登录操作结果失败
         */
        int OPT_RESULT_LOGIN_FAILED = 0;

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        final class Companion {
            public static final int OPT_RESULT_LOGIN_FAILED = 0;

            public static final int OPT_RESULT_LOGIN_SUCCESS = 1;

            static final Companion $$INSTANCE = new Companion();

            private Companion() { }
        }
    }

    /**
     * Three states, not a boolean: 0 before any attempt, 1 passed, 2 failed, so a test for nonzero
     * would count a failure (2) as a pass.
     */
    interface FaceResult {
        /**
         * 尚未进行人脸验证
         */
        int FACE_RESULT_NOT_VERIFY = 0;

        /**
         * 人脸验证通过
         */
        int FACE_RESULT_PASSED = 1;

        /**
         * 人脸验证失败
         */
        int FACE_RESULT_FAILED = 2;

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        final class Companion {
            public static final int FACE_RESULT_FAILED = 2;

            public static final int FACE_RESULT_NOT_VERIFY = 0;

            public static final int FACE_RESULT_PASSED = 1;

            static final Companion $$INSTANCE = new Companion();

            private Companion() { }
        }
    }

    /**
     * Four groups share small numbers: resource type 1 or 2, verification-page click 1 to 6, other
     * click 6 to 8, and teen check result 1 to 6. CLICK_TYPE_VIEW_HELP and
     * VERIFY_ACTIVITY_CLICK_TYPE_QUIT_GAME are both 6, so one switch over both click groups would
     * treat viewing help and quitting the game as the same click.
     */
    interface EventCode {
        /**
         * 校验结果为成功
         */
        int VERIFY_RESULT_SUCCESS = 0;

        /**
         * 校验的资源类型为游戏管控
         */
        int VERIFY_RESOURCE_GAME_CONTROL = 1;

        /**
         * 校验的资源类型为青少年识别
         */
        int VERIFY_RESOURCE_CHILD_RECOGNITION = 2;

        /**
         * 验证页面的点击类型：开始校验
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_START_VERIFY = 1;

        /**
         * 验证页面的点击类型：返回键
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_BACK = 2;

        /**
         * 验证页面的点击类型：确认
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_CONFIRM = 3;

        /**
         * 验证页面的点击类型：查看帮助
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_VIEW_HELP = 4;

        /**
         * 验证页面的点击类型：重试
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_RETRY = 5;

        /**
         * 验证页面的点击类型：退出游戏
         */
        int VERIFY_ACTIVITY_CLICK_TYPE_QUIT_GAME = 6;

        /**
         * 点击类型：查看帮助
         */
        int CLICK_TYPE_VIEW_HELP = 6;

        /**
         * 点击类型：退出
         */
        int CLICK_TYPE_QUIT = 7;

        /**
         * 点击类型：去验证
         */
        int CLICK_TYPE_TO_VERIFY = 8;

        /**
         * 青少年检查结果：设备不支持
         */
        int TEEN_CHECK_TYPE_DEVICE_UN_SUPPORT = 1;

        /**
         * 青少年检查结果：版本不支持
         */
        int TEEN_CHECK_TYPE_VERSION_UN_SUPPORT = 2;

        /**
         * 青少年检查结果：未启用
         */
        int TEEN_CHECK_TYPE_UN_ENABLE = 3;

        /**
         * 青少年检查结果：要求验证
         */
        int TEEN_CHECK_TYPE_REQUIRE = 4;

        /**
         * 青少年检查结果：不要求验证
         */
        int TEEN_CHECK_TYPE_NOT_REQUIRE = 5;

        /**
         * 青少年检查结果：接口错误，不要求验证
         */
        int TEEN_CHECK_TYPE_NOT_REQUIRE_API_ERROR = 6;

        @NotNull
        Companion COMPANION = Companion.$$INSTANCE;

        /**
         * The holder copy is sorted by name rather than by group; each value matches the interface
         * field of the same name.
         */
        final class Companion {
            public static final int CLICK_TYPE_QUIT = 7;

            public static final int CLICK_TYPE_TO_VERIFY = 8;

            public static final int CLICK_TYPE_VIEW_HELP = 6;

            public static final int TEEN_CHECK_TYPE_DEVICE_UN_SUPPORT = 1;

            public static final int TEEN_CHECK_TYPE_NOT_REQUIRE = 5;

            public static final int TEEN_CHECK_TYPE_NOT_REQUIRE_API_ERROR = 6;

            public static final int TEEN_CHECK_TYPE_REQUIRE = 4;

            public static final int TEEN_CHECK_TYPE_UN_ENABLE = 3;

            public static final int TEEN_CHECK_TYPE_VERSION_UN_SUPPORT = 2;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_BACK = 2;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_CONFIRM = 3;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_QUIT_GAME = 6;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_RETRY = 5;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_START_VERIFY = 1;

            public static final int VERIFY_ACTIVITY_CLICK_TYPE_VIEW_HELP = 4;

            public static final int VERIFY_RESOURCE_CHILD_RECOGNITION = 2;

            public static final int VERIFY_RESOURCE_GAME_CONTROL = 1;

            public static final int VERIFY_RESULT_SUCCESS = 0;

            static final Companion $$INSTANCE = new Companion();

            private Companion() { }
        }
    }
}
