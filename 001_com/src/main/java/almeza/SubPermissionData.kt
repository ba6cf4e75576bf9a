package almeza

/**
 * 权限项数据实体
 */
data class SubPermissionData(
    var subPermissionName: String? = null, //权限组名
    var itemMutableList: MutableList<SubPermissionItem>? = null //子权限组
)
