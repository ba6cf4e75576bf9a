/*
 * Subclassing Gson's TypeToken keeps Resource available as a runtime type for deserialization.
 */
package com.hihonor.hosmananger.servicepull.commander

import com.google.gson.reflect.TypeToken
import com.hihonor.hosmananger.recall.data.bean.Resource

class ResourceTypeToken : TypeToken<Resource>()
