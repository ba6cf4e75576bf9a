/*
 * Acts as a lazy initializer that fetches the DAO from the ResourceDatabase singleton.
 */
package almeza

import com.hihonor.hosmananger.track.data.ResourceDatabase

object ExpireDaoProvider : () -> ExpireResourceDao {
    override fun invoke(): ExpireResourceDao {
        return ResourceDatabase.getInstance().hosResourceDao()
    }

}
