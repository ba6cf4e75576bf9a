/*
 * Maps a key's hash to a bucket in 1..buckets even when the hash is negative; hash -3 with 1000
 * buckets gives 998.
 */
package com.dorbebex.id.urc.ipc.server

class SamplingBucket {
  companion object {
    fun indexFor(key: String, buckets: Int): Int {
      return ((key.hashCode() % buckets) + buckets) % buckets + 1
    }
  }
}
