/*
 * Stores each emitted item with a fresh load time, then runs the cache's optional transform on it.
 */
package app.cache

import io.reactivex.functions.Consumer

class ResultCacheConsumer<T>(private val cache: CachedValue<T>) : Consumer<T> {
    override fun accept(it: T) {
        cache.store(it)
        cache.transform?.invoke(it)
    }
}
