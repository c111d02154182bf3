package app.cache

/**
 * Cache mode
 */
internal enum class CacheMode {
    /**
     * Use SparseArray
     */
    SPARSE_ARRAY,

    /**
     * Use HashMap
     */
    HASH_MAP,

    /**
     * Do not use any cache
     */
    NO_CACHE;

    /**
     * HASH_MAP is the default, so SPARSE_ARRAY or NO_CACHE must be chosen explicitly.
     */
    companion object {
        /**
         * Default cache mode
         */
        val Default: CacheMode = HASH_MAP
    }
}
