/*
 * Holds an optional, mutable name and description for one sub-permission entry.
 */
package almeza

data class SubPermissionItem(
    var itemName: String? = null,
    var itemDesc: String? = null
)
