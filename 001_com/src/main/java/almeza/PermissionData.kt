/*
 * Holds a nullable, mutable list of sub-permission entries.
 */
package almeza

data class PermissionData(var subPermissionList: MutableList<SubPermissionData>? = null)
