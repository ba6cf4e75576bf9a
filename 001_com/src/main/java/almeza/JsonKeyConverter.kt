package almeza

import org.json.JSONObject

/**
 * 打点数据: JSON 对象的键转为下划线形式(eventType -> event_type), 值取文本
 */
object JsonKeyConverter {
    /**
     * An empty map for blank or malformed JSON. Nested objects and arrays keep their JSON text.
     */
    fun jsonToLinkedMap(json: String?): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        if (json.isNullOrBlank()) return map
        try {
            val jsonObject = JSONObject(json)
            jsonObject.keys().forEach { key ->
                map[toSnakeCase(key)] = jsonObject.opt(key)?.toString() ?: ""
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("JsonKeyConverter jsonToLinkedMap error: $e")
            map.clear()
        }
        return map
    }

    private fun toSnakeCase(key: String): String = buildString {
        key.forEach { c ->
            if (c.isUpperCase()) {
                if (isNotEmpty()) append('_')
                append(c.lowercaseChar())
            } else {
                append(c)
            }
        }
    }
}
