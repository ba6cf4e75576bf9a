package com.hihonor.hnid.common.constant;

/**
 * XML tag constants<br>
 *
 */
public class TagConstants {
    // tag of userAccount
    public static final String USER_ACCOUNT = "userAccount";

    // tag of accountType
    public static final String ACCOUNT_TYPE = "accountType";

    // tag of Age
    public static final String AGE = "age";

    // tag of clientID
    public static final String CLIENT_ID = "clientID";

    // tag of Group Id
    public static final String GROUP_ID = "groupID";

    // tag of deviceInfo
    public static final String DEVICE_INFO = "deviceInfo";

    // tag of NAME
    public static final String NAME = "name";

    // tag of emailAccount
    public static final String EMAIL_ACCOUNT = "emailAccount";

    // tag of mobileAccount
    public static final String MOBILE_ACCOUNT = "mobileAccount";

    // tag of status
    public static final String STATUS = "status";

    // tag of group member
    public static final String GROUP_MEMBER = "groupMember";

    // tag of group member list
    public static final String GROUP_MEMBER_LIST = "groupMemberList";

    // tag of role
    public static final String ROLE = "role";

    // the head portrait URL
    public static final String HEAD_PICTURE_URL = "headPictureURL";

    // the created time
    public static final String CREATE_TIME = "createTime";

    // tag of transactionID
    public static final String TRANSACTION_ID = "transactionID";

    // tag of relationType
    public static final String RELATION_TYPE = "relationType";

    // tag of operType
    public static final String OPER_TYPE = "operType";

    // tag of updateTime
    public static final String UPDATE_TIME = "updateTime";

    // image URL
    public static final String IMAGE_URL = "imageURL";

    // tag of traceFlag
    public static final String TRACE_FLAG = "traceFlag";

    // tag of sharing code URL
    public static final String SHARING_CODE_URL = "sharingCodeUrl";

    // invitation code
    public static final String INVITATION_CODE = "inviteCode";

    // expiration time
    public static final String INVITE_CODE_EXPIRE_TIME = "expirationTime";

    // nick name
    public static final String NICK_NAME = "nickName";

    // user id
    public static final String USER_ID = "userID";

    // version
    public static final String VERSION = "version";

    // req client type
    public static final String REQ_CLIENT_TYPE = "reqClientType";

    // tags
    public static final String TAGS = "tags";

    // scene type
    public static final String SCENE_TYPE = "sceneType";

    /**
     * Tag of loginChannel. Like every tag here it is a compile-time constant, so other classes
     * hold their own copy of the literal and must be recompiled if it changes. Tag names are
     * matched by exact case, so the mixed casing used across this class ("userID", "clientID",
     * "headPictureURL") must be kept as it is.
     */
    public static final String LOGIN_CHANNEL = "loginChannel";
}
