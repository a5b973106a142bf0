/*
 * Stores each emitted item, which stamps its load time, then passes the item to the optional
 * transform callback.
 */
package app.cache

import io.reactivex.functions.Consumer

class CacheWriteConsumer<T>(private val cache: CachedValue<T>) : Consumer<T> {
    override fun accept(it: T) {
        cache.store(it)
        cache.transform?.invoke(it)
    }
}
