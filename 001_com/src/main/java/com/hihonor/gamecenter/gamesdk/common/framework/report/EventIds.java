/*
 * Keeps in one place the string ids attached to reported events: dialog shows and clicks, SDK and
 * service start-up, service download and install, login and account checks, real-name and face
 * verification, payment, cloud game and community jumps. Each id is a public static final String
 * set from a literal, so it is a compile-time constant that Java copies into every class reading
 * it. After a value changes, every class using it must be rebuilt, or it keeps the old text. The
 * class holds no other state, and four entries carry deprecation marks through empty holder
 * methods.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.report;

import org.jetbrains.annotations.NotNull;

/**
 * Final with a private constructor, so there is no subclass and no second instance. Callers read
 * the constants through the class name or through INSTANCE, and both give the same values.
 */
public final class EventIds {

    /**
     * 激活事件
     */
    @NotNull
    public static final String START = "8812000007";

    /**
     * 拉起游戏中心SDK初始化后状态
     */
    @NotNull
    public static final String PULL_GAME_CENTER_STATUS_EVENT = "8812000049";

    /**
     * 实名认证事件
     */
    @NotNull
    public static final String REAL_NAME_AUTHENTICATION = "8812000032";

    /**
     * 获取网络游戏用户实名防沉迷状态事件
     */
    @NotNull
    public static final String REAL_NAME_AUTHENTICATION_STATE = "8812000033";

    /**
     * CP自有弹窗显示事件
     */
    @NotNull
    public static final String CP_SELF_DIALOG_SHOW = "8812001102";

    /**
     * CP自有弹窗点击事件
     */
    @NotNull
    public static final String CP_SELF_DIALOG_CLICK = "8812001103";

    /**
     * 调起安装权限弹窗
     */
    @NotNull
    public static final String INSTALL_PERMISSION_SHOW = "8812000502";

    /**
     * 隐私协议（旧）弹窗显示
     * 该事件已废弃
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_SHOW_DEPRECATED = "8812000102";

    /**
     * 隐私协议（旧）弹窗点击
     * 该事件已废弃
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED = "8812000103";

    /**
     * 隐私协议（新）弹窗显示
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_SHOW = "8812000602";

    /**
     * 隐私协议（新）弹窗点击
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_DIALOG_CLICK = "8812000603";

    /**
     * 隐私协议更新弹窗显示
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_UPDATE_DIALOG_SHOW = "8812000702";

    /**
     * 隐私协议更新弹窗点击
     */
    @NotNull
    public static final String PRIVACY_AGREEMENT_UPDATE_DIALOG_CLICK = "8812000703";

    /**
     * 用户账号弹窗显示
     */
    @NotNull
    public static final String USER_ACCOUNT_DIALOG_SHOW_EVENT = "8812002002";


    /**
     * 用户账号弹窗点击事件
     */
    @NotNull
    public static final String USER_ACCOUNT_DIALOG_CLICK_EVENT = "8812002003";

    /**
     * 稍后实名弹窗显示
     */
    @NotNull
    public static final String REAL_NAME_LATER_DIALOG_SHOW_EVENT = "8812002202";


    /**
     * 稍后实名弹窗点击事件
     */
    @NotNull
    public static final String REAL_NAME_LATER_DIALOG_CLICK_EVENT = "8812002203";

    /**
     * 优惠券弹窗显示事件
     */
    @NotNull
    public static final String COUPON_DIALOG_SHOW_EVENT = "8812002602";

    /**
     * 优惠券显示事件
     */
    @NotNull
    public static final String COUPON_SHOW_EVENT = "8812002702";

    /**
     * 默认弹窗显示事件
     */
    @NotNull
    public static final String DEFAULT_DIALOG_SHOW_EVENT = "8812002802";

    /**
     * 默认弹窗点击事件
     */
    @NotNull
    public static final String DEFAULT_DIALOG_CLICK_EVENT = "8812002803";



    /**
     * 实名认证页面状态事件
     */
    @NotNull
    public static final String REAL_NAME_ACTIVITY_STATE = "8812001329";

    /**
     * 服务SDK初始化事件
     */
    @NotNull
    public static final String HONOR_SERVICE_SDK_INIT = "8812001807";

    /**
     * 显示编辑实名认证弹窗事件
     */
    @NotNull
    public static final String SHOW_REAL_NAME_EDIT_DIALOG = "8812001302";

    /**
     * 点击编辑实名认证弹窗事件
     */
    @NotNull
    public static final String CLICK_REAL_NAME_EDIT_DIALOG = "8812001303";

    /**
     * 显示通知弹窗事件
     */
    @NotNull
    public static final String SHOW_NOTIFY_DIALOG = "8812001202";

    /**
     * 点击通知弹窗事件
     */
    @NotNull
    public static final String CLICK_NOTIFY_DIALOG = "8812001203";

    /**
     * 显示超时弹窗事件
     */
    @NotNull
    public static final String SHOW_OVER_TIME_DIALOG = "8812001502";

    /**
     * 点击超时弹窗事件
     */
    @NotNull
    public static final String CLICK_OVER_TIME_DIALOG = "8812001503";

    /**
     * 显示时长已到期弹窗事件
     */
    @NotNull
    public static final String SHOW_TIME_HAS_EXPIRED_DIALOG = "8812001402";

    /**
     * 点击时长已到期弹窗事件
     */
    @NotNull
    public static final String CLICK_TIME_HAS_EXPIRED_DIALOG = "8812001403";

    /**
     * 切换账号事件
     */
    @NotNull
    public static final String CHANGE_ACCOUNT_EVENT = "8812001903";

    /**
     * 游戏中心SDK退出弹窗显示事件
     */
    @NotNull
    public static final String EXIT_CONTROL_DIALOG_SHOW_EVENT = "8812002102";

    /**
     * 游戏中心SDK退出弹窗点击事件
     */
    @NotNull
    public static final String EXIT_CONTROL_DIALOG_CLICK_EVENT = "8812002103";

    /**
     * 游戏中心SDK退出弹窗点击功能请求事件
     */
    @NotNull
    public static final String EXIT_CONTROL_DIALOG_FUN_REQUEST_EVENT = "8812002104";

    /**
     * Snackbar显示事件
     */
    @NotNull
    public static final String SHOW_SNACK_BAR = "8812003302";


    /**
     * Snackbar点击事件
     */
    @NotNull
    public static final String CLICK_SNACK_BAR = "8812003303";

    /**
     * Toast窗口显示事件
     */
    @NotNull
    public static final String SHOW_TOAST_WINDOW_EVENT = "8812003302";

    /**
     * Toast窗口点击事件
     */
    @NotNull
    public static final String CLICK_TOAST_WINDOW_EVENT = "8812003303";

    /**
     * 检查隐私协议事件Id
     */
    @NotNull
    public static final String CHECK_PRIVACY_AGREEMENT = "8812000013";

    /**
     * 检测登录状态事件Id
     */
    @NotNull
    public static final String CHECK_LOGIN_STATE = "8812000014";

    /**
     * 检测账号状态事件Id
     */
    @NotNull
    public static final String CHECK_USER_ID_STATE = "8812000015";


    /**
     * 服务版本号事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_VERSION = "8812000012";

    /**
     * 服务弹窗显示事件
     */
    @NotNull
    public static final String HONOR_SERVICE_DIALOG_SHOW = "8812000202";

    /**
     * 服务弹窗点击事件
     */
    @NotNull
    public static final String HONOR_SERVICE_DIALOG_CLICK = "8812000203";

    /**
     * 服务下载进度显示事件
     */
    @NotNull
    public static final String HONOR_SERVICE_DOWNLOAD_PROGRESS_SHOW = "8812000402";

    /**
     * 服务下载进度点击事件
     */
    @NotNull
    public static final String HONOR_SERVICE_DOWNLOAD_PROGRESS_CLICK = "8812000403";

    /**
     * 服务开始安装事件
     */
    @NotNull
    public static final String HONOR_SERVICE_INSTALL_START_NEW = "8812000803";

    /**
     * 服务下载失败事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_DOWNLOAD_FAIL = "8812000010";

    /**
     * 服务安装失败数据事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_INSTALL_FAIL = "8812000011";

    /**
     * 服务下载开始数据事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_DOWNLOAD_START = "8812000004";

    /**
     * 服务下载结束事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_DOWNLOAD_FINISH = "8812000005";

    /**
     * 服务安装结束数据事件Id
     */
    @NotNull
    public static final String HONOR_SERVICE_INSTALL_FINISH = "8812000006";

    /**
     * 更新游戏时长数据事件Id
     */
    @NotNull
    public static final String UPDATE_GAME_TIME = "8812000009";

    /**
     * 登录挽留弹窗显示事件
     */
    @NotNull
    public static final String LOGIN_DETAINMENT_DIALOG_SHOW_EVENT = "8812002502";


    /**
     * 登录挽留弹窗点击事件
     */
    @NotNull
    public static final String LOGIN_DETAINMENT_DIALOG_CLICK_EVENT = "8812002503";

    /**
     * 授权登录事件Id
     */
    @NotNull
    public static final String AUTHORIZATION_LOGIN_EVENT = "8812000029";

    /**
     * SDK初始化耗时事件Id
     */
    @NotNull
    public static final String SDK_INIT_TIME_EVENT = "8812000028";

    /**
     * 调起初始化成功事件Id
     */
    @NotNull
    public static final String INIT_SUCCESS_EVENT = "8812000031";

    /**
     * 登录失败事件Id
     */
    @NotNull
    public static final String LOGIN_FAIL_EVENT = "8812000036";

    /**
     * 接口错误事件Id
     */
    @NotNull
    public static final String API_ERROR = "8812000048";

    /**
     * 云游戏SDK初始化事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_SDK_INIT_EVENT = "8812003107";

    /**
     * 云游戏SDK初始化结果事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_SDK_INIT_RESULT_EVENT = "8812003131";

    /**
     * 云游戏页面启动事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_PAGE_START_EVENT = "8812030002";

    /**
     * 云游戏页面初始化结果事件Id
     */
    @NotNull
    public static final String CCLOUD_GAME_PAGE_INIT_RESULT_EVENT = "8812030029";

    /**
     * 云游戏拉起支付事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_PULL_UP_THE_PAYMENT_EVENT = "8812003134";

    /**
     * 购买完成或失败事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_THE_PAYMENT_RESULT_EVENT = "8812003135";

    /**
     * 调起人脸认证页事件Id
     */
    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_START_EVENT = "8812020002";

    /**
     * 点击认证页事件Id
     */
    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_CLICK_EVENT = "8812020003";

    /**
     * 人脸认证页返回结果事件Id
     */
    @NotNull
    public static final String FACE_VERIFY_ACTIVITY_RESULT_EVENT = "8812020029";

    /**
     * 云游戏等待事件Id
     */
    @NotNull
    public static final String CLOUD_GAME_WAIT_EVENT = "8812030043";

    /**
     * 数据脱敏事件Id
     */
    @NotNull
    public static final String DESENSITIZATION_DATA = "8812000020";

    /**
     * 拉起支付界面事件Id
     */
    @NotNull
    public static final String PULL_UP_THE_PAYMENT_INTERFACE = "8812002434";

    /**
     * The only id here without a description of its own. Before reusing or changing it, check
     * every place that reports it.
     */
    @NotNull
    public static final String PAY_PROCESS_EVENT = "8812002439";

    /**
     * 支付成功事件Id
     */
    @NotNull
    public static final String THE_PAYMENT_SUCCESS = "8812002435";

    /**
     * 优惠券领取结果事件ID
     */
    @NotNull
    public static final String COUPON_OBTAIN_RESULT = "8812002829";

    /**
     * 活动弹窗显示事件
     */
    @NotNull
    public static final String ACTIVITIES_DIALOG_SHOW = "8812000902";

    /**
     * 活动弹窗点击事件
     */
    @NotNull
    public static final String ACTIVITIES_DIALOG_CLICK = "8812000903";

    /**
     * 前台事件Id
     */
    @NotNull
    public static final String FOREGROUND_EVENT = "8812000040";

    /**
     * 儿童识别结果事件Id
     */
    @NotNull
    public static final String CHILD_RECOGNITION_RESULT_EVENT = "8812000041";

    /**
     * 消息收发事件Id
     */
    @NotNull
    public static final String HAIMA_MESSAGE_SEND_RECEIVE_EVENT = "8812000042";

    /**
     * 监控安装来源事件Id
     */
    @NotNull
    public static final String MONITOR_INSTALL_SOURCE_EVENT = "8812000037";

    /**
     * 服务调用失败事件Id
     */
    @NotNull
    public static final String SERVICE_ERROR_EVENT = "8812000038";

    /**
     * 账号异常弹窗显示事件
     */
    @NotNull
    public static final String ACCOUNT_EXCEPTION_DIALOG_SHOW_EVENT = "8812002302";

    /**
     * 账号异常重试登录弹窗点击事件
     */
    @NotNull
    public static final String ACCOUNT_EXCEPTION_DIALOG_CLICK_EVENT = "8812002303";

    /**
     * 跳转游戏中心的监护人认证页面事件
     */
    @NotNull
    public static final String LAUNCH_GUARDIAN_AUTH = "8812010002";

    /**
     * 监护人认证返回的结果
     */
    @NotNull
    public static final String GUARDIAN_AUTH_RESULT = "8812010029";

    /**
     * 调用社区invokeMethod的事件
     */
    @NotNull
    public static final String COMMUNITY_INVOKE_METHOD_EVENT = "8812002908";
    /**
     * 跳转到社区结果的事件
     */
    @NotNull
    public static final String COMMUNITY_JUMP_RESULT_EVENT = "8812002929";
    /**
     * 从社区回游戏中心的事件结果
     */
    @NotNull
    public static final String COMMUNITY_RECOVER_RESULT_EVENT = "8812003029";

    /**
     * 代理游戏初始化事件Id
     */
    @NotNull
    public static final String PROXY_SDK_INIT_EVENT = "8812003207";

    /**
     * 代理游戏初始化结果事件Id
     */
    @NotNull
    public static final String PROXY_SDK_INIT_RESULT_EVENT = "8812003231";

    /**
     * Single instance created when the class is initialised. It has no fields of its own, so
     * holding it gives access to the same constants and nothing more.
     */
    @NotNull
    public static final EventIds INSTANCE = new EventIds();

    /**
     * Empty method whose only job is to carry the deprecation mark for CHECK_LOGIN_STATE. Calling
     * it does nothing, and the constant itself stays defined with its value.
     */
    @kotlin.Deprecated(message = "2.0.10版本移除，不再上报")
    public static void getCHECK_LOGIN_STATE$annotations() {
    }

    /**
     * Same role for CHECK_USER_ID_STATE: it holds only the deprecation note, while the constant is
     * still defined and can still be reported.
     */
    @kotlin.Deprecated(message = "2.0.10版本移除，不再上报")
    public static void getCHECK_USER_ID_STATE$annotations() {
    }

    /**
     * Holds the deprecation note for PRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED. The note lives on
     * this method, not on the field, so reading annotations on the field itself finds only
     * NotNull.
     */
    @kotlin.Deprecated(message = "2021/12/28 添加； 2022/3/15 删除")
    public static void getPRIVACY_AGREEMENT_DIALOG_CLICK_DEPRECATED$annotations() {
    }

    /**
     * Holds the deprecation note for PRIVACY_AGREEMENT_DIALOG_SHOW_DEPRECATED. Like the other
     * three holders, it is public, static and has an empty body.
     */
    @kotlin.Deprecated(message = "2021/12/28 添加； 2022/3/15 删除")
    public static void getPRIVACY_AGREEMENT_DIALOG_SHOW_DEPRECATED$annotations() {
    }

    /**
     * Private, so INSTANCE stays the only object of this class.
     */
    private EventIds() {
    }
}
