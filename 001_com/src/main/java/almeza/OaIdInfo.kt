/*
 * Holds an OAID string and a limit flag, where the literal "undefined" marks an absent ID;
 * equality and hashing compare both fields.
 */
package almeza

class OaIdInfo(
    var oaId: String = "undefined",
    var limit: Boolean = false,
) {
    fun isUndefined(): Boolean {
        return oaId == "undefined"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OaIdInfo) return false
        if (oaId != other.oaId) return false
        if (limit != other.limit) return false
        return true
    }

    override fun hashCode(): Int {
        var result = oaId.hashCode()
        // Combines with multiplier 31, with limit adding 1 or 0.
        result = 31 * result + if (limit) 1 else 0
        return result
    }

    override fun toString(): String {
        return "HonorOaIdInfo(honorOaId=$oaId, limit=$limit)"
    }


}
