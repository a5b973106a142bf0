/*
 * Stores each emitted item in the cache and then flags the cache as holding a value.
 */
package app.cache

import io.reactivex.functions.Consumer

class CacheMarkConsumer<T>(private val cache: CachedValue<T>) : Consumer<T> {
    override fun accept(it: T) {
        cache.store(it)
        cache.hasValue = true
    }
}
