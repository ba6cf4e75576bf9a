/*
 * Assigns a resource ID to each resource, then records the list under the tag with
 * HosResourceManager and then ExpireResourceManager.
 */
package almeza

import com.hihonor.hosmananger.recall.data.bean.Resource

object RecallResourceRemover {

    suspend fun removeResources(tag: String, resources: List<Resource>) {
        resources.forEach { ResourceIdUtils.fillResourceId(it) }
        HosResourceManager.insertResource(resources, tag, "0")
        ExpireResourceManager.insertResource(resources, tag)
    }
}
